/*
 * Drives the profile screen of a started program against the test server, after the main activity
 * is up, by building ProfileActivity from an intent on it. One test blanks user 7's name and
 * checks the screen shows it empty. The other picks an image through a fake media store and checks
 * user 7's stored photo. Gallery is registered under the MediaStore authority, so the screen's
 * lookup of the picked URI returns the file path that the URI itself carries as a query parameter.
 */
package br.com.brabeza.cockpit.crm.view.login

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.tools.components.CustomBottomSheetDialogFragmentProfile
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** The profile photo: picked from the gallery and uploaded to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest : StartedProgramTest() {
    /** The gallery's media store: each picked image's file path. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with a one-row cursor whose single column is the image data path,
         * read from the URI's path parameter. Projection, selection and sort order are ignored, so
         * a URI without that parameter yields a row holding null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aUserWithoutANameOpensTheirProfile() {
        val user = server.store.find("users", "idUsuario", "7")!!
        user.addProperty("nome", "")
        // The user record lives in the server store that other tests also use, so the name is put
        // back in finally even when the assertion fails.
        try {
            val main = startMain()
            val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(main, ProfileActivity::class.java)).setup().get()
            assertEquals("", profile.findViewById<TextView>(R.id.profile_name).text.toString())
        } finally {
            user.addProperty("nome", "Ana Vendedora")
        }
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsUploadedAsTheUsersPicture() {
        val main = startMain()
        val photo = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Registered before the activity is built, so the picked URI resolves through Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(main, ProfileActivity::class.java)).setup().get()

        profile.findViewById<android.view.View>(R.id.select_image).performClick()
        // The bottom sheet's view appears only after the click has been handled, so the test waits
        // for it before clicking its root view.
        waitUntil { profile.supportFragmentManager.fragments.any { it is CustomBottomSheetDialogFragmentProfile && it.view != null } }
        profile.supportFragmentManager.fragments.filterIsInstance<CustomBottomSheetDialogFragmentProfile>().single().requireView().performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        // Returns the pick intent the activity started with a URI ending in /1 and carrying the
        // temp file's path, which Gallery hands back as the image's data column.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").appendQueryParameter("path", photo.path).build()))

        waitUntil { profile.profile_change }
        // Passes only once the upload has replaced user 7's foto field with a value containing
        // photo/user-7-.
        assertTrue(server.store.find("users", "idUsuario", "7")!!.text("foto")!!.contains("photo/user-7-"))
    }
}
