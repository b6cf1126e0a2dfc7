package br.com.brabeza.cockpit.core.domain.vehicle

import java.io.Serializable

/**
 * The store ("loja") that a legacy vehicle belongs to; the app reads none of its fields.
 */
class VehicleStoreModel : Serializable
