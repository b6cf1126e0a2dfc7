/*
 * Holds the per-channel publication state of an offer, as Gson parses it from a JSON object.
 * Eighteen BIT_ keys become nullable Boolean flags, six Cod_Anuncio keys become nullable Integer
 * codes, and an Erros array becomes a loosely typed list. Gson fills the fields directly through
 * their SerializedName keys, and callers then read or change them through plain accessors. Nothing
 * is computed or validated here, so every value a caller sees is exactly what the JSON or the last
 * setter put there.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes the erros list and its elements. The whole
 * object can only be written if every element placed in that list is Serializable; otherwise
 * writeObject throws NotSerializableException.
 */
public class OfferChannels implements Serializable {

    /**
     * Every flag is a wrapper Boolean, so a key missing from the JSON leaves null rather than
     * false. Code that unboxes a flag into a primitive boolean throws NullPointerException in that
     * case.
     */
    @SerializedName("BIT_CarClick")
    private Boolean ticketCarClick;

    @SerializedName("BIT_CarroBrasil")
    private Boolean ticketCarroBrasil;

    @SerializedName("BIT_ChavesnaMao")
    private Boolean ticketChavesNaMao;

    @SerializedName("BIT_CompreBlindados")
    private Boolean ticketCompreBlindados;

    /**
     * The Destaque flags are stored apart from the base flag of the same channel. A JSON object
     * can set one without the other, and the two are read and written independently.
     */
    @SerializedName("BIT_Destaque_PrimeiraMao")
    private Boolean ticketDestaquePrimeiraMao;

    @SerializedName("BIT_Destaque_Zap")
    private Boolean ticketDestaqueZap;

    @SerializedName("BIT_DiariodoNordeste")
    private Boolean ticketDiariodoNordeste;

    @SerializedName("BIT_Folha")
    private Boolean ticketFolha;

    @SerializedName("BIT_ICarros")
    private Boolean ticketICarros;

    @SerializedName("BIT_MercadoLivre")
    private Boolean ticketMercadoLivre;

    @SerializedName("BIT_MeuCarango")
    private Boolean ticketMeuCarango;

    @SerializedName("BIT_MeuCarroNovo")
    private Boolean ticketMeuCarroNovo;

    @SerializedName("BIT_PrimeiraMao")
    private Boolean ticketPrimeiraMao;

    @SerializedName("BIT_ShopFacil")
    private Boolean ticketShopfacil;

    @SerializedName("BIT_SoCarrao")
    private Boolean ticketSoCarrao;

    @SerializedName("BIT_Vrum")
    private Boolean ticketVrum;

    @SerializedName("BIT_BrabeZa")
    private Boolean ticketBrabeZa;

    @SerializedName("BIT_ZAP")
    private Boolean ticketZap;

    /**
     * Only six channels carry an ad code here. Each code is null when its key is absent, so a null
     * code and a false flag are separate signals from the JSON.
     */
    @SerializedName("Cod_Anuncio_Folha")
    private Integer codAnuncioFolha;

    @SerializedName("Cod_Anuncio_ICarros")
    private Integer codAnuncioICarros;

    @SerializedName("Cod_Anuncio_MeuCarroNovo")
    private Integer codAnuncioMeuCarroNovo;

    @SerializedName("Cod_Anuncio_PrimeiraMao")
    private Integer codAnuncioPrimeiraMao;

    @SerializedName("Cod_Anuncio_BrabeZa")
    private Integer codAnuncioBrabeZa;

    @SerializedName("Cod_Anuncio_ZAP")
    private Integer codAnuncioZAP;

    /**
     * Declared as List<Object>, so Gson fills it with its default types: JSON objects become maps,
     * numbers become Double and strings stay String. It stays null when the key is absent.
     */
    @SerializedName("Erros")
    private List<Object> erros = null;

    /**
     * Accessor names follow the JSON keys with a BIT prefix, while the fields use a ticket prefix.
     * Gson binds through the fields and their annotations, so renaming accessors does not change
     * the JSON mapping.
     */
    public Boolean getBITCarClick() {
        return ticketCarClick;
    }

    /**
     * Setters store the value as given, null included, with no check against the other flags.
     */
    public void setBITCarClick(Boolean ticketCarClick) {
        this.ticketCarClick = ticketCarClick;
    }

    public Boolean getBITCarroBrasil() {
        return ticketCarroBrasil;
    }

    public void setBITCarroBrasil(Boolean ticketCarroBrasil) {
        this.ticketCarroBrasil = ticketCarroBrasil;
    }

    public Boolean getBITChavesnaMao() {
        return ticketChavesNaMao;
    }

    public void setBITChavesnaMao(Boolean ticketChavesNaMao) {
        this.ticketChavesNaMao = ticketChavesNaMao;
    }

    public Boolean getBITCompreBlindados() {
        return ticketCompreBlindados;
    }

    public void setBITCompreBlindados(Boolean ticketCompreBlindados) {
        this.ticketCompreBlindados = ticketCompreBlindados;
    }

    public Boolean getBITDestaquePrimeiraMao() {
        return ticketDestaquePrimeiraMao;
    }

