/*
 * Holds one key-value option and is Serializable for Java serialization.
 */
package br.com.brabeza.cockpit.crm.domain.filter

import java.io.Serializable

data class Combo(val key: Int, val value: String) : Serializable
