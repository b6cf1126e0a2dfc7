/*
 * Builds an ACTION_CALL intent for a phone number, with every parenthesis removed, the ends
 * trimmed and an optional leading 0.
 */
package br.com.brabeza.cockpit.crm.tools.utils

import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern

object PhoneCall {

	@JvmStatic
	fun intentCallPhoneNumber(phoneNumber: String?, with0: Boolean?): Intent {

		// A null with0 dials without the 0. For example, "(11) 9999" gives tel:11 9999, or tel:011
		// 9999 with the 0.
		val uri = if(with0 == true) {
			val phoneNumberReplaced0 = phoneNumber?.replace(Pattern.quote("(").toRegex(), "")
				?.replace(Pattern.quote(")").toRegex(), "")?.trim { it <= ' ' }
			Uri.parse("tel:0$phoneNumberReplaced0")
		} else {
			val phoneNumberReplaced = phoneNumber?.replace(Pattern.quote("(").toRegex(), "")
				?.replace(Pattern.quote(")").toRegex(), "")?.trim { it <= ' ' }
			Uri.parse("tel:$phoneNumberReplaced")
		}

		return Intent(Intent.ACTION_CALL, uri)
	}
}
