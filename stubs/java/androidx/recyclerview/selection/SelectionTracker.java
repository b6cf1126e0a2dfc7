// A plain stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection is
// not served here), written for this build: a tap on an item's selection hotspot selects it (or
// clears it when it was selected); without multiple selection a new pick replaces the old one.
// Observers hear of each item's change, then of the selection's; the adapter redraws the item.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, final ItemDetailsLookup<K> lookup,
                     SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        final GestureDetector taps = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> item = lookup.getItemDetails(e);
                if (item == null || item.getSelectionKey() == null || !item.inSelectionHotspot(e)) return false;
                K key = item.getSelectionKey();
                if (isSelected(key)) deselect(key); else select(key);
                return true;
            }
        });
        // Only single taps in an item's selection hotspot change the selection in this stub. The
        // library's tracker also starts a selection with a long press.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                taps.onTouchEvent(e);
                return false;
            }
        });
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false;
        if (!predicate.canSelectMultiple()) {
            for (K old : new ArrayList<>(selection.keys)) change(old, false);
        }
        change(key, true);
        selectionChanged();
        return true;
    }

    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false;
        change(key, false);
        selectionChanged();
        return true;
    }

    private void change(K key, boolean selected) {
        if (selected) selection.keys.add(key); else selection.keys.remove(key);
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // The stub notifies the adapter without a payload. The library passes
        // SelectionTracker.SELECTION_CHANGED_MARKER, so that a bound view can tell a selection
        // redraw apart.
        if (adapter != null && position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position);
        for (SelectionObserver<K> o : observers) o.onItemStateChanged(key, selected);
    }

    private void selectionChanged() {
        for (SelectionObserver<K> o : observers) o.onSelectionChanged();
    }

    /** Decides which keys may change state and whether several may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Hears of selection changes. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> lookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override public boolean canSetStateForKey(K key, boolean nextState) { return true; }
            @Override public boolean canSetStateAtPosition(int position, boolean nextState) { return true; }
            @Override public boolean canSelectMultiple() { return true; }
        };

        /**
         * This stub ignores selectionId and storage, so the selection is neither saved nor
         * restored with instance state, as the library's tracker does with them.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.lookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, lookup, predicate);
        }
    }
}
