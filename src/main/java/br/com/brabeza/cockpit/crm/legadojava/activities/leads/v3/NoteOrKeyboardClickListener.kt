/*
 * Holds two click listeners for message-entry screens. One shows the soft keyboard for the clicked
 * view through the fragment's activity. The other puts the message screen into note mode. When the
 * class-wide filesList is empty, it also restyles the action icons, hides the attachment and
 * channel areas, sets send type 1 and swaps the vehicle list for the message list.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Shows the soft keyboard for the clicked view.
 */
class ShowKeyboardClickListener(private val _context: IncludeMarketReferenceVehicleFragment) :
    View.OnClickListener {

	override fun onClick(v: View) {
		// With the fragment detached, activity is null and the cast throws instead of skipping the
		// call.
		val inputMethodManager = _context.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED)
	}
}

/**
 * Switches the message screen to note mode when no files are attached.
 */
class NoteOrKeyboardClickListener(private val _context: SendMessageActivityCRM) : View.OnClickListener {

	override fun onClick(v: View) {
		_context.isNote = true

		// filesList belongs to the activity class, so with any file attached the click only sets
		// isNote and leaves the screen as it is.
		if (SendMessageActivityCRM.filesList.size == 0) {
			_context.binding?.addNote?.setImageDrawable(
				ContextCompat.getDrawable(
					_context,
					R.drawable.ic_icon_notas_on
				)
			)
			_context.binding?.sendMessage?.setImageDrawable(
				ContextCompat.getDrawable(
					_context,
					R.drawable.shape_button_send_note
				)
			)
			_context.binding?.sendMessageIcon?.setImageDrawable(
				ContextCompat.getDrawable(
					_context,
					R.drawable.ic_icon_mensagem_off
				)
			)
			_context.binding?.indicateVehicle?.setImageDrawable(
				ContextCompat.getDrawable(
					_context,
					R.drawable.ic_icon_carro_off
				)
			)
			_context.binding?.addAttach?.setImageDrawable(
				ContextCompat.getDrawable(
					_context,
					R.drawable.ic_icon_anexo_off
				)
			)
			_context.binding?.addAttach?.visibility = View.GONE
			_context.binding?.textNote?.text = _context.getString(R.string.text_note)
			// The note label shows only over an empty input; with text already typed it stays
			// hidden.
			if (_context.binding?.textToSend?.length() == 0)
				_context.binding?.textNote?.visibility = View.VISIBLE
			else
				_context.binding?.textNote?.visibility = View.GONE
			_context.binding?.textToSend?.hint = _context.resources.getString(R.string.escrever_nota)
			_context.binding?.iconsChannelArea?.visibility = View.GONE
			_context.setSendType(1)
			_context.binding?.recyclerIndicateVehicles?.visibility = View.GONE
			_context.binding?.recyclerSendMessage?.visibility = View.VISIBLE
		}
	}
}
