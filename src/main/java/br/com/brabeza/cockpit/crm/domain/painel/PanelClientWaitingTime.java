/*
 * Gson model for the client waiting-time panel. It holds an array of StatuPanelModel entries plus
 * a negotiation total and a total time without reply. Both totals are kept as strings exactly as
 * they arrive in the JSON.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PanelClientWaitingTime implements Serializable {

    /**
     * Exposed as a raw array, and getStatus returns this same array, so writes to its elements
     * change this object; it is null when the key is missing.
     */
    @SerializedName("status")
    private StatuPanelModel[] status;
    @SerializedName("total_negociacoes")
    private String total_negociacoes;
    @SerializedName("total_tempo_sem_resposta")
    private String total_tempo_sem_resposta;

    public StatuPanelModel[] getStatus() {
        return status;
    }

    public String getTotal_negociacoes() {
        return total_negociacoes;
    }

    public String getTotal_tempo_sem_resposta() {
        return total_tempo_sem_resposta;
    }

    public void setStatus(StatuPanelModel[] status) {
        this.status = status;
    }

    public void setTotal_negociacoes(String total_negociacoes) {
        this.total_negociacoes = total_negociacoes;
    }

    public void setTotal_tempo_sem_resposta(String total_tempo_sem_resposta) {
        this.total_tempo_sem_resposta = total_tempo_sem_resposta;
    }
}
