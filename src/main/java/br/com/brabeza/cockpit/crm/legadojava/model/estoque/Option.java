/*
 * Contract for a selectable option with id, name, an equality test, Boolean selection state and
 * select or toggle actions.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface Option {

    String getId();

    String getName();

    boolean isEqual(Option option);

    Boolean isSelected();

    void select();

    void toggleSelected();

}
