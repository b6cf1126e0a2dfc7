/*
 * Wraps a RecyclerView adapter so that, while the wrapped adapter is null or has no items, the
 * list shows one row with a message instead of nothing. Every adapter call first asks isEmpty,
 * then either answers for the message row itself or passes the call on unchanged, so the mode
 * follows the wrapee's current contents. A private observer is registered on the wrapee only while
 * this wrapper itself has observers. It turns the wrapee's change notifications into this
 * adapter's notifications, using a full data set change where the list goes from or to empty.
 */
package com.torritec.sdk.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritec.sdk.common.R;

public class EmptyListAdapterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter {

    /**
     * The adapter being wrapped; it may be null, which is always treated as empty.
     */
    private final T wrapee;
    private final String emptyListMessage;

    public EmptyListAdapterWrapper(T wrapee, String emptyListMessage) {
        this.wrapee = wrapee;
        this.emptyListMessage = emptyListMessage;
    }

    private boolean isEmpty() {
        // A null wrapee counts as empty.
        return (wrapee == null) || (wrapee.getItemCount() == 0);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            // This is the single message row; for example, a wrapee with 0 items gives a count of
            // 1, and one with 5 gives 5.
            return 1;
        } else {
            return wrapee.getItemCount();
        }
    }

    @Override
    public long getItemId(int position) {
        if (isEmpty()) {
            // The message row has no stable id.
            return RecyclerView.NO_ID;
        } else {
            return wrapee.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            // INVALID_TYPE marks the message row; onCreateViewHolder chooses by isEmpty, not by
            // this type.
            return RecyclerView.INVALID_TYPE;
        } else {
            return wrapee.getItemViewType(position);
        }
    }

    public T getWrapee() {
        return wrapee;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (isEmpty()) {
            super.onAttachedToRecyclerView(recyclerView);
        } else {
            wrapee.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            ((EmptyListViewHolder) holder).message.setText(emptyListMessage);
        } else {
            wrapee.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the item view itself.
            View itemView = inflater.inflate(R.layout.item_empty_list, parent, false);
            return new EmptyListViewHolder(itemView);
        } else {
            return wrapee.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (isEmpty()) {
            super.onDetachedFromRecyclerView(recyclerView);
        } else {
            wrapee.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (isEmpty()) {
            return super.onFailedToRecycleView(holder);
        } else {
            return wrapee.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isEmpty()) {
            super.onViewAttachedToWindow(holder);
        } else {
            wrapee.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (isEmpty()) {
            super.onViewDetachedFromWindow(holder);
        } else {
            wrapee.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (isEmpty()) {
            super.onViewRecycled(holder);
        } else {
            wrapee.onViewRecycled(holder);
        }
    }

    /**
     * Observers are attached to the wrapper, which listens to the wrapee while it has any, so the
     * wrapee's change notifications reach the RecyclerView and the count switches between 1 and the
     * real size.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Listen to wrapee from the first observer on,
        // so that changes on wrapee causes the emptyListView to appear/disappear.
        if (wrapee != null && !hasObservers()) {
            // hasObservers is checked before super registers, so only the first observer adds
            // wrapeeObserver, and only once.
            wrapee.registerAdapterDataObserver(wrapeeObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (isEmpty()) {
            // While empty, the wrapper keeps stable ids off, since the message row has NO_ID; the
            // requested value is not stored.
            super.setHasStableIds(false);
        } else {
            wrapee.setHasStableIds(hasStableIds);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // super runs first so that hasObservers reflects the removal; the wrapee is let go only
        // when the last observer leaves.
        super.unregisterAdapterDataObserver(observer);
        if (wrapee != null && !hasObservers()) {
            wrapee.unregisterAdapterDataObserver(wrapeeObserver);
        }
    }

    /**
     * Passes the wrapee's notifications on; where its list goes from or to empty the count stays at
     * 1 (the message row becomes the first item or the last item becomes it), so that is a change
     * of the whole list.
     */
    private final RecyclerView.AdapterDataObserver wrapeeObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Equal counts mean the wrapee was empty before; for example, inserting 3 into 0 items
            // gives 3 == 3, so the message row is replaced by a full change rather than an insert.
            if (wrapee.getItemCount() == itemCount) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // isEmpty is checked after the removal; for example, removing 2 of 2 items leaves 0,
            // so the row count goes from 2 to the message row's 1 as a full change.
            if (isEmpty()) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public class EmptyListViewHolder extends RecyclerView.ViewHolder {
        /**
         * The TextView with id message in item_empty_list, filled with the wrapper's message in
         * onBindViewHolder.
         */
        private final TextView message;

        public EmptyListViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.message);
        }
    }
}
