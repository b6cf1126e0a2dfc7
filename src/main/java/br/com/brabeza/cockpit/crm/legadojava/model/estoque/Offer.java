/*
 * Carries one stock offer as a plain data holder that Gson fills from, or writes to, JSON. Each
 * field is tied to its JSON key by @SerializedName, so the wire format depends on the key and not
 * on the Java name. Nearly every member is a getter or setter that passes the value through
 * unchanged, with no checks and no defaults beyond Java's own. The one method with logic,
 * setAllCharacteristics, walks a VehicleModel's characteristic ids and raises the matching
 * Caracteristica flags to true, choosing between two sets of CharacteristicHardcoded ids by a type
 * string. Boxed types let absent JSON values stay null; Cilindrada alone is a primitive.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import br.com.brabeza.cockpit.crm.legadojava.model.hardcoded.CharacteristicHardcoded;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes the nested OfferChannels, OfferPaging,
 * OfferIntegrator and Erros element values it holds. Any non-null one whose class is not
 * Serializable makes writeObject throw NotSerializableException.
 */
public class Offer implements Serializable {

    /**
     * The JSON keys start with capitals and some contain underscores. Renaming a Java field leaves
     * the JSON unchanged, while editing an annotation string changes which key is read and
     * written.
     */
    @SerializedName("AnoFabricacao")
    private Integer AnoFabricacao;
    @SerializedName("AnoModelo")
    private Integer AnoModelo;
    @SerializedName("Ativo")
    private Boolean Ativo;
    @SerializedName("Blindado")
    private String Blindado;
    @SerializedName("Cambio")
    private String Cambio;
    /**
     * Canais and Paginacao hold nested JSON objects that Gson builds field by field, and they stay
     * null when their key is absent.
     */
    @SerializedName("Canais")
    private OfferChannels Canais;
    /**
     * The JSON key keeps its underscore while the field drops it. setAllCharacteristics can raise
     * this flag only in its "1" branch, since the other branch has no matching check.
     */
    @SerializedName("Caracteristica_AdaptadoDeficiente")
    private Boolean CaracteristicaAdaptadoDeficiente;
    @SerializedName("Caracteristica_GarantiaFabrica")
    private Boolean CaracteristicaGarantiaFabrica;
    @SerializedName("Caracteristica_Licenciado")
    private Boolean CaracteristicaLicenciado;
    /**
     * Unlike the other Caracteristica flags, setAllCharacteristics never touches this one; it
     * changes only through JSON or its setter.
     */
    @SerializedName("Caracteristica_RevisadoAgenda")
    private Boolean CaracteristicaRevisadoAgenda;
    @SerializedName("Caracteristica_RevisadoConcessionaria")
    private Boolean CaracteristicaRevisadoConcessionaria;
    /**
     * Separate from the UnicoDono field further down: each has its own JSON key, and
     * setAllCharacteristics only ever sets this Caracteristica version.
     */
    @SerializedName("Caracteristica_UnicoDono")
    private Boolean CaracteristicaUnicoDono;
    @SerializedName("Caracteristica_VeiculoAlienado")
    private Boolean CaracteristicaVeiculoAlienado;
    @SerializedName("Caracteristica_VeiculoIPVAPago")
    private Boolean CaracteristicaVeiculoIPVAPago;
    /**
     * A primitive, so an offer whose JSON has no value here reads back as 0, the same as an
     * explicit zero; the boxed fields stay null instead.
     */
    @SerializedName("Cilindrada")
    private int Cilindrada;
    @SerializedName("CodAnuncioCliente")
    private Integer CodAnuncioCliente;
    @SerializedName("CodClienteBrabeZa")
    private Integer CodClienteBrabeZa;
    @SerializedName("CodModalidadeBrabeZa")
    private Integer CodModalidadeBrabeZa;
    @SerializedName("Combustivel")
    private String Combustivel;
    @SerializedName("Cor")
    private String Cor;
    /**
     * Held as raw text; no date parsing happens in this class, so its format is whatever the JSON
     * carried.
     */
    @SerializedName("DataInclusao")
    private String DataInclusao;
    @SerializedName("Email")
    private String Email;
    @SerializedName("Engine")
    private String Engine;
    /**
     * Declared with element type Object, so Gson builds each element as a generic JSON value (map,
     * list, string, number or boolean) rather than a typed class. Callers must inspect types
     * before casting.
     */
    @SerializedName("Erros")
    private List<Object> Erros;
    @SerializedName("Foto")
    private String Foto;
    @SerializedName("GarantiaFabrica")
    private Boolean GarantiaFabrica;
    @SerializedName("ID")
    private Integer ID;
    /**
     * IDCambio, IDCombustivel, IDCor and IDOpcionais are public, so code can read or assign them
     * directly without their setters. Gson binds them the same way as the private ones.
     */
    @SerializedName("IDCambio")
    public Integer IDCambio;
    @SerializedName("IDCombustivel")
    public Integer IDCombustivel;
    @SerializedName("IDCor")
    public Integer IDCor;
    @SerializedName("IDEstoque")
    private Integer IDEstoque;
    @SerializedName("IDInformacoesComplementares")
    private String IDInformacoesComplementares;
    @SerializedName("IDLogImportacaoCliente")
    private Integer IDLogImportacaoCliente;
    @SerializedName("IDMarca")
    private Integer IDMarca;
    @SerializedName("IDModelo")
    private Integer IDModelo;
    @SerializedName("IDOpcionais")
    public String IDOpcionais;
    @SerializedName("IDOrigemVeiculo")
    private Integer IDOrigemVeiculo;
    @SerializedName("IDUsuario")
    private Integer IDUsuario;
    @SerializedName("IDVersao")
    private Integer IDVersao;
    @SerializedName("IPVAPago")
    private Boolean IPVAPago;
    /**
     * Gson reads the element type from this declaration, so each JSON array entry becomes an
     * OfferIntegrator.
     */
    @SerializedName("Integradores")
    private List<OfferIntegrator> Integradores;
    @SerializedName("Licenciado")
    private Boolean Licenciado;
    @SerializedName("Marca")
    private String Marca;
    @SerializedName("Modelo")
    private String Modelo;
    @SerializedName("NomeFantasia")
    private String NomeFantasia;
    @SerializedName("Observacoes")
    private String Observacoes;
    @SerializedName("Opcionais")
    private String Opcionais;
    @SerializedName("Paginacao")
    private OfferPaging Paginacao;
    @SerializedName("Parceiro")
    private String Parceiro;
    @SerializedName("Placa")
    private String Placa;
    @SerializedName("PossivelInativo")
    private Integer PossivelInativo;
    /**
     * Prices appear under four keys with mixed types: this field and PrecoSite hold raw text,
     * PrecoMedio a Double, PrecoUnico an Integer. Nothing in this class converts between them.
     */
    @SerializedName("PrecoClassificados")
    private String PrecoClassificados;
    @SerializedName("PrecoMedio")
    private Double PrecoMedio;
    @SerializedName("PrecoSite")
    private String PrecoSite;
    @SerializedName("PrecoUnico")
    private Integer PrecoUnico;
    @SerializedName("QtdFotos")
    private Integer QtdFotos;
    @SerializedName("QuantidadePorta")
    private Integer QuantidadePorta;
    @SerializedName("Queue")
    private Integer Queue;
    @SerializedName("Quilometragem")
    private String Quilometragem;
    @SerializedName("RazaoSocial")
    private String RazaoSocial;
    @SerializedName("RevisadoConcessionaria")
    private Boolean RevisadoConcessionaria;
    @SerializedName("RevisadoNoProgramaAgendadoCarro")
    private Boolean RevisadoNoProgramaAgendadoCarro;
    /**
     * The JSON key uses underscores (Status_Anuncio_Brabeza) and the field name omits them, so the
     * annotation is what keeps the two matched.
     */
    @SerializedName("Status_Anuncio_Brabeza")
    private Integer StatusAnuncioBrabeza;
    @SerializedName("Telefone")
    private String Telefone;
    @SerializedName("TipoAnuncio")
    private String TipoAnuncio;
    @SerializedName("TipoVeiculo")
    private Integer TipoVeiculo;
    @SerializedName("TotalAnuncios")
    private Integer TotalAnuncios;
    @SerializedName("Total_Leads")
    private Integer TotalLeads;
    /**
     * Separate from CaracteristicaUnicoDono; setAllCharacteristics leaves this field as received.
     */
    @SerializedName("UnicoDono")
    private Boolean UnicoDono;
    @SerializedName("Veiculo0KM")
    private Integer Veiculo0KM;
    @SerializedName("VeiculoAdaptadoDeficiente")
    private Boolean VeiculoAdaptadoDeficiente;
    @SerializedName("VeiculoAlienado")
    private Boolean VeiculoAlienado;
    @SerializedName("Versao")
    private String Versao;
    @SerializedName("VersaoTabela")
    private String VersaoTabela;


