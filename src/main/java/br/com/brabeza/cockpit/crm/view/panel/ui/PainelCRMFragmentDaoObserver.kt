/*
 * Rebuilds the panel's card carousel from the list cached in panelViewModel.panelMyActivityDAO. It
 * ignores the value passed to onChanged and reads the LiveData directly. Each emission reverses
 * that list and stores it on the fragment. It then builds a fresh CardPagerAdapter and
 * ShadowTransformer and attaches them to the ViewPager. Finally it regenerates one bullet
 * ImageView per item in fragment.indicators and replaces the page-change listener. The observer
 * writes mCardAdapter, mCardShadowTransformer, indicators and panelMyActivityDAO on the fragment,
 * which owns that state.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.legado.components.ShadowTransformer
import br.com.brabeza.cockpit.core.legado.model.PanelMyActivityDataModel
import br.com.brabeza.cockpit.core.utils.extensions.toSpanned
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.CardItemHolder
import br.com.brabeza.cockpit.crm.view.panel.adapter.CardPagerAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.ArrayList

class PainelCRMFragmentDaoObserver(private val fragment: PainelCRMFragment) : Observer<Any?> {

    /**
     * Keeps the listener attached by the previous emission, so it can be detached before a new one
     * is added.
     */
    private var pageChangeListener: PainelCRMFragmentSetupMyActivitysByDAOListener? = null

    override fun onChanged(model: Any?) {
        // The list is reversed before use. For example, stored [a, b, c] is shown as cards c, b,
        // a.
        val panelMyActivityDataModels =
            (fragment.panelViewModel.panelMyActivityDAO.value as List<PanelMyActivityDataModel>).reversed()
        fragment.panelMyActivityDAO = panelMyActivityDataModels

        // A new adapter on every emission means cards from an earlier list never carry over.
        fragment.mCardAdapter = CardPagerAdapter(fragment.clickListener)

        fragment.binding?.myActivitysLoaded?.visibility = View.VISIBLE
        // The loaded layout is shown even for an empty list. In that case a single loading card
        // stands in for the data.
        fragment.binding?.noActivitysFound?.visibility = View.GONE

        if (panelMyActivityDataModels.isNotEmpty()) {
            for (i in panelMyActivityDataModels.indices) {
                val body = panelMyActivityDataModels[i].title
                // The model's title becomes the card body, and waiting_time becomes the card's
                // header text. Null values become empty strings.
                val title = panelMyActivityDataModels[i].waiting_time

                fragment.mCardAdapter?.addCardItem(
                    CardItemHolder(
                        body.orEmpty().toSpanned(),
                        title.orEmpty(),
                        fragment.activityContext,
                        panelMyActivityDataModels[i].id_negociation
                    )
                )
            }
        } else {
            // With no items, one placeholder card is added with the text_loading string and
            // negotiation id 0.
            val body = fragment.getString(R.string.text_loading)
            fragment.mCardAdapter?.addCardItem(
                CardItemHolder(
                    body.toSpanned(),
                    "",
                    fragment.activityContext,
                    0
                )
            )
        }

        fragment.mCardShadowTransformer = ShadowTransformer(
            fragment.binding?.viewPager,
            fragment.mCardAdapter
        )
        fragment.binding?.viewPager?.adapter = fragment.mCardAdapter
        fragment.binding?.viewPager?.setPageTransformer(false, fragment.mCardShadowTransformer)
        // The pager keeps up to 3 pages on each side of the current one built.
        fragment.binding?.viewPager?.offscreenPageLimit = 3

        // Sizes are dp times screen density. At density 2.0, margins are 6 px and bullets are 16
        // px square.
        val bottomMarginBullets = (3 * fragment.activityContext.resources.displayMetrics.density).toInt()
        val widthHeightBullets = (8 * fragment.activityContext.resources.displayMetrics.density).toInt()
        // The indicators list is reset every time. With an empty list it stays empty, and no
        // bullets are added.
        fragment.indicators = ArrayList()
        if (panelMyActivityDataModels.isNotEmpty()) {
            // The bullet container is found through the activity rather than the binding. Its old
            // bullets are removed before new ones are added.
            val layout_bullets: LinearLayout = fragment.activityContext.findViewById(R.id.id_bullets)
            layout_bullets.removeAllViews()
            for (i in panelMyActivityDataModels.indices) {
                val imageView = ImageView(fragment.activityContext)
                val params =
                    LinearLayout.LayoutParams(widthHeightBullets, widthHeightBullets)
                params.setMargins(bottomMarginBullets, 0, bottomMarginBullets, 0)
                imageView.layoutParams = params
                // Each bullet's view id equals its page index.
                imageView.id = i
                    imageView.setBackgroundResource(R.drawable.indicator_unselected)
                layout_bullets.addView(imageView)
                fragment.indicators.add(imageView)
            }
        }
        // Page 0 is marked as current to match the newly set adapter.
        fragment.updateIndicators(0)

        // Removing the old listener before adding the new one keeps exactly one listener from this
        // observer on the pager.
        pageChangeListener?.let { fragment.binding?.viewPager?.removeOnPageChangeListener(it) }
        val listener = PainelCRMFragmentSetupMyActivitysByDAOListener(fragment)
        pageChangeListener = listener
        fragment.binding?.viewPager?.addOnPageChangeListener(listener)
    }
}
