/*
 * Gson model for the sales panel figure, with total and porcentagem stored as the raw JSON
 * strings, so any numeric formatting or comparison needs parsing first.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vendas  implements Serializable {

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
