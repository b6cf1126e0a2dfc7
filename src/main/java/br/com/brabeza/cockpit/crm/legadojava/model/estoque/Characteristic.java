/*
 * Contract for a characteristic with a numeric id, a text and a value, plus an isEqual comparison
 * with another characteristic.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface Characteristic {

    public Long getId();

    public String getText();

    public String getValue();

    public boolean isEqual(Characteristic character);

}
