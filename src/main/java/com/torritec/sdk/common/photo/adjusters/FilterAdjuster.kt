/*
 * Wraps a filter with its adjuster, resolved once on first use; for unsupported filters, adjust
 * does nothing and canAdjust is false.
 */
package com.torritec.sdk.common.photo.adjusters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FilterAdjuster(gpuImageFilter: GPUImageFilter) {

    private val adjuster by lazy { gpuImageFilter.toAdjuster() }

    fun adjust(percentage: Int) {
        adjuster?.adjust(percentage)
    }

    fun canAdjust(): Boolean = adjuster != null
}
