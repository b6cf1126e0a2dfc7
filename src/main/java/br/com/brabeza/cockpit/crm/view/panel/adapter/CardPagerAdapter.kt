/*
 * Feeds a ViewPager with lead cards, keeping the card data in mData and the CardView currently
 * shown for each position in the parallel list mViews. addCardItem grows both lists together.
 * instantiateItem inflates a page, fills it and records its CardView, and destroyItem clears that
 * slot, so getCardViewAt returns null for pages not currently instantiated. Tapping a card
 * notifies the listener and opens the lead details screen for that card's negotiation id.
 */
package br.com.brabeza.cockpit.crm.view.panel.adapter

import android.app.ActivityOptions
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.interfaces.CardAdapter
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.CardItemHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

class CardPagerAdapter(
    val clickListener: CardPagerAdapterListener
) : PagerAdapter(), CardAdapter {

    /**
     * Must stay the same size as mViews, and addCardItem is the only place where either list
     * grows.
     */
    private val mData = ArrayList<CardItemHolder>()
    private val mViews = ArrayList<CardView?>()

    interface CardPagerAdapterListener {
        fun onItemClicked(negotiationId: Int)
    }

    /**
     * Zero means not yet known; the first page instantiated sets it from its card's elevation.
     */
    private var mBaseElevation: Float = 0F

    override fun getBaseElevation(): Float {
        return mBaseElevation
    }

    override fun getCardViewAt(position: Int): CardView? {
        return mViews[position]
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated root view as the page key, so an identity check is
        // the match.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.fragment_painel_card, container, false)
        container.addView(view)

        val item = mData[position]

        val titleTextView = view.findViewById<View>(R.id.tvReason) as TextView
        val textTextView = view.findViewById<View>(R.id.contentTextView) as TextView
        val replyTextView = view.findViewById<View>(R.id.reply_text) as TextView
        /** instância da card view */
        val cardView = view.findViewById<View>(R.id.cardView) as CardView

        cardView.tag = item.negotiationId

        /** atualiza os cards */
        titleTextView.text = item.title
        textTextView.text = item.text

        // A card whose title equals the loading text is a placeholder, so its reply label is
        // hidden; any other title shows it.
        if (item.title.toString() == view.context.getString(R.string.text_loading)) {
            replyTextView.visibility = View.GONE
        } else {
            replyTextView.visibility = View.VISIBLE
        }

        cardView.setOnClickListener {
            // The lead model carries only the negotiation id. It is serialized to JSON under
            // LEAD_MODEL, alongside FROM_PANEL set to 1.
            val leadModelObject = Registros()
            leadModelObject.idNegociacao = item.negotiationId
            clickListener.onItemClicked(item.negotiationId)

            val intent = Intent(item.context, LeadDetailsCRMActivity::class.java)
            intent.putExtra("LEAD_MODEL", Gson().toJson(leadModelObject))
            intent.putExtra("FROM_PANEL", 1)

            item.context.startActivity(
                Intent(intent),
                ActivityOptions.makeCustomAnimation(
                    item.context,
                    R.anim.slide_in,
                    R.anim.slide_in_finish
                ).toBundle()
            )
        }

        (view.context as? BaseActivity)?.uxCamOccludeView(titleTextView)

        if (mBaseElevation == 0F) {
            mBaseElevation = view.findViewById<CardView>(R.id.cardView).cardElevation
        }

        view.findViewById<CardView>(R.id.cardView).apply {
            // Every page gets three times the stored base as its maximum elevation, so a base of 4
            // gives 12.
            maxCardElevation = mBaseElevation * 3
        }

        // This set works only because addCardItem already added a null slot at this index.
        mViews[position] = view.findViewById(R.id.cardView)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Cleared so that getCardViewAt stops returning a view that is no longer in the container.
        mViews[position] = null
    }

    fun addCardItem(item: CardItemHolder) {
        // A null placeholder keeps mViews indexed like mData until the page is instantiated.
        mViews.add(null)
        mData.add(item)
    }
}
