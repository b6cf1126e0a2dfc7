/*
 * Holds the rows of a negotiation detail card and lets callers set each row's value or hide a row
 * by name. Each row is a RelativeLayout container with a TextView for its value. The matching
 * ViewBinding fills the fields before any method here runs. Calling a setter before binding or
 * after unbind dereferences null.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

public class NegociationDetailDataCardViewHolder extends BaseViewHolder {

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.received_date) protected RelativeLayout received_date;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.lead_code) protected RelativeLayout lead_code;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.lead_value) protected RelativeLayout lead_value;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.lead_score) protected RelativeLayout lead_score;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.add_name) protected RelativeLayout add_name;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.text_received_date) protected TextView text_received_date;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.text_lead_code) protected TextView text_lead_code;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.text_lead_value) protected TextView text_lead_value;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.text_lead_score) protected TextView text_lead_score;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.text_add_name) protected TextView text_add_name;


    public NegociationDetailDataCardViewHolder(View itemView) { super(itemView); }

    /**
     * The name is compared exactly and case-sensitively against the five row names. Any other
     * string, such as "Lead_code", does nothing. A null argument throws NullPointerException from
     * equals.
     */
    public void setVisibilityGone(String layout) {
        if (layout.equals("received_date")) {
            received_date.setVisibility(View.GONE);
        }else if (layout.equals("lead_code")) {
            lead_code.setVisibility(View.GONE);
        }else if (layout.equals("lead_value")) {
            lead_value.setVisibility(View.GONE);
        }else if (layout.equals("lead_score")) {
            lead_score.setVisibility(View.GONE);
        }else if (layout.equals("add_name")) {
            add_name.setVisibility(View.GONE);
        }
    }

    public void setText_received_date(String text_received_date) {
        this.text_received_date.setText(text_received_date);
    }

    public void setText_lead_code(String text_lead_code) {
        this.text_lead_code.setText(text_lead_code);
    }

    public void setText_lead_value(String text_lead_value) {
        this.text_lead_value.setText(text_lead_value);
    }

    public void setText_lead_score(String text_lead_score) {
        this.text_lead_score.setText(text_lead_score);
    }

    public void setText_add_name(String text_add_name) {
        this.text_add_name.setText(text_add_name);
    }

    /**
     * Enables the lead value row; it leaves every row's visibility as it is.
     */
    public void setEnableLeadValue() {
        lead_value.setEnabled(true);
        text_lead_value.setEnabled(true);
    }
}
