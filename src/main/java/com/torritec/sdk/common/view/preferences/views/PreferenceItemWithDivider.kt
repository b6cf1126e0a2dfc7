/*
 * Shared flag that lets preference rows show or hide their separator line.
 */
package com.torritec.sdk.common.view.preferences.views

/**
 * Preference to render with or without divider
 */
interface PreferenceItemWithDivider {
    var hasDivider: Boolean
}
