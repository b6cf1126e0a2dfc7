package br.com.brabeza.cockpit.datastock.models

/**
 * Request para upload de foto no estoque
 */
class PhotoUploadRequest(val base64 : String)
