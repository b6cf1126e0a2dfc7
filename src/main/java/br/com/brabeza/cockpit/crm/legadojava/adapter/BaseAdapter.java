/*
 * Generic list adapter: the constructor installs it with a vertical LinearLayoutManager on the
 * given RecyclerView, subclasses supply the cell layout, holder and binding, and a tap on a cell
 * is mapped back to its item and handed to onItemSelected. Items live in one list reference that
 * update swaps in before redrawing.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private List data = new ArrayList<>();

    public BaseAdapter(Context context, RecyclerView recyclerView) {

        this.context = context;
        this.recyclerView = recyclerView;

        setupRecyclerView();
    }


    private void setupRecyclerView() {

        // With a null view the adapter is still built but is attached nowhere.
        if(this.recyclerView != null) {
            this.recyclerView.setAdapter(this);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        }
    }

    public Context getContext() {
        return context;
    }

    public List getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onClick(View view) {

        // NO_POSITION means the view is no longer bound to an adapter position, so the tap is
        // ignored.
        int i = this.recyclerView.getChildAdapterPosition(view);
        if (i == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = this.data.get(i);

        onItemSelected(item);
    }

    public void onItemSelected(Object item) {
    }

    public void update(List data) {
        // Stored as given, not copied, so the caller's later edits to that list reach the adapter.
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(holder, this.data.get(position));
    }

    public abstract int getCellResourceId(int viewType);


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.getCellResourceId(viewType), parent, false);

        // Setting the adapter on every cell root is what routes taps to onClick.
        view.setOnClickListener(this);

        // Requires each subclass's T to be a BaseViewHolder.
        return (BaseViewHolder) this.getViewHolder(view, viewType);
    }

    public abstract T getViewHolder(View baseView, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, Object item);
}
