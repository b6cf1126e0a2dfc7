/*
 * Declares a set of top-level destination IDs and a switch that shows or hides bottom navigation.
 */
package br.com.brabeza.cockpit.core.base.interfaces

interface IBottomNavigationActivity {
    val topLevelDestinations: Set<Int>
    fun toggleBottomNavigation(active: Boolean)
}
