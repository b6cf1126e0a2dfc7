/*
 * Two values that say which of the two views, options or search, is current.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type.state

enum class CurrentView {
    OPTIONS,
    SEARCH
}
