/*
 * Base fragment that connects a toolbar SearchView to search hooks its subclasses implement.
 * onCreateOptionsMenu inflates the subclass menu, keeps the search item's SearchView and registers
 * this fragment as its query, click, close and focus listener. Tapping the icon opens a search and
 * refills the last query. Submitting stores the text, runs onDoSearch and collapses the view.
 * isSearching and stored_text carry this state between the callbacks.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities

import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.SearchView

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.webmotorsrevendedor.production.R

abstract class OpenSearchFragment : BaseFragment(), SearchView.OnQueryTextListener,
    View.OnClickListener,
    SearchView.OnCloseListener, View.OnFocusChangeListener {
    var isSearching: Boolean = false
    var stored_text = ""
    /** The menu's search view (the search item's button in the toolbar holds the item's id too, so it isn't found by id). */
    var searchView: SearchView? = null
    abstract fun inflateMenu(menu: Menu, inflater: MenuInflater)
    abstract fun onOpenSearch()
    abstract fun onCloseSearch()
    abstract fun reloadOnCloseSearch()
    abstract fun onDoSearch(text: String)
    abstract fun shouldUseSearchableInfo()

    /**
     * Does nothing unless a search is open, so a second call in a row does not collapse the view
     * again.
     */
    fun forceCloseSearchBar() {
        if (isSearching) {
            isSearching = false
            searchView?.onActionViewCollapsed()
        }
    }

    /**
     * Returns false on every keystroke, so searches run only when a query is submitted.
     */
    final override fun onQueryTextChange(s: String): Boolean {
        return false
    }

    /**
     * The text is stored before the search runs, so onClick can put it back into the view the next
     * time the search opens.
     */
    override fun onQueryTextSubmit(text: String): Boolean {
        stored_text = text
        onDoSearch(text)
        forceCloseSearchBar()
        return false
    }

    /**
     * Runs when the search icon is tapped; submit is false, so the stored query is shown again
     * without starting a new search.
     */
    final override fun onClick(view: View) {
        isSearching = true
        onOpenSearch()
        searchView?.setQuery(stored_text, false)
        reloadOnCloseSearch()
    }

    final override fun onClose(): Boolean {
        isSearching = false
        onCloseSearch()
        return false
    }

    /**
     * The subclass menu must contain action_offer_search with a SearchView as its action view,
     * because the cast below depends on it; the listeners are set only after
     * shouldUseSearchableInfo runs.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateMenu(menu, inflater)
        val searchItem = menu.findItem(R.id.action_offer_search)
        val searchView = (searchItem.actionView as SearchView).also { this.searchView = it }
        shouldUseSearchableInfo()
        searchView.setOnQueryTextListener(this)
        searchView.setOnSearchClickListener(this)
        searchView.setOnCloseListener(this)
        searchView.setOnQueryTextFocusChangeListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Focus changes are ignored, and final keeps subclasses from overriding this.
     */
    final override fun onFocusChange(v: View, hasFocus: Boolean) {
    }
}
