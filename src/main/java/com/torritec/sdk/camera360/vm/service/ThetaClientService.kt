/*
 * Camera service reached by an IP address, exposing a live preview flow of byte packets.
 */
package com.torritec.sdk.camera360.vm.service

import io.ktor.utils.io.core.ByteReadPacket
import kotlinx.coroutines.flow.Flow

internal interface ThetaClientService : BaseCamera360Service {
    val livePreview: Flow<ByteReadPacket>?

    suspend fun init(cameraIpAddress: String)
}