    public Integer getAnoFabricacao() {
        return AnoFabricacao;
    }

    public Integer getAnoModelo() {
        return AnoModelo;
    }

    public Boolean getAtivo() {
        return Ativo;
    }

    public String getBlindado() {
        return Blindado;
    }

    public String getCambio() {
        return Cambio;
    }

    public OfferChannels getCanais() {
        return Canais;
    }

    public Boolean getCaracteristicaAdaptadoDeficiente() {
        return CaracteristicaAdaptadoDeficiente;
    }

    public Boolean getCaracteristicaGarantiaFabrica() {
        return CaracteristicaGarantiaFabrica;
    }

    public Boolean getCaracteristicaLicenciado() {
        return CaracteristicaLicenciado;
    }

    public Boolean getCaracteristicaRevisadoAgenda() {
        return CaracteristicaRevisadoAgenda;
    }

    public Boolean getCaracteristicaRevisadoConcessionaria() {
        return CaracteristicaRevisadoConcessionaria;
    }

    public Boolean getCaracteristicaUnicoDono() {
        return CaracteristicaUnicoDono;
    }

    public Boolean getCaracteristicaVeiculoAlienado() {
        return CaracteristicaVeiculoAlienado;
    }

    public Boolean getCaracteristicaVeiculoIPVAPago() {
        return CaracteristicaVeiculoIPVAPago;
    }

