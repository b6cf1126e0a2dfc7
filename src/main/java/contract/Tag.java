package contract;

/**
 * marker
 */
public interface Tag {
}
