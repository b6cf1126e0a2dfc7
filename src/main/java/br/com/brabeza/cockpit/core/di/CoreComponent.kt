/*
 * Dependency-injection component contract that hands out the build constants and the login object.
 */
package br.com.brabeza.cockpit.core.di

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.network.login.BrabezaLogin

interface CoreComponent {
    fun buildConstants(): BuildConstants
    fun brabezaLogin(): BrabezaLogin
}
