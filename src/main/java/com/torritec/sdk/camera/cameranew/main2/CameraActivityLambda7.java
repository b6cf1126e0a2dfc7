/*
 * Listener with two unrelated entry points on one target. A cancel callback forwards to
 * CameraActivity. A pull-to-refresh callback resets a leads list fragment to a clean first-page
 * state: it closes any open search and resets the stored lead filters in shared preferences. It
 * then shows the refresh indicator, resets paging and the accumulated list, and starts both loads.
 * The cast in each method fixes which kind of target that method accepts.
 */
package com.torritec.sdk.camera.cameranew.main2;

import android.content.Context;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil;
import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment;
import br.com.brabeza.webmotorsrevendedor.production.R;
import com.torritec.sdk.common.view.PromptedAction;
import java.util.ArrayList;
import java.util.Objects;

public final class CameraActivityLambda7 implements SwipeRefreshLayout.OnRefreshListener, PromptedAction.OnCancelCallback {
    public final Object target;

    public CameraActivityLambda7(Object obj) {
        this.target = obj;
    }

    @Override // com.torritec.sdk.common.view.PromptedAction.OnCancelCallback
    public final void onCancel() {
        CameraActivity.lambda$promptForAction$0((CameraActivity) this.target);
    }

    @Override
    public final void onRefresh() {
        LeadsCRMFragment leadsCRMFragment = (LeadsCRMFragment) this.target;
        // Restores the lazy-loading threshold to 10 on every refresh.
        leadsCRMFragment.minimumHiddenItemsBeforeLoading = 10;
        // Search is closed whether it is merely visible or actively filtering, so the reload below
        // is never scoped by a query.
        if (leadsCRMFragment.isOpenSearchActive || leadsCRMFragment.searchVisible) {
            leadsCRMFragment.forceCloseSearchBar();
            SearchView searchView = (SearchView) leadsCRMFragment.requireActivity().findViewById(R.id.action_offer_search);
            leadsCRMFragment.stored_text = "";
            // Passing false clears the text without submitting, so clearing does not trigger a
            // search by itself.
            searchView.setQuery("", false);
            leadsCRMFragment.isOpenSearchActive = false;
        }
        // Filters are reset only while the fragment is attached to a context; when detached the
        // stored filters persist, yet the reload still runs.
        Context context = leadsCRMFragment.getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                // Reset all stored lead filters
                Objects.requireNonNull(leadsCRMFragment.getModel());
                // Each filter goes back to its default, "0", "-1" or an empty string, so the
                // reload is unfiltered; requireNonNull above throws before any write if the model
                // is null.
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-period", "0");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-period-index", "-1");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-lead_type-index", "-1");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-rated-index", "-1");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-text-filter", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.datainicio", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.datafim", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.vendedores", "0");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.vendedores-key", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-rated", "-1");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-rated-key", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-lead_type", "0");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-lead_type-key", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.origem-de-lead", "0");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.origem-de-lead-key", "");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-status_response_value", "-1");
                SharedPreferencesUtil.Companion.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-status_response_key", "");
            }
        }
        // The indicator is set before loading and is turned off by the leads observer when results
        // arrive.
        SwipeRefreshLayout swipeRefreshLayout = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activitySwipeRefreshLayout : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Paging restarts at 1 before the reload so the first request fetches the first page.
        leadsCRMFragment.page = 1;
        // Replaced rather than cleared, because the leads observer appends each result to this
        // list; a fresh list keeps old results from mixing with the reload.
        leadsCRMFragment.leadsList = new ArrayList<>();
        View recyclerViewInbox = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.recyclerViewInbox : null;
        if (recyclerViewInbox != null) {
            // Visibility 0 is VISIBLE; the sub-header is hidden (8, GONE) until a result sets its
            // count.
            recyclerViewInbox.setVisibility(0);
        }
        View subHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
        if (subHeader != null) {
            subHeader.setVisibility(8);
        }
        // Both loads start after all state is reset, and reloadLeads is called with false.
        leadsCRMFragment.loadInbox();
        leadsCRMFragment.reloadLeads(false);
    }
}
