/*
 * A modality entry of an offer, mapped by Gson: @SerializedName binds capitalized JSON keys to the
 * fields, and two extra flags hold UI state. getAvailable turns the available quantity into
 * display text through Android string resources. The seven-argument constructor fills fields by
 * position, in an order that does not follow its parameter names. toString prints every mapped
 * field.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import android.content.Context;

import br.com.brabeza.webmotorsrevendedor.production.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModalidadesItem implements Serializable {

    @SerializedName("IdClienteMidia")
    private int idClienteMidia;

    @SerializedName("IdModalidade")
    private String idModalidade;

    @SerializedName("TipoAnuncio")
    private int tipoAnuncio;

    /**
     * The element type is Object, so Gson fills this with its default representations: JSON
     * objects become maps and numbers become Double.
     */
    @SerializedName("Erros")
    private List<Object> erros;

    @SerializedName("IdIntegrador")
    private int idIntegrador;

    @SerializedName("Data")
    private String data;

    @SerializedName("NomeModalidade")
    private String nomeModalidade;

    @SerializedName("StatusModalidade")
    private int statusModalidade;

    @SerializedName("IdStatusIntegracao")
    private int idStatusIntegracao;

    /**
     * Quantity still available. getAvailable reads it to decide between the singular text,
     * infinity and the plural format.
     */
    @SerializedName("ModalidadeQuantidadeDisponivel")
    private int modalidadeQuantidadeDisponivel;

    @SerializedName("TipoModalidade")
    private int tipoModalidade;

    @SerializedName("ModalidadeQuantidadeTotal")
    private int modalidadeQuantidadeTotal;

    @SerializedName("Id")
    private int id;

    @SerializedName("ModalidadeNomeRevenda")
    private String modalidadeNomeRevenda;

    /**
     * These two have no annotation, but they are not transient either, so Gson still reads and
     * writes them under their field names. firstTime starts as true whenever either constructor
     * runs.
     */
    private boolean firstTime = true;
    private boolean checkedRadioButton;

    /**
     * Assigns by position: newTypeAnuncio goes into id, newDataName into idModalidade and
     * newIdModalidade into idStatusIntegracao. Fields it does not touch keep their defaults, for
     * example tipoAnuncio 0 and data null.
     */
    public ModalidadesItem(String newModalityName, int newTypeAnuncio, int newQuantity, int newIdIntegration, String newDataName, int newIdModalidade, int newModalidadeQuantidadeTotal) {
        nomeModalidade = newModalityName;
        id = newTypeAnuncio;
        modalidadeQuantidadeDisponivel = newQuantity;
        idIntegrador = newIdIntegration;
        idModalidade = newDataName;
        idStatusIntegracao = newIdModalidade;
        modalidadeQuantidadeTotal = newModalidadeQuantidadeTotal;
    }

    /**
     * The no-arg constructor Gson can instantiate through, so field initializers such as firstTime
     * = true still apply to parsed items.
     */
    public ModalidadesItem() {

    }

    /**
     * Checks run in this order. A count of exactly 1 returns the singular resource text even when
     * the name is empty. Otherwise an empty name returns an empty string, and a count of 9999 or
     * more returns "∞". Any other count is passed to the plural format, so a count of 5 gives that
     * format with 5 filled in. nomeModalidade must be non-null whenever the count is not 1,
     * because equals is called on it.
     */
    public String getAvailable(Context context) {
        if(this.getModalidadeQuantidadeDisponivel() == 1) {
            return context.getString(R.string.offer_type_available_format_singular);
        } else if(this.getNomeModalidade().equals("")){
            return "";
        } else {
            if (getModalidadeQuantidadeDisponivel() >= 9999) {
                return "∞";
            } else {
                String stringFormat = context.getString(R.string.offer_type_available_format);
                return String.format(stringFormat, this.getModalidadeQuantidadeDisponivel());
            }
        }
    }

    public String getData() {
        return data;
    }

    public List<Object> getErros() {
        return erros;
    }

    public int getId() {
        return id;
    }

    public int getIdClienteMidia() {
        return idClienteMidia;
    }

    public int getIdIntegrador() {
        return idIntegrador;
    }

    public String getIdModalidade() {
        return idModalidade;
    }

    public int getIdStatusIntegracao() {
        return idStatusIntegracao;
    }

    public String getModalidadeNomeRevenda() {
        return modalidadeNomeRevenda;
    }

    public int getModalidadeQuantidadeDisponivel() {
        return modalidadeQuantidadeDisponivel;
    }

    public int getModalidadeQuantidadeTotal() {
        return modalidadeQuantidadeTotal;
    }

    public String getNomeModalidade() {
        return nomeModalidade;
    }

    public int getStatusModalidade() {
        return statusModalidade;
    }

    public int getTipoAnuncio() {
        return tipoAnuncio;
    }

    public int getTipoModalidade() {
        return tipoModalidade;
    }

    public boolean isCheckedRadioButton() {
        return checkedRadioButton;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setCheckedRadioButton(boolean checkedRadioButton) {
        this.checkedRadioButton = checkedRadioButton;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErros(List<Object> erros) {
        this.erros = erros;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdClienteMidia(int idClienteMidia) {
        this.idClienteMidia = idClienteMidia;
    }

    public void setIdIntegrador(int idIntegrador) {
        this.idIntegrador = idIntegrador;
    }

    public void setIdModalidade(String idModalidade) {
        this.idModalidade = idModalidade;
    }

    public void setIdStatusIntegracao(int idStatusIntegracao) {
        this.idStatusIntegracao = idStatusIntegracao;
    }

    public void setModalidadeNomeRevenda(String modalidadeNomeRevenda) {
        this.modalidadeNomeRevenda = modalidadeNomeRevenda;
    }

    public void setModalidadeQuantidadeDisponivel(int modalidadeQuantidadeDisponivel) {
        this.modalidadeQuantidadeDisponivel = modalidadeQuantidadeDisponivel;
    }

    public void setModalidadeQuantidadeTotal(int modalidadeQuantidadeTotal) {
        this.modalidadeQuantidadeTotal = modalidadeQuantidadeTotal;
    }

    public void setNomeModalidade(String nomeModalidade) {
        this.nomeModalidade = nomeModalidade;
    }

    public void setStatusModalidade(int statusModalidade) {
        this.statusModalidade = statusModalidade;
    }

    public void setTipoAnuncio(int tipoAnuncio) {
        this.tipoAnuncio = tipoAnuncio;
    }

    public void setTipoModalidade(int tipoModalidade) {
        this.tipoModalidade = tipoModalidade;
    }

    /**
     * Quotes every mapped field, including erros through the list's own toString. The firstTime
     * and checkedRadioButton flags are left out.
     */
    @Override
    public String toString() {
        return
                "DontPublishOffer{" +
                        "idClienteMidia = '" + idClienteMidia + '\'' +
                        ",idModalidade = '" + idModalidade + '\'' +
                        ",tipoAnuncio = '" + tipoAnuncio + '\'' +
                        ",erros = '" + erros + '\'' +
                        ",idIntegrador = '" + idIntegrador + '\'' +
                        ",data = '" + data + '\'' +
                        ",nomeModalidade = '" + nomeModalidade + '\'' +
                        ",statusModalidade = '" + statusModalidade + '\'' +
                        ",idStatusIntegracao = '" + idStatusIntegracao + '\'' +
                        ",modalidadeQuantidadeDisponivel = '" + modalidadeQuantidadeDisponivel + '\'' +
                        ",tipoModalidade = '" + tipoModalidade + '\'' +
                        ",modalidadeQuantidadeTotal = '" + modalidadeQuantidadeTotal + '\'' +
                        ",id = '" + id + '\'' +
                        ",modalidadeNomeRevenda = '" + modalidadeNomeRevenda + '\'' +
                        "}";
    }
}
