/*
 * Shared constants: the default language code for tagging data and two tagging type names.
 */
package com.torritec.sdk.data.damagetag

object DamageTaggingConstants {

    const val DEFAULT_LANG_CODE = "en_US"

    const val TYPE_COMPLETE = "complete"
    const val TYPE_SIMPLIFIED = "simplified"
}
