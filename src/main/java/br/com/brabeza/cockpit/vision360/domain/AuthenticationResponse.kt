package br.com.brabeza.cockpit.vision360.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Authentication Response class to map the returned credentials
 */
class AuthenticationResponse(
        @SerializedName("credentials")
        val credentials: String
) : Serializable
