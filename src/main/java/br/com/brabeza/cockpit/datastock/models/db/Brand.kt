/*
 * Value type for a brand: an id, an optional description and logo, and an @Exclude-marked
 * imageDrawable.
 */
package br.com.brabeza.cockpit.datastock.models.db

import br.com.brabeza.network.utils.Exclude

data class Brand(
    val id: Long,
    val description: String?,
    val logo: String? = null,
    @Exclude val imageDrawable: Int? = null
)
