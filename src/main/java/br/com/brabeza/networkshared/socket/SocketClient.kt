/*
 * Opens a WebSocket through a Ktor HttpClient and relays the server's text frames to callers,
 * either through a callback or through a cold Flow, while also copying every result into one
 * shared flow. Both connect variants build the same query string and store the live session in one
 * field, which sendMessage and close read. Messages can therefore be sent only after a connect has
 * entered its webSocket block and before close, or the server ending the connection, clears it,
 * and only the most recently opened session is kept.
 */
package br.com.brabeza.networkshared.socket

import android.app.Application
import android.content.Context
import br.com.brabeza.networkshared.utils.ApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

internal class SocketClient(application: Application) {

    private val client: HttpClient = HttpClient {
        install(WebSockets)
    }

    private var session: WebSocketSession? = null

    private val sharedPref = application.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
    private var token: String = sharedPref.getString("user-jwt","") ?: ""

    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the value,
     * and a value emitted with no subscribers is dropped.
     */
    private val _incomingMessages = MutableSharedFlow<ApiResponse<String, SocketErrorModel>>()

    // Callback-based variant: reports connection state to the callback and forwards text frames to the shared flow only
    suspend fun connect(action: Int, negotiationId: Long?, baseUrl: String?, token: String?, callback: SocketCallback) {

        // For action 3 and negotiationId 7 this gives
        // "<baseUrl>?token=<token>&action=3&negotiationId=7"; with a null negotiationId that last
        // pair is left out.
        val completeUrl = if (negotiationId != null) {
            "$baseUrl?token=$token&action=$action&negotiationId=$negotiationId"
        } else {
            "$baseUrl?token=$token&action=$action"
        }
        try {
            // Suspends for the whole connection, so this connect returns only after the socket
            // closes or fails.
            client.webSocket(

                urlString = completeUrl

            ) {
                session = this
                println("Socket  - Start : $baseUrl")
                callback.onConnected()

                // The loop ends when the server closes the incoming channel; binary, ping and
                // other non-text frames are only logged.
                for (message in incoming) {
                    if (message is Frame.Text) {
                        val text = message.readText()

                        println("Socket  - Received: ${message.readText()}")

                        callback.onMessageReceived()

                        _incomingMessages.emit(ApiResponse.ApiSuccessResponse(200, text))
                    } else {
                        println("Socket  - Received: ")
                    }
                }
                if (session === this) session = null
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure other than cancellation thrown while connecting or reading ends up here
            // instead of propagating to the caller.
            callback.onConnectionError()

            println("Socket - Connection error: ${e.message}")
        }
    }

    /**
     * Returns a cold flow: no socket opens until it is collected, and each new collection opens
     * its own connection.
     */
    fun connect(action: Int, negotiationId: Long?, baseUrl: String, token: String): Flow<ApiResponse<String, SocketErrorModel>> {

        val completeUrl = if (negotiationId != null) {
            "$baseUrl?token=$token&action=$action&negotiationId=$negotiationId"
        } else {
            "$baseUrl?token=$token&action=$action"
        }
        println("Socket  - Start : $baseUrl")
        return flow {
            try {
                client.webSocket(

                    urlString = completeUrl

                ) {
                    session = this

                    // A "Connected" value with code 200 is always emitted first, so collectors can
                    // tell the handshake succeeded before any server text arrives.
                    emit(ApiResponse.ApiSuccessResponse(200,"Connected"))
                    _incomingMessages.emit(ApiResponse.ApiSuccessResponse(200,"Connected"))

                    for (message in incoming) {
                        if (message is Frame.Text) {
                            val text = message.readText()

                            println("Socket  - Received: ${message.readText()}")

                            emit(ApiResponse.ApiSuccessResponse(200, text))

                            _incomingMessages.emit(ApiResponse.ApiSuccessResponse(200, text))
                        } else {
                            println("Socket  - Received: ")
                        }
                    }
                    if (session === this) session = null
                }

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures are reported as code 500 carrying the exception message, which becomes
                // the text "null" when the exception has none.
                emit(ApiResponse.ApiErrorResponse(500, SocketErrorModel(e.message.toString())))

                _incomingMessages.emit(ApiResponse.ApiErrorResponse(500, SocketErrorModel(e.message.toString())))

                println("Socket - Connection error: ${e.message}")
            }
        }
    }

    suspend fun sendMessage(data: MessageData) {
        // Copied into a local so the null check and the send both use the same session even if the
        // field changes in between.
        val session = this.session
        if (session != null) {
            val messageText = Json.encodeToString(MessageData.serializer(), data)
            println("Socket - Sending message: $messageText")
            session.send(Frame.Text(messageText))
        } else {
            println("Socket - Not connected. Message not sent.")
        }
    }

    suspend fun close() {
        val session = this.session
        if (session != null) {
            session.close()
            // Cleared after closing so later sendMessage and close calls take their not-connected
            // branches.
            this.session = null
            println("Socket - Closed")
        } else {
            println("Socket - No active session to close.")
        }
    }

}
