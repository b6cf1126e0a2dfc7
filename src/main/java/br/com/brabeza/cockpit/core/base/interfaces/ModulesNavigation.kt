/*
 * Navigation entry points to include and to stock; the stock call shows the bottom menu unless
 * told otherwise.
 */
package br.com.brabeza.cockpit.core.base.interfaces

interface ModulesNavigation {
    fun goToInclude()
    fun goToStock(showBottomNavigationMenu: Boolean = true)
}
