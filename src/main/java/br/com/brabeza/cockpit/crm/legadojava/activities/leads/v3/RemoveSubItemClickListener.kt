package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Removes the phone row whose remove icon was tapped, unless it is the only phone left, in which
 * case an error is shown instead.
 */
class RemoveSubItemClickListener(
    private val activity: EditClientCRMActivity,
    private val imageView: ImageView,
    private val layout: LinearLayout
) : View.OnClickListener {

  override fun onClick(v: View) {
    // inicia o loop para remover o item desejado
    for (i in 0..activity.listIdTextNumber.size) {
      // validando para saber se o runtime possui mais de um telefone para remover
      if (activity.listIdTextNumber.size > 1) {
        // validando a posicao do input na lista
        if (activity.listIdTextNumber[i] == imageView.id) {
          // removendo o imput pretendido
          activity.listIdTextNumber.remove(activity.listIdTextNumber[i])
          // Both lists are removed at the same index, so they stay aligned only while each entry
          // of one pairs with the entry of the other.
          activity.listIdTextTag.remove(activity.listIdTextTag[i])
          activity.binding?.linearNewItens?.removeView(layout)
          activity.binding?.linearNewItens?.refreshDrawableState()
          activity.binding?.textInputErrorPhone?.error = null
          // Returning right after removal keeps the loop from reading an index past the shrunk
          // list.
          return
        }
      } else {
        // With one phone left the row is kept and the error is set instead.
        activity.binding?.textInputErrorPhone?.error =
            activity.getString(R.string.error_no_telephone)
        return
      }
    }
  }
}
