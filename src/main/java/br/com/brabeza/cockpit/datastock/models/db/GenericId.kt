/*
 * The id and description are mutable and nullable; only the id has to be passed, while
 * imageDrawable is read-only and @Exclude-marked.
 */
package br.com.brabeza.cockpit.datastock.models.db

import br.com.brabeza.network.utils.Exclude

data class GenericId(
        var id: Long?,
        var description: String? = "",
        @Exclude val imageDrawable: Int? = null
)
