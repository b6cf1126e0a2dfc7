/*
 * Shows a store list that mixes section titles and store rows: each StoreCRMModel's isTitle flag
 * picks view type 0 or 1, which selects the inflated layout and holder class, and binding passes
 * the model to that holder's setContent. Store rows also receive the owning activity.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity;
import br.com.brabeza.cockpit.crm.legadojava.holder.store.TextStoreCRMHolder;
import br.com.brabeza.cockpit.crm.legadojava.holder.store.TitleStoreCRMHolder;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StoreCRMModel;
import br.com.brabeza.webmotorsrevendedor.production.R;

import java.util.List;

public class ListStoreCRMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private StoreListCRMActivity storeListCRMActivity;
    /**
     * Stays null until setItemView is called, and getItemCount reads it directly, so the list must
     * be set before the adapter is queried.
     */
    List<StoreCRMModel> list_store;

    public ListStoreCRMAdapter(StoreListCRMActivity storeListCRMActivity) {
        this.storeListCRMActivity = storeListCRMActivity;

    }

    @Override
    public int getItemCount() {
        return list_store.size();
    }


    @Override
    public int getItemViewType(int position) {
        // These numbers must match the cases in onCreateViewHolder and onBindViewHolder; a title
        // item yields type 0 and so a TitleStoreCRMHolder.
        if (list_store.get(position).isTitle())
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type keeps the cast in step with the holder actually
        // created.
        switch (holder.getItemViewType()) {
            case 0:
                ((TitleStoreCRMHolder) holder).setContent(list_store.get(position));
                break;
            case 1:
                ((TextStoreCRMHolder) holder).setContent(list_store.get(position));
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                View view = inflater.inflate(R.layout.list_title_store, viewGroup, false);
                holder = new TitleStoreCRMHolder(view);
                break;
            case 1:
                LayoutInflater inflater2 = LayoutInflater.from(viewGroup.getContext());
                View view2 = inflater2.inflate(R.layout.list_item_store_crm, viewGroup, false);
                holder = new TextStoreCRMHolder(view2, storeListCRMActivity);
                break;
        }
        return holder;
    }


    /**
     * Only swaps the reference and does not notify, so a list already on screen changes only after
     * the caller calls a notify method.
     */
    public void setItemView(List<StoreCRMModel> list_store) {
        this.list_store = list_store;
    }
}
