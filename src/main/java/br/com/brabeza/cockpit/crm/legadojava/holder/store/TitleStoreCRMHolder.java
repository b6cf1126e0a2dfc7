/*
 * Row holder that shows a StoreCRMModel's store name in the item's txtName text view.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StoreCRMModel;
import br.com.brabeza.webmotorsrevendedor.production.R;

public class TitleStoreCRMHolder extends RecyclerView.ViewHolder {

    private TextView store_name;

    public TitleStoreCRMHolder(View itemView) {
        super(itemView);
        // The lookup runs once per holder, so recycled rows reuse it; if the layout has no
        // txtName, this is null and setContent fails.
        store_name = itemView.findViewById(R.id.txtName);
    }

    public void setContent(StoreCRMModel store_crm) {

        // store_crm must not be null; each rebind replaces the row's text with its getNomeRevenda
        // value.
        store_name.setText(store_crm.getNomeRevenda());

    }
}
