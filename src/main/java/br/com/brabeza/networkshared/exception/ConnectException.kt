/*
 * Network exception subtype whose user-facing message uses the error_authenticate string resource
 * instead of the generic error string.
 */
package br.com.brabeza.networkshared.exception

import br.com.brabeza.networkshared.WMRes
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc

class ConnectException : BrabezaNetworkException(
    messageText = StringDesc.Resource(WMRes.strings.error_authenticate)
)
