/*
 * Each getter returns a fixed Float with no stored state, rising from quark at 4 to xxSmall at 26.
 */
package br.com.brabeza.design.core.ui.theme.compose.extensions

import br.com.brabeza.design.core.ui.theme.compose.WMDimens

/** Extensions to deal with WMDimens variables */
val WMDimens.quark: Float
    get() = 4f

val WMDimens.nano: Float
    get() = 8f

val WMDimens.micro: Float
    get() = 12f

val WMDimens.xxxxSmall: Float
    get() = 16f

val WMDimens.xxSmall: Float
    get() = 26f
