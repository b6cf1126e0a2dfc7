/*
 * Serializable holder for an offer image known locally: its origin, its path and its order.
 * @SerializedName maps the capitalized JSON keys "Origem", "Path" and "Ordem" onto these fields
 * for Gson.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalOfferImageModel implements Serializable {

    @SerializedName("Origem")
    private String Origem;


    @SerializedName("Path")
    private String Path;
    /**
     * This is a primitive int, so it stays zero when Gson finds no "Ordem" key.
     */
    @SerializedName("Ordem")
    private int ordem;

    public int getOrdem() {
        return ordem;
    }

    public String getOrigem() {
        return Origem;
    }

    public String getPath() {
        return Path;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public void setOrigem(String origem) {
        Origem = origem;
    }

    public void setPath(String path) {
        Path = path;
    }


}
