/*
 * Every Media field defaults to null, so an instance can be built from any subset of them, such as
 * only an error.
 */
package br.com.brabeza.cockpit.datastock.models.db

data class Media(
        val id: Int? = null,
        val description: String? = null,
        val url: String? = null,
        val error: String? = null,
        val expirationDate: String? = null,
        val status: Status? = null
) {
    /**
     * Unlike the fields of Media, both status fields are required and non-null.
     */
    data class Status(
            val id: Int,
            val description: String
    )
}
