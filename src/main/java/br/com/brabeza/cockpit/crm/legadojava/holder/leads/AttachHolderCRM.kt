/*
 * Binds one attachment row in a RecyclerView. setPreviews picks a preview from the file's
 * lowercased extension: either the file itself loaded through Glide, or a fixed icon. For many
 * types it also applies size rules, but only when isInfoBip is true. Those rules darken the
 * preview background, compare the file's length with a per-category byte limit from
 * SizeInfoBipFile, show or hide the error text, and print the name with its size. Verdicts go back
 * through errorAttaching as a one-entry map keyed by the file name without extension: true when
 * over the limit, false when within it, and null once the row is removed through listenerExclude.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.databinding.AttachLayoutHolderCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.AttachAdapterCRM
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * errorAttaching receives every size verdict and removal for a file, and isInfoBip switches on the
 * dark icon layout, the name label and the size checks.
 */
class AttachHolderCRM(
    val binding: AttachLayoutHolderCrmBinding,
    private val context: Context,
    private val errorAttaching: (Map<String, Boolean?>) -> Unit,
    private val isInfoBip: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    private fun setError(file: File, status: Boolean){
        errorAttaching(mapOf(file.nameWithoutExtension to status))
    }

    /**
     * Shows the category limit beside the extension, e.g. a 150 MB .pdf gives ".pdf max: 100 MB",
     * because the DOCUMENTS limit of 104857600 bytes formats as 100 MB through size().
     */
    private fun setErrorWithAllowedSize(file: File,sizeFile: SizeInfoBipFile){
        val size = size(sizeFile.size)
        val extension = getFileExtension(file)
        binding.tvErrorFileSize.text = "$extension max: $size"
        binding.tvErrorFileSize.visibility(true)
    }

    /**
     * Called at bind time, so the click handler keeps the position and file it was given then.
     * After asking the adapter to refresh, it reports null under the file's name, the value that
     * marks removal as opposed to the true or false from the size check.
     */
    fun listenerExclude(position: Int, attachAdapterCRM: AttachAdapterCRM, file: File) {
        binding.excludeArchive.setOnClickListener {
            attachAdapterCRM.refreshItems(position, file.name)
            errorAttaching(mapOf(file.nameWithoutExtension to null))
        }
    }

    /**
     * Image types, .gif and .bmp only get a file preview and are never size checked. Document,
     * audio and video types run setRulesInfoBip after the preview, so for a video file the dark
     * background it sets replaces the null background that setPreview left. An extension with no
     * branch, or an empty one, leaves the row untouched.
     */
    fun setPreviews(file: File) {
        val extension = getFileExtension(file)

        when (extension) {
            ".doc" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".png", ".jpg", ".jpeg", ".mpg" -> {
                setPreview(file)
            }
            ".gif" -> {
                setPreview(file)
            }
            ".docx" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".wmv" -> {
                setPreview(file)
                setRulesInfoBip(file,SizeInfoBipFile.VIDEO)
            }
            ".avi" -> {
                setPreview(file)
                setRulesInfoBip(file,SizeInfoBipFile.VIDEO)
            }
            ".mpeg-4", ".mp4", ".m4v", ".mov" -> {
                setPreview(file)
                setRulesInfoBip(file,SizeInfoBipFile.VIDEO)
            }
            ".mp3" -> {
                setPreview(R.drawable.ic_icon_video)
                setRulesInfoBip(file,SizeInfoBipFile.AUDIO)
            }
            ".bmp" -> setPreview(file)
            ".wav" -> {
                setPreview(R.drawable.ic_icon_video)
                setRulesInfoBip(file,SizeInfoBipFile.AUDIO)
            }
            ".mid" -> {
                setPreview(R.drawable.ic_icon_video)
                setRulesInfoBip(file,SizeInfoBipFile.AUDIO)
            }
            ".pdf" -> {
                setPreview(R.drawable.ic_icon_pdf)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".xls" -> {
                setPreview(R.drawable.ic_icon_excel)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".csv" -> {
                setPreview(R.drawable.ic_icon_excel)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".xlsx" -> {
                setPreview(R.drawable.ic_icon_excel)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".txt" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".ppt" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".pps" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".rtf" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".odt" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
            ".rtfd" -> {
                setPreview(R.drawable.ic_icon_anexos_all)
                setRulesInfoBip(file,SizeInfoBipFile.DOCUMENTS)
            }
        }
    }

    /**
     * Does nothing unless isInfoBip, so without it errorAttaching never receives a true or false
     * verdict, only the null sent on removal.
     */
    private fun setRulesInfoBip(file: File,sizeFile: SizeInfoBipFile){
        if (isInfoBip){
            setBackgroundImage()
            verifySizeFile(file,sizeFile)
            setNameFile(file)
        }
    }

    private fun setBackgroundImage(){
        // A color resource is loaded as a drawable here, giving a flat gray fill behind the
        // white-tinted icon.
        binding.clImageAttach.background = getDrawable(context, R.color.color_gray_dark_medium)
    }

    private fun setNameFile(file: File) {
        val lenght = size(file.length())
        // The label reads like "report.pdf (3 MB)".
        binding.tvNameFile.text = "${file.name} (${lenght})"
        binding.tvNameFile.visibility(true)
    }

    /**
     * The check is strictly greater-than, so a file exactly at its limit passes. The else branches
     * hide the error text again, since a reused holder may still show it from a previous file.
     */
    private fun verifySizeFile(file: File,sizeFile: SizeInfoBipFile){
        when(sizeFile){
            SizeInfoBipFile.DOCUMENTS->{
                if (file.length() > SizeInfoBipFile.DOCUMENTS.size){
                    setErrorWithAllowedSize(file,SizeInfoBipFile.DOCUMENTS)
                    setError(file,true)
                }else{
                    binding.tvErrorFileSize.visibility(false)
                    setError(file,false)
                }
            }
            SizeInfoBipFile.IMAGE->{

            }
            SizeInfoBipFile.AUDIO->{
                if (file.length() > SizeInfoBipFile.AUDIO.size){
                    setErrorWithAllowedSize(file,SizeInfoBipFile.AUDIO)
                    setError(file,true)
                }else{
                    binding.tvErrorFileSize.visibility(false)
                    setError(file,false)
                }
            }
            SizeInfoBipFile.VIDEO->{
                if (file.length() > SizeInfoBipFile.VIDEO.size){
                    setErrorWithAllowedSize(file,SizeInfoBipFile.AUDIO)
                    setError(file,true)
                }else{
                    binding.tvErrorFileSize.visibility(false)
                    setError(file,false)
                }
            }
        }
    }

    /**
     * Divides the byte count by 1024 once per unit, picks the largest unit whose value is strictly
     * above 1, and rounds that value to a whole number. For example, 1536 gives k = 1.5 and "2
     * KB", while exactly 1024 gives k = 1.0 and falls through to "1024.00 B". Byte values print
     * with two decimals, using the default locale's separator.
     */
    fun size(size: Long): String {
        val b = size.toDouble()
        val k = size / 1024.00
        val m = size / 1024.00 / 1024.00
        val g = size / 1024.00 / 1024.00 / 1024.00
        val t = size / 1024.00 / 1024.00 / 1024.00 / 1024.00
        val dec = DecimalFormat("0.00")
        return when {
            t > 1 -> "${t.roundToInt()} TB"
            g > 1 -> "${g.roundToInt()} GB"
            m > 1 -> "${m.roundToInt()} MB"
            k > 1 -> "${k.roundToInt()} KB"
            else -> "${dec.format(b)} B"
        }
    }

    /**
     * Clears padding left by an icon preview on a reused holder. With isInfoBip it zeroes the
     * margins and both layout dimensions, and drops the container background, tint and view
     * background that the icon layout sets. Glide then loads the file URI center-cropped, showing
     * the no-photo drawable while loading and on failure.
     */
    private fun setPreview(file: File) {
        binding.previewImage.setPadding(0, 0, 0, 0)
        if (isInfoBip){
            setNameFile(file)
            val params = binding.previewImage.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            params.width = 0
            params.height = 0
            binding.previewImage.layoutParams = params
            binding.clImageAttach.background = null
            binding.previewImage.setColorFilter(Color.TRANSPARENT)
            binding.previewImage.background = null
        }
        Glide.with(context).load(Uri.fromFile(file)).centerCrop()
            .placeholder(R.drawable.ic_sem_foto_carro).centerCrop()
            .error(R.drawable.ic_sem_foto_carro).centerCrop()
            .into(binding.previewImage)
    }

    /**
     * Icons keep their own size. With isInfoBip they get a 60 px bottom margin and a white SRC_IN
     * tint; otherwise they get 60 px of padding on every side.
     */
    private fun setPreview(drawableId: Int) {
        val params = binding.previewImage.layoutParams as ViewGroup.LayoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.previewImage.layoutParams = params
        if (isInfoBip) {
            val paramsMargin = binding.previewImage.layoutParams as ViewGroup.MarginLayoutParams
            paramsMargin.setMargins(0, 0, 0, 60)
            binding.previewImage.layoutParams = paramsMargin
            binding.previewImage.setImageDrawable(getDrawable(context, drawableId))
            binding.previewImage.setColorFilter(getColor(context, com.torritec.sdk.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            binding.previewImage.setPadding(60, 60, 60, 60)
            binding.previewImage.setImageDrawable(getDrawable(context, drawableId))
        }
    }

    /**
     * Byte limits per category. Through size() these read 100 MB, 5 MB, 16 MB and 16 MB.
     */
    enum class SizeInfoBipFile(val size: Long){
        DOCUMENTS(104857600),
        IMAGE(5242880),
        AUDIO(16777216),
        VIDEO(16777216)
    }
    /**
     * Takes everything from the last dot in the full path and lowercases it, so "/cache/Photo.JPG"
     * gives ".jpg". A path with no dot gives an empty string, which matches no branch in
     * setPreviews.
     */
    private fun getFileExtension(file: File): String {
        val lastIndex = file.path.lastIndexOf(".")
        return if (lastIndex == -1) "" else file.path.substring(lastIndex).lowercase(Locale.getDefault())
    }
}
