/*
 * Serializable holder of a single placeholder's list position.
 */
package br.com.brabeza.design.imageeditor.model

import java.io.Serializable

class PlaceholderModel(position: Int) : Serializable {
    val position: Int = position
}
