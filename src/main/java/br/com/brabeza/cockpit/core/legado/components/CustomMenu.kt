/*
 * Builds and shows a vertical drawer menu whose entries are integer ids, chosen from the user's
 * role, a stored third-partner CRM flag, the user's CRM plans and a remote config switch. The id
 * list, the university flag and the initial item go to MenuAdapter. The adapter calls back
 * onMenuItemClicked with the tapped id, which is mapped to one MenuClickHandler callback with a
 * tag string. The adapter is built in init, so a value set later through setInitialItem only
 * reaches the menu once the adapter is rebuilt, as CustomMenuWrapper.reloadMenu does.
 */
package br.com.brabeza.cockpit.core.legado.components

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.adapter.MenuAdapter
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.BrabezaSharedPreferences

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig

class CustomMenu(
        @JvmField val mContext: Context,
        attrs: AttributeSet?) : RecyclerView(mContext, attrs), MenuAdapter.CustomMenuListener {
    /**
     * Stored preference value that hides the CRM entries 2, 3 and 4, unless the user has a CRM
     * Smart plan.
     */
    @JvmField
    val crmAdmin = "1"
    @JvmField
    var mInitialItem: Int = 0
    @JvmField
    val showUniversity: Boolean = Firebase.remoteConfig["showUniversity"].asBoolean()

    @JvmField
    var menuClickHandler: MenuClickHandler? = null
    @JvmField
    var adapter: MenuAdapter? = null

    init {
        this.layoutManager = LinearLayoutManager(mContext)
        this.setHasFixedSize(true)

        adapter = MenuAdapter(mContext, this, getItems(mContext), showUniversity, mInitialItem)
        setAdapter(adapter)
    }

    fun getItems(context: Context): ArrayList<Int> {
        val items = ArrayList<Int>()
        val preferences = SharedPreferencesUtil(context)
        val sharedPreferences = UserDataLocal(preferences)
        val role = sharedPreferences.getRole()
        val thirdPartnerCRMPreference: String = SharedPreferencesUtil.getInstance(context)
                .get("br.com.brabeza.revendedor.third-partner-crm", "0")
        val wbrPreferences = BrabezaSharedPreferences(context)
        val userData: UserData? = UserData.getUserDataModel(wbrPreferences)
        // True only when the CRM product has a plan whose id is CRM_SMART or CRM_SMART_PLUS; a
        // null user, product list or plan list yields false.
        val isCRMSmart = userData?.products?.first { it.idProduct == DataUser.Product.CRM.value }?.plans?.find {
            it.idPlan == DataUser.CRMPlan.CRM_SMART.value || it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value } != null

        // Roles 11, 3 and 4 get the reduced menu without stock, university and FAQ
        if (role == 11 || role == 3 || role == 4) {
            items.add(0)
            // The CRM entries appear unless the preference equals crmAdmin and the user has no
            // Smart plan, and the default "0" keeps them. Example: role 3, preference "1" and no
            // Smart plan give [0, 5, 6].
            if (thirdPartnerCRMPreference != crmAdmin || isCRMSmart) {
                items.add(2)
                items.add(3)
                items.add(4)
            }
            items.add(5)
        } else {
            items.add(0)
            items.add(1)
            if (thirdPartnerCRMPreference != crmAdmin || isCRMSmart) {
                items.add(2)
                items.add(3)
                items.add(4)
            }
            if (showUniversity) {
                items.add(8)
            }
            items.add(7)
            items.add(5)
        }

        // Logout is added last for every role.
        items.add(6)

        return items
    }

    /**
     * A null or unmapped id does nothing, and a null handler turns every tap into a no-op.
     */
    override fun onMenuItemClicked(itemId: Int?) {
        when (itemId) {
            0 -> menuClickHandler?.onMenuPanelClick("drawerMenuPainel")
            1 -> menuClickHandler?.onMenuEstoqueClick("drawerMenuEstoque")
            2 -> menuClickHandler?.onMenuLeadsClick("drawerMenuCrm")
            3 -> menuClickHandler?.onMenuSchedulesClick()
            4 -> menuClickHandler?.onMenuSantanderClick("drawerMenuFinanciamento")
            5 -> menuClickHandler?.onMenuConfiguracoesClick("drawerMenuConfig")
            8 -> menuClickHandler?.onMenuUniversity("drawerMenuUni")
            6 -> menuClickHandler?.onMenuLogoutClick("drawerMenuLogout")
            7 -> menuClickHandler?.onMenuFaqClick("drawerMenuPerguntasF")
        }
    }

    fun setInitialItem(initialItem: Int) {
        mInitialItem = initialItem
    }

    fun setMenuClickHandler(menuClickHandler: MenuClickHandler?) {
        this.menuClickHandler = menuClickHandler
    }

    interface MenuClickHandler {
        fun onMenuPanelClick(tag: String)
        fun onMenuEstoqueClick(tag: String)
        fun onMenuSantanderClick(tag: String)
        fun onMenuFaqClick(tag: String)
        fun onMenuIncludeVehicleClick()
        fun onMenuLeadsClick(tag: String)
        fun onMenuConfiguracoesClick(tag: String)
        fun onMenuLogoutClick(tag: String)
        fun onMenuSchedulesClick()
        fun onMenuUniversity(tag: String)
    }
}
