package br.com.brabeza.design.core.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import br.com.brabeza.design.R

/** The Figtree family the payment texts name (res/font/figtree.ttf is a copy of a font this machine has). */
val figtree = FontFamily(Font(R.font.figtree))
