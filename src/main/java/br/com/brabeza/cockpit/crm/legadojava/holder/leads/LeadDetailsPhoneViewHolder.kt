/*
 * Binds one phone or WhatsApp interaction row in the lead details list and implements
 * AudioInterface, so shared playback code can fetch this row's play button and seek bar and switch
 * its states. Every method looks each view up by id on every call, and most lookups use safe
 * calls, so an id missing from the inflated layout is skipped without error. setAudioRecorded,
 * setAudioNotRecorded, setExecutionDetails, setVisibilityProgress and setEnabled all write the
 * visibility or icon of the same views, so whichever runs last decides what shows. Wave mode shows
 * the wave placeholder and hides the seek bar and time labels; the other mode shows the audio-app
 * time layout instead.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.adapter.interfaceleg.AudioInterface
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Interacoes
import br.com.brabeza.cockpit.crm.tools.utils.DateHelper
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsPhoneViewHolder(itemView: View) : BaseViewHolder(itemView), AudioInterface {

    /**
     * The time must contain a colon with an integer on each side, or the indexing or parsing
     * throws. "01:05" gives hour 1 and minute 5, which are formatted into the time_hour_min
     * pattern. Anything after a second colon is ignored, so "01:05:30" gives the same result.
     */
    fun setTime(time: String) {
        val text = itemView.context.getString(R.string.time_hour_min)
        var hour = time.split(":")[0]
        var minute = time.split(":")[1]
        val result = String.format(text, Integer.parseInt(hour), Integer.parseInt(minute))
        itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_time)?.text = result
    }

    /**
     * Returned to the playback code through AudioInterface, so it can drive this row's control
     * directly.
     */
    override fun getPlayButton(): ImageView =
        itemView.findViewById(R.id.cell_lead_details_phone_play_button)

    override fun getSeekBar(): SeekBar =
        itemView.findViewById(R.id.cell_lead_details_phone_seekbar)

    /**
     * Formats the interaction date with "H:mm", which has no leading zero on the hour, so 09:05
     * shows as 9:05.
     */
    override fun setTimeInteraction(interactions: Interacoes) {
        itemView.findViewById<CustomTextView?>(R.id.cell_comment_time_whatsapp)?.text =
            DateHelper.getInstance()
                .formatStringDateToTime(interactions.dataInteracao, "H:mm")
    }

    /**
     * Shows exactly one of the two buyer layouts and hides the other.
     */
    override fun setRightOrLeft(isRight: Boolean) {
        if (isRight) {
            itemView.findViewById<LinearLayout?>(R.id.buyerRight)?.visibility = View.VISIBLE
            itemView.findViewById<LinearLayout?>(R.id.buyerLeft)?.visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout?>(R.id.buyerRight)?.visibility = View.GONE
            itemView.findViewById<LinearLayout?>(R.id.buyerLeft)?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the icon changes here; the button's enabled state and visibility are left alone.
     */
    override fun setIsPlayingButton(isPlaying: Boolean) {
        if (isPlaying) {
            itemView.findViewById<ImageView?>(R.id.cell_lead_details_phone_play_button)
                ?.setImageResource(R.drawable.icon_pause_player_shape)
        } else {
            itemView.findViewById<ImageView?>(R.id.cell_lead_details_phone_play_button)
                ?.setImageResource(R.drawable.icon_play_player_shape)
        }
    }

    /**
     * In wave mode the position goes into the seek bar position label, and the total label is
     * hidden while its text is still updated. Otherwise the position goes into the audio-app time
     * label and the time argument is not used.
     */
    override fun setExecutionDetails(position: String?, time: String?, isWave: Boolean) {
        if (isWave) {
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_position)?.text =
                position
            itemView.findViewById<LinearLayout?>(R.id.time_audio_app_layout)?.visibility = View.GONE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_total)?.visibility =
                View.GONE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_total)?.text =
                time
        } else {
            itemView.findViewById<LinearLayout?>(R.id.time_audio_app_layout)?.visibility =
                View.VISIBLE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_total)?.visibility =
                View.GONE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_position)?.visibility =
                View.GONE
            itemView.findViewById<CustomTextView?>(R.id.time_audio_app)?.text = position
        }
    }

    /**
     * Turns the row, the seek bar and the play button on or off together. The icon is reset to
     * play or disabled, which replaces any pause icon, so setIsPlayingButton must run again
     * afterwards to show pause.
     */
    override fun setEnabled(enabled: Boolean) {
        itemView.isEnabled = enabled
        itemView.findViewById<SeekBar?>(R.id.cell_lead_details_phone_seekbar)?.isEnabled = enabled
        itemView.findViewById<ImageButton?>(R.id.cell_lead_details_phone_play_button)?.isEnabled =
            enabled

        if (enabled){
            itemView.findViewById<ImageButton?>(R.id.cell_lead_details_phone_play_button)?.setImageResource(R.drawable.icon_play_player_shape)
        } else {
            itemView.findViewById<ImageButton?>(R.id.cell_lead_details_phone_play_button)?.setImageResource(R.drawable.icon_disable_player_shape)
        }

    }

    /**
     * The progress spinner and the play button swap visibility, so only one of them shows while
     * audio is loading.
     */
    override fun setVisibilityProgress(isVisible: Boolean) {
        if (isVisible) {
            this.itemView.findViewById<ImageView>(R.id.cell_lead_details_phone_play_button)?.visibility =
                View.GONE
            this.itemView.findViewById<ProgressBar>(R.id.cell_lead_details_phone_progess_button)?.visibility =
                View.VISIBLE
        } else {
            this.itemView.findViewById<ImageView>(R.id.cell_lead_details_phone_play_button)?.visibility =
                View.VISIBLE
            this.itemView.findViewById<ProgressBar>(R.id.cell_lead_details_phone_progess_button)?.visibility =
                View.GONE
        }
    }

    /**
     * Audio-app interactions get the WhatsApp icon; any other interaction gets the red phone icon.
     */
    override fun setIconInteraction(isAudioApp: Boolean) {
        if(isAudioApp){
            itemView.findViewById<ImageView?>(R.id.icon_to_be_set_on_comment_whatsapp)
                ?.setImageResource(R.drawable.icon_whatsapp_interaction)
        }else{
            itemView.findViewById<ImageView?>(R.id.icon_to_be_set_on_comment_whatsapp)
                ?.setImageResource(R.drawable.ic_icon_phone_red)
        }
    }

    /**
     * Reverses setAudioNotRecorded by hiding the not-recorded label and showing the time label and
     * seek bar, with the plain play icon. The wave branch then hides the seek bar it just showed,
     * along with both seek labels, and shows the wave placeholder. The other branch leaves the
     * seek bar visible and shows the audio-app time layout.
     */
    override fun setAudioRecorded(isWave: Boolean) {
        itemView.findViewById<TextView?>(R.id.sound_not_recorded)?.visibility = View.GONE
        itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_time)?.visibility = View.VISIBLE
        itemView.findViewById<ImageButton?>(R.id.cell_lead_details_phone_play_button)?.setImageResource(R.drawable.ic_play)
        itemView.findViewById<SeekBar?>(R.id.cell_lead_details_phone_seekbar)?.visibility = View.VISIBLE
        if (isWave){
            itemView.findViewById<LinearLayout?>(R.id.time_audio_app_layout)?.visibility = View.GONE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_total)?.visibility = View.GONE
            itemView.findViewById<SeekBar?>(R.id.cell_lead_details_phone_seekbar)?.visibility = View.GONE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_position)?.visibility = View.GONE
            itemView.findViewById<ImageView?>(R.id.wave_placeholder)?.visibility = View.VISIBLE
        }else{
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_position)?.visibility = View.GONE
            itemView.findViewById<LinearLayout?>(R.id.time_audio_app_layout)?.visibility = View.VISIBLE
            itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_total)?.visibility = View.GONE
            itemView.findViewById<ImageView?>(R.id.wave_placeholder)?.visibility = View.GONE
        }
    }

    /**
     * Hides every playback view including the time label, which setAudioRecorded shows again
     * when a recycled row gets a recording.
     */
    override fun setAudioNotRecorded() {
        itemView.findViewById<TextView?>(R.id.sound_not_recorded)?.visibility = View.VISIBLE
        // Only the icon looks disabled; clicks are still possible unless setEnabled(false) is also
        // called.
        itemView.findViewById<ImageView?>(R.id.cell_lead_details_phone_play_button)?.setImageResource(R.drawable.icon_disable_player_shape)
        itemView.findViewById<SeekBar?>(R.id.cell_lead_details_phone_seekbar)?.visibility = View.GONE
        itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_position)?.visibility = View.GONE
        itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_seekbar_total)?.visibility = View.GONE
        itemView.findViewById<CustomTextView?>(R.id.cell_lead_details_phone_time)?.visibility = View.GONE
        itemView.findViewById<ImageView?>(R.id.wave_placeholder)?.visibility = View.GONE
        itemView.findViewById<LinearLayout?>(R.id.time_audio_app_layout)?.visibility = View.GONE
    }

    /**
     * The title is parsed as HTML, so markup in it is rendered as styled text rather than shown
     * literally.
     */
    override fun setMessageInteraction(interactions: Interacoes) {
        itemView.findViewById<CustomTextView?>(R.id.cell_comment_name_whatsapp)?.text =
            Html.fromHtml(interactions.titulo)
    }
}
