/*
 * Finds the product whose id, in the given notification environment, is productId (HK ids for
 * HK, PROD ids otherwise); null when none matches.
 */
package br.com.brabeza.cockpit.notification.interactors

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.domain.CDNProducts

fun CDNProducts.Companion.getBy(environment: BrabezaNotification.Environment, productId: String?): CDNProducts? =
    CDNProducts.entries.firstOrNull {
        productId == if (environment == BrabezaNotification.Environment.HK) it.productIdHK else it.productIdPROD
    }
