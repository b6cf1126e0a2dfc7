package br.com.brabeza.cockpit.crm.legadojava.model.transfer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.NewOffer;

/**
 * Classe auxiliar que guarda um objeto do tipo NewOffer para ser passada de uma activity otras
 *
 */

public class NewOfferTransfer {
    /**
     * Static holder: one shared instance for the whole process, so the last writer wins and the
     * value lives until it is overwritten or set to null.
     */
    public static NewOffer newOffer;
}
