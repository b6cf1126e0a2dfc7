/*
 * Click listener that picks its action by classId: 0 forwards the click to CameraActivity, 1
 * dismisses a Dialog, 2 opens StoreListCRMActivity from LeadsCRMFragment, and any other id
 * forwards to ItemPreviewEditorFragment. The target is typed as View.OnCreateContextMenuListener,
 * which activities, dialogs and fragments all implement, and it is cast to the concrete type
 * inside each branch.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewEditorFragment

class CameraActivityLambda10(target: View.OnCreateContextMenuListener, classId: Int) : View.OnClickListener {
    val classId: Int = classId
    val target: View.OnCreateContextMenuListener = target

    override fun onClick(view: View) {
        val i = this.classId
        val obj = this.target
        when (i) {
            0 -> {
                CameraActivity.onButtonClick(obj as CameraActivity, view)
                return
            }
            1 -> {
                val dialog = obj as Dialog
                dialog.dismiss()
                return
            }
            2 -> {
                val fragment: Fragment = obj as LeadsCRMFragment
                val intent = Intent(fragment.context, StoreListCRMActivity::class.java)
                intent.putExtra("isSeller", false)
                // Request code 2 marks this launch when the result returns to the fragment's
                // onActivityResult, and the custom animation bundle applies slide_in and
                // slide_in_finish to the transition.
                fragment.startActivityForResult(
                    intent,
                    2,
                    ActivityOptions.makeCustomAnimation(fragment.context, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                )
                return
            }
            else -> {
                ItemPreviewEditorFragment.`setupFilterListener$lambda$5`(obj as ItemPreviewEditorFragment, view)
                return
            }
        }
    }
}
