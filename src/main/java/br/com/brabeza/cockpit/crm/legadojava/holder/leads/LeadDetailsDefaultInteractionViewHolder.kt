/*
 * Fills one entry of a lead's interaction history: a title line, an optional message box, a time,
 * a two-part colored frame and a single icon. Every setter looks up its view by id and writes one
 * property, so the entry's look is whatever set of setters the caller runs. Nothing is reset, so a
 * reused entry keeps any value the caller does not set again.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsDefaultInteractionViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * The string resource is a format pattern. String.format puts name into its placeholder, then
     * the result is parsed as HTML so markup in the resource shows as styling. setNameCRM does the
     * same with a different resource.
     */
    fun setName(name: String) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_name).text =
            Html.fromHtml(itemView.context.getString(R.string.text_add_new_comment).format(name))
    }

    fun setNameCRM(name: String) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_name).text =
            Html.fromHtml(itemView.context.getString(R.string.text_add_new_note).format(name))
    }

    /**
     * These take text that already contains HTML and only parse it; unlike setName, there is no
     * resource or formatting step.
     */
    fun setScheduleNameCRM(text: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_name).text = Html.fromHtml(text)
    }

    fun setChangeStatusNameCRM(text: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_name).text = Html.fromHtml(text)
    }

    /**
     * setMessage shows the text as is, while setMessageCRM parses it as HTML, so tags appear
     * literally with the first and as styling with the second.
     */
    fun setMessage(text: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_content).text = text
    }

    fun setMessageCRM(text: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_content).text = Html.fromHtml(text)
    }

    fun setTime(text: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_comment_time).text = text
    }

    /**
     * setColorSchedule and setColorComment set the same main frame and differ only in the drawable
     * of the left strip.
     */
    fun setColorSchedule() {
        itemView.findViewById<View>(R.id.left_color_comment)
            .setBackgroundResource(R.drawable.lead_comment_left_background_purple)
        itemView.findViewById<LinearLayout>(R.id.main_color_comment)
            .setBackgroundResource(R.drawable.style_guide_bkg_button_purple_border)
    }

    fun setColorComment() {
        itemView.findViewById<View>(R.id.left_color_comment)
            .setBackgroundResource(R.drawable.lead_comment_left_background)
        itemView.findViewById<LinearLayout>(R.id.main_color_comment)
            .setBackgroundResource(R.drawable.style_guide_bkg_button_purple_border)
    }

    /**
     * All icon setters write the background of the same ImageView, so only the last one called in
     * a bind is shown.
     */
    fun setAddTagsIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_tags_red)
    }

    fun setCommentIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_note_orange)
    }

    fun setPhoneIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_phone_red)
    }

    fun setScheduleIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_schedule_purple)
    }

    fun setChangeleadScoreIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_score)
    }

    fun setChangeSellerIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_foward_red)
    }

    fun setChangeDataClientIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_editar_cliente_r)
    }

    fun setChangeStatusIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_double_arrows_red)
    }

    fun setFinancingIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_financiamento)
    }

    fun setAcceptedNegotiation() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_circle_check_green)
    }

    fun setRefusedNegotiation() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_circle_check_red)
    }

    fun setPaymentDetailsIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.ic_icon_payment_red)
    }

    fun setDefaultIcon() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_comment)
            .setBackgroundResource(R.drawable.date_color_lead_detail_gray)
    }

    fun showAddToScheduleButton() {
        // The button only needs to be clickable; no action is taken here
        itemView.findViewById<Button>(R.id.btAddToSchedule).setOnClickListener {
        }
        // Only this method changes the button's visibility, and it only makes it VISIBLE, so a
        // reused entry keeps the button showing.
        itemView.findViewById<Button>(R.id.btAddToSchedule).visibility = View.VISIBLE
    }

    /**
     * GONE removes the message box from the layout so the entry shrinks.
     * setMessageVisibilityVisible brings it back, and one of the two must run on every bind for a
     * reused entry to look right.
     */
    fun setMessageVisibilityGone() {
        itemView.findViewById<LinearLayout>(R.id.message_box_comment).visibility = View.GONE
    }

    fun setMessageVisibilityVisible() {
        itemView.findViewById<LinearLayout>(R.id.message_box_comment).visibility = View.VISIBLE
    }
}
