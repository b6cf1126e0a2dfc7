/*
 * Write-only Gson model: setters fill tipoDisparo and ativo, and Gson reads the fields directly
 * when serialising, so no getters are needed.
 */
package br.com.brabeza.cockpit.core.legado.model.configuration;

import com.google.gson.annotations.SerializedName;

public final class ConfigurationSendTypeModel {
    @SerializedName("tipoDisparo")
    int tipoDisparo;
    @SerializedName("ativo")
    boolean isAtivo;

    public final void setAtivo(boolean ativo) {
        this.isAtivo = ativo;
    }

    public final void setTipoDisparo(int tipoDisparo) {
        this.tipoDisparo = tipoDisparo;
    }

}
