/*
 * Result of one photo upload: its order, its URL and whether it succeeded.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque

class PhotoUploadModel(
        val order: Long?,
        val url: String?,
        val success: Boolean
)
