/*
 * Shared composable lambda that draws the up-down vector icon from the SDK resources, labelled
 * "backIcon" for accessibility.
 */
package com.dalmedor.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torritec.sdk.common.R

val shotListDropdownIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_vector_up_down), contentDescription = "backIcon")
}
