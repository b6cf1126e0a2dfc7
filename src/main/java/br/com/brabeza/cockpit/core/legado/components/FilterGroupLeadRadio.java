/*
 * A titled single-choice group that reports its checked radio button as a one-element list holding
 * that button's child position. FilterGroupLeadRadio_ViewBinding supplies the title view and
 * RadioGroup before any setter or getter is used.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;

public class FilterGroupLeadRadio extends LinearLayout {

    @BindView(R.id.filter_group_radio_title)
    protected CustomTextView titleTextView;
    @BindView(R.id.filter_group_radio_container)
    protected RadioGroup radioGroup;

    protected FilterGroupLeadRadio() {
        super(null);
    }

    public View getView() {
        return this;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * The checked id is mapped to its view and then to that view's child position. If nothing is
     * checked, the id is -1 and the result is -1.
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
