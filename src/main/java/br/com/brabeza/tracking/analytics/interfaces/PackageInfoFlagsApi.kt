/*
 * Supplies empty PackageInfoFlags for getPackageInfo on API 33 and later, kept in a RequiresApi
 * holder called only behind an SDK check.
 */
package br.com.brabeza.tracking.analytics.interfaces

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal object PackageInfoFlagsApi {
    @DoNotInline
    fun packageInfoFlags() = PackageManager.PackageInfoFlags.of(0L)
}
