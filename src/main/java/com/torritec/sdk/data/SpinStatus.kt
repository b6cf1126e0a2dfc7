/*
 * Lists status values; no ordering or transitions between them are defined here.
 */
package com.torritec.sdk.data

enum class SpinStatus {
    MODIFIED,
    UPLOADED,
    PUBLISHED,
    INVALID,
    DELETED
}
