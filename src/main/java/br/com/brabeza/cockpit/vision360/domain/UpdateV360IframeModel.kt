/*
 * Serializable body holding one nullable videoId that Gson maps to videoId.
 */
package br.com.brabeza.cockpit.vision360.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateV360IframeModel(@SerializedName("videoId") var videoId: String? = null) : Serializable
