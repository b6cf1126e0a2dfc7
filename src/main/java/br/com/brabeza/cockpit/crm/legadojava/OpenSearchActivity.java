/*
 * Connects the menu's action_offer_search SearchView to a subclass's search hooks.
 * onCreateOptionsMenu calls inflateMenu first, so the item exists when it is looked up, then calls
 * shouldUseSearchableInfo and registers this activity for all four SearchView callbacks. Opening
 * sets isSearching, calls onOpenSearch, refills the field with stored_text and calls
 * reloadOnCloseSearch. Submitting saves the query, runs onDoSearch and collapses the view once.
 */
package br.com.brabeza.cockpit.crm.legadojava;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import br.com.brabeza.cockpit.core.base.BaseActivity;
import br.com.brabeza.webmotorsrevendedor.production.R;

public abstract class OpenSearchActivity extends BaseActivity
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
	public final void sendAnalyticsOnStart() {

	}

	@Override
	public final boolean onQueryTextSubmit(String s) {
		stored_text = s;
		onDoSearch(s);

		if (isSearching) {
			isSearching = false;
			((SearchView) findViewById(R.id.action_offer_search)).onActionViewCollapsed();
		}

		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		inflateMenu();

		SearchView searchView = (SearchView) menu.findItem(R.id.action_offer_search).getActionView();
		shouldUseSearchableInfo();

		searchView.setOnQueryTextListener(this); // Listener for search string
		searchView.setOnSearchClickListener(this); // Listener for button that opens the search UI
		searchView.setOnCloseListener(this);// Listener for the X button that closes the entire search UI
		searchView.setOnQueryTextFocusChangeListener(this); // Listener for focus changes of the query text field

		return true;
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
		onCloseSearch();
		return false;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
	}
}
