/*
 * Gson model for the activities panel: an array of Atividades plus an int total read from its own
 * key, so the total is not derived from the array length and the two can differ.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PanelMyActivity implements Serializable {
    @SerializedName("atividades")
    private Atividades[] atividades;
    @SerializedName("total")
    private int total;

    public Atividades[] getAtividades() {
        return atividades;
    }

    public int getTotal() {
        return total;
    }

    public void setAtividades(Atividades[] atividades) {
        this.atividades = atividades;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
