/*
 * Renders brands in a single-line cell with a title, a left symbol and an optional divider, and
 * forwards a tapped brand to the BrandAdapterClickListener given at construction. Binding casts
 * items to VisualBrand, whose favorite, divider and letter values decide how each cell looks.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.estoque;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter;
import br.com.brabeza.cockpit.crm.legadojava.holder.estoque.NewOfferBrandViewHolder;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.VisualBrand;
import br.com.brabeza.webmotorsrevendedor.production.R;

public class BrandAdapter extends BaseAdapter<NewOfferBrandViewHolder> {

    private BrandAdapterClickListener listener;

    public BrandAdapter(Context context, RecyclerView recyclerView, BrandAdapterClickListener listener) {
        super(context, recyclerView);

        this.listener = listener;
    }

    private void hideLineDivider(NewOfferBrandViewHolder holderInstance) {
        holderInstance.getLineDivider().setVisibility(View.GONE);
    }

    /**
     * Recycled holders keep the symbol text and divider visibility of the brand they showed last,
     * so both are cleared before the new brand is applied.
     */
    private void resetHolder(NewOfferBrandViewHolder holderInstance) {
        holderInstance.getLeftSymbol().setText("");
        hideLineDivider(holderInstance);
    }

    private void setHolderSymbolAsStar(NewOfferBrandViewHolder holderInstance) {
        // U+2605 BLACK STAR
        holderInstance.getLeftSymbol().setText(new String(Character.toChars(9733)));
    }

    private void setHolderSymbolWithLetter(NewOfferBrandViewHolder holderInstance, String letter) {
        holderInstance.getLeftSymbol().setText(letter);
    }

    /**
     * Later steps override earlier ones: a favorite brand whose letter is "B" shows "B", not the
     * star, and the star stays only when the letter is empty.
     */
    private void setupHolderWithBrand(NewOfferBrandViewHolder holder, VisualBrand brand) {
        NewOfferBrandViewHolder holderInstance = holder;
        holderInstance.getTitleTextView().setText(brand.getName());
        resetHolder(holderInstance);

        if(brand.isFavorite()) {
            setHolderSymbolAsStar(holderInstance);
        }

        // Only this step shows the divider; resetHolder hid it, so a brand without the flag ends
        // up with no line.
        if(brand.hasDivider()) {
            showLineDivider(holderInstance);
        }

        if(!brand.getLetter().isEmpty()) {
            setHolderSymbolWithLetter(holderInstance, brand.getLetter());
        }
    }

    private void showLineDivider(NewOfferBrandViewHolder holderInstance) {
        holderInstance.getLineDivider().setVisibility(View.VISIBLE);
    }


    @Override
    public int getCellResourceId(int viewType) {
        return R.layout.cell_new_offer_brand;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, Object item) {

        setupHolderWithBrand((NewOfferBrandViewHolder) holder, (VisualBrand) item);
    }

    @Override
    public void onItemSelected(Object item) {
        // Selection casts the item to Brand while binding casts it to VisualBrand, so list items
        // must be usable as both.
        final Brand mBrand = (Brand) item;
        listener.onSelectedLabel(mBrand);
    }


    @Override
    public NewOfferBrandViewHolder getViewHolder(View baseView, int viewType) {

        return new NewOfferBrandViewHolder(baseView);
    }


    public interface BrandAdapterClickListener {

        void onSelectedLabel(Brand label);
    }
}
