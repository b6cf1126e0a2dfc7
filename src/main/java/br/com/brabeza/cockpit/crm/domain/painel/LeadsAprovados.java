/*
 * Gson model for the approved-leads panel figure: a total and a percentage read from the keys
 * total and porcentagem, both kept as received strings, so numeric use needs parsing.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeadsAprovados implements Serializable {

    @SerializedName("porcentagem")
    private String porcentagem;
    @SerializedName("total")
    private String total;

    public String getPorcentagem() {
        return porcentagem;
    }

    public String getTotal() {
        return total;
    }

    public void setPorcentagem(String porcentagem) {
        this.porcentagem = porcentagem;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
