/*
 * Gson data holder for a control-plan summary: chart values prefixed Grafico, a status, and
 * consumption and limit amounts prefixed Valor, each bound to a JSON key by @SerializedName and
 * exposed through plain getters and setters. Every field is a boxed Double, so a key missing from
 * the response leaves its field null and its getter returns null; callers unboxing to double must
 * check first. The class is Serializable, so instances can be written whole.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ControlPlan implements Serializable {
    @SerializedName("GraficoExcedido")
    private Double graficoExcedido;

    @SerializedName("GraficoFranquia")
    private Double graficoFranquia;

    @SerializedName("GraficoGasto")
    private Double graficoGasto;

    @SerializedName("GraficoMaximo")
    private Double graficoMaximo;

    @SerializedName("GraficoMinimo")
    private Double graficoMinimo;

    @SerializedName("GraficoTotal")
    private Double graficoTotal;

    @SerializedName("GraficoVazio")
    private Double graficoVazio;

    /**
     * Status is also a Double, so a whole-number status such as 1 arrives as 1.0.
     */
    @SerializedName("Situacao")
    private Double situacao;

    @SerializedName("ValorConsumoLeads")
    private Double valorConsumoLeads;

    @SerializedName("ValorConsumoLeadsExcedidos")
    private Double valorConsumoLeadsExcedidos;

    @SerializedName("ValorConsumoTotal")
    private Double valorConsumoTotal;

    @SerializedName("ValorMaximo")
    private Double valorMaximo;

    /**
     * The capital V in the field name has no effect on mapping, since the annotation fixes the
     * key; getValorMinimo and setValorMinimo reach this field.
     */
    @SerializedName("ValorMinimo")
    private Double ValorMinimo;

    /**
     * Getters return the stored reference as is, null included, with no default substituted.
     */
    public Double getGraficoExcedido() {
        return graficoExcedido;
    }

    public Double getGraficoFranquia() {
        return graficoFranquia;
    }

    public Double getGraficoGasto() {
        return graficoGasto;
    }

    public Double getGraficoMaximo() {
        return graficoMaximo;
    }

    public Double getGraficoMinimo() {
        return graficoMinimo;
    }

    public Double getGraficoTotal() {
        return graficoTotal;
    }

    public Double getGraficoVazio() {
        return graficoVazio;
    }

    public Double getSituacao() {
        return situacao;
    }

    public Double getValorConsumoLeads() {
        return valorConsumoLeads;
    }

    public Double getValorConsumoLeadsExcedidos() {
        return valorConsumoLeadsExcedidos;
    }

    public Double getValorConsumoTotal() {
        return valorConsumoTotal;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public Double getValorMinimo() {
        return ValorMinimo;
    }

    /**
     * Setters accept null and store it unchanged; no setter compares minimum with maximum or
     * checks that the parts add up to the total.
     */
    public void setGraficoExcedido(Double graficoExcedido) {
        this.graficoExcedido = graficoExcedido;
    }

    public void setGraficoFranquia(Double graficoFranquia) {
        this.graficoFranquia = graficoFranquia;
    }

    public void setGraficoGasto(Double graficoGasto) {
        this.graficoGasto = graficoGasto;
    }

    public void setGraficoMaximo(Double graficoMaximo) {
        this.graficoMaximo = graficoMaximo;
    }

    public void setGraficoMinimo(Double graficoMinimo) {
        this.graficoMinimo = graficoMinimo;
    }

    public void setGraficoTotal(Double graficoTotal) {
        this.graficoTotal = graficoTotal;
    }

    public void setGraficoVazio(Double graficoVazio) {
        this.graficoVazio = graficoVazio;
    }

    public void setSituacao(Double situacao) {
        this.situacao = situacao;
    }

    public void setValorConsumoLeads(Double valorConsumoLeads) {
        this.valorConsumoLeads = valorConsumoLeads;
    }

    public void setValorConsumoLeadsExcedidos(Double valorConsumoLeadsExcedidos) {
        this.valorConsumoLeadsExcedidos = valorConsumoLeadsExcedidos;
    }

    public void setValorConsumoTotal(Double valorConsumoTotal) {
        this.valorConsumoTotal = valorConsumoTotal;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public void setValorMinimo(Double valorMinimo) {
        // No this qualifier is needed because the parameter name differs from the field only by
        // case.
        ValorMinimo = valorMinimo;
    }
}
