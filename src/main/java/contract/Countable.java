/*
 * Declares one method, count, which returns an int that implementers supply.
 */
package contract;

public interface Countable {
    int count();
}
