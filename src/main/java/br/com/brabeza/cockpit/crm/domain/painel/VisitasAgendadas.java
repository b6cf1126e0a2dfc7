/*
 * Gson model for the scheduled-visits panel figure; its total and porcentagem come straight from
 * the JSON as strings and are returned without conversion or null handling.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitasAgendadas  implements Serializable {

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
