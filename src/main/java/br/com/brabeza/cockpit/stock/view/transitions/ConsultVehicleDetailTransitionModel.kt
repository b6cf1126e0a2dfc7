/*
 * Serializable bundle of name, description and image values with their transition names, plus the
 * list position, so it can travel in a Bundle.
 */
package br.com.brabeza.cockpit.stock.view.transitions

import java.io.Serializable

class ConsultVehicleDetailTransitionModel(
    val carName: TransitionModel,
    val carDescription: TransitionModel,
    val carImage: TransitionModel,
    val position: Int
) : Serializable {

    class TransitionModel(var value: String, val transition: String) : Serializable
}
