/*
 * Shows a client's store history with three rows: purchases, negotiations and negotiations in
 * progress. Setters let callers change labels, counts, colors and visibility. The client and
 * negotiation ids and the anonymous flag come in through the constructor and are only used as
 * extras when the in-progress row is tapped. That tap opens NegotiationInProgressActivity, but
 * only after setColorTextNegociationInProgress(true) has registered this holder as the row's click
 * listener. The view fields come from the @BindView ids and must be bound before any setter runs.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NegotiationInProgressActivity;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

public class NegociationClientStoreHistoryCardViewHolder extends BaseViewHolder implements View.OnClickListener {
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_buy_number)
    protected TextView store_history_buy_number;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_buy_text)
    protected TextView store_history_buy_text;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_buy)
    protected RelativeLayout store_history_buy;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_negociations_text)
    protected TextView store_history_negociations_text;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_negociations_number)
    protected TextView store_history_negociations_number;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_negociations)
    protected RelativeLayout store_history_negociations;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_negociations_in_progress_text)
    protected TextView store_history_negociations_in_progress_text;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.store_history_negociations_in_progress)
    protected LinearLayout store_history_negociations_in_progress;

    /**
     * Used both to read color resources and to start the activity, so it must remain valid for as
     * long as the holder handles clicks.
     */
    private Context context;

    /**
     * These three values are fixed at construction and forwarded unchanged as Intent extras under
     * the keys "anonymousTrading", "idClienteLoja" and "idNegociacao".
     */
    private boolean anonymousTrading;
    private int idClienteLoja;
    private int idNegociacao;

    public NegociationClientStoreHistoryCardViewHolder(View itemView, Context context, int idClienteLoja, int idNegociacao, boolean anonymousTrading) {
        super(itemView);
        this.context = context;
        this.idClienteLoja = idClienteLoja;
        this.idNegociacao = idNegociacao;
        this.anonymousTrading = anonymousTrading;
    }

    /**
     * Only the in-progress row id triggers navigation. Clicks from any other view that uses this
     * listener fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_history_negociations_in_progress: {
                // The activity reads its input from these extras, so the key strings must match
                // what NegotiationInProgressActivity expects.
                Intent intent = new Intent(context, NegotiationInProgressActivity.class);
                intent.putExtra("idClienteLoja", idClienteLoja);
                intent.putExtra("idNegociacao", idNegociacao);
                intent.putExtra("anonymousTrading", anonymousTrading);
                // Starts the activity with the slide_in and slide_in_finish animations as a custom
                // enter and exit transition.
                context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in, R.anim.slide_in_finish).toBundle());
                break;
            }
        }


    }

    /**
     * A true value colors the in-progress text warm blue and makes the row clickable by
     * registering this holder. A false value only sets version_color and leaves any listener
     * already registered in place.
     */
    public void setColorTextNegociationInProgress(boolean isColor) {
        if(isColor) {
            store_history_negociations_in_progress_text.setTextColor(context.getResources().getColor(R.color.color_warm_blue));
            store_history_negociations_in_progress.setOnClickListener(this);
        } else {
            store_history_negociations_in_progress_text.setTextColor(context.getResources().getColor(R.color.version_color));
        }
    }

    /**
     * Despite its name, this writes the label text view store_history_buy_text, not the number
     * view. Use setText_store_history_buy_number for the count.
     */
    public void setLabel_store_history_buy_number(String label){
        store_history_buy_text.setText(label);
    }

    /**
     * Writes the label text view store_history_negociations_text. The count itself goes through
     * setText_store_history_negociations_number.
     */
    public void setLabel_store_history_negociations_number(String label){
        store_history_negociations_text.setText(label);
    }

    public void setText_store_history_buy_number(String text){
        store_history_buy_number.setText(text);
    }

    public void setText_store_history_negociations_in_progress_text(String text){
        store_history_negociations_in_progress_text.setText(text);
    }

    public void setText_store_history_negociations_number(String text){
        store_history_negociations_number.setText(text);
    }

    /**
     * Keys are matched as exact strings against the three row names. An unknown or misspelled key
     * hides nothing. Nothing in this class makes a hidden row visible again.
     */
    public void setVisibilityGone(String idView){
        switch (idView){
            case "store_history_negociations_in_progress": {
                store_history_negociations_in_progress.setVisibility(View.GONE);
                break;
            }
            case "store_history_buy": {
                store_history_buy.setVisibility(View.GONE);
                break;
            }
            case "store_history_negociations": {
                store_history_negociations.setVisibility(View.GONE);
                break;
            }
        }
    }
}
