/*
 * Inflates a drawer layout that holds a CustomMenu and user and store header views, and exposes
 * setters that pass text and menu settings into them. Menu settings are delegated to the inner
 * CustomMenu. reloadMenu rebuilds its adapter so that stored settings and current user data apply,
 * and the changeSelectedItem methods move the highlight by menu id. The store button starts the
 * store list for a result, so this view needs an Activity context.
 */
package br.com.brabeza.cockpit.core.legado.components

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.legado.adapter.MenuAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

import butterknife.BindView
import butterknife.ButterKnife

import com.uxcam.UXCam

open class CustomMenuWrapper(
        context: Context,
        attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @BindView(R.id.customMenu)
    protected lateinit var customMenu: CustomMenu
    @BindView(R.id.profile_picture)
    protected lateinit var profile_picture: ImageView
    @BindView(R.id.profile_name)
    protected lateinit var profile_name: TextView
    @BindView(R.id.userDataWrapper)
    protected lateinit var userDataWrapper: LinearLayout
    @BindView(R.id.userNameTextView)
    protected lateinit var userNameTextView: TextView
    @BindView(R.id.userEmailTextView)
    protected lateinit var userEmailTextView: TextView
    @BindView(R.id.storeText)
    protected lateinit var storeText: TextView
    @BindView(R.id.storeButtonText)
    protected lateinit var storeButtonText: Button

    init {
        val inflater: LayoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this layout makes the inflated views children of this wrapper, where the
        // following bind call looks them up.
        inflater.inflate(R.layout.custom_menu_wrapper, this, true)

        // Binding must come after inflation; the lateinit view fields are unassigned until it
        // runs.
        ButterKnife.bind(this, this)
        // User data stays hidden until showUserDataWrapper is called.
        userDataWrapper.visibility = View.GONE
        storeButtonText.setOnClickListener {
            (context as Activity).startActivityForResult(Intent("br.com.brabeza.cockpit.crm.storelist.open").setPackage(context.packageName).apply {
                putExtra("isSeller", false)
            }, 2, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
        }

        // Masks the user's name and email in UXCam session recordings.
        UXCam.occludeSensitiveView(userNameTextView)
        UXCam.occludeSensitiveView(userEmailTextView)
    }

    /**
     * The value is only stored in CustomMenu; the menu uses it after reloadMenu rebuilds the
     * adapter.
     */
    open fun setInitialItem(initialItem: Int) {
        customMenu.setInitialItem(initialItem)
    }

    open fun setMenuClickHandler(menuClickHandler: CustomMenu.MenuClickHandler?) {
        customMenu.setMenuClickHandler(menuClickHandler)
    }

    open fun setStoreName(storeName: String?) {
        storeButtonText.text = storeName
    }

    fun setUserName(userName: String?) {
        userNameTextView.text = userName
    }

    fun setUserEmail(userEmail: String?) {
        userEmailTextView.text = userEmail
    }

    fun setUserPicture(userName: String?) {
        try {
            // A null or empty name clears the initial, so no earlier initial stays shown.
            val userPicture = userName?.firstOrNull()?.toString().orEmpty()
            // Only the first character is shown, so "Ana" becomes "A"; bringToFront raises it
            // above its sibling views.
            profile_name.text = userPicture
            profile_name.bringToFront()
        } catch (e: Exception) {
            Log.e("Profile", e.message.toString())
        }
    }

    fun showUserDataWrapper() {
        userDataWrapper.visibility = View.VISIBLE
    }

    fun showStoreGroupNameWrapper() {
        storeButtonText.visibility = View.VISIBLE
    }

    fun showStoreGroupButtonWrapper() {
        storeText.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the adapter from a fresh getItems result, so changes to the role, the stored CRM
     * flag or the user data take effect, along with the stored initial item. showUniversity keeps
     * the value it had at construction.
     */
    fun reloadMenu() {
        with(customMenu) {
            this.layoutManager = LinearLayoutManager(mContext)
            this.setHasFixedSize(true)
            adapter = MenuAdapter(mContext, this@with, getItems(mContext), showUniversity, mInitialItem)
            setAdapter(adapter)
        }
    }

    fun changeSelectedItemToSantander() {
        // These ids match CustomMenu.onMenuItemClicked: 4 financing, 2 leads, 0 panel and 1 stock.
        // The call does nothing while the adapter is null.
        customMenu.adapter?.changeSelectedItem(4)
    }

    fun changeSelectedItemToLeads() {
        customMenu.adapter?.changeSelectedItem(2)
    }

    fun changeSelectedItemToPanel() {
        customMenu.adapter?.changeSelectedItem(0)
    }

    fun changeSelectedItemToStock() {
        customMenu.adapter?.changeSelectedItem(1)
    }
}
