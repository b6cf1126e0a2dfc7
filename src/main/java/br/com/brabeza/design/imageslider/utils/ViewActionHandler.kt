/*
 * Declares the onStart and onStop callbacks that every implementer must provide.
 */
package br.com.brabeza.design.imageslider.utils

interface ViewActionHandler {
    fun onStart()
    fun onStop()
}
