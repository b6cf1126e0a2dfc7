package contract;

/**
 * marker
 */
public interface Placeholder {
}
