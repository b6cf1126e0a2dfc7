/*
 * A single-method predicate that accepts or rejects a VIN string.
 */
package com.torritec.sdk;

@FunctionalInterface
public interface VinFilter
{
    boolean test(String vin);
}
