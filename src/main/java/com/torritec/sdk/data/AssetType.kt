/*
 * Kinds of captured asset; Asset.type starts as EXTERIOR until set.
 */
package com.torritec.sdk.data

enum class AssetType {
    VIDEO,
    EXTERIOR,
    CLOSEUP,
    INTERIOR
}
