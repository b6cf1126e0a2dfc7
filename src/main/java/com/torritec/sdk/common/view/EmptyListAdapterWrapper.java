package com.torritec.sdk.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritec.sdk.common.R;

/**
 * Shows a single message row in place of an empty or null adapter and otherwise passes every call
 * to the wrapped adapter.
 */
public class EmptyListAdapterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter {

    private final T wrapee;
    private final String emptyListMessage;

    public EmptyListAdapterWrapper(T wrapee, String emptyListMessage) {
        this.wrapee = wrapee;
        this.emptyListMessage = emptyListMessage;
    }

    private boolean isEmpty() {
        // A null wrapee counts as empty, but the observer methods still call it directly.
        return (wrapee == null) || (wrapee.getItemCount() == 0);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            // The one extra row is the empty-list message.
            return 1;
        } else {
            return wrapee.getItemCount();
        }
    }

    @Override
    public long getItemId(int position) {
        if (isEmpty()) {
            return RecyclerView.NO_ID;
        } else {
            return wrapee.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            // The empty-message row uses INVALID_TYPE as its view type.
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
        // The holder must be an EmptyListViewHolder here; this holds only while emptiness has not
        // changed since the holder was created.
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
     * Observers are attached to the wrapee, so its change notifications reach the RecyclerView and
     * the count switches between 1 and the real size.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Always delegate to wrapee,
        // so that changes on wrapee causes the emptyListView to appear/disappear.
        wrapee.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (isEmpty()) {
            // Stable ids are turned off while empty, since the message row has NO_ID.
            super.setHasStableIds(false);
        } else {
            wrapee.setHasStableIds(hasStableIds);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrapee.unregisterAdapterDataObserver(observer);
    }

    public class EmptyListViewHolder extends RecyclerView.ViewHolder {
        private final TextView message;

        public EmptyListViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.message);
        }
    }
}
