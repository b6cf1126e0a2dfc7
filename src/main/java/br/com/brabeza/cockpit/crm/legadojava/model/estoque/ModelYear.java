/*
 * Contract for a model year exposing the year as a Double and the id of its model.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface ModelYear {

    public Double getYear();

    public String getModelID();

}
