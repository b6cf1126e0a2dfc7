/*
 * Gives callers access to the menu-screen repository through the injected menuScreenRepository
 * property.
 */
package br.com.brabeza.cockpit.interactors

import br.com.brabeza.cockpit.infra.repositories.MenuScreenRepository
import javax.inject.Inject

class MenuScreenInteractor @Inject constructor(
    val menuScreenRepository: MenuScreenRepository
)
