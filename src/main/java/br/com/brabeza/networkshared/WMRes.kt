package br.com.brabeza.networkshared

import br.com.brabeza.webmotorsrevendedor.production.R
import dev.icerock.moko.resources.StringResource

/**
 * The module's string resources as moko-resources hands them to StringDesc.
 */
object WMRes {
    object strings {
        val error_generic = StringResource(R.string.error_generic)
        val error_authenticate = StringResource(R.string.error_authenticate)
    }
}
