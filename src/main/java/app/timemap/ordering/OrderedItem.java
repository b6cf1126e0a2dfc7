/*
 * An abstract Comparable whose compareTo throws on null and otherwise always returns 1.
 */
package app.timemap.ordering;

import java.util.Objects;

public abstract class OrderedItem implements Comparable {

    @Override
    public final int compareTo(Object other) {
        Objects.requireNonNull((OrderedItem) other);

        return 1;
    }
}
