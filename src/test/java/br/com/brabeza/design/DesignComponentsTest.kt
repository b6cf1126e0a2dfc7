/*
 * Tests the design-system components under Robolectric, one test per rule. View widgets are built
 * from attribute sets made with Robolectric.buildAttributeSet. Dialogs and Compose content are
 * shown in a real AppCompatActivity, and the main looper is drained before anything is checked.
 * Compose output is read through texts, which finds the single Compose root in the window's view
 * tree and collects the text of every unmerged semantics node. The tests can then compare visible
 * strings without a Compose test rule.
 */
package br.com.brabeza.design

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.DialogFragment
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.design.components.bottomsheet.BottomSheetRadioList
import br.com.brabeza.design.components.bottomsheet.compose.Header
import br.com.brabeza.design.components.bottomsheet.compose.InflateHeader
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.design.components.list.SelectionSearchListDialogFragment
import br.com.brabeza.design.components.marketreference.MarketReference
import br.com.brabeza.design.components.marketreference.model.MarketReferenceModel
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.design.components.wmdialog.ListButtonDialog
import br.com.brabeza.design.components.wmdialog.WMDialogButton
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.PlaceholderModel
import br.com.brabeza.design.imageeditor.view.CropperView
import br.com.brabeza.design.imageeditor.view.compose.WMGalleryImageModel
import br.com.brabeza.design.imageeditor.view.compose.WMGalleryWithThumbnails
import br.com.brabeza.design.imageeditor.view.compose.rotateImage
import br.com.brabeza.design.imageslider.FullScreen
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DesignComponentsTest {
    /**
     * Attribute-based tests and some string lookups use this application context instead of an
     * activity.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun buttonReadsTypeAndStyleFromItsAttributesInTheirOrder() {
        // The values are given as the attribute names "outlined" and "whatsapp". WMButton must
        // turn them into Type.TYPE_OUTLINED and Style.STYLE_WHATSAPP.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.wmButtonType, "outlined")
            .addAttribute(R.attr.wmButtonStyle, "whatsapp")
            .build()
        val button = WMButton(context, attrs)
        assertEquals(WMButton.Type.TYPE_OUTLINED, button.buttonType)
        assertEquals(WMButton.Style.STYLE_WHATSAPP, button.buttonStyle)
    }

    @Test
    fun inputTextTakesItsLengthLimitFromMaxLength() {
        // maxLength 5 is set together with a digits filter, so the length filter must be found
        // among several filters on the field.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.maxLength, "5")
            .addAttribute(android.R.attr.digits, "0123456789")
            .build()
        val input = InputText(context, attrs)
        // InputText wraps a TextInputLayout as a direct child. The edit text is reached through
        // it, and single fails if there are none or more than one.
        val editText = (0 until input.childCount).map { input.getChildAt(it) }
            .filterIsInstance<TextInputLayout>().single().editText!!
        // Exactly one LengthFilter must be present, and its max must be the 5 from the attribute.
        val limit = editText.filters.filterIsInstance<InputFilter.LengthFilter>().single()
        assertEquals(5, limit.max)
    }

    @Test
    fun aPriceReferenceWithOnlyTheFipeValueKeepsTheSuggestionMarkerOnTheBar() {
        // no market prices (the service's missing values come as 0), only the fipe value as suggestion
        val reference = MarketReference(context)
        // max, min and avg are all 0, so the market range has no width. The only real value is the
        // 45000 suggestion.
        reference.setValues(MarketReferenceModel(max = 0.0, min = 0.0, avg = 0.0, suggest = 45000.0))
        val percent = (reference.root.glPercentageValue.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        // NaN is not in 0f..1f, so this also fails if the marker position is computed by dividing
        // by the zero-wide range.
        assertTrue("marker at $percent", percent in 0f..1f)
    }

    @Test
    fun editorListKeepsThePhotosThenFillsTheFreeSlotsWithPlaceholders() {
        val cropper = CropperView(context)
        // The input mixes two photos at positions 3 and 7 with a placeholder at 1. The positions
        // are out of order on purpose, to show they get renumbered.
        val photos = arrayListOf<Any>(ImageModel("a", 3, "a"), PlaceholderModel(1), ImageModel("b", 7, "b"))
        // Worked case: count 3 with two photos gives four entries. The photos come first,
        // renumbered 0 and 1 in input order, followed by placeholders at 2 and 3.
        val list = cropper.makeListCount(3, photos)
        assertEquals(4, list.size)
        assertEquals(listOf(0, 1), list.take(2).map { (it as ImageModel).position })
        assertEquals(listOf(2, 3), list.drop(2).map { (it as PlaceholderModel).position })
        // imageListSize counts only the ImageModel entries, so it gives 2 out of the four entries.
        assertEquals(2, CropperView.imageListSize(list))

        // With placeholders turned off, the same input gives a list of photos only.
        cropper.setShowPlaceholders(false)
        assertTrue(cropper.makeListCount(3, photos).all { it is ImageModel })
    }

    @Test
    fun fullScreenGalleryKeepsItsPageForTheSliderThatOpenedIt() {
        // The extras are the image URLs, the page to open (2, the third image), and the id of the
        // slider that opened the gallery.
        val intent = Intent(context, FullScreen::class.java)
            .putStringArrayListExtra("images", arrayListOf("file:///a.jpg", "file:///b.jpg", "file:///c.jpg"))
            .putExtra("position", 2)
            .putExtra("sliderId", "imageSlider")
        Robolectric.buildActivity(FullScreen::class.java, intent).setup().use {
            val prefs = context.getSharedPreferences("image_slide", Context.MODE_PRIVATE)
            // The page is saved under the slider id plus "_position" in the image_slide
            // preferences, so each slider gets back its own page. -1 here means nothing was saved.
            assertEquals(2, prefs.getInt("imageSlider_position", -1))
        }
    }

    /**
     * Walks the view tree depth-first and returns the view itself followed by all its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Compose content sits under one ViewRootForTest. Its semantics nodes are read unmerged, so
     * each Text node gives its own strings.
     */
    private fun texts(activity: AppCompatActivity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private val sheetItems = listOf(SelectionListModel("1", "Maior preço"), SelectionListModel("2", "Menor preço"))

    @Test
    fun sheetsRebuiltAfterARotationCloseInsteadOfShowingEmpty() {
        // Factories rather than instances, so each sheet is built fresh inside its own activity.
        val sheets = listOf<() -> DialogFragment>(
            { BottomSheetList("Ordenar", sheetItems, onSelect = {}) },
            { BottomSheetRadioList(title = "Ordenar", list = sheetItems, onSelectItem = {}) },
            { BottomSheetDialog(message = "Excluir?", firstActionText = "Sim", onFirstAction = {}) },
            { SelectionSearchListDialogFragment("Marca", mapOf("Marcas" to sheetItems), "Marcas", onSelect = {}) },
        )
        // Each sheet is shown, the looper is drained so the transaction commits, and then the
        // activity is recreated as a rotation would do. The sheet's class name is the assertion
        // message, so a failure says which sheet stayed open.
        for (sheet in sheets) Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val shown = sheet().apply { show(controller.get().supportFragmentManager, "sheet") }
            shadowOf(Looper.getMainLooper()).idle()
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // After recreation, no fragment of the sheet's class may remain in the new activity's
            // fragment manager.
            assertEquals(shown.javaClass.simpleName, 0, controller.get().supportFragmentManager.fragments.count { it.javaClass == shown.javaClass })
        }
    }

    @Test
    fun theGalleryShowsItsThumbnailsWithoutADragAndDropState() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent {
                // dragDropState is null, which is the case under test. The other callbacks are
                // no-ops because only the rendering is checked.
                WMGalleryWithThumbnails(
                    imageList = mutableListOf(WMGalleryImageModel(photoUrl = "file:///a.jpg"), WMGalleryImageModel(photoUrl = "file:///b.jpg")),
                    context = activity, listState = rememberLazyListState(), dragDropState = null, onSetImageList = {},
                    selectedItem = null, placeholder = {}, onSelectItem = {}, onClickAddMorePhotos = {}, onSaveEditImage = {},
                )
            }
            shadowOf(Looper.getMainLooper()).idle()
            // The thumbnails are numbered from 1, so two images must show the texts "1" and "2" in
            // that order.
            assertEquals(listOf("1", "2"), texts(activity).filter { it == "1" || it == "2" })
        }
    }

    /**
     * Shows Compose content in a fresh activity, drains the looper, and returns every text shown.
     * The activity is closed by use afterwards.
     */
    private fun shown(content: @Composable () -> Unit) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
        controller.get().setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        texts(controller.get())
    }

    @Test
    fun anImageHeaderShowsItsTitle() {
        assertTrue(shown { InflateHeader(Header.HeaderImage().apply { title = "Oferta"; imageURL = "file:///a.jpg" }) }.contains("Oferta"))
    }

    @Test
    fun aDialogShowsAFourthButtonWithoutATag() {
        // Four buttons, each labelled by a string resource. The fourth one is the case the test
        // name refers to.
        val texts = listOf(R.string.btn_edit_photo, R.string.btn_rotate_photo, R.string.btn_save_edit_photo, R.string.adjust)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The shown texts are filtered down to these four labels. They must all appear, in the
        // order the buttons were given.
        assertEquals(texts.map { context.getString(it) }, shown { ListButtonDialog(texts.map { WMDialogButton(it, {}) }) }.filter { t -> texts.any { context.getString(it) == t } })
    }

    @Test
    fun rotatingAPhotoThatCantBeLoadedGivesNoNewPhoto() {
        // The rotation runs on the IO dispatcher, so the main looper stays free for this test to
        // pump.
        val rotated = CoroutineScope(Dispatchers.IO).async { rotateImage(ApplicationProvider.getApplicationContext(), WMGalleryImageModel(photoUrl = "file:///missing.jpg")) }
        while (!rotated.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } // the loader hands back on the main thread
        // await is reached only once the deferred has completed, so runBlocking never waits on the
        // main thread that the loader needs.
        assertNull(runBlocking { rotated.await() })
    }
}
