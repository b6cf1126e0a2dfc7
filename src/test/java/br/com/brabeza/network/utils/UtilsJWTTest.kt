/*
 * Checks that UtilsJWT.decoded returns the JSON text of a token's middle segment. The token is
 * built from URL-safe Base64 segments without padding or line breaks, as CockpitTestServer.jwt
 * builds them.
 */
package br.com.brabeza.network.utils

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsJWTTest {
    private fun segment(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    @Test
    fun decodedReturnsThePayloadSegment() {
        val token = segment("""{"alg":"HS256"}""") + "." + segment("""{"sub":"seller","exp":1}""") + ".sig"
        assertEquals("""{"sub":"seller","exp":1}""", UtilsJWT.decoded(token))
    }
}
