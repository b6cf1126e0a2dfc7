/*
 * Read-only id and name pair for a vehicle version.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface Version {

    String getId();
    String getName();
}
