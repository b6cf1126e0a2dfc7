/*
 * Turns the PanelMyActivity result held in panelViewModel into the panel's card carousel and
 * copies the same rows into the local Panel_My_Activity table. When total is positive, each
 * activity becomes both a card and a PanelMyActivityDataModel in the same order. The pager,
 * transformer, bullets and page-change listener are then rebuilt on the fragment, and the table is
 * cleared and refilled from those models. Otherwise the empty-state view is shown and the table is
 * only cleared. Both paths end by enabling swipe-to-refresh.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.legado.components.ShadowTransformer
import br.com.brabeza.cockpit.core.legado.db.dao.panel.PanelMyActivityDAO
import br.com.brabeza.cockpit.core.legado.model.PanelMyActivityDataModel
import br.com.brabeza.cockpit.core.utils.extensions.toSpanned
import br.com.brabeza.cockpit.crm.domain.painel.PanelMyActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.CardItemHolder
import br.com.brabeza.cockpit.crm.view.panel.adapter.CardPagerAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.ArrayList

class PainelCRMFragmentMyActivityObserver(private val fragment: PainelCRMFragment) : Observer<Any?> {

    /**
     * Remembers the listener this observer attached last time, so repeated emissions do not stack
     * listeners on the pager.
     */
    private var pageChangeListener: PainelCRMFragmentPopulatePanelMyActivitiesListener? = null

    override fun onChanged(model: Any?) {
        val myActivities =
            fragment.panelViewModel.panelMyActivity.value as PanelMyActivity
        val panelMyActivityDataModels = ArrayList<PanelMyActivityDataModel>()
        fragment.mCardAdapter = CardPagerAdapter(fragment.clickListener)
        // The loops index atividades from 0 until total, so atividades must hold at least total
        // entries.
        if (myActivities.total > 0) {
            fragment.binding?.myActivitysLoaded?.visibility = View.VISIBLE
            fragment.binding?.noActivitysFound?.visibility = View.GONE

            for (i in 0 until myActivities.total) {
                val body: String
                // With an empty client name, the txt_buyer string takes the bold slot. For
                // example, titulo "T" gives "<b>" + txt_buyer + "</b> T"; a name N gives "<b>N</b>
                // T".
                if (myActivities.atividades[i].nome_cliente.isEmpty()) {
                    body =
                        "<b>" + fragment.getString(R.string.txt_buyer) + "</b> " + myActivities.atividades[i].titulo
                } else {
                    body =
                        "<b>" + myActivities.atividades [i].nome_cliente + "</b> " + myActivities.atividades[i].titulo
                }
                val title = myActivities.atividades[i].label
                // Kotlin's uppercase() uses the root locale, so the label's case conversion does
                // not depend on the device language.
                val title_upper = title.uppercase()

                fragment.mCardAdapter?.addCardItem(
                    CardItemHolder(
                        body.toSpanned(),
                        title_upper,
                        fragment.activityContext,
                        myActivities.atividades[i].id_negociacao
                    )
                )

                // The model keeps the raw HTML body string, not the Spanned version. Rows are
                // saved in card order.
                panelMyActivityDataModels.add(
                    PanelMyActivityDataModel(
                        myActivities.atividades[i].id_negociacao,
                        body,
                        title_upper
                    )
                )
            }

            fragment.mCardShadowTransformer = ShadowTransformer(
                fragment.binding?.viewPager,
                fragment.mCardAdapter
            )
            fragment.binding?.viewPager?.adapter = fragment.mCardAdapter
            fragment.binding?.viewPager?.setPageTransformer(false, fragment.mCardShadowTransformer)
            fragment.binding?.viewPager?.offscreenPageLimit = 3

            // Sizes are dp times density. At density 3.0, side margins are 9 px and bullets are 24
            // px.
            val bottomMarginBullets = (3 * fragment.activityContext.resources.displayMetrics.density).toInt()
            val widthHeightBullets = (8 * fragment.activityContext.resources.displayMetrics.density).toInt()
            val layout_bullets: LinearLayout = fragment.activityContext.findViewById(R.id.id_bullets)
            // Clears the bullets from the previous emission before adding one per activity.
            layout_bullets.removeAllViews()
            fragment.indicators = ArrayList()
            for (i in 0 until myActivities.total) {
                val imageView = ImageView(fragment.activityContext)
                val params =
                    LinearLayout.LayoutParams(widthHeightBullets, widthHeightBullets)
                params.setMargins(bottomMarginBullets, 0, bottomMarginBullets, 0)
                imageView.layoutParams = params
                imageView.id = i
                    // This path uses indicator_unselected_painel as the bullet background.
                    imageView.setBackgroundResource(R.drawable.indicator_unselected_painel)
                // The same container is looked up again on each iteration.
                val layout_bullets_2: LinearLayout =
                    fragment.activityContext.findViewById(R.id.id_bullets)
                layout_bullets_2.addView(imageView)
                fragment.indicators.add(imageView)
            }

            // Page 0 is marked current, matching the new adapter's first card.
            fragment.updateIndicators(0)

            // The table is emptied first, so it holds only this emission's rows.
            PanelMyActivityDAO.getInstanceDAO(fragment.activityContext)?.deleteAll()

            val panelMyActivityDAO = PanelMyActivityDAO.getInstanceDAO(fragment.activityContext)
            panelMyActivityDAO?.let {
                try {
                    // The connection is opened before any insert. The finally block closes it even
                    // when opening or inserting fails.
                    it.openConnection()
                    try {
                        for (i in 0 until panelMyActivityDataModels.size) {
                            // insertOrThrow returns the new row id, and that id is logged. A
                            // failed insert throws out of the whole loop, so rows inserted before
                            // it stay in the table.
                            Log.d(
                                "Panel_My_Activity", it.db!!.insertOrThrow(
                                    "Panel_My_Activity",
                                    "revendedor.db", PanelMyActivityDAO.getData(
                                        i,
                                        panelMyActivityDataModels
                                    )
                                ).toString()
                            )
                        }
                    } catch (exception: Exception) {
                        // Insert errors are printed and swallowed. The observer continues and
                        // still replaces the page listener.
                        exception.printStackTrace()
                    }
                } catch (exception: Exception) {
                    // Errors from openConnection are swallowed the same way.
                    exception.printStackTrace()
                } finally {
                    it.closeConnection()
                }
            }
            // The listener added by an earlier run is removed first, so one stays attached.
            pageChangeListener?.let { fragment.binding?.viewPager?.removeOnPageChangeListener(it) }
            val listener = PainelCRMFragmentPopulatePanelMyActivitiesListener(fragment)
            pageChangeListener = listener
            fragment.binding?.viewPager?.addOnPageChangeListener(listener)
        } else {
            // Runs when total is 0 or less. The new adapter from 208 is not attached on this path.
            fragment.binding?.myActivitysLoaded?.visibility = View.GONE
            fragment.binding?.noActivitysFound?.visibility = View.VISIBLE
            // Clears the table so no stale rows remain.
            PanelMyActivityDAO.getInstanceDAO(fragment.activityContext)?.deleteAll()
        }
        // Swipe-to-refresh is enabled after every emission, on either branch.
        fragment.binding?.activityPainelSwipeRefreshLayout?.isEnabled = true
    }
}
