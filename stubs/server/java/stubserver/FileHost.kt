/*
 * The platform's file host, as a stand-in written for this build: the files of a lead's
 * attachments, served over https (the app forces https on every attachment link it downloads) on
 * 127.0.0.1, a free port, with a self-signed certificate for 127.0.0.1 (stubserver/file-host.p12,
 * password "stand-in"), which a client that downloads from it must trust. It answers a GET of
 * /KEY with the bytes that PlatformServer holds under KEY (uploads, attachments), 404 otherwise.
 */
package stubserver

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

internal class FileHost(private val files: Map<String, ByteArray>) {
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val keys = KeyManagerFactory.getInstance("SunX509").apply { init(keyStore(), PASSWORD) }
        httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS", "SunJSSE").apply { init(keys.keyManagers, null, null) })
        createContext("/") { exchange ->
            val bytes = files[exchange.requestURI.path.removePrefix("/")]
            if (bytes == null) exchange.sendResponseHeaders(404, -1)
            else { exchange.sendResponseHeaders(200, bytes.size.toLong()); exchange.responseBody.use { it.write(bytes) } }
            exchange.close()
        }
        start()
    }

    val baseUrl: String get() = "https://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        private val PASSWORD = "stand-in".toCharArray()

        /** The host's key and certificate. */
        fun keyStore(): KeyStore = KeyStore.getInstance("PKCS12").apply {
            FileHost::class.java.getResourceAsStream("/stubserver/file-host.p12")!!.use { load(it, PASSWORD) }
        }
    }
}
