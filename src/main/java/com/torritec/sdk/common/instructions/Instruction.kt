package com.torritec.sdk.common.instructions

import androidx.annotation.DrawableRes

/** One numbered step of a capture instruction: its text and the icon drawn beside it. */
data class Instruction(
    val stepNumber: Int,
    val description: String,
    @DrawableRes val imageResourceId: Int
)
