/*
 * Holds one process-wide media3 SimpleCache for video. initialize creates it in a "video" folder
 * under the app cache directory and evicts least-recently-used data once maxCacheBytes is
 * exceeded. getCache returns that cache.
 */
package br.com.brabeza.cockpit.vision360.view.components

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object VideoPlayerCacheManager {
    private var cacheInstance: Cache? = null

    // Null until initialize has been called
    internal fun getCache() = cacheInstance

    fun initialize(
        context: Context,
        maxCacheBytes: Long
    ) {
        // Later calls return early, so their maxCacheBytes value is ignored.
        if (cacheInstance != null) return
        cacheInstance = SimpleCache(
            File(context.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(maxCacheBytes),
            StandaloneDatabaseProvider(context.applicationContext),
        )
    }
}
