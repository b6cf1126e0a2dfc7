/*
 * Base RecyclerView holder that binds its subclass's ButterKnife-annotated view fields when
 * constructed.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        ButterKnife.bind(this, view)
    }
}
