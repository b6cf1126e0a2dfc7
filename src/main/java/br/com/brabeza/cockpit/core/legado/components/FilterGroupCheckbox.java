package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

import java.util.ArrayList;

/**
 * A group of checkbox with a title
 */

public class FilterGroupCheckbox extends LinearLayout {

    @BindView(R.id.filter_group_checkbox_title) protected CustomTextView titleTextView;
    @BindView(R.id.filter_group_checkbox_container) protected LinearLayout checkBoxContainer;

    /**
     * Passes a null Context to LinearLayout.
     */
    protected FilterGroupCheckbox() {
        super(null);
    }

    /**
     * Returns an array containing the index of the checkbox that was selected.
     * <br>
     * ie: | [Checkbox1] |
     * | [Checkbox2] |
     * | [Checkbox3] |
     *
     * if [Checkbox2] is selected, returns [1], ...
     * if [Checkbox1] and [Checkbox2] is selected, returns [0, 1], ...
     * ...
     * @return ArrayList<Integer>
     */
    private ArrayList<Integer> getIndexesOfSelectedCheckboxes() {
        ArrayList<Integer> indexes = new ArrayList<>();

        // Every child of the container is cast to CheckBox, so any other view type added there
        // throws ClassCastException.
        for (int i = 0; i < checkBoxContainer.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(i);

            if (checkBox.isChecked()) {
                // Indexes come in ascending order; the list is empty when nothing is checked.
                indexes.add(i);
            }
        }

        return indexes;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Returns an array containing the index of the checkbox that was selected.
     * <br>
     * ie: | [Checkbox1] |
     * | [Checkbox2] |
     * | [Checkbox3] |
     *
     * if [Checkbox2] is selected, returns [1], ...
     * if [Checkbox1] and [Checkbox2] is selected, returns [0, 1], ...
     * ...
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getSelectedIndexes() {
        return getIndexesOfSelectedCheckboxes();
    }

    /**
     * Returns this layout itself.
     */
    public View getView() {
        return this;
    }

}
