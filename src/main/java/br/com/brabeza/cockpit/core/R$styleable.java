/*
 * Holds attribute resource ID arrays for five custom views and behaviors. Each array lists the
 * attributes that are read for that name from a styled-attributes lookup.
 */
package br.com.brabeza.cockpit.core;

public final class R$styleable {
    public static final int[] CustomTextView = {2130969212, 2130969213};
    public static final int[] EmptyStateView = {2130968938, 2130969023, 2130969288, 2130970151, 2130970152, 2130970184};
    public static final int[] MaxLengthEditText = {2130968782, 2130969614};
    public static final int[] SummaryItem = {2130970034};
    public static final int[] ToolbarAlphaBehavior = {16842964, 2130968704, 2130968714};
}
