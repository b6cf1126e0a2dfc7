/*
 * A titled group of radio buttons whose choice is read back as the position of the checked child.
 * The title view and RadioGroup are assigned by FilterGroupLeadCRMRadio_ViewBinding.
 * getSelectedIndexes wraps that single position in a list, so callers get the same shape as the
 * checkbox group's result.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;

public class FilterGroupLeadCRMRadio extends LinearLayout {

    @BindView(R.id.filter_group_radio_title)
    protected CustomTextView titleTextView;
    @BindView(R.id.filter_group_radio_container)
    protected RadioGroup radioGroup;

    protected FilterGroupLeadCRMRadio() {
        super(null);
    }

    public View getView() {
        return this;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * With nothing checked, the checked id is -1, so no child matches and the position comes back
     * as -1. The position counts every child of the RadioGroup, not just the radio buttons.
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
