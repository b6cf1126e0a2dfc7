/*
 * Contract exposing NomeMidia, a string id, an Integer id and the linked OfferTypeModality.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface OfferType {

    String NomeMidia();

    String getId();

    Integer getMidiaId();

    OfferTypeModality getModality();
}
