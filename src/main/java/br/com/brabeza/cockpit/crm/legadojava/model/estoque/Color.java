/*
 * Contract exposing a color's string id and its name, both as strings.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface Color {

    public String getId();

    public String getName();

}
