/*
 * Lists the two spherical camera models that the SDK tells apart.
 */
package com.torritec.sdk.camera360

enum class SphericalCamera {
    RICOH_THETA,
    INSTA360_ONE
}
