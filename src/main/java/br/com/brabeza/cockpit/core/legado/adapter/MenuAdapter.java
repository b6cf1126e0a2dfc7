/*
 * Shows a menu of integer item types in a RecyclerView and highlights one selected row. Each type
 * from 0 to 8 maps to an off/on icon pair, a label string and a separator visibility.
 * mSelectedIndex is the state shared by binding and clicks: onBindViewHolder reads it through
 * setHolderIconAndTextColor, while a click or changeSelectedItem writes it and calls
 * notifyDataSetChanged so every visible row rebinds with the new highlight. Clicks are reported to
 * CustomMenuListener with the item type, not the position.
 */
package br.com.brabeza.cockpit.core.legado.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil;
import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Receives the type value of the clicked row, which is taken from items and not from the
     * adapter position.
     */
    public interface CustomMenuListener {
        void onMenuItemClicked(Integer itemType);
    }

    public final Context mContext;
    public final CustomMenuListener mListener;
    /**
     * Position in items of the highlighted row, not a type value; it is -1 when the selected type
     * is absent, and then no row shows its on state.
     */
    public int mSelectedIndex;
    /**
     * Holds only the most recently created holder, which can belong to any row.
     */
    public ViewHolder mHolder;
    public final List<Integer> items;
    /**
     * Decides which of the FAQ row (type 7) and the university row (type 8) draws the separator.
     */
    public final boolean showUniversity;

    public MenuAdapter(Context context, CustomMenuListener listener, ArrayList<Integer> items, boolean showUniversity, int selectedItem) {
        super();

        mContext = context;
        mListener = listener;

        // selectedItem is autoboxed and matched with equals, e.g. items [0, 1, 2, 7] with
        // selectedItem 2 gives 2, and with selectedItem 9 gives -1.
        mSelectedIndex = items.indexOf(selectedItem);

        this.items = items;
        this.showUniversity = showUniversity;
    }

    /**
     * Scans items for itemType; if it is found, mSelectedIndex becomes that position, and a later
     * duplicate overrides an earlier one. If it is not found, the index is unchanged and only the
     * rebind happens. mHolder is dereferenced on a match, so at least one holder must already have
     * been created.
     */
    public void changeSelectedItem(int itemType) {
        for (int i = 0; i < items.size(); i++) {
            if (itemType == items.get(i)) {
                mSelectedIndex = i;
                Resources resx = mContext.getResources();
                mHolder.mIcon.setColorFilter(resx.getColor(R.color.color_white));
                mHolder.mText.setTextColor(resx.getColor(R.color.color_white));
            }
        }

        // Rebinds every row so each one takes its on or off icon and text color from the updated
        // index.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder, the only place holders are created here,
        // returns a MenuAdapter.ViewHolder.
        final ViewHolder viewHolder = (ViewHolder)holder;
        final Context context = mContext;
        SharedPreferencesUtil prefsUtil = new SharedPreferencesUtil(context);
        final Integer itemType = items.get(position);
        // A recycled holder may still show first_space from a type 0 row, so it is reset before
        // the switch.
        viewHolder.first_space.setVisibility(View.GONE);

        // A type outside 0 to 8 matches no case, so the row keeps the icon, text and separator
        // state of the recycled holder.
        switch (itemType){
            case 0:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_painel_off, R.drawable.ic_painel_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_painel));
                // Only type 0 shows first_space; it is hidden above for every other type.
                viewHolder.first_space.setVisibility(View.VISIBLE);
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 1:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_estoque_off, R.drawable.ic_estoque_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_estoque));
                viewHolder.first_space.setVisibility(View.GONE);
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 2:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_negociacoes_off, R.drawable.ic_negociacoes_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_negociacoes));
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 3:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_calendario_menu_off, R.drawable.ic_calendario_menu_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_minhas_atividades));
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 4:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_financiamento_off, R.drawable.ic_financiamento_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_santander));
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 5:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_configuracoes_off, R.drawable.ic_configuracoes_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_configuracoes));
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 6:
                setHolderIconAndTextColor(viewHolder, R.drawable.icon_logout_off, R.drawable.icon_logout, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_logout));
                viewHolder.separator.setVisibility(View.GONE);
                break;
            case 7:
                setHolderIconAndTextColor(viewHolder, R.drawable.ic_help_2_off, R.drawable.ic_help_2_on, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_faq));

                // When showUniversity is true, the separator is drawn by the type 8 row, which
                // always shows one; otherwise the FAQ row shows it.
                if(showUniversity){
                    viewHolder.separator.setVisibility(View.GONE);
                }else{
                    viewHolder.separator.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                setHolderIconAndTextColor(viewHolder, R.drawable.product_university_off, R.drawable.product_university, position);
                viewHolder.mText.setText(context.getString(R.string.menu_item_universidade));
                viewHolder.separator.setVisibility(View.VISIBLE);
                break;
        }

        // position and itemType are captured at bind time; every selection change rebinds all
        // rows, so these values are refreshed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 5, 3 and 8 leave the highlight where it is but still reach the listener,
                // e.g. tapping type 3 while row 0 is selected keeps row 0 highlighted.
                if (itemType != 5 && itemType != 3 && itemType != 8) {
                    mSelectedIndex = position;
                    notifyDataSetChanged();
                }
                mListener.onMenuItemClicked(itemType);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.style_guide_component_menu_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Fills the @BindView fields through MenuAdapter$ViewHolder_ViewBinding.
        ButterKnife.bind(holder, view);
        // Overwritten on each creation, so changeSelectedItem tints whichever holder was created
        // last.
        mHolder = holder;
        return holder;
    }

    /**
     * Compares itemIndex with mSelectedIndex: on a match it sets the on drawable and white text,
     * otherwise the off drawable and gray text.
     */
    public void setHolderIconAndTextColor(
            final MenuAdapter.ViewHolder holder,
            final int iconResourceIdOff,
            final int iconResourceIdOn,
            final int itemIndex
    ) {
        Resources resx = mContext.getResources();

        if (mSelectedIndex == itemIndex) {
            holder.mIcon.setImageDrawable(resx.getDrawable(iconResourceIdOn));
            holder.mText.setTextColor(resx.getColor(R.color.color_white));
        }
        else {
            holder.mIcon.setImageDrawable(resx.getDrawable(iconResourceIdOff));
            holder.mText.setTextColor(resx.getColor(R.color.color_cell_status_indicator_gray));
        }
    }

    /**
     * Its fields are null until ButterKnife.bind runs in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_item_image) public ImageView mIcon;
        @BindView(R.id.menu_item_text) public CustomTextView mText;
        @BindView(R.id.first_separator) public RelativeLayout first_space;
        @BindView(R.id.menu_item_separator) public View separator;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
