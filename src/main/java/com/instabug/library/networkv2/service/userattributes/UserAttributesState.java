/*
 * Holds one mutable UserAttributesFetcher reference, null until assigned.
 */
package com.instabug.library.networkv2.service.userattributes;

public final class UserAttributesState {
    public UserAttributesFetcher attributes;
}
