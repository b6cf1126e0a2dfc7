/*
 * Carries one optional message string, keyed by its property name.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

class GenericMessageResponse (
    val message:String?
)
