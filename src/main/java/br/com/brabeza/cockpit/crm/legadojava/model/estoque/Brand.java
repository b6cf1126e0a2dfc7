/*
 * Serializable contract exposing a brand's string id and name. ModelRequestModel reads the id.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import java.io.Serializable;

public interface Brand extends Serializable {

    public String getId();

    public String getName();

}
