/*
 * Declares lookup by name and insertion of CacheModel entries, each in a blocking form and a
 * suspend form.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import br.com.brabeza.cockpit.datastock.models.cache.CacheModel

interface CacheDao {

  fun getCacheEntity(entityName: String): CacheModel?

  suspend fun getCacheEntitySuspend(entityName: String): CacheModel?

  fun insertCacheEntity(cacheModel: CacheModel)

  suspend fun insertCacheEntitySuspend(cacheModel: CacheModel)

}
