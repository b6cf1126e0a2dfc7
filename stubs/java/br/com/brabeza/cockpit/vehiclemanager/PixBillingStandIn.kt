/*
 * A plain stand-in for the platform's Pix billing of ad charges, written for this build (no Pix
 * billing service can be had here). Like every billing stand-in it answers unpaid; only tests set
 * it to paid.
 */
package br.com.brabeza.cockpit.vehiclemanager

object PixBillingStandIn {
    /** Whether the ad's Pix charge counts as paid. */
    @JvmStatic
    var paid = false
}
