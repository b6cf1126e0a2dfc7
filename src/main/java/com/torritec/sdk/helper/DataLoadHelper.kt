/*
 * Declares login, logout and lifecycle hooks plus starters that refresh shot lists, feature flags,
 * wireframes and vehicles.
 */
package com.torritec.sdk.helper

import com.torritec.sdk.data.UserAccount

interface DataLoadHelper {
    fun onLogout()
    fun onLogin(userAccount: UserAccount)
    fun onStop()
    fun onDestroy()
    fun startUpdateShotListsTask()
    fun startUpdateFeatureFlags()
    fun startUpdateWireframesTask()
    fun scheduleUpdateVehicleListOneTimeTask()
}
