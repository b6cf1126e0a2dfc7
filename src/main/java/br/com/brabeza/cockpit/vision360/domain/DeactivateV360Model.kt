/*
 * Serializable request body carrying one nullable publishId, which Gson maps to the JSON key
 * publishId.
 */
package br.com.brabeza.cockpit.vision360.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DeactivateV360Model(@SerializedName("publishId") var publishId: String? = null) : Serializable
