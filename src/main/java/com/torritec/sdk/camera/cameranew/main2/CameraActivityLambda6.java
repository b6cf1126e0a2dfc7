/*
 * Single LiveData observer whose caseId selects the callback, with target cast to a different
 * owner in each case. Case 0 forwards a Boolean to CameraActivity. Any other caseId updates a
 * leads list fragment after a load finishes: it stops the refresh and spinner state, reads the
 * current leads value from the fragment's model, and appends its records to the fragment's
 * accumulated list. It then pushes that list to the adapter and sets the sub-header count text, or
 * shows an empty list when the model holds no value.
 */
package com.torritec.sdk.camera.cameranew.main2;

import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.brabeza.cockpit.core.legado.components.LeadsSubHeader;
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadsCRMAdapter;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel;
import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment;
import java.util.ArrayList;
import kotlin.Unit;

public final class CameraActivityLambda6 implements Observer<Object> {
    /**
     * Fixed at construction; only 0 has its own case, and every other value takes the leads
     * branch.
     */
    public final int caseId;
    public final Object target;

    public CameraActivityLambda6(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                // The value must be a Boolean, or the cast throws ClassCastException.
                CameraActivity.lambda$init$1((CameraActivity) this.target, (Boolean) obj);
                return;
            default:
                Unit result;
                LeadsCRMFragment leadsCRMFragment = (LeadsCRMFragment) this.target;
                LeadCRMModel leadCRMModel = (LeadCRMModel) obj;
                // Binding can be null when the view is gone, so each view access goes through a
                // null check.
                SwipeRefreshLayout swipeRefreshLayout = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activitySwipeRefreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Cleared together with the refresh indicator so the next search or refresh
                // request is not blocked.
                leadsCRMFragment.requestOpenSearchInProgress = false;
                leadsCRMFragment.stopLoadingSpinner();
                LiveData<?> leads = leadsCRMFragment.getModel().leads;
                // Reads the model's current value rather than relying on the observed value alone;
                // a null LiveData or value leads to the empty-result branch below.
                LeadCRMModel leadCRMModel2 = leads != null ? (LeadCRMModel) leads.getValue() : null;
                if (leadCRMModel2 != null) {
                    View recyclerViewInbox = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.recyclerViewInbox : null;
                    if (recyclerViewInbox != null) {
                        recyclerViewInbox.setVisibility(8);
                    }
                    // Appends rather than replaces, so pages accumulate: 3 kept leads plus a page
                    // of 2 gives 5, and lastLeadsQty becomes 5.
                    leadsCRMFragment.leadsList.addAll(leadCRMModel2.getRegistros());
                    leadsCRMFragment.lastLeadsQty = leadsCRMFragment.leadsList.size();
                    LeadsCRMAdapter inboxAdapter = leadsCRMFragment.leadsAdapter;
                    // Because lastLeadsQty was just set to the list size, this branch is taken
                    // exactly when the accumulated list is empty.
                    if ((inboxAdapter != null && inboxAdapter.getItemCount() == 0 && leadsCRMFragment.lastLeadsQty == 0) || leadsCRMFragment.leadsList.isEmpty()) {
                        // In the empty case the adapter is updated only when placeholderHelper is
                        // set; otherwise the adapter keeps its previous items.
                        if (leadsCRMFragment.placeholderHelper != null) {
                            LeadsCRMAdapter placeholderAdapter = leadsCRMFragment.leadsAdapter;
                            if (placeholderAdapter != null) {
                                placeholderAdapter.setItemView(leadsCRMFragment.leadsList, leadsCRMFragment.isOpenSearchActive);
                            }
                        }
                    } else {
                        LeadsCRMAdapter listAdapter = leadsCRMFragment.leadsAdapter;
                        if (listAdapter != null) {
                            listAdapter.setItemView(leadsCRMFragment.leadsList, leadsCRMFragment.isOpenSearchActive);
                        }
                    }
                    LeadsSubHeader subHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
                    if (subHeader != null) {
                        subHeader.setVisibility(0);
                    }
                    // Singular or plural wording depends on this page's record count, but the
                    // number shown is the total; a page of 2 with a total of 40 shows 40.
                    if (leadCRMModel2.getRegistros().size() >= 2) {
                        int totalRegistros = leadCRMModel2.getTotalRegistros();
                        LeadsSubHeader shownHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
                        if (shownHeader != null) {
                            shownHeader.setVisibility(0);
                        }
                        LeadsSubHeader countHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
                        if (countHeader != null) {
                            countHeader.setFoundNumber(totalRegistros, "resultados encontrados");
                        }
                    } else if (leadCRMModel2.getRegistros().size() == 1) {
                        int totalRegistros2 = leadCRMModel2.getTotalRegistros();
                        LeadsSubHeader shownHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
                        if (shownHeader != null) {
                            shownHeader.setVisibility(0);
                        }
                        LeadsSubHeader countHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
                        if (countHeader != null) {
                            countHeader.setFoundNumber(totalRegistros2, "resultado encontrado");
                        }
                    } else {
                        // A page with no records hides the sub-header even though it was just made
                        // visible above.
                        LeadsSubHeader hiddenHeader = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activityLeadsSubHeader : null;
                        if (hiddenHeader != null) {
                            hiddenHeader.setVisibility(8);
                        }
                    }
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                // Null result means no leads value: resets the counter and hands the adapter a
                // fresh empty list instead of the accumulated one.
                if (result == null) {
                    SwipeRefreshLayout refreshLayout = leadsCRMFragment.binding != null ? leadsCRMFragment.binding.activitySwipeRefreshLayout : null;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    leadsCRMFragment.requestOpenSearchInProgress = false;
                    leadsCRMFragment.lastLeadsQty = 0;
                    LeadsCRMAdapter emptyAdapter = leadsCRMFragment.leadsAdapter;
                    if (emptyAdapter != null) {
                        emptyAdapter.setItemView(new ArrayList<>(), leadsCRMFragment.isOpenSearchActive);
                    }
                    leadsCRMFragment.stopLoadingSpinner();
                    return;
                }
                return;
        }
    }
}
