/*
 * Adds a Foto string under the Foto key, so Gson writes it alongside the inherited image fields.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

public class OfferImageRequestModel extends OfferImageModel {

    @SerializedName("Foto")
    private String Foto;

    public String getFoto() {
        return Foto;
    }

    public void setFoto(String foto) {
        Foto = foto;
    }
}
