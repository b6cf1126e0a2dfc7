/*
 * getInstance creates a SharedInstance when the static field is null, and otherwise returns the
 * stored one.
 */
package app.timemap.ordering;

public final class SharedInstance extends OrderedItem{
    public static SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
}
