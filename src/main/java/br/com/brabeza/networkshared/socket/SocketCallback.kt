package br.com.brabeza.networkshared.socket

/**
 * Socket lifecycle contract covering connect, incoming message and failure. None of the callbacks
 * carry data.
 */
public interface SocketCallback {
    public fun onConnected()

    public fun onMessageReceived()

    public fun onConnectionError()
}
