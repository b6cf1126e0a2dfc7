/*
 * Supplies the fragment's arguments Bundle on demand. If the fragment has no arguments set, it
 * throws IllegalStateException instead of returning null.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Gets the navigation args from the [Fragment].
 */
class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments == null) {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
        return arguments
    }
}
