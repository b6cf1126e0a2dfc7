/*
 * A compound search widget: it inflates a layout holding a SearchView and a RecyclerView, styles
 * the search field, and forwards query changes, submits, close events and list taps to one
 * optional listener. The adapter reports taps back to this view, which adds the search text view
 * before passing them on. Results come in from outside through updateItems, and the view itself
 * never filters them.
 */
package com.torritec.sdk.camera.preview.damage.redesign.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.DamageSearchAdapter

internal class DamageSearchView : ConstraintLayout, DamageSearchAdapter.OnItemClickListener {
    /**
     * Nullable, so every callback is dropped while it is unset.
     */
    var listener: DamageSearchViewListener? = null
    private lateinit var adapter: DamageSearchAdapter
    private lateinit var recyclerView: RecyclerView
    internal lateinit var searchView: SearchView
    internal lateinit var searchViewTextView: TextView

    private val searchViewOnQueryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            listener?.onSearchTextChange(newText)
            // Returning true marks the event as handled, so SearchView skips its own default
            // handling.
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            listener?.onSearchSubmit(searchViewTextView, query)
            return true
        }
    }

    /**
     * Each constructor calls init, so the layout is built however the view is created.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children are added directly under this
        // ConstraintLayout; setupSearchView must run after this, because it looks those views up.
        layoutInflater.inflate(R.layout.layout_damage_search_common, this, true)

        setupSearchView()

        // During construction the view has no parent yet, so rootView is this view itself.
        recyclerView = rootView.findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        // The adapter gets this view as its click listener, which routes taps through onItemClick
        // below.
        adapter = DamageSearchAdapter(this)
        recyclerView.adapter = adapter
    }

    private fun setupSearchView() {
        searchView = findViewById(R.id.search)
        // search_src_text is the AppCompat SearchView's internal text field.
        searchViewTextView = searchView.findViewById(R.id.search_src_text)
        searchViewTextView.setHintTextColor(ContextCompat.getColor(context, R.color.lowEmphasis))
        searchViewTextView.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        // NO_EXTRACT_UI stops a fullscreen input editor from covering the screen, and
        // ACTION_SEARCH shows a search key.
        searchView.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
        // Keeps the field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(searchViewOnQueryTextListener)

        val searchIcon = searchView.findViewById(R.id.search_mag_icon) as ImageView
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.mediumEmphasis), PorterDuff.Mode.SRC_IN)

        searchView.setOnCloseListener {
            listener?.onSearchClose()
            // Returning false lets SearchView still run its default close behaviour.
            false
        }
    }

    override fun onItemClick(item: DamageDataViewItem) {
        listener?.onItemClick(searchViewTextView, item)
    }

    fun updateItems(items: List<DamageDataViewItem>) {
        adapter.updateItems(items)
    }

    interface DamageSearchViewListener {
        fun onSearchTextChange(text: String)
        fun onSearchSubmit(toolbarTextView: View, query: String)
        fun onSearchClose()
        fun onItemClick(searchViewTextView: View, dataViewItem: DamageDataViewItem)
    }
}
