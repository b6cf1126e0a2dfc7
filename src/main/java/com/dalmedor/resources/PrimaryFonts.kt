/*
 * Builds Compose font families from bundled Roboto font resources, looking each one up through the
 * current composition's Context, so these functions can only be called from composables.
 */
package com.dalmedor.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import com.torritec.sdk.common.R

internal object PrimaryFonts {

    @Composable
    fun robotoBold(): FontFamily {
        // The !! throws if getFont returns null, and nothing here caches the result, so each call
        // repeats the lookup.
        return FontFamily(ResourcesCompat.getFont(LocalContext.current, R.font.roboto_bold)!!)
    }

    @Composable
    fun robotoMedium(): FontFamily {
        return FontFamily(ResourcesCompat.getFont(LocalContext.current, R.font.roboto_medium)!!)
    }

    @Composable
    fun robotoRegular(): FontFamily {
        return FontFamily(ResourcesCompat.getFont(LocalContext.current, R.font.roboto_regular)!!)
    }
}
