/*
 * Wraps a JSON reason entry, reading "IdMotivo" as an int id and "DescricaoMotivo" as its name,
 * with a selection flag that starts as false. Equality compares the numeric ids with ==, so
 * entries lacking an id all read 0 and match each other.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OptionCRMModel;

import org.json.JSONObject;

public class TagsJSONSerializer implements OptionCRMModel {
    private JSONObject data;
    private boolean selected;

    public TagsJSONSerializer(JSONObject data) {
        this.data = data;
    }

    @Override
    public int getId() {
        return data.optInt("IdMotivo");
    }

    @Override
    public String getName() {
        return data.optString("DescricaoMotivo");
    }

    @Override
    public boolean isEqual(OptionCRMModel option) {
        return this.getId() == (option.getId());
    }

    @Override
    public void toggleSelected() {
        this.selected = !selected;
    }

    @Override
    public void select() {
        this.selected = true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
