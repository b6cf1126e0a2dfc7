/*
 * Binds the SearchView in menu item action_offer_search to abstract search hooks that a subclass
 * fills in, keeping isSearching and the last submitted query in stored_text. The menu must be
 * built through onCreateOptionsMenu, which runs inflateMenu before findItem because the lookup
 * needs the inflated item. A submit saves the query and calls onDoSearch before collapsing, and
 * focus loss collapses an open search. onClose clears both fields and then calls onCloseSearch.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import br.com.brabeza.cockpit.core.base.BaseActivity;
import br.com.brabeza.webmotorsrevendedor.production.R;

public abstract class BaseSearchActivity extends BaseActivity
        implements SearchView.OnQueryTextListener,
                View.OnClickListener,
                SearchView.OnCloseListener,
                View.OnFocusChangeListener {

	public boolean isSearching = false;
	public String stored_text = "";

	public abstract void inflateMenu();

	public abstract void shouldUseSearchableInfo();

	public abstract void reloadOnCloseSearch();

	public abstract void onDoSearch(String s);

	public abstract void onOpenSearch();

	public abstract void onCloseSearch();

	@Override
	public final boolean onQueryTextChange(String s) {
		return false;
	}

	@Override
	public final boolean onQueryTextSubmit(String s) {
		stored_text = s;
		onDoSearch(s);

		// Collapses only when onClick opened the view; a submit made while isSearching is already
		// false skips the collapse.
		if (isSearching) {
			isSearching = false;
			((SearchView) findViewById(R.id.action_offer_search)).onActionViewCollapsed();
		}

		return false;
	}

	@Override
	public void onClick(View view) {
		isSearching = true;
		onOpenSearch();

		((SearchView) findViewById(R.id.action_offer_search)).setQuery(stored_text, false);

		reloadOnCloseSearch();
	}

	@Override
	public final boolean onClose() {
		isSearching = false;
		stored_text = "";
		onCloseSearch();
		return false;
	}

	@Override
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

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Only a loss of focus matters; gaining focus leaves the state untouched.
		if (!hasFocus) {
			if (isSearching) {
				isSearching = false;
				((SearchView) findViewById(R.id.action_offer_search)).onActionViewCollapsed();
			}

			isSearching = false;
		}
	}

}
