/*
 * Gson data holder for one entry with a URL, a numeric id and a name, read from and written to the
 * JSON keys given in each SerializedName.
 */
package br.com.brabeza.cockpit.core.legado.db;

import com.google.gson.annotations.SerializedName;

public final class IconsModalityModel {

    @SerializedName("UrlClassificado")
    private String urlClassificado;
    /**
     * A missing IdClassificado key leaves the id at 0.
     */
    @SerializedName("IdClassificado")
    private int idClassificado;
    @SerializedName("NomeClassificado")
    private String nomeClassificado;

    public final int getIdClassificado() {
        return this.idClassificado;
    }

    public final String getNomeClassificado() {
        return this.nomeClassificado;
    }
    public final String getUrlClassificado() {
        return this.urlClassificado;
    }

    public final void setIdClassificado(int idClassificado) {
        this.idClassificado = idClassificado;
    }

    public final void setNomeClassificado(String nomeClassificado) {
        this.nomeClassificado = nomeClassificado;
    }

    public final void setUrlClassificado(String urlClassificado) {
        this.urlClassificado = urlClassificado;
    }

    /**
     * Every value is wrapped in quotes, the int too, and absent strings print as 'null'.
     */
    @Override
    public final String toString() {
        return "IconsModalityModel{urlClassificado = '" + this.urlClassificado + "',idClassificado = '" + this.idClassificado + "',nomeClassificado = '" + this.nomeClassificado + "'}";
    }

}
