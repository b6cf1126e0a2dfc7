/*
 * Holds the key string that names the camera360 OkHttp client node.
 */
package com.torritec.sdk.camera360.di

internal object Nodes {

    const val NODE_CAMERA360_OKHTTP_CLIENT = "NODE_CAMERA360_OKHTTP_CLIENT"
}
