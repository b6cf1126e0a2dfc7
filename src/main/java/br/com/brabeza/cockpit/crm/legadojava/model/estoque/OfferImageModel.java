/*
 * Gson-mapped record of one vehicle image whose keys match the field names. It only stores values;
 * OfferImage reads the id, order, origin and path from it and writes the order back.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

public class OfferImageModel {

    /**
     * Primitive int and boolean fields default to 0 and false when a key is absent, so a missing
     * id cannot be told apart from an explicit zero.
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

    @SerializedName("Origem")
    private String Origem;

    @SerializedName("UrlFoto")
    private String UrlFoto;

    @SerializedName("UrlS3")
    private String UrlS3;

    @SerializedName("idDataBase")
    private int idDataBase;

    public int getCodVeiculo() {
        return CodVeiculo;
    }

    public int getIdDataBase() {
        return idDataBase;
    }

    public int getIdFoto() {
        return IdFoto;
    }

    public int getOrdem() {
        return Ordem;
    }

    public String getOrigem() {
        return Origem;
    }

    public String getUrlFoto() {
        return UrlFoto;
    }

    public String getUrlS3() {
        return UrlS3;
    }

    public boolean isFotoGrande() {
        return FotoGrande;
    }

    public boolean isFotoMoldura() {
        return FotoMoldura;
    }

    public void setCodVeiculo(int CodVeiculo) {
        this.CodVeiculo = CodVeiculo;
    }

    public void setFotoGrande(boolean FotoGrande) {
        this.FotoGrande = FotoGrande;
    }

    public void setFotoMoldura(boolean FotoMoldura) {
        this.FotoMoldura = FotoMoldura;
    }

    public void setIdDataBase(int idDataBase) {
        this.idDataBase = idDataBase;
    }

    public void setIdFoto(int IdFoto) {
        this.IdFoto = IdFoto;
    }

    /**
     * OfferImage.setOrder writes here, so reordering through the wrapper changes this shared
     * record.
     */
    public void setOrdem(int Ordem) {
        this.Ordem = Ordem;
    }

    public void setOrigem(String Origem) {
        this.Origem = Origem;
    }

    public void setUrlFoto(String UrlFoto) {
        this.UrlFoto = UrlFoto;
    }

    public void setUrlS3(String UrlS3) {
        this.UrlS3 = UrlS3;
    }

}
