/*
 * Builds the main menu's item list for the current user and posts it as view state. On
 * construction, createMenu collects the repository's university flow. If that flow settles with
 * data other than true, the university item is hidden and the menu is posted at once. Otherwise a
 * second flow decides whether the item is shown and marked new. createMenuItemsByRules then
 * combines the user role, showCRMLeadAndSchedules and the mutable UNIVERSITY item's fields, and
 * sorts the result by id.
 */
package br.com.brabeza.cockpit.viewModel

import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.interactors.MenuScreenInteractor
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.cockpit.vision360.viewmodel.BaseViewModel
import br.com.brabeza.network.login.BrabezaLogin
import javax.inject.Inject
import kotlinx.coroutines.launch

class MenuScreenViewModel @Inject constructor(
    val brabezaLogin: BrabezaLogin,
    val sharedPreferencesUtil: SharedPreferencesUtil,
    val menuScreenInteractor: MenuScreenInteractor,
) : BaseViewModel() {

    /**
     * Only this stored value switches showCRMLeadAndSchedules from showing leads outright to
     * checking the user's CRM plans.
     */
    private val crmAdmin = "1"
    private val userData: UserDataLocal = UserDataLocal(sharedPreferencesUtil)
    /**
     * Read once when the view model is built, so a role change afterwards is not seen by later
     * menu rebuilds.
     */
    val currentUserType = userData.role
    /**
     * createMenu writes visibility and new on this item before createMenuItemsByRules reads them,
     * so the fields must be set before the list is built.
     */
    private val itemUniversityMenuScreen: MenuScreenItem = MenuScreenItem.UNIVERSITY

    /**
     * Declared after the fields, so userData and currentUserType are already initialised when the
     * coroutine builds the list.
     */
    init {
        createMenu()
    }

    /**
     * Example: role 4 with CRM allowed and university hidden gets PANEL, LEADS, SANTANDER, FAQ,
     * CONFIGURATION and LOGOUT.
     */
    private fun createMenuItemsByRules(): ArrayList<MenuScreenItem> {
        val items: ArrayList<MenuScreenItem> = arrayListOf()
        items.add(MenuScreenItem.PANEL)
        // user roles 11 and 3 never see leads, role 4 never sees stock
        if (currentUserType != 11 &&
            currentUserType != 3 &&
            showCRMLeadAndSchedules()){
            items.add(MenuScreenItem.LEADS)
            items.add(MenuScreenItem.SANTANDER)
        }
        if (currentUserType != 4){
            items.add(MenuScreenItem.STOCK)
            items.add(MenuScreenItem.VEHICLE_AD)
        }
        if (itemUniversityMenuScreen.visibility){
            items.add(itemUniversityMenuScreen)
        }
        items.add(MenuScreenItem.FAQ)
        items.add(MenuScreenItem.CONFIGURATION)
        items.add(MenuScreenItem.LOGOUT)
        // Ordering comes from each item's id, not from the order the items were added above.
        if (items.size > 1) items.sortBy { it.id }
        return items
    }

    fun createMenu() {
        viewModelScope.launch {
            postLoadingState(true)
            menuScreenInteractor.menuScreenRepository.apply {
                showUniversity().collect {
                    if (it.status != Status.LOADING) {
                        // This also covers null data, as from an error status, so any non-loading
                        // result without true hides the university item.
                        if (it.data != true) {
                            postLoadingState(false)
                            itemUniversityMenuScreen.apply {
                                visibility = false
                                new = false
                            }
                            val items = createMenuItemsByRules()

                            postViewState(MenuScreenAction.ShowMenuScreen().apply {
                                listItemMenuScreen = items
                            })
                        } else {
                            menuScreenInteractor.menuScreenRepository.apply {
                                showMenuIsNewUniversity().collect {
                                    if (it.status == Status.SUCCESS) {
                                        // A success with null data builds the menu without
                                        // touching the item, which keeps whatever visibility and
                                        // new it already had.
                                        it.data?.let {
                                            itemUniversityMenuScreen.apply {
                                                visibility = true
                                                new = it
                                            }
                                        }
                                        val items = createMenuItemsByRules()
                                        postViewState(MenuScreenAction.ShowMenuScreen().apply {
                                            listItemMenuScreen = items
                                        })
                                    }
                                    // This runs for every emission, so loading shows only while
                                    // the inner flow reports LOADING. An outer status other than
                                    // LOADING is handled above according to its data.
                                    postLoadingState(it.status == Status.LOADING)
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    fun showCRMLeadAndSchedules() : Boolean{
        // A missing key reads as "0", so leads are shown. With "1", leads show only if the CRM
        // product has a Smart or Smart Plus plan. A missing address, product list, CRM product or
        // plan list falls through to false.
        if (sharedPreferencesUtil.get("br.com.brabeza.revendedor.third-partner-crm", "0") == crmAdmin) {
            brabezaLogin.getUserAddress()?.let { getAddressInfo ->
                getAddressInfo.products?.let { html ->
                    html.firstOrNull { it.idProduct == DataUser.Product.CRM.value }?.plans?.let {
                        return it.any {
                            it.idPlan == DataUser.CRMPlan.CRM_SMART.value || it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
                        }
                    }
                }
            }
            return false
        }
        return true
    }

    sealed class MenuScreenAction : BaseAction {
        /**
         * The list is a var, so callers fill it in with apply after construction.
         */
        data class ShowMenuScreen(
            var listItemMenuScreen: ArrayList<MenuScreenItem> = arrayListOf()
        ) : MenuScreenAction()


    }


}
