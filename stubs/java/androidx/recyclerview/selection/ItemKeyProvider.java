// A plain stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection is
// not served here), written for this build: maps adapter positions to selection keys.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;

    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