    public void setBITDestaquePrimeiraMao(Boolean ticketDestaquePrimeiraMao) {
        this.ticketDestaquePrimeiraMao = ticketDestaquePrimeiraMao;
    }

    public Boolean getBITDestaqueZap() {
        return ticketDestaqueZap;
    }

    public void setBITDestaqueZap(Boolean ticketDestaqueZap) {
        this.ticketDestaqueZap = ticketDestaqueZap;
    }

    public Boolean getBITDiariodoNordeste() {
        return ticketDiariodoNordeste;
    }

    public void setBITDiariodoNordeste(Boolean ticketDiariodoNordeste) {
        this.ticketDiariodoNordeste = ticketDiariodoNordeste;
    }

    public Boolean getBITFolha() {
        return ticketFolha;
    }

    public void setBITFolha(Boolean ticketFolha) {
        this.ticketFolha = ticketFolha;
    }

    public Boolean getBITICarros() {
        return ticketICarros;
    }

    public void setBITICarros(Boolean ticketICarros) {
        this.ticketICarros = ticketICarros;
    }

    public Boolean getBITMercadoLivre() {
        return ticketMercadoLivre;
    }

    public void setBITMercadoLivre(Boolean ticketMercadoLivre) {
        this.ticketMercadoLivre = ticketMercadoLivre;
    }

    public Boolean getBITMeuCarango() {
        return ticketMeuCarango;
    }

    public void setBITMeuCarango(Boolean ticketMeuCarango) {
        this.ticketMeuCarango = ticketMeuCarango;
    }

    public Boolean getBITMeuCarroNovo() {
        return ticketMeuCarroNovo;
    }

    public void setBITMeuCarroNovo(Boolean ticketMeuCarroNovo) {
        this.ticketMeuCarroNovo = ticketMeuCarroNovo;
    }

    public Boolean getBITPrimeiraMao() {
        return ticketPrimeiraMao;
    }

    public void setBITPrimeiraMao(Boolean ticketPrimeiraMao) {
        this.ticketPrimeiraMao = ticketPrimeiraMao;
    }

    public Boolean getBITShopFacil() {
        return ticketShopfacil;
    }

    public void setBITShopFacil(Boolean ticketShopfacil) {
        this.ticketShopfacil = ticketShopfacil;
    }

    public Boolean getBITSoCarrao() {
        return ticketSoCarrao;
    }

    public void setBITSoCarrao(Boolean ticketSoCarrao) {
        this.ticketSoCarrao = ticketSoCarrao;
    }

    public Boolean getBITVrum() {
        return ticketVrum;
    }

    public void setBITVrum(Boolean ticketVrum) {
        this.ticketVrum = ticketVrum;
    }

    public Boolean getBITBrabeZa() {
        return ticketBrabeZa;
    }

    public void setBITBrabeZa(Boolean ticketBrabeZa) {
        this.ticketBrabeZa = ticketBrabeZa;
    }

    public Boolean getBITZAP() {
        return ticketZap;
    }

    public void setBITZAP(Boolean ticketZap) {
        this.ticketZap = ticketZap;
    }

    /**
     * Returns null when the JSON had no Cod_Anuncio_Folha key; a value of 0 comes only from an
     * explicit zero in the JSON or from a setter.
     */
    public Integer getCodAnuncioFolha() {
        return codAnuncioFolha;
    }

    public void setCodAnuncioFolha(Integer codAnuncioFolha) {
        this.codAnuncioFolha = codAnuncioFolha;
    }

    public Integer getCodAnuncioICarros() {
        return codAnuncioICarros;
    }

    public void setCodAnuncioICarros(Integer codAnuncioICarros) {
        this.codAnuncioICarros = codAnuncioICarros;
    }

    public Integer getCodAnuncioMeuCarroNovo() {
        return codAnuncioMeuCarroNovo;
    }

    public void setCodAnuncioMeuCarroNovo(Integer codAnuncioMeuCarroNovo) {
        this.codAnuncioMeuCarroNovo = codAnuncioMeuCarroNovo;
    }

    public Integer getCodAnuncioPrimeiraMao() {
        return codAnuncioPrimeiraMao;
    }

    public void setCodAnuncioPrimeiraMao(Integer codAnuncioPrimeiraMao) {
        this.codAnuncioPrimeiraMao = codAnuncioPrimeiraMao;
    }

    public Integer getCodAnuncioBrabeZa() {
        return codAnuncioBrabeZa;
    }

    public void setCodAnuncioBrabeZa(Integer codAnuncioBrabeZa) {
        this.codAnuncioBrabeZa = codAnuncioBrabeZa;
    }

    public Integer getCodAnuncioZAP() {
        return codAnuncioZAP;
    }

    public void setCodAnuncioZAP(Integer codAnuncioZAP) {
        this.codAnuncioZAP = codAnuncioZAP;
    }

    /**
     * Returns the list reference itself, so changes a caller makes through it are seen by every
     * later reader of this object.
     */
    public List<Object> getErros() {
        return erros;
    }

    public void setErros(List<Object> erros) {
        this.erros = erros;
    }

}
