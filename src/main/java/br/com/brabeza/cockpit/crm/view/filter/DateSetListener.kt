package br.com.brabeza.cockpit.crm.view.filter

import br.com.brabeza.webmotorsrevendedor.production.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/**
 * The period filter's date picks (dd/MM/yyyy): the first is the start of the period and opens the
 * picker of its end (from the start up to today); the second closes the period and shows it.
 */
class DateSetListener(private val activity: FilterCRMActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int): Unit = with(activity) {
        val date = "%02d/%02d/%04d".format(dayOfMonth, monthOfYear + 1, year)
        if (isFirstDate) {
            isFirstDate = false
            filterModel.startDateValue = date
            filterModel.startDateKey = date
            datePickerDialogTo = DatePickerDialog.newInstance(onDateSetListener, year, monthOfYear, dayOfMonth).apply {
                setThemeDark(false)
                setTitle(getString(R.string.select_the_date))
                setOkText(getString(R.string.alert_dialog_default_positive_message))
                setMinDate(Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) })
                setMaxDate(Calendar.getInstance())
                setOnCancelListener(mOnDismissListener)
                show(supportFragmentManager, "DatePickerDialog")
            }
        } else {
            isFirstDate = true
            filterModel.endDateValue = date
            filterModel.endDateKey = date
            adapter?.setItemSelected(filterModel, this)
            adapter?.notifyDataSetChanged()
        }
    }
}
