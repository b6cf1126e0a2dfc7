/*
 * Renders a video-meeting card with an audio player. setMessageInteraction fills the title,
 * duration, customer and seller entry times and end time from an Interacoes record. The
 * AudioInterface callbacks switch the play button icon, show or hide the seek bar, its position
 * and total labels and the meeting text block, toggle a loading spinner and enable or disable the
 * controls. The holder keeps no fields, and each method looks up its views by id on every call.
 * setAudioRecorded, setEnabled and setIsPlayingButton all set the play button image, so whichever
 * runs last decides the icon shown.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.adapter.interfaceleg.AudioInterface
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Interacoes
import br.com.brabeza.cockpit.crm.tools.utils.DateHelper
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class LeadDetailsVirtualMeetAudioViewHolder(view: View) : BaseViewHolder(view), AudioInterface {

    /**
     * "%02d" pads to at least two digits, so 5 becomes "05" and 123 stays "123"; the Long is
     * narrowed to Int first.
     */
    private fun formatDigits(digits: Long): String {
        return String.format("%02d", digits.toInt())
    }

    /**
     * A new formatter is built on each call, using the device's default locale and time zone;
     * "H:mm" gives a 24-hour clock with no leading zero on the hour, such as 9:05.
     */
    private fun formatClockTime(date: Date): String {
        return SimpleDateFormat("H:mm", Locale.getDefault()).format(date)
    }

    /**
     * Builds a readable duration from milliseconds: "HH:MM" when there is at least one hour in the
     * day remainder, otherwise "MM minutos e SS segundos". For example, 3,725,000 ms gives hours 1
     * and minutes 2 and returns "01:02" with the seconds dropped, while 90,000 ms gives "1 minuto
     * e 30 segundos".
     */
    private fun returnTime(time: Long): String {
        var durationTime = ""
        var min = ""
        var sec = ""

        // Obtenha a diferença em segundos, minutos, horas e dias
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time)
        // Subtracts the whole hours before dividing by 60,000 ms, so this is minutes within the
        // hour (0 to 59), not total minutes.
        val minutes = (time - TimeUnit.HOURS.toMillis(
            TimeUnit.MILLISECONDS.toHours(
                time
            )
        )) / (1000.toLong() * 60)
        val hours = TimeUnit.MILLISECONDS.toHours(time)

        // Seconds left after the whole minutes, for example 90 s minus 60 s gives 30.
        val secondsDisplay = seconds - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(time)
        )
        val minutesDisplay = minutes
        // Whole days are removed, so only the hours within the last day count; a 25-hour span
        // yields 1 here.
        val hoursDisplay = hours - TimeUnit.DAYS.toHours(
            TimeUnit.MILLISECONDS.toDays(time)
        )

        // In the hour case the two fields hold hours and minutes, despite the variable names.
        if (hoursDisplay > 0) {
            min = formatDigits(hoursDisplay)
            sec = formatDigits(minutesDisplay)
            durationTime = "${min}:${sec}"
            return durationTime
        }

        // Exactly 1 prints the singular; any other value, including 0, prints the plural, so a
        // 30-second span reads "00 minutos e 30 segundos".
        if (minutesDisplay != 1L)
            min = "${formatDigits(minutesDisplay)} minutos"
        else
            min = "1 minuto"

        if (secondsDisplay != 1L)
            sec = "${formatDigits(secondsDisplay)} segundos"
        else
            sec = "1 segundo"

        durationTime = "$min e $sec"

        return durationTime
    }

    override fun getPlayButton(): ImageView {
        return itemView.findViewById(R.id.ivPlayButton)
    }

    override fun getSeekBar(): SeekBar {
        return itemView.findViewById(R.id.cbPhoneSeekbar)
    }

    /**
     * Shows the "not recorded" message with the disabled player icon and hides every playback
     * control and the meeting text block. setAudioRecorded reverses each of these views.
     */
    override fun setAudioNotRecorded() {
        itemView.findViewById<TextView>(R.id.tvMeetingAudioNotRecorded).visibility = View.VISIBLE
        itemView.findViewById<ImageButton>(R.id.ivPlayButton).setImageResource(R.drawable.icon_disable_player_shape)
        itemView.findViewById<SeekBar>(R.id.cbPhoneSeekbar).visibility = View.GONE
        itemView.findViewById<CustomTextView>(R.id.ctvSeekbarPosition).visibility = View.GONE
        itemView.findViewById<CustomTextView>(R.id.ctvSeekbarTotal).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.llMeetingTextData).visibility = View.GONE
    }

    /**
     * Unlike setEnabled, this sets ic_play rather than the play-player shape.
     */
    override fun setAudioRecorded(needVISIBLE: Boolean) {
        itemView.findViewById<TextView>(R.id.tvMeetingAudioNotRecorded).visibility = View.GONE
        itemView.findViewById<ImageButton>(R.id.ivPlayButton).setImageResource(R.drawable.ic_play)
        itemView.findViewById<SeekBar>(R.id.cbPhoneSeekbar).visibility = View.VISIBLE
        itemView.findViewById<CustomTextView>(R.id.ctvSeekbarPosition).visibility = View.VISIBLE
        itemView.findViewById<CustomTextView>(R.id.ctvSeekbarTotal).visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.llMeetingTextData).visibility = View.VISIBLE
    }

    /**
     * Enables or disables the whole card, the seek bar and the play button together. The icon
     * chosen here overwrites any set earlier by setAudioRecorded or setIsPlayingButton.
     */
    override fun setEnabled(needEnabled: Boolean) {
        itemView.isEnabled = needEnabled
        itemView.findViewById<SeekBar>(R.id.cbPhoneSeekbar).isEnabled = needEnabled
        itemView.findViewById<ImageButton>(R.id.ivPlayButton).isEnabled = needEnabled

        if (needEnabled)
            itemView.findViewById<ImageButton>(R.id.ivPlayButton).setImageResource(R.drawable.icon_play_player_shape)
        else
            itemView.findViewById<ImageButton>(R.id.ivPlayButton).setImageResource(R.drawable.icon_disable_player_shape)
    }

    /**
     * Writes the given position and total texts into the labels exactly as received.
     */
    override fun setExecutionDetails(values: String?, maxValues: String?, isTrue: Boolean) {
        itemView.findViewById<CustomTextView>(R.id.ctvSeekbarPosition).text = values
        itemView.findViewById<CustomTextView>(R.id.ctvSeekbarTotal).text = maxValues
    }

    override fun setIconInteraction(needFalse: Boolean) {
        itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_icon_smartphone)
    }

    /**
     * true means playback is running, so the pause icon appears; false restores the play icon.
     */
    override fun setIsPlayingButton(needPlay: Boolean) {
        if (needPlay)
            itemView.findViewById<ImageButton>(R.id.ivPlayButton).setImageResource(R.drawable.icon_pause_player_shape)
        else
            itemView.findViewById<ImageButton>(R.id.ivPlayButton).setImageResource(R.drawable.icon_play_player_shape)
    }

    /**
     * Each line starts from a localized template whose "{value}" placeholder is replaced by the
     * formatted time, or by "--:--" when the date is missing. A date counts as present only when
     * it is later than the epoch (Date(0)). The bullet line head and body are hidden for this card
     * type.
     */
    override fun setMessageInteraction(interaction: Interacoes) {
        var duration = ""
        var sellerEntry = ""
        var customerEntry = ""
        var endTime = ""

        itemView.findViewById<CustomTextView>(R.id.ctvTitle).text = Html.fromHtml(interaction.titulo)

        itemView.findViewById<RelativeLayout>(R.id.RlBulletLineHead).visibility = View.GONE
        itemView.findViewById<RelativeLayout>(R.id.RlBulletLineBody).visibility = View.GONE

        // The duration needs both a real start and an end strictly after it. For example, a start
        // of 10:00:00 and an end of 10:01:30 give 90,000 ms, which reads "1 minuto e 30 segundos".
        if (interaction.videoCallInteraction.startDate > Date(0) && interaction.videoCallInteraction.endDate > interaction.videoCallInteraction.startDate) {
            var time = itemView.context.getString(R.string.video_meeting_duration)
            time = time.replace("{value}",
                returnTime(interaction.videoCallInteraction.endDate.time - interaction.videoCallInteraction.startDate.time), false)

            duration = time
        } else {
            var time = itemView.context.getString(R.string.video_meeting_duration)
            time = time.replace("{value}", "--:--", false)

            duration = time
        }

        if (interaction.videoCallInteraction.buyerIngressDate > Date(0)) {
            var time = itemView.context.getString(R.string.video_meeting_customer_enter)
            // The timestamp is shown as a local clock time. The same applies to seller entry and
            // end time.
            time = time.replace("{value}", formatClockTime(interaction.videoCallInteraction.buyerIngressDate), false)

            customerEntry = time
        } else {
            var time = itemView.context.getString(R.string.video_meeting_customer_enter)
            time = time.replace("{value}", "--:--", false)

            customerEntry = time
        }

        if (interaction.videoCallInteraction.sellerIngressDate > Date(0)) {
            var time = itemView.context.getString(R.string.video_meeting_seller_enter)
            time = time.replace("{value}", formatClockTime(interaction.videoCallInteraction.sellerIngressDate), false)

            sellerEntry = time
        } else {
            var time = itemView.context.getString(R.string.video_meeting_seller_enter)
            time = time.replace("{value}", "--:--", false)

            sellerEntry = time
        }

        // The end time is checked on its own, so it can appear while the duration still reads
        // "--:--".
        if (interaction.videoCallInteraction.endDate > Date(0)) {
            var time = itemView.context.getString(R.string.video_meeting_end_date)
            time = time.replace("{value}", formatClockTime(interaction.videoCallInteraction.endDate), false)

            endTime = time
        } else {
            var time = itemView.context.getString(R.string.video_meeting_end_date)
            time = time.replace("{value}", "--:--", false)

            endTime = time
        }

        // The filled templates are parsed as HTML, so markup in the string resources renders as
        // styled text.
        itemView.findViewById<CustomTextView>(R.id.ctvMeetingDuration).text = Html.fromHtml(duration)
        itemView.findViewById<CustomTextView>(R.id.ctvBuyerEnter).text = Html.fromHtml(customerEntry)
        itemView.findViewById<CustomTextView>(R.id.ctvSellerEnter).text = Html.fromHtml(sellerEntry)
        itemView.findViewById<CustomTextView>(R.id.ctvEndTime).text = Html.fromHtml(endTime)
    }

    override fun setRightOrLeft(isRight: Boolean) {

    }

    /**
     * Formats the interaction's own date string with the same "H:mm" pattern as the meeting times.
     */
    override fun setTimeInteraction(interaction: Interacoes) {
        itemView.findViewById<CustomTextView>(R.id.ctvTime).text = DateHelper.getInstance().formatStringDateToTime(interaction.dataInteracao, "H:mm")
    }

    /**
     * The spinner and the play button are mutually exclusive: one is always visible and the other
     * gone.
     */
    override fun setVisibilityProgress(needLoading: Boolean) {
        itemView.findViewById<ProgressBar>(R.id.pbLoadingButton).visibility = if (needLoading) View.VISIBLE else View.GONE
        itemView.findViewById<ImageButton>(R.id.ivPlayButton).visibility = if (needLoading) View.GONE else View.VISIBLE
    }
}
