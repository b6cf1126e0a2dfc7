/*
 * Lists manufacture years as plain text cells in the shared basic cell layout and reports the
 * tapped year to the listener given at construction.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.estoque;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter;
import br.com.brabeza.cockpit.crm.legadojava.holder.estoque.NewOfferBasicViewHolder;
import br.com.brabeza.webmotorsrevendedor.production.R;

public class ManufactureYearAdapter extends BaseAdapter<NewOfferBasicViewHolder> {

    private ManufactureYearAdapterClickListener listener;

    public ManufactureYearAdapter(Context context, RecyclerView recyclerView, ManufactureYearAdapterClickListener listener) {
        super(context, recyclerView);

        this.listener = listener;
    }

    @Override
    public int getCellResourceId(int viewType) {
        return R.layout.cell_new_offer_basic;
    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, Object item) {

        NewOfferBasicViewHolder holderInstance = (NewOfferBasicViewHolder) holder;
        // toString lets any item be displayed, but selection below still expects each item to be a
        // String.
        String manYear = item.toString();
        holderInstance.getTitleTextView().setText(manYear);
    }


    @Override
    public void onItemSelected(Object item) {

        // A non-String item fails this cast with ClassCastException, so the list given to update
        // must hold Strings.
        final String selectedYear = (String) item;

        this.listener.onSelectedYear(selectedYear);
    }


    @Override
    public NewOfferBasicViewHolder getViewHolder(View baseView, int viewType) {

        // Each call wraps the freshly inflated view in a new holder; reuse is left to
        // RecyclerView.
        return new NewOfferBasicViewHolder(baseView);
    }


    public interface ManufactureYearAdapterClickListener {

        void onSelectedYear(String label);
    }
}
