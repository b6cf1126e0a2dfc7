/*
 * Shows a bottom sheet that lets the user attach files to a chat, either from a file picker
 * limited to the configured extensions or from the in-app camera screen. The caller must set
 * activity before present(); the sheet reports the tapped menu item back to onClick, which starts
 * the matching activity for a result.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.components

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.MenuInflater
import android.webkit.MimeTypeMap

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.view.ChatCameraActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.cocosw.bottomsheet.BottomSheet

class LoadImageOnChatBottomSheet: DialogInterface.OnClickListener{

    /**
     * Must be assigned before present() or onClick, or the lateinit access throws.
     */
    lateinit var activity: Activity
    lateinit var extencoes: String

    fun present() {
        val bs = BottomSheet.Builder(activity)

        bs.sheet(R.menu.picture)
        bs.listener(this)
        bs.show()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        SharedPreferencesUtil.mLock
        // Re-read on every tap, so a changed setting applies without rebuilding the sheet. With
        // the empty default, split gives one blank entry and no MIME types.
        extencoes = SharedPreferencesUtil.getInstance(activity.applicationContext).get("br.com.brabeza.revendedor.extensions", "")

        if (which == R.id.gallery) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

            intent.action = Intent.ACTION_GET_CONTENT
            // Restrict the picker to the MIME types of the configured extensions
            val extens = extencoes.split(",")
            val mineTypes = mutableListOf<String?>()
            for(ext in extens) {
                // For example, "jpg, png" gives image/jpeg and image/png. An unknown or empty
                // extension adds nothing.
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.trim())?.let { mineTypes.add(it) }
            }
            mineTypes.toTypedArray()

            // Calling setType also clears the data URI set when the intent was created.
            intent.setType("file/*")
            // Left out when empty, so the picker then filters only by the generic type.
            if (mineTypes.isNotEmpty()) intent.putExtra(Intent.EXTRA_MIME_TYPES, mineTypes.toTypedArray())
            val chooseFile = Intent.createChooser(intent, activity.getString(R.string.title_select_file))
            // The chosen files come back through the activity's onActivityResult under
            // PICK_IMAGE_MULTIPLE.
            activity.startActivityForResult(chooseFile, SendMessageActivityCRM.PICK_IMAGE_MULTIPLE)
        } else if (which == R.id.camera) {
            val cameraIntent = Intent(activity, ChatCameraActivity::class.java)
            // The photo returns through the activity's onActivityResult with request code 101.
            activity.startActivityForResult(cameraIntent, 101)
        }
    }
}
