/*
 * Adapts a JSON object into an Option by reading its numeric "id" and its "description" text. It
 * also keeps a selection flag that lives only in this wrapper and starts as false.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Option;

import org.json.JSONObject;

public class NewOptionJSONSerializer implements Option {
    private JSONObject data;
    private boolean selected;

    public NewOptionJSONSerializer(JSONObject data) {
        this.data = data;
    }

    @Override
    public String getId() {
        // optInt yields 0 when "id" is absent or not numeric, so every such option reports id "0"
        // and isEqual treats them as matching each other.
        return String.valueOf(data.optInt("id"));
    }

    @Override
    public String getName() {
        return data.optString("description");
    }

    @Override
    public boolean isEqual(Option option) {
        return this.getId().equals(option.getId());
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
    public Boolean isSelected() {
        return selected;
    }
}
