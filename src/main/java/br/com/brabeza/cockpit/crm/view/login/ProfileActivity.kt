/*
 * Shows the signed-in user's initial, name, email and remote profile picture, and lets the user
 * send a new picture for upload. onCreate reads the user from shared preferences through
 * UserDataLocal, builds the picture URL and loads it into preview with Glide, and tapping
 * select_image opens a bottom sheet. An image result with request code 0 arrives in
 * onActivityResult, where it is resolved to a file path, previewed and handed to
 * UploadProfileAsyncTask with this activity as its UploadPhotoDelegate. When profile_change is
 * true, leaving through back or the toolbar home button sets result code 15.
 */
package br.com.brabeza.cockpit.crm.view.login

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.crm.databinding.ActivityProfileBinding
import br.com.brabeza.cockpit.crm.legadojava.provider.login.ProfileProvider
import br.com.brabeza.cockpit.crm.tools.components.CustomBottomSheetDialogFragmentProfile
import br.com.brabeza.cockpit.crm.tools.utils.asynctasks.UploadPhotoDelegate
import br.com.brabeza.cockpit.crm.tools.utils.asynctasks.UploadProfileAsyncTask
import br.com.brabeza.webmotorsrevendedor.production.R

import butterknife.BindView

import com.bumptech.glide.Glide

class ProfileActivity : BaseActivity(), UploadPhotoDelegate {
    @BindView(R.id.profile_name)
    protected lateinit var profile_name: TextView
    @BindView(R.id.select_image)
    protected lateinit var select_image: RelativeLayout
    @BindView(R.id.pick_img)
    protected lateinit var pick_img: ImageView
    @BindView(R.id.preview)
    protected lateinit var preview: ImageView
    @BindView(R.id.nome)
    protected lateinit var nome: TextView
    @BindView(R.id.email)
    protected lateinit var email: TextView
    /**
     * Filled lazily by getContentViewFromBinding and reused after that.
     */
    var binding: ActivityProfileBinding? = null
    lateinit var context: ProfileActivity
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    lateinit var profileProvider: ProfileProvider
    /**
     * When true, both exit paths report result code 15 to the caller before finishing.
     */
    var profile_change = false
    /**
     * File path of the last picked image, or null until a pick resolves a path.
     */
    var mediaPath: String? = null

    override fun sendAnalyticsOnStart() {}

    /**
     * Inflates the layout only on the first call and returns the same root afterwards; the !!
     * throws if inflation or binding yields null.
     */
    override fun getContentViewFromBinding(): View {
        return if (binding == null) {
            val container = layoutInflater?.inflate(R.layout.activity_profile, null, false)
            binding = container?.let { ActivityProfileBinding.bind(it) }
            binding?.rootView!!
        } else binding?.rootView!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        sharedPreferencesUtil = SharedPreferencesUtil(context)
        // The provider is built from a Retrofit instance for the legacy CRM base URL, once per
        // onCreate.
        profileProvider = RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY).create(ProfileProvider::class.java)

        val toolbar: Toolbar = findViewById(R.id.activity_profile_toolbar)
        setSupportActionBar(toolbar)
        toolbar.title = "Perfil"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val userDataLocal = UserDataLocal(sharedPreferencesUtil)
        // Shows the first letter of the name as the avatar text; an empty name shows no letter.
        profile_name.text = userDataLocal.name.take(1)
        profile_name.bringToFront()
        nome.text = userDataLocal.name
        email.text = userDataLocal.email

        // Role 1 always uses suffix 0; other roles use the stored client-id, falling back to "0"
        // when absent. For example, idUsuario 42 with client-id 7 gives BASE_URL_PROFILE_PICTURE +
        // "usuario/42/foto-perfil-7.png".
        val urlImage = if (userDataLocal.role == 1)
            buildConstants.BASE_URL_PROFILE_PICTURE + "usuario/" + userDataLocal.idUsuario + "/foto-perfil-0.png" else
            buildConstants.BASE_URL_PROFILE_PICTURE + "usuario/" + userDataLocal.idUsuario + "/foto-perfil-" + userDataLocal.sharedPreferencesUtil.get("br.com.brabeza.revendedor.client-id", "0") + ".png"
        // The transparent avatar shows while loading and on failure, and circleCrop makes the
        // picture round.
        Glide.with(context)
                .load(urlImage)
                .centerCrop()
                .placeholder(R.drawable.ic_avatar_transparente)
                .centerCrop()
                .error(R.drawable.ic_avatar_transparente)
                .centerCrop()
                .circleCrop()
                .into(preview)
        // Raising preview and then pick_img puts both above the initial letter that was raised
        // earlier.
        preview.bringToFront()
        pick_img.bringToFront()

        select_image.setOnClickListener {
            val customProfile = CustomBottomSheetDialogFragmentProfile()
            customProfile.show(this.supportFragmentManager, customProfile.tag)
        }
    }

    /**
     * Result code 15 is set only when profile_change is true, so an unchanged profile returns the
     * default result.
     */
    override fun onBackPressed() {
        if (profile_change) {
            setResult(15)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Mirrors onBackPressed so both ways out report a change the same way.
            android.R.id.home -> {
                // Ação a ser executada ao tocar no botão de retorno da toolbar
                if (profile_change) {
                    setResult(15)
                }
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A result is handled only for request code 0, RESULT_OK and non-null data.
            if (requestCode == 0 && resultCode == RESULT_OK && null != data) {
                val selectedImage = data.data
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                // The picked Uri is resolved to a file path through the MediaStore DATA column; a
                // null Uri or null cursor throws here and the catch below shows the upload error
                // toast.
                val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)!!
                try {
                    cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    // If the Uri has no DATA column, getColumnIndex returns -1 and getString throws,
                    // which also ends in the catch with no upload.
                    mediaPath = cursor.getString(columnIndex)
                } finally {
                    cursor.close()
                }
                // The preview loads straight from the picked Uri, so it shows even before the
                // upload finishes.
                Glide.with(context)
                        .load(selectedImage)
                        .centerCrop()
                        .placeholder(R.drawable.ic_avatar_transparente)
                        .centerCrop()
                        .error(R.drawable.ic_avatar_transparente)
                        .centerCrop()
                        .circleCrop()
                        .into(preview)
                preview.bringToFront()
                pick_img.bringToFront()
                // Glide's memory cache is cleared on the main thread, queued after the current
                // work, while the disk cache is cleared on a background thread because Glide
                // forbids that call on the main thread.
                Handler().postDelayed({ Glide.get(context).clearMemory() }, 0)
                AsyncTask.execute { Glide.get(context).clearDiskCache() }
                startLoadingSpinner()

                // The task uploads from the file path, not from a bitmap; orEmpty passes an empty
                // string if no path was resolved.
                val uploadProfileAsyncTask = UploadProfileAsyncTask()
                uploadProfileAsyncTask.bitmap = null
                uploadProfileAsyncTask.context = context.applicationContext
                uploadProfileAsyncTask.uploadPhotoDelegate = this
                uploadProfileAsyncTask.url = mediaPath.orEmpty()
                uploadProfileAsyncTask.execute()
            } else {
                // A cancelled pick closes silently, while any other non-handled result shows the
                // upload error.
                if (resultCode != RESULT_CANCELED)
                    Toast.makeText(this, context.getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show()
            }
        } catch (exception: Exception) {
            // Any exception from resolving the path, loading or starting the upload ends here with
            // the same toast.
            Toast.makeText(this, getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show()
        }

    }

}
