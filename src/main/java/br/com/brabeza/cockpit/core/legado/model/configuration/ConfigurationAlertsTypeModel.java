/*
 * Serializable Gson model pairing an int tipoAlerta with an ativo flag, using lowercase JSON keys.
 */
package br.com.brabeza.cockpit.core.legado.model.configuration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigurationAlertsTypeModel implements Serializable {

    /**
     * Fields are package-private, so same-package code may read them without getters.
     */
    @SerializedName("tipoAlerta")
    int tipoAlerta;
    @SerializedName("ativo")
    boolean isAtivo;

    public ConfigurationAlertsTypeModel() {

    }

    public int getTipoAlerta() {
        return tipoAlerta;
    }

    public boolean isAtivo() {
        return isAtivo;
    }

    public void setAtivo(boolean ativo) {
        isAtivo = ativo;
    }

    public void setTipoAlerta(int tipoAlerta) {
        this.tipoAlerta = tipoAlerta;
    }

}