    /**
     * Returns 0 when nothing was set, since the field is a primitive.
     */
    public int getCilindrada() {
        return Cilindrada;
    }

    public Integer getCodAnuncioCliente() {
        return CodAnuncioCliente;
    }

    public Integer getCodClienteBrabeZa() {
        return CodClienteBrabeZa;
    }

    public Integer getCodModalidadeBrabeZa() {
        return CodModalidadeBrabeZa;
    }

    public String getCombustivel() {
        return Combustivel;
    }

    public String getCor() {
        return Cor;
    }

    public String getDataInclusao() {
        return DataInclusao;
    }

    public String getEmail() {
        return Email;
    }

    public String getEngine() {
        return Engine;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this offer.
     */
    public List<Object> getErros() {
        return Erros;
    }

    public String getFoto() {
        return Foto;
    }

    public Boolean getGarantiaFabrica() {
        return GarantiaFabrica;
    }

    public Integer getID() {
        return ID;
    }

    /**
     * Same value as the public IDCambio field, which may also have been assigned directly.
     */
    public Integer getIDCambio() {
        return IDCambio;
    }

    public Integer getIDCombustivel() {
        return IDCombustivel;
    }

    public Integer getIDCor() {
        return IDCor;
    }

    public Integer getIDEstoque() {
        return IDEstoque;
    }

    public String getIDInformacoesComplementares() {
        return IDInformacoesComplementares;
    }

    public Integer getIDLogImportacaoCliente() {
        return IDLogImportacaoCliente;
    }

    public Integer getIDMarca() {
        return IDMarca;
    }

    public Integer getIDModelo() {
        return IDModelo;
    }

    public String getIDOpcionais() {
        return IDOpcionais;
    }

    public Integer getIDOrigemVeiculo() {
        return IDOrigemVeiculo;
    }

    public Integer getIDUsuario() {
        return IDUsuario;
    }

    public Integer getIDVersao() {
        return IDVersao;
    }

    public Boolean getIPVAPago() {
        return IPVAPago;
    }

    /**
     * Returns the stored list reference, which is null when the JSON had no Integradores key and
     * no setter was called.
     */
    public List<OfferIntegrator> getIntegradores() {
        return Integradores;
    }

    public Boolean getLicenciado() {
        return Licenciado;
    }

    public String getMarca() {
        return Marca;
    }

    public String getModelo() {
        return Modelo;
    }

    public String getNomeFantasia() {
        return NomeFantasia;
    }

    public String getObservacoes() {
        return Observacoes;
    }

    public String getOpcionais() {
        return Opcionais;
    }

    public OfferPaging getPaginacao() {
        return Paginacao;
    }

    public String getParceiro() {
        return Parceiro;
    }

    public String getPlaca() {
        return Placa;
    }

    public Integer getPossivelInativo() {
        return PossivelInativo;
    }

    public String getPrecoClassificados() {
        return PrecoClassificados;
    }

    /**
     * May return null; unboxing the result into a double without a check throws
     * NullPointerException.
     */
    public Double getPrecoMedio() {
        return PrecoMedio;
    }

    public String getPrecoSite() {
        return PrecoSite;
    }

    public Integer getPrecoUnico() {
        return PrecoUnico;
    }

    public Integer getQtdFotos() {
        return QtdFotos;
    }

    public Integer getQuantidadePorta() {
        return QuantidadePorta;
    }

    public Integer getQueue() {
        return Queue;
    }

    public String getQuilometragem() {
        return Quilometragem;
    }

    public String getRazaoSocial() {
        return RazaoSocial;
    }

    public Boolean getRevisadoConcessionaria() {
        return RevisadoConcessionaria;
    }

    public Boolean getRevisadoNoProgramaAgendadoCarro() {
        return RevisadoNoProgramaAgendadoCarro;
    }

    public Integer getStatusAnuncioBrabeza() {
        return StatusAnuncioBrabeza;
    }

    public String getTelefone() {
        return Telefone;
    }

    public String getTipoAnuncio() {
        return TipoAnuncio;
    }

    public Integer getTipoVeiculo() {
        return TipoVeiculo;
    }

    public Integer getTotalAnuncios() {
        return TotalAnuncios;
    }

    public Integer getTotalLeads() {
        return TotalLeads;
    }

    public Boolean getUnicoDono() {
        return UnicoDono;
    }

    public Integer getVeiculo0KM() {
        return Veiculo0KM;
    }

    public Boolean getVeiculoAdaptadoDeficiente() {
        return VeiculoAdaptadoDeficiente;
    }

    public Boolean getVeiculoAlienado() {
        return VeiculoAlienado;
    }

    public String getVersao() {
        return Versao;
    }

    public String getVersaoTabela() {
        return VersaoTabela;
    }

    

    /**
     * Raises Caracteristica flags to true for each characteristic id that matches a known id. It
     * uses the plain constants when type is "1" and the _MOTO constants for any other value. It
     * only ever writes true: flags already true stay true, and unmatched ones keep their previous
     * value, possibly null. Call it on a fresh offer or reset the flags first if stale values
     * matter. Example: type "1" with ids equal to UNIQUE_OWNER_CHARACTERISTIC and
     * LICENSED_CHARACTERISTIC sets CaracteristicaUnicoDono and CaracteristicaLicenciado to true
     * and leaves the other flags untouched.
     */
    public void setAllCharacteristics(VehicleModel vehicleModel, String type){
        // type must be non-null, as equals is called on it. The comparison is exact, so " 1" or
        // "01" goes to the _MOTO branch.
        if(type.equals("1")){
            // The list is read once per call. A null list makes the for-each throw
            // NullPointerException, and an id repeated in it just sets the same flag again.
            for(VehicleModel.GenericId characteristic : vehicleModel.getCharacteristics()){
                Long characteristicId = characteristic.getId();
                // Entries without an id are skipped rather than compared.
                if(characteristicId != null){
                    // Long.equals matches only another Long of the same value, so each constant's
                    // getId() must yield a Long. The else-if chain stops at the first match,
                    // giving each id at most one flag.
                    if(characteristicId.equals(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC.getId()))
                        setCaracteristicaVeiculoAlienado(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC.getId()))
                        setCaracteristicaUnicoDono(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC.getId()))
                        setCaracteristicaRevisadoConcessionaria(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC.getId()))
                        setCaracteristicaAdaptadoDeficiente(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC.getId()))
                        setCaracteristicaGarantiaFabrica(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC.getId()))
                        setCaracteristicaVeiculoIPVAPago(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.LICENSED_CHARACTERISTIC.getId()))
                        setCaracteristicaLicenciado(true);
                }
            }
        }else{
            // The _MOTO branch has no AdaptadoDeficiente check, so
            // CaracteristicaAdaptadoDeficiente is never set here.
            for(VehicleModel.GenericId characteristic : vehicleModel.getCharacteristics()){
                Long characteristicId = characteristic.getId();
                if(characteristicId != null){
                    // Checks run in the same order as the "1" branch, minus the AdaptadoDeficiente
                    // one, so both branches map corresponding constants to the same flags.
                    if(characteristicId.equals(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC_MOTO.getId()))
                        setCaracteristicaVeiculoAlienado(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC_MOTO.getId()))
                        setCaracteristicaUnicoDono(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC_MOTO.getId()))
                        setCaracteristicaRevisadoConcessionaria(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC_MOTO.getId()))
                        setCaracteristicaGarantiaFabrica(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC_MOTO.getId()))
                        setCaracteristicaVeiculoIPVAPago(true);
                    else if(characteristicId.equals(CharacteristicHardcoded.LICENSED_CHARACTERISTIC_MOTO.getId()))
                        setCaracteristicaLicenciado(true);
                }
            }
        }
    }

    /**
     * Setters store the value as given with no range or null checks; for example, a negative year
     * or null is accepted and later written out by Gson.
     */
    public void setAnoFabricacao(Integer value) {
        this.AnoFabricacao = value;
    }

    public void setAnoModelo(Integer value) {
        this.AnoModelo = value;
    }

    public void setAtivo(Boolean value) {
        this.Ativo = value;
    }

    public void setBlindado(String value) {
        this.Blindado = value;
    }

    public void setCambio(String value) {
        this.Cambio = value;
    }

    public void setCanais(OfferChannels value) {
        this.Canais = value;
    }

    /**
     * Also called by setAllCharacteristics, which passes only true; passing false or null here is
     * the way to clear the flag.
     */
    public void setCaracteristicaAdaptadoDeficiente(Boolean value) {
        this.CaracteristicaAdaptadoDeficiente = value;
    }

    public void setCaracteristicaGarantiaFabrica(Boolean value) {
        this.CaracteristicaGarantiaFabrica = value;
    }

    public void setCaracteristicaLicenciado(Boolean value) {
        this.CaracteristicaLicenciado = value;
    }

    public void setCaracteristicaRevisadoAgenda(Boolean value) {
        this.CaracteristicaRevisadoAgenda = value;
    }

    public void setCaracteristicaRevisadoConcessionaria(Boolean value) {
        this.CaracteristicaRevisadoConcessionaria = value;
    }

    public void setCaracteristicaUnicoDono(Boolean value) {
        this.CaracteristicaUnicoDono = value;
    }

    public void setCaracteristicaVeiculoAlienado(Boolean value) {
        this.CaracteristicaVeiculoAlienado = value;
    }

    public void setCaracteristicaVeiculoIPVAPago(Boolean value) {
        this.CaracteristicaVeiculoIPVAPago = value;
    }

    /**
     * Takes a primitive, so the field cannot return to an absent state; 0 is the closest.
     */
    public void setCilindrada(int value) {
        this.Cilindrada = value;
    }

    public void setCodAnuncioCliente(Integer value) {
        this.CodAnuncioCliente = value;
    }

    public void setCodClienteBrabeZa(Integer value) {
        this.CodClienteBrabeZa = value;
    }

    public void setCodModalidadeBrabeZa(Integer value) {
        this.CodModalidadeBrabeZa = value;
    }

    public void setCombustivel(String value) {
        this.Combustivel = value;
    }

    public void setCor(String value) {
        this.Cor = value;
    }

    public void setDataInclusao(String value) {
        this.DataInclusao = value;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public void setEngine(String value) {
        this.Engine = value;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show in
     * this offer.
     */
    public void setErros(List<Object> value) {
        this.Erros = value;
    }

    public void setFoto(String value) {
        this.Foto = value;
    }

    public void setGarantiaFabrica(Boolean value) {
        this.GarantiaFabrica = value;
    }

    public void setID(Integer value) {
        this.ID = value;
    }

    /**
     * Equivalent to assigning the public IDCambio field directly.
     */
    public void setIDCambio(Integer value) {
        this.IDCambio = value;
    }

    public void setIDCombustivel(Integer value) {
        this.IDCombustivel = value;
    }

    public void setIDCor(Integer value) {
        this.IDCor = value;
    }

    public void setIDEstoque(Integer value) {
        this.IDEstoque = value;
    }

    public void setIDInformacoesComplementares(String value) {
        this.IDInformacoesComplementares = value;
    }

    public void setIDLogImportacaoCliente(Integer value) {
        this.IDLogImportacaoCliente = value;
    }

    public void setIDMarca(Integer value) {
        this.IDMarca = value;
    }

    public void setIDModelo(Integer value) {
        this.IDModelo = value;
    }

    public void setIDOpcionais(String value) {
        this.IDOpcionais = value;
    }

    public void setIDOrigemVeiculo(Integer value) {
        this.IDOrigemVeiculo = value;
    }

    public void setIDUsuario(Integer value) {
        this.IDUsuario = value;
    }

    public void setIDVersao(Integer value) {
        this.IDVersao = value;
    }

    public void setIPVAPago(Boolean value) {
        this.IPVAPago = value;
    }

    /**
     * Stores the reference as given; with Gson's default settings a null here means the key is
     * left out when serializing.
     */
    public void setIntegradores(List<OfferIntegrator> value) {
        this.Integradores = value;
    }

    public void setLicenciado(Boolean value) {
        this.Licenciado = value;
    }

    public void setMarca(String value) {
        this.Marca = value;
    }

    public void setModelo(String value) {
        this.Modelo = value;
    }

    public void setNomeFantasia(String value) {
        this.NomeFantasia = value;
    }

    public void setObservacoes(String value) {
        this.Observacoes = value;
    }

    public void setOpcionais(String value) {
        this.Opcionais = value;
    }

    public void setPaginacao(OfferPaging value) {
        this.Paginacao = value;
    }

    public void setParceiro(String value) {
        this.Parceiro = value;
    }

    public void setPlaca(String value) {
        this.Placa = value;
    }

    public void setPossivelInativo(Integer value) {
        this.PossivelInativo = value;
    }

    public void setPrecoClassificados(String value) {
        this.PrecoClassificados = value;
    }

    /**
     * Accepts null, which getPrecoMedio then returns as is.
     */
    public void setPrecoMedio(Double value) {
        this.PrecoMedio = value;
    }

    public void setPrecoSite(String value) {
        this.PrecoSite = value;
    }

    public void setPrecoUnico(Integer value) {
        this.PrecoUnico = value;
    }

    public void setQtdFotos(Integer value) {
        this.QtdFotos = value;
    }

    public void setQuantidadePorta(Integer value) {
        this.QuantidadePorta = value;
    }

    public void setQueue(Integer value) {
        this.Queue = value;
    }

    public void setQuilometragem(String value) {
        this.Quilometragem = value;
    }

    public void setRazaoSocial(String value) {
        this.RazaoSocial = value;
    }

    public void setRevisadoConcessionaria(Boolean value) {
        this.RevisadoConcessionaria = value;
    }

    public void setRevisadoNoProgramaAgendadoCarro(Boolean value) {
        this.RevisadoNoProgramaAgendadoCarro = value;
    }

    public void setStatusAnuncioBrabeza(Integer value) {
        this.StatusAnuncioBrabeza = value;
    }

    public void setTelefone(String value) {
        this.Telefone = value;
    }

    public void setTipoAnuncio(String value) {
        this.TipoAnuncio = value;
    }

    public void setTipoVeiculo(Integer value) {
        this.TipoVeiculo = value;
    }

    public void setTotalAnuncios(Integer value) {
        this.TotalAnuncios = value;
    }

    public void setTotalLeads(Integer value) {
        this.TotalLeads = value;
    }

    public void setUnicoDono(Boolean value) {
        this.UnicoDono = value;
    }

    /**
     * Takes an Integer, unlike Boolean flags such as VeiculoAlienado; no conversion happens here.
     */
    public void setVeiculo0KM(Integer value) {
        this.Veiculo0KM = value;
    }

    public void setVeiculoAdaptadoDeficiente(Boolean value) {
        this.VeiculoAdaptadoDeficiente = value;
    }

    public void setVeiculoAlienado(Boolean value) {
        this.VeiculoAlienado = value;
    }

    public void setVersao(String value) {
        this.Versao = value;
    }

    /**
     * Like the other setters, it passes null and empty strings through unchanged.
     */
    public void setVersaoTabela(String value) {
        this.VersaoTabela = value;
    }

}
