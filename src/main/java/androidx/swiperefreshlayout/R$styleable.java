/*
 * Holds the single attribute resource ID used for SwipeRefreshLayout styling.
 */
package androidx.swiperefreshlayout;

public final class R$styleable {
    public static final int[] SwipeRefreshLayout = {2130970043};
}
