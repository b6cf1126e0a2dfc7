/*
 * Shared text sizes in sp, ranging from medium to extra large.
 */
package com.dalmedor.resources

import androidx.compose.ui.unit.sp

internal object PrimaryTextSizes {
    val TEXT_SIZE_MEDIUM = 15.sp
    val TEXT_SIZE_LARGE = 16.sp
    val TEXT_SIZE_XLARGE = 22.sp
}
