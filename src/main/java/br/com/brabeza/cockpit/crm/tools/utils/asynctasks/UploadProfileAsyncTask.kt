/*
 * Shrinks a local profile photo and uploads it as a multipart request. onPreExecute builds
 * profileProvider from the delegate's base URL. doInBackground decodes the image at url with a
 * sample size aimed at 400 px, writes it as JPEG to upload.jpg and enqueues the upload, so a true
 * result only means the call was enqueued. The Retrofit callback settles the outcome: success
 * stops loading, sets profile_change and sends a tracking event, while an error response or a
 * failure shows the error. context, url and uploadPhotoDelegate must be set before execute, and
 * the delegate must be both a BaseActivity and a ProfileActivity.
 */
package br.com.brabeza.cockpit.crm.tools.utils.asynctasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.webkit.MimeTypeMap
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.provider.login.ProfileProvider
import br.com.brabeza.cockpit.crm.view.login.ProfileActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Asynctask para redimensionar as imagens
 */
class UploadProfileAsyncTask : AsyncTask<Void, Any?, Any?>() {
	lateinit var context: Context
	lateinit var url: String
	lateinit var uploadPhotoDelegate: UploadPhotoDelegate
	/**
	 * Assigned only in onPreExecute, so uploadImagesProfileImage fails if it is called before
	 * execute.
	 */
	lateinit var profileProvider: ProfileProvider
	var bitmap: Bitmap? = null

	/**
	 * The base URL is the delegate's (the profile screen), as context is the application's.
	 */
	override fun onPreExecute() {
		super.onPreExecute()
		SharedPreferencesUtil(context).get("br.com.brabeza.revendedor.user-hash", "")
		val retrofit: Retrofit = RetrofitApiProvider.getRetrofit(
			context,
			(uploadPhotoDelegate as BaseActivity).buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
		)

		profileProvider = retrofit.create(ProfileProvider::class.java)
	}

	/**
	 * Downsamples the image to about 400 px, saves it as upload.jpg in the external files
	 * directory, overwriting earlier uploads, and enqueues the upload. Any exception is caught
	 * and the result is false, so onPostExecute stops the loading and shows the error.
	 */
	override fun doInBackground(vararg params: Void?): Any? {
		try {
			val imagePath = url
			val resizedUri = Uri.fromFile(File(imagePath))

			val options = BitmapFactory.Options()
			options.inJustDecodeBounds = true
			var inputStream: InputStream?
			inputStream = context.contentResolver.openInputStream(resizedUri)
			BitmapFactory.decodeStream(inputStream, null, options)
			inputStream !!.close()
			val originalWidth = options.outWidth
			val originalHeight = options.outHeight
			var SAMPLE_SIZE = 1
			// For example, 1200x900 gives ratios of 2 (2.25 rounded) and 3; the smaller one, 2,
			// decodes the image at 600x450.
			if (originalHeight > 400 || originalWidth > 400) {
				val heightRatio = Math.round(originalHeight / 400f)
				val widthRatio = Math.round(originalWidth / 400f)
				SAMPLE_SIZE = if (heightRatio < widthRatio) heightRatio else widthRatio
			}

			val originalUri = Uri.fromFile(File(imagePath))

			val originalOptions = BitmapFactory.Options()
			originalOptions.inJustDecodeBounds = false
			originalOptions.inSampleSize = SAMPLE_SIZE
			inputStream = context.contentResolver.openInputStream(originalUri)
			bitmap = BitmapFactory.decodeStream(inputStream, null, originalOptions)
			inputStream !!.close()

			val outputStream = ByteArrayOutputStream()
			// Quality is fixed at 100 with no size limit, unlike the attachment resizing loop.
			bitmap !!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
			outputStream.flush()
			outputStream.close()

			val uploadImage = File(
				context.getExternalFilesDir(null)
					.path + File.separator + "upload.jpg"
			)
			uploadImage.createNewFile()

			val fos: FileOutputStream
			fos = FileOutputStream(uploadImage)
			fos.use { it.write(outputStream.toByteArray()) }

			// Returns as soon as the call is enqueued; the response arrives later in the callback.
			uploadImagesProfileImage(uploadImage.path)

			System.gc()

			return true
		} catch (ignored: Exception) {
			return false
		}
	}

	override fun onPostExecute(result: Any?) {
		// On true, the loading indicator stays on until the upload callback stops it.
		result as Boolean?
		if (result == false) {
			showUpdateError()
		}
	}

	/**
	 * Called from onPostExecute and from the Retrofit callbacks, which Retrofit on Android
	 * delivers on the main thread.
	 */
	private fun showUpdateError() {
		(uploadPhotoDelegate as ProfileActivity).stopLoading()
		(uploadPhotoDelegate as ProfileActivity).toast(
			(uploadPhotoDelegate as ProfileActivity).context.getString(R.string
				.error_update_photo)
		)
	}

	fun uploadImagesProfileImage(path: String?) {
		val file = File(path)

		val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.path)
		// The extension only decides whether a type is set; the type itself is looked up for png.
		val contentType = if (fileExtension != null)
			MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension("png")
		else
			null
		val requestBody: RequestBody = RequestBody.create(contentType?.toMediaTypeOrNull(), file)
		// The form field "file" carries the bytes under the name upload.jpg.
		val cover: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)

		val fileExtension2 = MimeTypeMap.getFileExtensionFromUrl(file.path)
		val contentType2 = if (fileExtension2 != null)
			MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension("png")
		else
			null
		// A second part whose body is the file name as text, with the same media type.
		val filename: RequestBody = RequestBody.create(contentType2?.toMediaTypeOrNull(), file.name)
		val call = profileProvider.uploadFile(cover, filename)
		call.enqueue(
			object : Callback<Any> {
				override fun onResponse(
					call: Call<Any>, response: Response<Any>
				) {
					// A non-2xx status also counts as a failure and shows the error.
					if (response.isSuccessful) {
						(uploadPhotoDelegate as ProfileActivity).stopLoading()
						(uploadPhotoDelegate as ProfileActivity).profile_change = true

						// Logs the photo edit as a custom tracking action with no extra values.
						SendCustomTracking(
							uploadPhotoDelegate as ProfileActivity,
							
							(uploadPhotoDelegate as ProfileActivity).buildConstants
						).sendCustomtracking(
							CustomTrackingKeys.EDITAR_FOTO_PERFIL.idTipoAcao,
							null,
							null,
							null
						)

					} else {
						showUpdateError()
					}
				}

				override fun onFailure(
					call: Call<Any>, t: Throwable
				) {
					// Called on network errors or when the response cannot be read.
					showUpdateError()
				}
			}
		)
	}

}
