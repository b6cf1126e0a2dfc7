/*
 * An enabled flag with a list of user ids, serializable through java.io.Serializable.
 */
package br.com.brabeza.cockpit.datastock.models

import java.io.Serializable

data class RemoteConfigUserEnable(
    val enabled: Boolean,
    val users: List<Long>
) : Serializable
