/*
 * Gson model of an entry with an int IdAlerta, a NomeAlerta name and an Ativo flag, mapped from
 * those capitalised JSON keys.
 */
package br.com.brabeza.cockpit.core.legado.model.configuration;

import com.google.gson.annotations.SerializedName;

public final class ConfigurationAlertsCRMModel {
    @SerializedName("IdAlerta")
    private int idAlerta;
    /**
     * The Java name differs from the key, so JSON must use NomeAlerta.
     */
    @SerializedName("NomeAlerta")
    private String nameAlerta;
    @SerializedName("Ativo")
    private boolean ativo;

    public final int getIdAlerta() {
        return this.idAlerta;
    }

    public final String getNameAlerta() {
        return this.nameAlerta;
    }

    public final boolean isAtivo() {
        return this.ativo;
    }

    public final void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public final void setIdAlerta(int idAlerta) {
        this.idAlerta = idAlerta;
    }

    public final void setNameAlerta(String nameAlerta) {
        this.nameAlerta = nameAlerta;
    }
}
