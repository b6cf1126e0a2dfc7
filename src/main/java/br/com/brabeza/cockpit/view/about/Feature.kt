/*
 * Pairs a drawable id and a string id for one about-screen feature row.
 */
package br.com.brabeza.cockpit.view.about

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Feature(
    @DrawableRes
    val icon: Int,
    @StringRes
    val title: Int
)
