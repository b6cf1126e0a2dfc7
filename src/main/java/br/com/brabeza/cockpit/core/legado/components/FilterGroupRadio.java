/*
 * A titled radio group whose selection is read as a one-element list of the checked child's
 * position. FilterGroupRadio_ViewBinding assigns the title view and RadioGroup, which setTitle and
 * getSelectedIndexes both rely on.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;

public class FilterGroupRadio extends LinearLayout {

    @BindView(R.id.filter_group_radio_title)
    protected CustomTextView titleTextView;
    @BindView(R.id.filter_group_radio_container)
    protected RadioGroup radioGroup;

    protected FilterGroupRadio() {
        super(null);
    }

    public View getView() {
        return this;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Resolves the checked id to a view, then to that view's child position. With no button
     * checked, the id is -1 and the position -1.
     */
    private int getIndexOfSelectedOption() {
        int selectedId = radioGroup.getCheckedRadioButtonId();
        View selectedView = radioGroup.findViewById(selectedId);
        int selectedIndex = radioGroup.indexOfChild(selectedView);
        return selectedIndex;
    }

    public ArrayList<Integer> getSelectedIndexes() {
        ArrayList<Integer> indexesSelected = new ArrayList<Integer>();
        indexesSelected.add(getIndexOfSelectedOption());
        return indexesSelected;
    }
}
