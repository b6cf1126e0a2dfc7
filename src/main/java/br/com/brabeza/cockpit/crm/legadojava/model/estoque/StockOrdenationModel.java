/*
 * Gson-mapped sort option that adds a selected flag, a label and a value, read from JSON keys
 * selected, text and value, to OfferSortModel, whose text and value getters it overrides to return
 * these fields.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;

public class StockOrdenationModel extends OfferSortModel {

    @SerializedName("selected")
    private Boolean selected;

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private String value;

    /**
     * Only forwards to the superclass; the three Gson fields stay null until Gson or the setters
     * fill them.
     */
    public StockOrdenationModel(String dataKey, int index) throws JSONException {
        super(dataKey, index);
    }


    public Boolean getSelected() {
        return selected;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
