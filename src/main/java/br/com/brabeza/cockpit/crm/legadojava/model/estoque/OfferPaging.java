/*
 * Gson-mapped paging block holding the current page and item count as Integer and the page total
 * as Double. Each value is null when its key is absent.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferPaging implements Serializable {

    @SerializedName("PaginaAtual")
    private Integer paginaAtual;

    @SerializedName("TotalItens")
    private Integer totalItens;

    /**
     * TotalPaginas is a Double, so a JSON value of 3 is read as 3.0, and comparing it with an
     * Integer page needs a conversion.
     */
    @SerializedName("TotalPaginas")
    private Double totalPaginas;

    public Integer getPaginaAtual() {
        return paginaAtual;
    }

    public void setPaginaAtual(Integer paginaAtual) {
        this.paginaAtual = paginaAtual;
    }

    public Integer getTotalItens() {
        return totalItens;
    }

    public void setTotalItens(Integer totalItens) {
        this.totalItens = totalItens;
    }

    public Double getTotalPaginas() {
        return totalPaginas;
    }

    public void setTotalPaginas(Double totalPaginas) {
        this.totalPaginas = totalPaginas;
    }

}
