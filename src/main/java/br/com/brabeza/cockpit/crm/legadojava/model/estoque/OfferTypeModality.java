/*
 * Contract exposing two string ids, an integrator id, a name, a nullable Integer quantity and an
 * int status.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface OfferTypeModality {

    String getId();

    int getIdIntegrator();

    String getIdModality();

    String getName();

    Integer getQuantity();

    int getStatus();
}
