package com.torritec.sdk.common.util

import android.view.View
import java.util.Locale

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** The locale as the backend's lang parameter takes it, e.g. "pt-BR"; just "pt" without a country. */
fun Locale.languageWithCountryCode(): String =
    if (country.isNullOrEmpty()) language else "$language-$country"
