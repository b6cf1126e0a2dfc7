package br.com.brabeza.cockpit.utils

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The entries of the menu tab, ordered by id; ABOUT, which MenuScreenViewModel does not list, is
 * shown to every user by MenuScreenFragment. visibility and new are set at run time (the
 * university entry follows the remote config), so they are shared by every reader of the entry.
 */
enum class MenuScreenItem(val id: Int, val title: Int, val icon: Int, var visibility: Boolean = true, var new: Boolean = false) {
    PANEL(0, R.string.menu_screen_panel, R.drawable.ic_painel_off),
    LEADS(1, R.string.menu_screen_leads, R.drawable.ic_calendario_menu_off),
    SANTANDER(2, R.string.menu_item_santander, R.drawable.ic_financiamento_off),
    STOCK(3, R.string.menu_screen_stock, R.drawable.ic_estoque_off),
    VEHICLE_AD(4, R.string.menu_screen_vehicle_ad, R.drawable.cockpit_lib_core_wm_icon_plus_24px),
    UNIVERSITY(5, R.string.menu_screen_university, R.drawable.product_university_off),
    FAQ(6, R.string.menu_screen_faq, R.drawable.ic_help_2_off),
    CONFIGURATION(7, R.string.menu_screen_configuration, R.drawable.ic_configuracoes_off),
    ABOUT(8, R.string.menu_item_about, R.drawable.ic_info_filled),
    LOGOUT(9, R.string.menu_screen_logout, R.drawable.icon_logout_off)
}
