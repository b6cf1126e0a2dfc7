/*
 * Reads paging numbers from a JSON object once, at construction, and reports whether further pages
 * remain.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaginationModel implements Serializable {

    private int currentPage;
    private int totalItems;
    private int totalPages;

    /**
     * Each getInt throws JSONException when its key is missing; a numeric value such as 3.0 is
     * read as 3.
     */
    public PaginationModel(JSONObject jsonObject) throws JSONException {

        currentPage = jsonObject.getInt("PaginaAtual");
        totalItems = jsonObject.getInt("TotalItens");
        totalPages = jsonObject.getInt("TotalPaginas");

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Page 2 of 3 gives true; page 3 of 3 gives false.
     */
    public boolean hasMorePages(){
        return currentPage < totalPages;
    }

}
