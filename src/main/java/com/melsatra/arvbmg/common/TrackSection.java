/*
 * Extends Section without adding any fields or methods.
 */
package com.melsatra.arvbmg.common;

public class TrackSection extends Section {
}
