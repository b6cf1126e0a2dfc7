/*
 * Exposes a DrawerLayout and a call that switches the selected item to stock.
 */
package br.com.brabeza.cockpit.core.base.interfaces

import androidx.drawerlayout.widget.DrawerLayout

interface IDrawerManager {

    fun changeSelectedItemToStock()
    fun getDrawer(): DrawerLayout

}
