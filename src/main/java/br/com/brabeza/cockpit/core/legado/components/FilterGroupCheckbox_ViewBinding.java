/*
 * Fills a FilterGroupCheckbox's title and checkbox-container fields from its layout by id, casting
 * each view to its declared type. unbind has nothing to release because no listeners are set.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterGroupCheckbox_ViewBinding
implements Unbinder {
    public FilterGroupCheckbox_ViewBinding(FilterGroupCheckbox target, View source) {
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.filter_group_checkbox_title, "field 'titleTextView'"), R.id.filter_group_checkbox_title, "field 'titleTextView'", CustomTextView.class);
        // Every child of this container must be a CheckBox, since getIndexesOfSelectedCheckboxes
        // casts each child to that type.
        target.checkBoxContainer = Utils.castView(Utils.findRequiredView(source, R.id.filter_group_checkbox_container, "field 'checkBoxContainer'"), R.id.filter_group_checkbox_container, "field 'checkBoxContainer'", LinearLayout.class);
    }

    public void unbind() {
    }
}
