/*
 * Adapts a JSON object with "idOpcional" and "Opcional" fields into an Option, with a selection
 * flag that exists only in memory and starts as false. Two options match when their id strings are
 * equal.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Option;

import org.json.JSONObject;

public class OptionJSONSerializer implements Option {
    private JSONObject data;
    private boolean selected;


    public OptionJSONSerializer(JSONObject data) {
        this.data = data;
    }

    @Override
    public String getId() {
        return data.optString("idOpcional");
    }

    @Override
    public String getName() {
        return data.optString("Opcional");
    }

    @Override
    public boolean isEqual(Option option) {
        return this.getId().equals(option.getId());
    }

    @Override
    public void toggleSelected() {
        // toggleSelected flips the flag, while select only sets it, so calling select twice still
        // leaves the option selected.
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
