/*
 * Holds the attribute resource ID array used for RecyclerView styled-attribute lookups.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969417, 2130969839, 2130969975, 2130969990};
}
