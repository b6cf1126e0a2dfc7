/*
 * Serializable holder of a mutable title and text, plus an integer type that defaults to 0.
 */
package br.com.brabeza.cockpit.datastock.models

import java.io.Serializable

class PlaceholderModel(var title: String, var text: String, var type: Int = 0): Serializable
