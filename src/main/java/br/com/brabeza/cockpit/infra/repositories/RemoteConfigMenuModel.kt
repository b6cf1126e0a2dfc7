/*
 * Holds the parsed menu badge config: for each item, whether it is visible and how many days its
 * "new" flag lasts.
 */
package br.com.brabeza.cockpit.infra.repositories

import java.io.Serializable

data class RemoteConfigMenuModel(
    val menuUniversity: FlagFeature,
    val menuPayment: FlagFeature
) : Serializable {

    data class FlagFeature(val isVisible: Boolean, val daysToShowIsNewFlag: Int) : Serializable

}
