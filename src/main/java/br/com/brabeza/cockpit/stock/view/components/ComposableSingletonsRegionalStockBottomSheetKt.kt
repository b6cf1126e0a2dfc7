package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.runtime.Composable

/** Composable singletons **/

internal val `lambda-1`: @Composable () -> Unit = { }
