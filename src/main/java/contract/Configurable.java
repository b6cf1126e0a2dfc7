/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package contract;

public interface Configurable {
}
