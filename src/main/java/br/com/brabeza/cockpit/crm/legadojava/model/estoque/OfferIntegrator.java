/*
 * Describes one integrator listing of an offer as parsed by Gson: channel, date, modality id,
 * name, type and status, quantity counts, listing address and errors. It is Serializable, so all
 * of these can be written out with the object. Three further fields without SerializedName hold
 * on-screen card state. They start as first load, collapsed and zero height, and nothing here
 * links them to the parsed data.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfferIntegrator implements Serializable {

    /**
     * Every annotated field is a wrapper or String type, so each stays null when its key is absent
     * from the JSON.
     */
    @SerializedName("AnuncioCanal")
    private String anuncioCanal;

    @SerializedName("Data")
    private String data;

    @SerializedName("Erros")
    private List<Object> erros = null;

    @SerializedName("Id")
    private Integer id;

    @SerializedName("IdIntegrador")
    private Integer idIntegrador;

    @SerializedName("IdModalidade")
    private String idModalidade;

    /**
     * The available and total quantities are stored separately, with no check that the available
     * count is at most the total.
     */
    @SerializedName("ModalidadeQuantidadeDisponivel")
    private Integer modalidadeQuantidadeDisponivel;

    @SerializedName("ModalidadeQuantidadeTotal")
    private Integer modalidadeQuantidadeTotal;

    @SerializedName("NomeModalidade")
    private String nomeModalidade;

    @SerializedName("StatusModalidade")
    private Integer statusModalidade;

    @SerializedName("TipoModalidade")
    private Integer tipoModalidade;

    @SerializedName("UrlAnuncioIntegracao")
    private String url;

    /**
     * These fields have no SerializedName, so Gson uses their own names as keys if such keys
     * appear. Their initializers set first load true, collapsed and zero height whenever the
     * implicit no-argument constructor runs.
     */
    private boolean firstLoad = true;
    private boolean isExpanded = false;
    private int heightSize = 0;

    public String getAnuncioCanal() {
        return anuncioCanal;
    }

    public void setAnuncioCanal(String anuncioCanal) {
        this.anuncioCanal = anuncioCanal;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<Object> getErros() {
        return erros;
    }

    public void setErros(List<Object> erros) {
        this.erros = erros;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdIntegrador() {
        return idIntegrador;
    }

    public void setIdIntegrador(Integer idIntegrador) {
        this.idIntegrador = idIntegrador;
    }

    public String getIdModalidade() {
        return idModalidade;
    }

    public void setIdModalidade(String idModalidade) {
        this.idModalidade = idModalidade;
    }

    public Integer getModalidadeQuantidadeDisponivel() {
        return modalidadeQuantidadeDisponivel;
    }

    public void setModalidadeQuantidadeDisponivel(Integer modalidadeQuantidadeDisponivel) {
        this.modalidadeQuantidadeDisponivel = modalidadeQuantidadeDisponivel;
    }

    public Integer getModalidadeQuantidadeTotal() {
        return modalidadeQuantidadeTotal;
    }

    public void setModalidadeQuantidadeTotal(Integer modalidadeQuantidadeTotal) {
        this.modalidadeQuantidadeTotal = modalidadeQuantidadeTotal;
    }

    public String getNomeModalidade() {
        return nomeModalidade;
    }

    public void setNomeModalidade(String nomeModalidade) {
        this.nomeModalidade = nomeModalidade;
    }

    public Integer getStatusModalidade() {
        return statusModalidade;
    }

    public void setStatusModalidade(Integer statusModalidade) {
        this.statusModalidade = statusModalidade;
    }

    public Integer getTipoModalidade() {
        return tipoModalidade;
    }

    public void setTipoModalidade(Integer tipoModalidade) {
        this.tipoModalidade = tipoModalidade;
    }

    public String getUrl() {
        return url;
    }

    public void setErros(String url) {
        this.url = url;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Only records the flag; nothing here changes heightSize to match it.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * firstLoad starts true, and only a call to this setter changes it.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public int getHeightSize() {
        return heightSize;
    }

    public void setHeightSize(int heightSize) {
        this.heightSize = heightSize;
    }
}
