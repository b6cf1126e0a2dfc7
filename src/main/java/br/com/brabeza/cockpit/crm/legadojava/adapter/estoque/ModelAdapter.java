/*
 * Lists Model items by name in the basic cell layout and passes the tapped Model to the listener
 * supplied at construction; it matches the year adapter except that items are Model objects.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.estoque;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter;
import br.com.brabeza.cockpit.crm.legadojava.holder.estoque.NewOfferBasicViewHolder;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model;
import br.com.brabeza.webmotorsrevendedor.production.R;

public class ModelAdapter extends BaseAdapter<NewOfferBasicViewHolder> {

    private ModelAdapterClickListener listener;

    public ModelAdapter(Context context, RecyclerView recyclerView, ModelAdapterClickListener listener) {
        super(context, recyclerView);

        this.listener = listener;
    }

    @Override
    public int getCellResourceId(int viewType) {
        // Same layout as the year list, which is why both use NewOfferBasicViewHolder.
        return R.layout.cell_new_offer_basic;
    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, Object item) {

        NewOfferBasicViewHolder holderInstance = (NewOfferBasicViewHolder) holder;
        // Items must be Model instances; a list of anything else makes binding throw
        // ClassCastException.
        Model model = (Model) item;
        holderInstance.getTitleTextView().setText(model.getName());
    }


    @Override
    public void onItemSelected(Object item) {

        Model selectedModel = (Model) item;

        // The listener is used without a null check, so the constructor must receive a non-null
        // one before any tap.
        this.listener.onSelectedModel(selectedModel);
    }


    @Override
    public NewOfferBasicViewHolder getViewHolder(View baseView, int viewType) {

        return new NewOfferBasicViewHolder(baseView);
    }

    public interface ModelAdapterClickListener {

        void onSelectedModel(Model model);
    }
}
