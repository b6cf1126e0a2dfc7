/*
 * Generic serializable wrapper holding a single data payload of any type.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque

import java.io.Serializable

data class BaseStock<T>(val data: T): Serializable
