/*
 * Plain value holder grouping a styled title, text, context and negotiationId.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.text.Spanned

class CardItemHolder(val title: Spanned, val text: String, val context: Context, val negotiationId: Int)
