/*
 * Gson model for one entry in the panel's activity list: a negotiation id, a type code, client
 * name, title, date text, a label, and a flag about blocking client data.
 */
package br.com.brabeza.cockpit.crm.domain.painel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Atividades  implements Serializable {

    /**
     * Kept as the raw JSON string rather than a boolean, so any check on it has to compare text.
     */
    @SerializedName("bloquear_dados_cliente")
    private String bloquear_dados_cliente;
    @SerializedName("data")
    private String data;
    /**
     * Stays 0 when the key is absent, since Gson leaves unmatched primitive fields at their
     * defaults.
     */
    @SerializedName("id_negociacao")
    private int id_negociacao;
    @SerializedName("label")
    private String label;
    @SerializedName("nome_cliente")
    private String nome_cliente;
    @SerializedName("tipo")
    private int tipo;
    @SerializedName("titulo")
    private String titulo;

    public String getBloquear_dados_cliente() {
        return bloquear_dados_cliente;
    }

    public String getData() {
        return data;
    }

    public int getId_negociacao() {
        return id_negociacao;
    }

    /**
     * The only getter here that replaces null: it returns an empty string when the label key was
     * absent, so callers can show it directly, while the other string getters may return null.
     */
    public String getLabel() {
        return label != null ? label : "";
    }

    public String getNome_cliente() {
        return nome_cliente;
    }

    public int getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setBloquear_dados_cliente(String bloquear_dados_cliente) {
        this.bloquear_dados_cliente = bloquear_dados_cliente;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId_negociacao(int id_negociacao) {
        this.id_negociacao = id_negociacao;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNome_cliente(String nome_cliente) {
        this.nome_cliente = nome_cliente;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
