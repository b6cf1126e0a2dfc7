/*
 * Holds the remote-config helper, cache DAO and dispatcher that the menu-screen resources read
 * through their repository. sharedPreferencesUtil is only a constructor parameter, not a property,
 * so nothing outside can reach it.
 */
package br.com.brabeza.cockpit.infra.repositories

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class MenuScreenRepository @Inject constructor(
    val firebaseConfigsUtils: FirebaseConfigsUtils,
    sharedPreferencesUtil: SharedPreferencesUtil,
    val cacheDao: CacheDao,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun showUniversity() = MenuScreenShowUniversityResource(this, dispatcher).asFlow()

    suspend fun showMenuIsNewUniversity() = MenuScreenShowMenuIsNewUniversityResource(this, dispatcher).asFlow()

}
