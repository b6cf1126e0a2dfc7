/*
 * Renders a suggested slot as "start - end" by reparsing each timestamp into HH:mm, and falls back
 * to the raw string when parsing fails.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.CellSuggestedHourBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SuggestedHoursModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class ScheduleCRMViewHolder(
    val binding: CellSuggestedHourBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(suggestedHours: SuggestedHoursModel) {
        // Example: a start whose time part is 09:00 and an end at 10:30 produce "09:00 - 10:30".
        val hour = "${convertDateToHour(suggestedHours.startHour)} - ${convertDateToHour(suggestedHours.endHour)}"
        binding.tvSuggestedHour.text = hour
    }

    @SuppressLint("SimpleDateFormat")
    private fun convertDateToHour(date: String): String {
        val format = "yyyy-MM-dd'T'HH:mm"
        val formatDate = SimpleDateFormat(format, Locale.getDefault())

        var convertedDate: Date? = null
        try {
            // parse stops after the pattern, so trailing seconds are ignored. A mismatch logs the
            // stack trace and leaves convertedDate null.
            convertedDate = formatDate.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val outputFormat = "HH:mm"
        val formatHour = SimpleDateFormat(outputFormat, Locale.getDefault())

        return try {
            // With a null date, format receives a String, which SimpleDateFormat rejects with
            // IllegalArgumentException, so the input is returned unchanged.
            formatHour.format(convertedDate ?: "")
        } catch (exception: IllegalArgumentException) {
            date
        }
    }
}
