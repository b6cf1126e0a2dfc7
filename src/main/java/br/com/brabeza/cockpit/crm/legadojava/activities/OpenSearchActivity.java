/*
 * Ties the SearchView in menu item action_offer_search to abstract hooks for opening, searching
 * and closing. onCreateOptionsMenu inflates the menu through inflateMenu, finds the view and
 * registers this activity for its query, open-click, close and focus callbacks. A submit saves the
 * query in stored_text, runs onDoSearch and collapses the view if onClick had opened it. onClose
 * only resets isSearching, so the query survives and onClick puts it back in the field.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import br.com.brabeza.cockpit.core.base.BaseActivity;
import br.com.brabeza.webmotorsrevendedor.production.R;

public abstract class OpenSearchActivity extends BaseActivity
		implements SearchView.OnQueryTextListener, View.OnClickListener, SearchView.OnCloseListener, View.OnFocusChangeListener {
	
	public boolean isSearching = false;
	public String stored_text = "";
	
	public abstract void inflateMenu();

	public abstract void shouldUseSearchableInfo();

	public abstract void reloadOnCloseSearch();

	public abstract void onDoSearch(String s);

	public abstract void onOpenSearch();

	public abstract void onCloseSearch();

	public final boolean onQueryTextChange(String s) {
		return false;
	}
	
	public final boolean onQueryTextSubmit(String s) {
		stored_text = s;
		onDoSearch(s);

		if (isSearching) {
			isSearching = false;
			((SearchView) findViewById(R.id.action_offer_search)).onActionViewCollapsed();
		}
		
		return false;
	}
	
	public void onClick(View view) {
		isSearching = true;
		onOpenSearch();
		
		((SearchView) findViewById(R.id.action_offer_search)).setQuery(stored_text, false);
		
		reloadOnCloseSearch();
	}
	
	public final boolean onClose() {
		isSearching = false;
		onCloseSearch();
		return false;
	}
	
	public final boolean onCreateOptionsMenu(Menu menu) {
		inflateMenu();

		SearchView searchView = (SearchView) menu.findItem(R.id.action_offer_search).getActionView();
		shouldUseSearchableInfo();
		
		// Listener for search string 
		searchView.setOnQueryTextListener(this); 
		// Listener for button that opens the search UI
		searchView.setOnSearchClickListener(this); 
		// Listener for the X button that closes the entire search UI
		searchView.setOnCloseListener(this); 
		// Listener for focus changes of the query text field
		searchView.setOnQueryTextFocusChangeListener(this); 
		
		return true;
	}

	/**
	 * Empty, so losing focus neither collapses the view nor clears isSearching.
	 */
	public final void onFocusChange(View view, boolean b) {
	}
}
