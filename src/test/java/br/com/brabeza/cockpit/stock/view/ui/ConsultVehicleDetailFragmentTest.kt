/*
 * Drives the vehicle detail screen end to end under Robolectric, against a server whose in-memory
 * store the tests seed and then read back. Each test puts rows in the store's tables and logs a
 * user in through startMain. It then opens the stock from the drawer, narrows the list to one
 * plate and taps its card, acts on the detail's views, and polls with waitUntil until both the
 * screen and the store show the result. The helpers share `main`, which openDetail sets, and
 * screen() finds the current fragment through two levels of primary navigation fragment, so
 * openDetail must run before screen, search or openCard. Several tests run the same flow for two
 * plates in one run.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDetailsCarFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImageEditorFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.ModalPriceFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryCarFragment
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.bottomsheet.BottomSheetRadioList
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.design.imageeditor.tools.ItemMoveCallbackListener
import br.com.brabeza.design.imageeditor.view.adapter.GalleryListAdapter
import br.com.brabeza.design.imageeditor.view.adapter.holder.GalleryPhotoViewHolder
import br.com.brabeza.design.imageslider.FullScreen
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.json
import stubserver.text
import stubserver.toJson

/**
 * A vehicle's detail, opened from the stock list of the started program by the store's stock manager (role 2, who may
 * publish), against the stand-in server (store 101: cars 501 ABC1D23, published on the portal, and 502 DEF4G56).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConsultVehicleDetailFragmentTest : StartedProgramTest() {
    /**
     * Releases Glide after each test, since the cards and the detail's image slider load their
     * images through it.
     */
    @After
    fun stopGlide() = Glide.tearDown()

    /**
     * Flattens a view tree depth first, the view itself before its children: a group holding A
     * (which holds B) and C gives [group, A, B, C], and a plain view gives only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the view showing [text] (or the row holding it), once it shows. */
    private fun tap(root: () -> View?, text: String) {
        // root is a lambda, so a sheet or fragment that shows later is looked up again on each
        // poll; the text must match exactly.
        waitUntil { root()?.let { r -> views(r).any { it is TextView && it.text.toString() == text } } == true }
        // Takes the first match in depth-first order, so when two views show the same text, the
        // earlier one in the tree wins.
        var v: View? = views(root()!!).filterIsInstance<TextView>().first { it.text.toString() == text }
        // Climbs from the label to the nearest ancestor that is a CompoundButton or has a click
        // listener, because list rows often listen on their container rather than on the label.
        while (v != null && v !is CompoundButton && !v.hasOnClickListeners()) v = v.parent as? View
        // If no ancestor qualifies, v ends as null and the !! fails the test.
        v!!.performClick()
    }

    /**
     * single throws when no row or several rows hold the id, so each lookup also checks that the
     * id is unique.
     */
    private fun vehicle(id: Long) = server.store.table("vehicles").single { it.get("id").asLong == id }

    /** A copy of car 502 under [plate], with [fields] set. */
    private fun car(plate: String, vararg fields: Pair<String, Any?>): Long =
        server.store.insert("vehicles", "id", vehicle(502).deepCopy().apply { remove("id"); addProperty("plate", plate); fields.forEach { (k, v) -> add(k, toJson(v)) } }).get("id").asLong

    /**
     * Set by openDetail and read by screen(), search and the tests; lateinit throws if it is read
     * first.
     */
    private lateinit var main: MainActivity

    /** The screen that the main navigation shows. */
    private fun screen() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /** The stock list searched for [plate], once it lists [id] alone (the list is searched again each time). */
    private fun search(id: Long, plate: String): ConsultListCarFragment {
        // Assigned inside the wait's condition, whose also block runs before the condition can
        // return true.
        lateinit var cars: ConsultListCarFragment
        // Waits for the pager to hold exactly one car list, and for that list's first listing to
        // arrive.
        waitUntil { (screen() as? ConsultVehicleViewPagerFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<ConsultListCarFragment>()?.singleOrNull()?.also { cars = it }?.viewModel?.vehicleList?.value != null }
        // The listing before the search; the wait compares it by identity (!==), so an equal but
        // newly delivered listing still counts as the answer.
        val before = cars.viewModel.vehicleList.value
        // The latest listing already reacted to, so each stale listing resends the query only
        // once.
        var last = before
        // The second argument submits the query, as pressing search would.
        val searchView = (screen() as ConsultVehicleViewPagerFragment).searchView!!.apply { setQuery(plate, true) }
        val list = cars.view!!.findViewById<RecyclerView>(R.id.recyclerConsultVehicleList)
        // Example: before lists 501 and 502; if the full listing arrives again, last moves to it
        // and the plate is submitted once more, until a new listing holds only the id.
        waitUntil { cars.viewModel.vehicleList.value.let {
            // the opening listing may answer after the search, listing the whole stock again: the user searches again
            if (it !== last && it?.items?.map { v -> v.id } != listOf(id)) { last = it; searchView.setQuery(plate, true) }
            // The first bound row must also show the plate, so the card tapped next is bound to
            // the searched car and not to an older row.
            it !== before && it?.items?.map { v -> v.id } == listOf(id) } && list.findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<TextView>(R.id.tvCellOfferCarLicensePlate)?.text?.toString() == plate }
        return cars
    }

    /** Logs the stock manager in, opens the stock from the drawer, searches [plate] and taps its card. */
    private fun openDetail(id: Long, plate: String): ConsultVehicleDetailFragment {
        // Gives the user role 2 in the store before logging in, so the session starts with that
        // role.
        server.store.table("users").single { it.get("email").asString == "gerente@loja.test" }.addProperty("role", 2)
        // The activity returned here is kept in main for screen() and the other helpers.
        main = startMain("gerente@loja.test", "segredo2")
        main.onMenuEstoqueClick("drawerMenuEstoque")
        return openCard(search(id, plate))
    }

    /** Taps the one card of the stock list [cars] and waits for its detail's channels. */
    private fun openCard(cars: ConsultListCarFragment): ConsultVehicleDetailFragment {
        // search has left a single card, bound and showing the plate, so position 0 is the car
        // wanted.
        cars.view!!.findViewById<RecyclerView>(R.id.recyclerConsultVehicleList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The detail counts as ready only once its channel list is non-empty, since the tests act
        // on channel rows next.
        waitUntil { (screen() as? ConsultVehicleDetailFragment)?.viewModel?.channelsResult?.value?.isNotEmpty() == true }
        return screen() as ConsultVehicleDetailFragment
    }

    /** The row of [channel] in the detail's channels, once it is bound. */
    private fun ConsultVehicleDetailFragment.row(channel: Int): View {
        var row: View? = null
        // Finds the channel's index in the view model's list, scrolls the RecyclerView there and
        // waits for that position to have a bound holder; a channel absent from the list keeps the
        // wait going.
        waitUntil { viewModel.channelsResult.value.orEmpty().indexOfFirst { it.id == channel }.takeIf { it >= 0 }
            ?.let { binding!!.rvChannels.apply { scrollToPosition(it) }.findViewHolderForAdapterPosition(it)?.itemView }?.also { row = it } != null }
        return row!!
    }

    /**
     * The most recently added BottomSheetDialog in the detail's host, or null while none shows,
     * which tap's wait tolerates.
     */
    private fun ConsultVehicleDetailFragment.sheet() = parentFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().lastOrNull()?.view

    /**
     * Compares both ids as text: the test's publications store the vehicle id as "$id" and the
     * channel id as a string such as "6".
     */
    private fun publications(id: Long, channel: String) = server.store.table("publications").filter { it.get("vehicleId").asString == "$id" && it.get("channelId").asString == channel }

    @Test
    fun aCarIsPublishedOnAChannelOfItsDetailAndUnpublished() {
        // Runs once for the car already on the portal (501) and once for the other (502); both
        // start unpublished on channel 6.
        for ((id, plate) in listOf(501L to "ABC1D23", 502L to "DEF4G56")) {
            var detail = openDetail(id, plate)
            // A lambda, because rows are rebound after updates and the detail is reopened below,
            // so the switch is looked up again on each use.
            val switch = { detail.row(6).findViewById<CompoundButton>(R.id.swPublish) }
            assertTrue(switch().isEnabled && !switch().isChecked)
            // the switch asks for the channel's modality; the one picked is published
            switch().performClick()
            // The modality sheet is a child of the detail; its option is picked by its label.
            tap({ detail.childFragmentManager.fragments.filterIsInstance<ModalityBottomSheet>().lastOrNull()?.view }, "Padrão")
            // Then the confirmation sheet, added to the detail's host, is closed.
            tap({ detail.sheet() }, "OK")
            // The store now holds exactly one publication of the car on channel 6, with the
            // modality id that the assertion lists.
            assertEquals(listOf("6"), publications(id, "6").map { it.get("modalityId").asString })
            // Status id 2 is what the detail's channel list reports once the car is published; the
            // wait holds until the model and the switch agree.
            waitUntil { detail.viewModel.channelsResult.value?.single { it.id == 6 }?.status?.id == 2 && switch().isChecked }

            // the stock list, searched again, holds the channels that the car is published on, and then no longer the one unpublished
            val published = { main.onBackPressedDispatcher.onBackPressed(); search(id, plate) }
            // Pairs each published channel's id with its status id, such as (6 to 2).
            val channels = { cars: ConsultListCarFragment -> cars.viewModel.vehicleList.value!!.items!!.single().channelsPublished.orEmpty().map { it.id to it.status?.id } }
            // Goes back, searches again, checks that channel 6 is listed as published, and reopens
            // the card; detail is reassigned, so the switch lambda reads the new fragment.
            detail = published().also { assertTrue((6 to 2) in channels(it)) }.let(::openCard)
            // On a published channel, the click unpublishes with no modality sheet to answer.
            switch().performClick()
            waitUntil { publications(id, "6").isEmpty() }
            // (published ones: the penalized ad's test may have put the car on another channel)
            assertEquals(if (id == 501L) listOf(4 to 2) else emptyList(), channels(published()).filter { it.second == 2 })
        }
    }

    /**
     * Builds the sheet with a null first argument and no-op callbacks, then checks that after
     * recreation the fragment manager holds no ModalityBottomSheet.
     */
    @Test
    fun theModalitySheetRebuiltAfterARotationClosesInsteadOfCrashing() {
        // use closes the controller, ending the activity, when the block finishes.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            ModalityBottomSheet(null, listOf(ChannelsModel.Channel.Modality(description = "Padrão")), {}, {}).show(controller.get().supportFragmentManager, null)
            // Runs the main looper so that the show transaction commits before the activity is
            // recreated.
            shadowOf(Looper.getMainLooper()).idle()
            // Recreating the activity, as a rotation does, restores its fragments, the sheet among
            // them.
            controller.recreate()
            // Lets the restored fragments run their lifecycle before the count is taken.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, controller.get().supportFragmentManager.fragments.count { it is ModalityBottomSheet })
        }
    }

    @Test
    fun theLeadLimiterOfAPublishedCarKeepsTheCountPicked() {
        // Store 101 gets the paid product that shows the lead limiter.
        grantPaidDealer(server, 101) // the paid lead limiter
        val second = car("LIM1A23")
        // Publishes the copy on channel 4 as well, so both cars in the loop start on the portal.
        server.store.insert("publications", "id", json("idCliente" to 101, "vehicleId" to "$second", "channelId" to "4", "modalityId" to "2", "modality" to "Simples"))
        for ((id, plate) in listOf(501L to "ABC1D23", second to "LIM1A23")) {
            val detail = openDetail(id, plate)
            // The limiter sits in the row of channel 4.
            detail.row(4).findViewById<View>(R.id.clLimitedLead).performClick()
            tap({ detail.parentFragmentManager.fragments.filterIsInstance<BottomSheetRadioList>().lastOrNull()?.view }, "Receber até 10 leads")
            // the vehicle is saved with its limit, and stays published on the portal
            waitUntil { vehicle(id).get("limitedLead")?.toString() == "10" }
            tap({ detail.sheet() }, "OK")
            // Exactly one publication remains on channel 4, so saving the limit neither dropped
            // nor duplicated it.
            assertEquals(1, publications(id, "4").size)
        }
    }

    @Test
    fun aPenalizedAdShowsItsInfractions() {
        for ((id, plate) in listOf(501L to "ABC1D23", 502L to "DEF4G56")) {
            // Seeds a publication on channel 2 with one infraction that carries one remedy.
            server.store.insert("publications", "id", json("idCliente" to 101, "vehicleId" to "$id", "channelId" to "2", "modalityId" to "3", "modality" to "Padrão",
                "infractions" to listOf(json("reason" to "Fotos repetidas", "remedy" to listOf(json("message" to "Troque as fotos"))))))
            val detail = openDetail(id, plate)
            val host = detail.parentFragmentManager
            // Tapping the status area of channel 2's row opens the penalized ad screen in the
            // detail's host.
            detail.row(2).findViewById<View>(R.id.clStatus).performClick()
            waitUntil { host.primaryNavigationFragment is DetailAdPenalizedFragment }
            val penalized = host.primaryNavigationFragment!!.view!!
            assertEquals(plate, penalized.findViewById<TextView>(R.id.tvCellPlateErrorChannel).text.toString())
            // One infraction seeded gives one row in the error list.
            assertEquals(1, penalized.findViewById<RecyclerView>(R.id.rvErrorChannels).adapter!!.itemCount)
        }
    }

    @Test
    fun aDealerWithThe360VideoAloneSeesNo360PhotoCardOnAnAdWithA360Photo() {
        // the store's 360 video product (21, plan 36899), not the 360 photo's (19)
        grantPaidDealer(server, 101)
        // The store's product array is changed in place, and the finally block removes the added
        // product so that later tests do not see it.
        val products = server.store.table("stores").single { it.get("idCliente").asInt == 101 }.getAsJsonArray("produtos")
        // The plan gives empty feature lists under both keys.
        val video = json("idProduto" to 21, "nomeProduto" to "360 Vídeo",
            "planos" to listOf(json("cdNumProduto" to 36899, "idPlano" to 9, "idProduto" to 21, "nomePlano" to "360 Vídeo", "funcionalidade" to emptyList<Any>(), "funcioanlidade" to emptyList<Any>())))
        products.add(video)
        try {
            // a car published on the portal, with an active 360 photo
            val id = car("PBS1A23", "midia" to listOf(json("id" to 1, "status" to json("id" to 1, "description" to "Ativo"))))
            // Publishes the car on channel 4, whose row shows the 360 cards.
            server.store.insert("publications", "id", json("idCliente" to 101, "vehicleId" to "$id", "channelId" to "4", "modalityId" to "2", "modality" to "Simples"))
            val detail = openDetail(id, "PBS1A23")
            // Waits for the video card first, so the photo card's GONE is checked on a row already
            // bound with the store's products.
            waitUntil { detail.row(4).findViewById<View>(R.id.cvVision360Video).visibility == View.VISIBLE }
            assertEquals(View.GONE, detail.row(4).findViewById<View>(R.id.cvVision360Photo).visibility)
        } finally {
            products.remove(video)
        }
    }

    @Test
    fun anAdInPesosIsDuplicatedInDollarsFromItsDetail() {
        for (plate in listOf("DUP1A23", "DUP2B34")) {
            // Each copy is priced in Pesos (price type 2).
            val id = car(plate, "priceType" to json("id" to 2, "description" to "Pesos"))
            val detail = openDetail(id, plate)
            val host = detail.parentFragmentManager
            detail.binding!!.btnDuplicatePrice.performClick()
            // Waits until the price modal has loaded its international model before typing.
            waitUntil { (host.primaryNavigationFragment as? ModalPriceFragment)?.internationalModel != null }
            val modal = host.primaryNavigationFragment!!.view!!
            modal.findViewById<InputText>(R.id.itPrice).setText("15000")
            modal.findViewById<View>(R.id.btnAddPrice).performClick()
            // Closes the sheet that reports the platform's answer.
            tap({ detail.sheet() }, "OK")
            // The copy shares the plate and is told apart by duplicated; toString gives "true"
            // only for a JSON boolean true.
            val copy = server.store.table("vehicles").single { it.get("plate").asString == plate && it.get("duplicated")?.toString() == "true" }
            assertEquals(15000.0, copy.get("price").asDouble, 0.0)
            // The copy's price type is 1, not the original's 2.
            assertEquals(1, copy.getAsJsonObject("priceType").get("id").asInt)
        }
    }

    @Test
    fun anAdEditedFromItsDetailGetsTheNewKmAndPriceAndKeepsTheRest() {
        // The last digit of the plate (plate[3]) also sets CarrosWebId, which gives 7001 and 7002.
        for ((plate, colour, price) in listOf(Triple("EDT1A23", "Branco", "64500"), Triple("EDT2B34", "Preto", "59900"))) {
            // a complete ad, its details (fuel, transmission, doors) given
            val id = car(plate, "color" to json("id" to (if (colour == "Branco") 1 else 2), "description" to colour), "CarrosWebId" to 7000 + plate[3].digitToInt(),
                "fuel" to json("id" to 1, "description" to "Flex"), "transmission" to json("id" to 1, "description" to "Manual"), "doors" to json("id" to 4, "description" to "4 portas"))
            // Copied, so that the comparison below does not read a row the save has changed.
            val before = vehicle(id).deepCopy()
            openDetail(id, plate).binding!!.run {
                // the detail names the ad's doors
                assertEquals("4 portas", tvCarDoorsValue.text.toString())
                btnEditVehicle.performClick()
            }
            // the edit's summary shows the ad's main data
            val summary = { screen() as? SummaryCarFragment }
            // A click listener on the eighth section shows that the summary has been bound.
            waitUntil { summary()?.binding?.clEighthContent?.hasOnClickListeners() == true }
            // The summary shows the colour uppercased, so "Branco" reads as "BRANCO".
            assertEquals(listOf("Volkswagen Gol", "1.6 MSI", colour.uppercase()), summary()!!.binding!!.run { listOf(tvModelText, tvVersionText, tvColorText) }.map { it.text.toString() })
            // its details step shows the ad's km and takes the new one, saved back on the summary
            summary()!!.binding!!.clSecondContent.performClick()
            val km = { (screen() as? IncludeDetailsCarFragment)?.view?.findViewById<InputText>(R.id.itDetailsKm) }
            // Strips the thousands dot, so a shown "30.000" compares as "30000".
            waitUntil { km()?.getText()?.toString()?.replace(".", "") == "30000" }
            // Typed with the dot, as a user would; the summary's mileage then reads 45000.
            km()!!.setText("45.000")
            // The current screen, the details step, owns btnNext.
            screen()!!.view!!.findViewById<View>(R.id.btnNext).performClick()
            waitUntil { summary()?.viewModel?.vehicleModel?.mileage == 45000 }
            // its price step takes the new price, typed a key at a time, and goes back to the summary, which saves the ad
            summary()!!.binding!!.clEighthContent.performClick()
            waitUntil { (screen() as? IncludeMarketReferenceVehicleFragment)?.viewModel?.vehicleModel != null }
            val step = screen() as IncludeMarketReferenceVehicleFragment
            // Appends the price one character at a time, as single key presses: "64500" makes five
            // appends.
            price.forEach { step.binding!!.itVehicleValue.getEditText().append(it.toString()) }
            step.binding!!.btnNext.performClick()
            // The summary keeps the price as a float, so "64500" compares as 64500f.
            waitUntil { summary()?.viewModel?.vehicleModel?.price == price.toFloat() }
            summary()!!.binding!!.btnAddVehicle.performClick()
            // Waits for the save to reach the store before reading the mileage.
            waitUntil { vehicle(id).get("price").asDouble == price.toDouble() }
            assertEquals(45000, vehicle(id).get("mileage").asInt)
            // the detail, in front again, shows the ad as saved
            waitUntil { (screen() as? ConsultVehicleDetailFragment)?.viewModel?.vehicleResult?.value?.price == price.toFloat() }
            // the platform's ad is the same one, with the rest kept
            val kept = listOf("plate", "brand.id", "model.id", "version.id", "color.id", "fuel.id", "transmission.id", "doors.id", "CarrosWebId")
            // text reads dotted paths such as "brand.id" and compares each listed field before and
            // after the edit.
            assertEquals(kept.map { before.text(it) }, kept.map { vehicle(id).text(it) })
            // One row with the plate means the edit updated the ad in place instead of adding
            // another.
            assertEquals(1, server.store.table("vehicles").count { it.text("plate") == plate })
        }
    }

    @Test
    fun theDetailsPhotosOpenInTheFullScreenGallery() {
        // Two photos served under the server's base URL.
        val photos = listOf("frente", "lateral").map { json("url" to "${server.baseUrl}upload-sink/photo/$it.jpg") }
        for (plate in listOf("FOT1A23", "FOT2B34")) {
            val detail = openDetail(car(plate, "midia" to photos), plate)
            // The slider's inner RecyclerView holds one holder per photo.
            val slider = detail.binding!!.imageSlider.findViewById<RecyclerView>(R.id.wm_imageslider_recyclerView)
            waitUntil { slider.findViewHolderForAdapterPosition(0) != null }
            slider.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivSlider).performClick()
            // Drains the started-activity queue until it reaches the FullScreen intent; a null
            // ends generateSequence, and first then throws.
            val started = generateSequence { shadowOf(detail.requireActivity()).nextStartedActivity }.first { it.component?.className == FullScreen::class.java.name }
            // Built from that intent, so the gallery gets the detail's extras.
            val gallery = Robolectric.buildActivity(FullScreen::class.java, started).setup().get()
            // The toolbar shows the first photo of two.
            assertEquals("1/2", gallery.findViewById<TextView>(R.id.tvToolbar).text.toString())
            assertEquals(2, gallery.findViewById<RecyclerView>(R.id.viewPager).adapter!!.itemCount)
        }
    }

    @Test
    fun photosPickedInTheEditorReorderedCroppedAndUploadedBecomeTheDetailsMedia() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        openDetail(502, "DEF4G56").binding!!.btnEditVehicle.performClick()
        // the summary's photos open the gallery step, whose add button opens the image editor
        waitUntil { (screen() as? SummaryCarFragment)?.binding?.clSixthContent?.hasOnClickListeners() == true }
        (screen() as SummaryCarFragment).binding!!.clSixthContent.performClick()
        waitUntil { (screen() as? IncludeGalleryFragment)?.binding?.btnAddPhotos?.hasOnClickListeners() == true }
        (screen() as IncludeGalleryFragment).binding!!.btnAddPhotos.performClick()
        waitUntil { (screen() as? IncludeImageEditorFragment)?.binding?.btAddMorePhotos?.hasOnClickListeners() == true }
        val editor = screen() as IncludeImageEditorFragment

        // two photos picked from the phone's gallery
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        editor.binding!!.btAddMorePhotos.performClick()
        tap({ main.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().lastOrNull()?.view }, app.getString(R.string.btn_include_galery))
        // Two JPEGs in the cache: 40x30 (landscape) and 30x40 (portrait).
        val photos = listOf(40 to 30, 30 to 40).map { (w, h) -> File(app.cacheDir, "foto$w$h.jpg").apply {
            outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } } }
        // Answers the picker with RESULT_OK and a ClipData holding both file URIs, as a multiple
        // pick returns them.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri(null, Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) } })

        // the second dragged before the first; the gallery then uploads them
        val strip = editor.binding!!.irImageReorder.recyclerView
        // Waits until the second photo is bound as a photo holder before it is dragged.
        waitUntil { strip.findViewHolderForAdapterPosition(1) is GalleryPhotoViewHolder }
        val dragged = strip.findViewHolderForAdapterPosition(1)!!
        // Drives the drag callback directly: onMove from position 1 to 0, then clearView to end
        // the drag, which puts the 30x40 photo first.
        ItemMoveCallbackListener(strip.adapter as GalleryListAdapter).apply { onMove(strip, dragged, strip.findViewHolderForAdapterPosition(0)!!); clearView(strip, dragged) }
        // the cropper's 4:3 frame, over the first photo (now the 30x40 one), dragged down to its foot
        val cropper = editor.binding!!.cvImageCropper
        // Down, then move and up 400 px lower, all in the crop view's centre column at time 0.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f).forEach { (action, dy) ->
            cropper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cropper.width / 2f, cropper.height / 2f + dy, 0)) }
        editor.binding!!.btContinueNextStep.performClick()
        // Both images carry result URLs on the server, so both uploads are done.
        waitUntil { (screen() as? IncludeGalleryFragment)?.viewModel?.images?.let { it.size == 2 && it.all { i -> i.resultUrl?.startsWith(server.baseUrl) == true } } == true }
        (screen() as IncludeGalleryFragment).binding!!.btnNext.performClick()
        waitUntil { (screen() as? SummaryCarFragment)?.viewModel?.vehicleModel?.photos?.size == 2 }
        (screen() as SummaryCarFragment).binding!!.btnAddVehicle.performClick()

        // the platform's detail of the car shows the uploaded photos, in the order given, the first as cropped
        waitUntil { vehicle(502).getAsJsonArray("midia")?.size() == 2 }
        // Downloads each media URL that the vehicle saved.
        val media = vehicle(502).getAsJsonArray("midia").map { URL(it.asJsonObject.get("url").asString).readBytes() }
        // The first photo is cropped: at 30 px wide, a 4:3 frame is 22.5 px tall, and the expected
        // height is 22.
        assertEquals(listOf(30, 22), BitmapFactory.decodeByteArray(media[0], 0, media[0].size).let { listOf(it.width, it.height) })
        // The second photo's bytes equal the 40x30 file's, so it was uploaded unchanged.
        assertEquals(photos[0].readBytes().toList(), media[1].toList())
    }
}
