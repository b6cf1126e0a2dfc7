/*
 * Fills the activity's toolbar and recyclerView fields by id from the given root view.
 * findRequiredView throws when an id is missing and names the field in its message.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.store.v3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreListCRMActivity_ViewBinding implements Unbinder {
    public StoreListCRMActivity_ViewBinding(final StoreListCRMActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.activity_crm_toolbar, "field 'toolbar'"), R.id.activity_crm_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.listStoreCRM, "field 'recyclerView'"), R.id.listStoreCRM, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is released, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
