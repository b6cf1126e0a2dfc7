package br.com.brabeza.networkshared.exception

import br.com.brabeza.networkshared.WMRes
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc

/**
 * Exception lançado sempre na rede da Brabeza.
 *
 */
open class BrabezaNetworkException(
    val messageText: StringDesc = StringDesc.Resource(WMRes.strings.error_generic),
    val body: String? = null,
    throwable: Throwable? = null,
    message: String? = null
) : Throwable(message = message, cause = throwable)
