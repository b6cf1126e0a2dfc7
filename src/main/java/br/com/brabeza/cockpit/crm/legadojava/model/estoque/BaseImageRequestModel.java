/*
 * Declares one lookup, getParam, which returns an untyped parameter for a given int id.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface BaseImageRequestModel {

    Object getParam(int id);
}
