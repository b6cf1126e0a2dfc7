/*
 * Gson model for the started-negotiations panel figure, holding the total and porcentagem values
 * as the strings received; callers must parse them before doing any arithmetic.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NegociacoesIniciadas implements Serializable {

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
