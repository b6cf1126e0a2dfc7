/*
 * Routes clicks from several screens through one listener: classId picks the branch, and target is
 * cast to the type that branch expects, so a mismatched pair throws ClassCastException on click.
 * Branch 0 runs an EmptyStateView's second button action, and branch 1 sends the selected CRM tags
 * of a TagsCRMActivity. Branch 2 hands the view to a static method of
 * ExteriorStartPositionActivity, and every other id, including negatives, hands it to one of
 * ItemPreviewEditorFragment.
 */
package br.com.brabeza.cockpit.core.tools

import android.view.View
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.`TagsCRMActivity$sendTags$1`
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MotivosModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OptionCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TagRequestModel
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import com.torritec.sdk.camera.cameranew.main2.ExteriorStartPositionActivity
import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewEditorFragment

/**
 * Click listener shared by several screens; [classId] selects how the click on [target] is handled.
 */
internal class ClickDispatcher(
    private val target: Any,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val it = target as EmptyStateView
                it.onSecondButtonAction?.invoke()
            }
            1 -> {
                val it = target as TagsCRMActivity
                val motivosModels = ArrayList<MotivosModel>()
                // With tags null the loop is skipped and an empty reason list is still sent.
                if (it.tags != null) {


                    for (row in 0 until it.tags!!.size) {
                        val tag = it.tags!![row]
                        if (tag?.isSelected == true) {
                            val motivosModel = MotivosModel()
                            // Each selected tag is cast to OptionCRMModel, and every reason gets
                            // category 2. The id falls back to 0 and the name to an empty string
                            // only when those values are null.
                            motivosModel.setIdMotivo((it.tags!![row] as OptionCRMModel?)?.id ?: 0)
                            motivosModel.setIdCategoriaMotivo(2)
                            motivosModel.setDescricaoMotivo((it.tags!![row] as OptionCRMModel?)?.name ?: "")
                            motivosModels.add(motivosModel)
                        }
                    }
                }
                val negotiationId = it.negotiationId
                it.startLoadingSpinner()
                val param = Utils.toMap(TagRequestModel(motivosModels).getParam())
                val response = it.leadsCRMProvider?.sendTagsCRM(
                    "v3/crm/negociacao/?????/motivos".replace("?????", negotiationId.toString() + ""),
                    param
                )
                // The reply goes to a callback built around the same activity.
                response?.enqueue(`TagsCRMActivity$sendTags$1`(it))
            }
            2 -> {
                val it = target as ExteriorStartPositionActivity
                ExteriorStartPositionActivity.`$r8$lambda$KBU_2RpY9YaLQ8SF_KRZA5S7dvA`(it, v)
            }
            else -> {
                val it = target as ItemPreviewEditorFragment
                ItemPreviewEditorFragment.`$r8$lambda$6DCwGAyGnk_hbePdPMePvpbAOXk`(it, v)
            }
        }
    }
}
