/*
 * Gson-mapped photo record with the same keys as OfferImageModel except Origem and idDataBase;
 * Photo reads its id, order and path.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

public class PhotoModel {

    /**
     * Primitive fields default to 0 or false when a key is absent, so a missing IdFoto reads as 0.
     */
    @SerializedName("CodVeiculo")
    private int CodVeiculo;

    @SerializedName("FotoGrande")
    private boolean FotoGrande;

    @SerializedName("FotoMoldura")
    private boolean FotoMoldura;

    @SerializedName("IdFoto")
    private int IdFoto;

    @SerializedName("Ordem")
    private int Ordem;

    /**
     * The strings stay null when absent, and Photo.getUrl calls contains on UrlFoto, which throws
     * NullPointerException for null.
     */
    @SerializedName("UrlFoto")
    private String UrlFoto;

    @SerializedName("UrlS3")
    private String UrlS3;

    public int getCodVeiculo() {
        return CodVeiculo;
    }

    public int getIdFoto() {
        return IdFoto;
    }

    public int getOrdem() {
        return Ordem;
    }

    public String getUrlFoto() {
        return UrlFoto;
    }

    public String getUrlS3() {
        return UrlS3;
    }

    /**
     * Setters take lower-case parameter names but write the capitalized fields, whose names match
     * the Gson keys.
     */
    public void setCodVeiculo(int codVeiculo) {
        this.CodVeiculo = codVeiculo;
    }

    public void setFotoGrande(boolean fotoGrande) {
        this.FotoGrande = fotoGrande;
    }

    public void setFotoMoldura(boolean fotoMoldura) {
        this.FotoMoldura = fotoMoldura;
    }

    public boolean isFotoGrande() {
        return FotoGrande;
    }

    public boolean isFotoMoldura() {
        return FotoMoldura;
    }

    public void setIdFoto(int idFoto) {
        this.IdFoto = idFoto;
    }

    public void setOrdem(int ordem) {
        this.Ordem = ordem;
    }

    public void setUrlFoto(String urlFoto) {
        this.UrlFoto = urlFoto;
    }

    public void setUrlS3(String urlS3) {
        this.UrlS3 = urlS3;
    }
}
