/*
 * Holds nullable counts of spin bytes uploaded so far and total bytes.
 */
package br.com.brabeza.cockpit.vision360.domain

class UploadingSpinModel(val spinBytesUploaded: Long? = null,
                         val spinBytesTotal: Long? = null)
