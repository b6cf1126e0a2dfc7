/*
 * Connects the fragment's recyclerView field to its view in the inflated layout and clears the
 * field again on unbind.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.estoque;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ManufactureYearSelectorFragment_ViewBinding implements Unbinder {
    private ManufactureYearSelectorFragment target;

    @UiThread
    public ManufactureYearSelectorFragment_ViewBinding(ManufactureYearSelectorFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent and castView checks the type, so a missing
        // or wrong view fails at bind time.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_manufacture_year_recycler_view, "field 'recyclerView'"), R.id.fragment_manufacture_year_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManufactureYearSelectorFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
