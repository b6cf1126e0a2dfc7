package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.stock.view.ui.ConsultListCarFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeVideoViewModel
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.fields.DropDown
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentInitialManualVehicleBinding
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Calendar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubserver.Store
import stubserver.text

/** Writing a new ad from the started program, step by step, against the stand-in server (store 101). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IncludeVehicleAdTest : StartedProgramTest() {
    @After
    fun stopGlide() = Glide.tearDown()

    /** Both dealers hold ad credit: their cars' ads publish without the Pix charge. */
    @Before
    fun credit() = listOf(101, 103).forEach { grantPaidDealer(server, it) }

    private lateinit var main: MainActivity

    /** The manager logs in from the launcher, whose login caches the masks before the screens read them. */
    private fun start(): MainActivity = startMain("gerente@loja.test", "segredo2").also { main = it }

    /** The screen that the main navigation shows now. */
    private fun screen(): Fragment? = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** Waits for [done], telling which screen shows when it doesn't come. */
    private fun wait(what: String, done: () -> Boolean) =
        try { waitUntil(done) } catch (e: AssertionError) { throw AssertionError("$what, on ${screen()}") }

    private inline fun <reified T : Fragment> reach(): T {
        wait(T::class.java.simpleName) { (screen() as? T)?.view != null }
        return screen() as T
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the view showing [text] (or the control holding it) on the screen [f], once it shows. */
    private fun tap(f: Fragment, text: String) {
        wait(text) { views(f.view!!).any { it is TextView && it.isShown && it.text.toString() == text } }
        var v: View? = views(f.view!!).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (v != null && v !is android.widget.CompoundButton && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun next(f: Fragment) {
        wait("next") { f.view!!.findViewById<View>(R.id.btnNext).isEnabled }
        f.view!!.findViewById<View>(R.id.btnNext).performClick()
    }

    /** The list that a dropdown shows: a dialog or a bottom sheet of the activity. */
    private fun shownList() = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** Taps [dropDown] as the user does, once it has its list, and picks [text] on the list that it shows. */
    private fun choose(dropDown: DropDown, text: String) {
        wait("list holding $text") {
            if (shownList() == null) dropDown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            shownList()?.view?.let { v -> views(v).any { it is TextView && it.isShown && it.text.toString() == text } } == true
        }
        tap(shownList()!!, text)
    }

    private fun DropDown.text() = views(this).filterIsInstance<EditText>().single().text.toString()

    private fun ad(plate: String?): JsonObject? = server.store.table("vehicles").firstOrNull { it.get("plate")?.takeIf { p -> !p.isJsonNull }?.asString == plate }

    /** Opens the draft's main data again from its [summary], whose [fields] show [shown], and goes back to the summary. */
    private fun mainDataShowAgain(summary: SummaryVehicleFragment, shown: List<String>, fields: (FragmentInitialManualVehicleBinding) -> List<DropDown>) {
        summary.binding!!.clFirstContent.performClick()
        val again = reach<IncludeMainDataVehicleFragment>().binding!!
        runCatching { waitUntil { fields(again).map { it.text() } == shown } }
        assertEquals(shown, fields(again).map { it.text() })
        main.onBackPressedDispatcher.onBackPressed()
        wait("summary again") { (screen() as? SummaryVehicleFragment)?.let { it.isResumed && it.viewModel.vehicleModel != null } == true }
    }

    /** The observations ([observation] typed), the characteristics ("Único dono" ticked) and no photos. */
    private fun observationsThroughPhotos(observation: String) {
        val observations = reach<IncludeObservationsVehicleFragment>()
        wait("draft") { observations.viewModel.vehicleModel != null }
        observations.view!!.findViewById<TextView>(R.id.tieObservations).text = observation
        next(observations)
        val characteristics = reach<IncludeCharacteristicsVehicleFragment>()
        tap(characteristics, "Único dono")
        next(characteristics)
        reach<IncludeGalleryFragment>().view!!.findViewById<View>(R.id.btnSkip).performClick()
    }

    /**
     * The steps after the details and optionals, alike for every vehicle: [observation] typed, "Único dono" ticked,
     * no photos, [price] typed a key at a time (as the mask expects), then the summary publishes the ad of [plate],
     * which the platform then holds and which this returns; [atSummary] runs on the summary before it publishes.
     */
    private fun observationsToPublished(observation: String, price: String, plate: String?, atSummary: (SummaryVehicleFragment) -> Unit = {}): JsonObject {
        observationsThroughPhotos(observation)
        val priceStep = reach<IncludeMarketReferenceVehicleFragment>()
        wait("market reference") { priceStep.viewModel.marketReference.value != null }
        price.forEach { priceStep.view!!.findViewById<InputText>(R.id.itVehicleValue).getEditText().append(it.toString()) }
        next(priceStep)
        val summary = reach<SummaryVehicleFragment>()
        wait("summary") { summary.view!!.findViewById<TextView>(R.id.tvObservationsText).text.toString() == observation }
        atSummary(summary)
        reach<SummaryVehicleFragment>().view!!.findViewById<View>(R.id.btnAddVehicle).performClick()
        wait("published") { ad(plate) != null }
        return ad(plate)!!
    }

    @Test
    fun aCarFoundByItsPlateGetsItsDetailsOptionalsObservationsAndCharacteristics() {
        start().onMenuIncludeVehicleClick()
        SearchPlateSteps.search("QWE1R23", ::waitUntil)
        SearchPlateSteps.pick("1.0 DRIVE", ::waitUntil)

        // the plate's car opens in its main data, every field filled, and goes on to its details
        val mainData = reach<IncludeMainDataCarFragment>()
        wait("version") { mainData.viewModel.vehicleModel?.version?.description == "1.0 DRIVE" }
        val fields = mainData.binding!! // the link's draft shows: the plate's brand and years
        val shown = { listOf(fields.ddInitialManualBrand, fields.ddInitialManualYearModel, fields.ddInitialManualYearManufacture).map { it.text() } }
        runCatching { waitUntil { shown() == listOf("FIAT", "2023", "2022") } }
        assertEquals(listOf("FIAT", "2023", "2022"), shown())
        val details = reach<IncludeDetailsCarFragment>()
        wait("fuel") { details.viewModel.vehicleModel?.fuel?.description == "Flex" }
        details.view!!.findViewById<InputText>(R.id.itDetailsKm).setText("12.500") // the filled form goes on by itself

        val optionals = reach<IncludeOptionalsVehicleFragment>()
        tap(optionals, "Direção elétrica")
        next(optionals)
        // the summary publishes the ad, which the platform then holds with all it was given
        val ad = observationsToPublished("Revisado na concessionária", "79900", "QWE1R23") { summary ->
            // the draft's main data, opened again from its summary, show all that it holds
            mainDataShowAgain(summary, listOf("FIAT", "ARGO", "1.0 DRIVE", "Branco")) { listOf(it.ddInitialManualBrand, it.ddInitialManualModel, it.ddInitialManualVersion, it.ddInitialManualColor) }
        }
        assertEquals(12500, ad.get("mileage").asInt)
        assertEquals(listOf(1, 2), ad.getAsJsonArray("optional").map { it.asJsonObject.get("id").asInt }) // Ar-condicionado, Direção elétrica
        assertEquals(1, ad.getAsJsonArray("characteristics").single().asJsonObject.get("id").asInt) // Único dono
        assertEquals(79900f, ad.get("price").asFloat)
        assertEquals("Revisado na concessionária", ad.get("observation").asString)

        // the app goes back to the stock, whose list now holds the new car
        val stock = reach<ConsultVehicleViewPagerFragment>()
        wait("stock list") { stock.childFragmentManager.fragments.filterIsInstance<ConsultListCarFragment>()
            .singleOrNull()?.viewModel?.vehicleList?.value?.items?.any { it.plate == "QWE1R23" } == true }
        // its optionals and characteristics, which the app sends by id, listed with the names the platform gave them
        val listed = stock.childFragmentManager.fragments.filterIsInstance<ConsultListCarFragment>()
            .single().viewModel.vehicleList.value!!.items!!.single { it.plate == "QWE1R23" }
        assertEquals(listOf("Ar-condicionado", "Direção elétrica"), listed.optional?.map { it.description })
        assertEquals(listOf("Único dono"), listed.characteristics?.map { it.description })
    }

    @Test
    fun aNewCarOfThisModelYearSwitchedToZeroKmGoesOnWithoutKmAndIsPublishedNew() {
        // the catalog's Argo 1.0 DRIVE is also made in this model year, the only ones (with the last) that may be zero km
        val year = Calendar.getInstance().get(Calendar.YEAR)
        server.store.find("models", "id", 11)!!.getAsJsonArray("modelYear").add(year)
        server.store.find("versions", "id", 111)!!.getAsJsonArray("years").add(year)
        start().onMenuIncludeVehicleClick()
        waitUntil { SearchPlateSteps.shows("Incluir sem placa") }
        SearchPlateSteps.tap("Incluir sem placa")
        reach<IncludeSelectVehicleFragment>().binding!!.cvCar.performClick()
        val fields = reach<IncludeMainDataCarFragment>().binding!!
        // the note under the switch tells from which model year on it may be switched
        assertEquals("Disponível para veículos com ano do modelo ${year - 1} em diante.", fields.tvToggleWarningText.text.toString())
        for ((dropDown, text) in listOf(fields.ddInitialManualBrand to "Fiat", fields.ddInitialManualModel to "Argo", fields.ddInitialManualYearModel to "$year",
                fields.ddInitialManualYearManufacture to "$year", fields.ddInitialManualVersion to "1.0 DRIVE")) choose(dropDown, text)
        wait("zero km switch") { fields.swVehicleZero.isEnabled }
        fields.swVehicleZero.performClick()
        choose(fields.ddInitialManualColor, "Branco") // the last choice goes on by itself

        // the details of a zero km car ask no km (nor plate): the filled form goes on by itself, to the optionals
        val optionals = reach<IncludeOptionalsVehicleFragment>()
        tap(optionals, "Direção elétrica")
        next(optionals)
        val ad = observationsToPublished("Zero km", "99900", null)
        assertEquals("1", ad.text("condition.id"))
        assertTrue(ad.text("mileage") in listOf(null, "0"))
    }

    @Test
    fun anInternationalDealersCarsGetAVideoLinkAndPricesInTwoCurrenciesAfterTheirPhotos() {
        // the dealer of tenant 2 (res/raw/tenant_2.json: international) logs in from the launcher
        main = startMain("gerente@agencia.test", "clave3")
        for ((car, plate, videoId) in listOf(Triple(listOf("Fiat", "Argo", "2023", "2022", "1.0 DRIVE"), "AB123CD", "abcDEF12345"),
                Triple(listOf("Fiat", "Argo", "2022", "2022", "1.0 DRIVE"), "AC456EF", "xyzXYZ67890"))) {
            main.onMenuIncludeVehicleClick()
            waitUntil { SearchPlateSteps.shows("Incluir sem placa") }
            SearchPlateSteps.tap("Incluir sem placa")
            reach<IncludeSelectVehicleFragment>().binding!!.cvCar.performClick()
            val fields = reach<IncludeMainDataCarFragment>().binding!!
            for ((dropDown, text) in listOf(fields.ddInitialManualBrand, fields.ddInitialManualModel, fields.ddInitialManualYearModel,
                    fields.ddInitialManualYearManufacture, fields.ddInitialManualVersion, fields.ddInitialManualColor).zip(car + "Branco")) choose(dropDown, text)
            val details = reach<IncludeDetailsCarFragment>()
            wait("fuel") { details.viewModel.vehicleModel?.fuel?.description == "Flex" }
            details.view!!.findViewById<InputText>(R.id.itDetailsKm).setText("8.000")
            details.view!!.findViewById<InputText>(R.id.itDetailsPlate).setText(plate) // the tenant's plate form
            val optionals = reach<IncludeOptionalsVehicleFragment>()
            tap(optionals, "Direção elétrica")
            next(optionals)
            observationsThroughPhotos("Único dueño")

            // the video step: a link that isn't YouTube's gets the code's own message, a YouTube link is saved with the draft, its video's id apart
            val video = reach<IncludeVideoFragment>()
            val link = video.binding!!.itThumbnailVideo
            wait("draft") { ViewModelProvider(main)[IncludeVideoViewModel::class.java].vehicleResult.value?.plate == plate }
            link.setText("https://videos.example/auto")
            link.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertEquals("Link do YouTube inválido", link.getInputLayout().error?.toString())
            link.setText("https://www.youtube.com/watch?v=$videoId&t=5")
            video.binding!!.btnAddThumbnail.performClick()

            // the tenant prices in pesos and dollars: a card's modal gives the ad's price, or its price in the other currency;
            // removing the ad's own price makes the other one its price, and an emptied card opens the modal again
            val prices = reach<IncludeDoubleCurrencyVehicleFragment>()
            val draft = { prices.viewModel.vehicleResult.value?.run { listOf(price, priceType?.id, duplicate?.price, duplicate?.priceType?.id) } }
            wait("no price yet") { prices.viewModel.vehicleResult.value?.plate == plate && !prices.view!!.findViewById<View>(R.id.btnNext).isEnabled }
            for ((card, typed, then) in listOf(Triple(R.id.cvPesos, "2500000", listOf(2500000f, 2L, null, null)), Triple(R.id.cvDolar, "2000", listOf(2500000f, 2L, 2000f, 1L)),
                    Triple(R.id.cvPesos, null, listOf(2000f, 1L, null, null)), Triple(R.id.cvPesos, "2400000", listOf(2000f, 1L, 2400000f, 2L)))) {
                prices.view!!.findViewById<View>(card).performClick()
                if (typed == null) tap(main.supportFragmentManager.run { wait("sheet") { fragments.any { it is BottomSheetDialog } }; fragments.last { it is BottomSheetDialog } }, "Remover")
                else {
                    val modal = reach<ModalPriceFragment>()
                    wait("masks") { modal.internationalModel != null }
                    modal.view!!.findViewById<InputText>(R.id.itPrice).setText(typed)
                    modal.view!!.findViewById<View>(R.id.btnAddPrice).performClick()
                    reach<IncludeDoubleCurrencyVehicleFragment>()
                }
                wait("prices $then") { draft() == then }
            }
            next(prices)

            // the summary shows the link and both prices; published, the ad holds them on the platform
            val summary = reach<SummaryCarFragment>()
            wait("summary's video") { summary.binding!!.itThumbnailVideo.getText() == "https://www.youtube.com/watch?v=$videoId&t=5" }
            assertTrue(summary.binding!!.clSeventyContent.isShown && summary.binding!!.tvPriceDolarText.isShown)
            summary.binding!!.btnAddVehicle.performClick()
            wait("published") { ad(plate) != null }
            assertEquals(listOf("103", videoId, "https://www.youtube.com/watch?v=$videoId&t=5"), listOf("idCliente", "videos.youtube.id", "videos.youtube.url").map { ad(plate)!!.text(it) })
            assertEquals(listOf(2000.0, 1.0, 2400000.0, 2.0), listOf("price", "priceType.id", "duplicate.price", "duplicate.priceType.id").map { ad(plate)!!.text(it)!!.toDouble() })
            // the app goes back to the stock, whose list shows the new car (the second one too: no pull to refresh)
            wait("stock list with $plate") { (screen() as? ConsultVehicleViewPagerFragment)?.childFragmentManager?.fragments?.filterIsInstance<ConsultListCarFragment>()
                ?.singleOrNull()?.viewModel?.vehicleList?.value?.items?.any { it.plate == plate } == true }
        }
    }

    /** A new car ad without a plate search, its main data picked from the lists, up to the details step. */
    private fun argoWithoutAPlateToItsDetails(): IncludeDetailsCarFragment {
        start().onMenuIncludeVehicleClick()
        waitUntil { SearchPlateSteps.shows("Incluir sem placa") }
        SearchPlateSteps.tap("Incluir sem placa")
        reach<IncludeSelectVehicleFragment>().binding!!.cvCar.performClick()
        val fields = reach<IncludeMainDataCarFragment>().binding!!
        for ((dropDown, text) in listOf(fields.ddInitialManualBrand, fields.ddInitialManualModel, fields.ddInitialManualYearModel,
                fields.ddInitialManualYearManufacture, fields.ddInitialManualVersion, fields.ddInitialManualColor)
                .zip(listOf("Fiat", "Argo", "2023", "2022", "1.0 DRIVE", "Branco"))) choose(dropDown, text)
        return reach()
    }

    @Test
    fun aCarAdOfADealerWithoutAdCreditStopsAtThePixCharge() {
        // store 101 as the seed holds it: no ad credit (the other tests grant it)
        val seeded = Store.seeded().find("dealerConfig", "idCliente", 101)!!
        server.store.table("dealerConfig").replaceAll { if (it.text("idCliente") == "101") seeded else it }
        val details = argoWithoutAPlateToItsDetails()
        wait("fuel") { details.viewModel.vehicleModel?.fuel?.description == "Flex" }
        details.view!!.findViewById<InputText>(R.id.itDetailsKm).setText("8.000")
        details.view!!.findViewById<InputText>(R.id.itDetailsPlate).setText("PIX1A23")

        // the ad is charged and the Pix charge is unpaid: the details step stays and says so, the ad goes no further
        next(details)
        val message = main.getString(R.string.error_generic)
        wait("unpaid charge") { views(main.window.decorView).any { it.id == com.google.android.material.R.id.snackbar_text && (it as TextView).text.toString() == message } }
        assertTrue(screen() === details)
        assertEquals(null, ad("PIX1A23"))
    }

    @Test
    fun aCarsDetailsShowTheCatalogsGearboxAndDoorsAndLetThemBeChanged() {
        // the version's catalog details fill the gearbox and the doors, which show and may be changed
        val details = argoWithoutAPlateToItsDetails()
        val shown = { listOf(details.binding!!.ddDetailsEngine, details.binding!!.ddDetailsDoors).map { it.text() } }
        runCatching { waitUntil { shown() == listOf("Manual", "4") } }
        assertEquals(listOf("Manual", "4"), shown())
        choose(details.binding!!.ddDetailsEngine, "Automática")
        choose(details.binding!!.ddDetailsDoors, "2")
        assertEquals(listOf("Automática", "2"), shown())
        assertEquals(listOf("Automática", "2"), details.viewModel.vehicleModel!!.run { listOf(transmission?.description, doors?.description) })
    }

    @Test
    fun aMotorcycleWithoutAPlateSearchIsPickedFromTheListsAndPublished() {
        start().onMenuIncludeVehicleClick()
        waitUntil { SearchPlateSteps.shows("Incluir sem placa") }
        SearchPlateSteps.tap("Incluir sem placa")
        reach<IncludeSelectVehicleFragment>().binding!!.cvMotorcycle.performClick()

        val mainData = reach<IncludeMainDataMotorcycleFragment>()
        val fields = mainData.binding!!
        choose(fields.ddInitialManualBrand, "Honda") // the catalog names, as the app words them
        choose(fields.ddInitialManualModel, "Cg 160")
        choose(fields.ddInitialManualStyle, "Street")
        choose(fields.ddInitialManualYearModel, "2023")
        choose(fields.ddInitialManualYearManufacture, "2023")
        choose(fields.ddInitialManualColor, "Preto") // the last choice goes on by itself

        // once the rest is filled, a plate of the mask's length that isn't one gets the code's own message
        val details = reach<IncludeDetailsMotorcycleFragment>()
        val plate = details.view!!.findViewById<InputText>(R.id.itDetailsPlate)
        wait("draft") { details.viewModel.vehicleModel != null }
        assertTrue(plate.getEnabled())
        details.view!!.findViewById<InputText>(R.id.itDetailsCylinder).setText("160")
        details.view!!.findViewById<InputText>(R.id.itDetailsKm).setText("3.000")
        plate.setText("ABCD1234")
        wait("plate message") { plate.getInputLayout().error?.toString() == "Placa inválida" }
        plate.setText("MOT1A23") // the filled form goes on by itself

        // its summary is the motorcycle's, with its cylinder capacity, and opens its main data again, all shown
        val ad = observationsToPublished("Pneus novos", "17900", "MOT1A23") { summary ->
            assertEquals("160 cilindradas", summary.binding!!.tvCylinderText.text.toString())
            mainDataShowAgain(summary, listOf("Honda", "Cg 160", "Street", "Preto")) { listOf(it.ddInitialManualBrand, it.ddInitialManualModel, it.ddInitialManualStyle, it.ddInitialManualColor) }
        }
        assertEquals(listOf("2", "HONDA", "CG 160", "Street", "2023", "160", "3000", "17900.0", "Pneus novos"),
            listOf("type.id", "brand.description", "model.description", "style.description", "modelYear", "cylinderCapacity.id", "mileage", "price", "observation")
                .map { ad.text(it) })
    }
}

/** The plate search's Compose screen, as the user uses it: the semantics of every window (the versions sheet has its own). */
object SearchPlateSteps {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes() = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun shows(text: String) = nodes().any { text in it.texts() }

    fun tap(text: String) =
        nodes().last { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [plate] into the plate field, as a user would once the screen has focused it (500 ms after it opens), and asks for it. */
    fun search(plate: String, waitUntil: (() -> Boolean) -> Unit) {
        waitUntil { nodes().any { it.config.getOrNull(SemanticsProperties.Focused) == true } }
        nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(plate))
        tap("Buscar")
    }

    /** Picks [version] on the versions sheet, once it shows. */
    fun pick(version: String, waitUntil: (() -> Boolean) -> Unit) {
        waitUntil { shows(version) }
        tap(version)
    }
}
