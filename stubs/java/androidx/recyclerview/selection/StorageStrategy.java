// A plain stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is
// not served here), written for this build: names the key type of a selection.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
