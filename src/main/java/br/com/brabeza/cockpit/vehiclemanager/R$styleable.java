/*
 * Holds one int array of attribute resource ids, published as BrabezaStep.
 */
package br.com.brabeza.cockpit.vehiclemanager;

public final class R$styleable {
    public static final int[] BrabezaStep = {2130969732, 2130969888};
}
