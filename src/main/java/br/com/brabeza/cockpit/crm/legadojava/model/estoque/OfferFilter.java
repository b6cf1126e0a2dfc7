package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import java.util.List;

/**
 * Describes one filter of the offer listing.
 */
public interface OfferFilter {

    /**
     * Gets the key of the offer filter
     *
     * @return The key in string format
     */
    String getKey();

    /**
     * Gets the name of the offer filter
     *
     * @return The name in string format
     */
    String getName();

    /**
     * Gets the options of the offer filter
     *
     * @return The options in List<String> format
     */
    List<String> getOptions();

    /**
     * Gets the type of the offer filter
     *
     * @return The type in string format
     */
    String getType();

    /**
     * Expected to be true when getType() is checkbox or radio; the two checks below split that
     * case.
     */
    boolean hasValidType();

    boolean isCheckboxType();

    boolean isRadioType();


}
