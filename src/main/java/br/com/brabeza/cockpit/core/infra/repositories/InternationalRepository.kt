package br.com.brabeza.cockpit.core.infra.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils

import com.google.gson.Gson

import javax.inject.Inject

class InternationalRepository @Inject constructor(
    val internationalDao: InternationalDao,
    val appExecutors: AppExecutors,
    val context: Context,
    val firebaseConfigsUtils: FirebaseConfigsUtils
) {

    /**
     * Returns an empty LiveData right away; it is never given a value, so callers cannot observe
     * when the write completes.
     */
    fun getMasks() = InternationalRepositoryGetMasks1(this, appExecutors)

    fun saveMasks(tenant: String) = MutableLiveData<Any?>()
        .also {
            // Delete then insert on the disk executor so the table holds only this tenant's masks
            // and the database is not touched on the main thread.
            appExecutors.diskIO.execute {
                internationalDao.deleteAllCache()

                // Gson returns null for empty JSON input; that null would then be handed to the
                // insert.
                val maskModel = Gson().fromJson(
                    FirebaseConfigsUtils.getLocalMasksByTenant(context = context, tenant = tenant),
                    InternationalModel::class.java
                )
                internationalDao.insertCacheMask(maskModel)
            }
        }

}
