/*
 * Dialog that lists the years held in the years field through ManufactureYearAdapter and relays
 * the tapped year to the listener field. Both public fields have to be assigned before the dialog
 * is shown, since onCreateView reads years and a tap calls listener directly.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.estoque;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.ManufactureYearAdapter;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class ManufactureYearSelectorFragment extends DialogFragment implements ManufactureYearAdapter.ManufactureYearAdapterClickListener {

    @BindView(R.id.fragment_manufacture_year_recycler_view)
    RecyclerView recyclerView;

    public ManufactureYearSelectorListener listener;

    public List<String> years;

    public ManufactureYearSelectorFragment() {}


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View contentView = inflater.inflate(R.layout.fragment_manufacture_year_selector, container);
        ButterKnife.bind(this, contentView);

        // The title bar is removed here, before the dialog's content is attached to its window.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this.getContext() );

        ManufactureYearAdapter manufactureYearAdapter = new ManufactureYearAdapter(getContext(), recyclerView, this);
        manufactureYearAdapter.update(years);

        // This replaces the LinearLayoutManager the adapter constructor installed, so this
        // library's manager is the one that lays out the list.
        recyclerView.setLayoutManager(linearLayoutManager);

        return contentView;
    }

    public interface ManufactureYearSelectorListener {

        void onManufactureYearSelected(String selectedYear);
    }

    @Override
    public final void onSelectedYear(String selectedYear) {
        // Adapter callback; passes the year unchanged to the host's listener.
        listener.onManufactureYearSelected(selectedYear);
    }

}
