package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One negotiation status of the waiting-time panel (its name and how many negotiations are in it).
 */
public class StatuPanelModel implements Serializable {

    @SerializedName("nome")
    private String nome;
    @SerializedName("total")
    private String total;

    public String getNome() {
        return nome;
    }

    public String getTotal() {
        return total;
    }
}
