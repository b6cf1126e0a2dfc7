/*
 * A titled group of checkboxes whose selection is read as the positions of the checked boxes in
 * their container. FilterGroupLeadCheckbox_ViewBinding assigns the views. getSelectedIndexes
 * rescans the container on each call, so it always reflects the current check state.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;

public class FilterGroupLeadCheckbox extends LinearLayout {

    @BindView(R.id.filter_group_checkbox_title)
    protected CustomTextView titleTextView;
    @BindView(R.id.filter_group_checkbox_container)
    protected LinearLayout checkBoxContainer;

    protected FilterGroupLeadCheckbox() {
        super(null);
    }

    public View getView() {
        return this;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    private ArrayList<Integer> getIndexesOfSelectedCheckboxes() {
        ArrayList<Integer> indexesSelected = new ArrayList<Integer>();

        // Every child is cast to CheckBox, so the container must hold only checkboxes. Positions
        // are added in ascending order: boxes 0 and 2 checked give [0, 2], and none checked gives
        // an empty list.
        for(int indice = 0; indice < checkBoxContainer.getChildCount(); indice++) {
            CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(indice);
            if(checkBox.isChecked()) {
                indexesSelected.add(indice);
            }
        }
        return  indexesSelected;
    }

    public ArrayList<Integer> getSelectedIndexes() {
        return getIndexesOfSelectedCheckboxes();
    }
}
