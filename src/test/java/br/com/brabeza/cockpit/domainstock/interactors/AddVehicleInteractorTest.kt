/*
 * Runs whole ad flows end to end. Each test builds a StockStandIn fixture, which supplies the app,
 * a local server, the Room database, the repositories and the add-vehicle interactor, and closes
 * it afterwards. The tests drive the same view models the screens use. They pass draft ids from
 * one step to the next through LiveData and read results with await, which waits until a LiveData
 * holds a value matching its predicate. Drafts live in the local database, while publishing,
 * channels and deletion reach the server and are checked by reading back through the stock and
 * vehicle repositories.
 */
package br.com.brabeza.cockpit.domainstock.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.StockStandIn
import br.com.brabeza.cockpit.crm.await
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.datastock.models.ModalityRequest
import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.datastock.models.db.Brand
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.PixBillingStandIn
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeDetailsVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeGalleryViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMainDataVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.SummaryVehicleViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Writing an ad and managing it, through the app's stock repositories and the summary's view model
 * against the stand-in server, logged in as the seed's seller (store 101).
 */
@RunWith(RobolectricTestRunner::class)
class AddVehicleInteractorTest {

    /**
     * The fixture owns the server and database for this test instance; stop closes it after each
     * test.
     */
    private val stand = StockStandIn()
    private val app = stand.app
    private val server = stand.server
    private val db = stand.db
    private val vehicles = stand.vehicles
    private val catalog = stand.catalog
    private val interactor = stand.addVehicle
    private val stock = stand.stock

    @After
    fun stop() = stand.close()

    @Test
    fun anAdIsWrittenFromItsPlateAndPublishedFromTheSummary() = runBlocking {
        // plate -> catalog: the plate brings the brand, the model and the versions of its model year
        val found = catalog.getVehicleByPlate("QWE-1R23").last()
        // The plate lookup succeeds and brings brand FIAT and a single version, "1.0 DRIVE", which
        // the draft below takes.
        assertEquals(Status.SUCCESS, found.status)
        val plate = found.data!!
        assertEquals("FIAT", plate.brand?.description)
        assertEquals(listOf("1.0 DRIVE"), plate.version.map { it.description })

        // details and price go into the local draft, which the summary reads and publishes
        val draft = VehicleModel(brand = Brand(plate.brand!!.id, plate.brand!!.description), model = plate.model,
            version = GenericId(plate.version.first().id, plate.version.first().description), modelYear = plate.modelYear,
            manufactureYear = plate.manufactureYear, plate = plate.plate, mileage = 1200, price = 79900f)
        // saveVehicle answers with a LiveData. Its id is copied into a MutableLiveData so await
        // can wait for it.
        val draftId = MutableLiveData<Long?>().also { interactor.saveVehicle(draft).observeForever { id -> it.value = id } }.await()
        assertNotNull(draftId)

        // isLocal = true marks vehicleId as a local draft id. The edit test below uses false with
        // a stock id instead.
        val summary = SummaryVehicleViewModel(interactor).apply { isLocal = true }
        // An active observer keeps vehicleResult live, so it loads when vehicleId changes. Without
        // it, await would never see a value.
        summary.vehicleResult.observeForever { }
        summary.vehicleId.value = draftId
        // The plate was searched as "QWE-1R23" but is stored and read back without the hyphen.
        assertEquals("QWE1R23", summary.vehicleResult.await()?.plate)
        summary.publishVehicle()
        // publishResult passes through LOADING first, so the wait skips null and LOADING and
        // checks the final status.
        assertEquals(Status.SUCCESS, summary.publishResult.await { it != null && it.status != Status.LOADING }?.status)

        // Looks the plate up in the stock list: exactly one item must come back, carrying the
        // draft's price of 79900.
        val listed = stock.getVehicleList(1, 1, emptyList(), mapOf("search" to "QWE1R23")).last()
        assertEquals(79900f, listed.data?.items?.single()?.price)
    }

    /** Picks, as the main-data screen's dropdowns do, each list's entry named [name] (the brand among the logo brands). */
    private fun IncludeMainDataVehicleViewModel.pick(name: String, year: Long) {
        // The lists are awaited and picked in order: brand, model, year, then manufacture year.
        // Each list is requested only after the choice it depends on is set.
        val data = vehicleDataModel!!
        // brands is a map keyed by string resource, and only the logo-brands entry is searched.
        // The brand is the name's first word, so "HONDA CG 160" gives brand "HONDA" and model "CG
        // 160".
        val brand = brands.await { !it?.get(R.string.brands_title).isNullOrEmpty() }!![R.string.brands_title]!!
            .single { it.description.equals(name.substringBefore(' '), true) }
        // Each choice goes both into vehicleModel, which is what gets saved, and into
        // vehicleDataModel, which isValid checks, before the next list is fetched.
        vehicleModel!!.brand = Brand(brand.id, brand.description); data.setBrand(brand); getModels()
        val model = models.await { !it.isNullOrEmpty() }!!.single { it.description.equals(name.substringAfter(' '), true) }
        vehicleModel!!.model = GenericId(model.id, model.description); data.setModel(model); getYears()
        vehicleModel!!.modelYear = year; data.setYear(year); getYearsManufacture()
        // The last manufacture year offered is taken.
        vehicleModel!!.manufactureYear = yearsManufacture.await()!!.last(); data.setYearManufacture(vehicleModel!!.manufactureYear)
    }

    /** Loads the draft into the details step, as the details screen does with its vehicleId argument. */
    private fun details(draftId: Long?) = IncludeDetailsVehicleViewModel(interactor).apply {
        // Same pattern as the summary: observe, set the id, then wait for the loaded draft.
        vehicleResult.observeForever { }
        vehicleId.value = draftId
        vehicleResult.await()
    }

    @Test
    fun thePlateSearchFillsACarWhoseDraftTheMainDataStepOpens() {
        val search = IncludeMainDataVehicleViewModel(interactor)
        // An unknown plate ends with searchPlateSuccess false.
        search.getVehicleByPlate("ZZZ9Z99")
        assertEquals(false, search.searchPlateSuccess.await())

        search.getVehicleByPlate("QWE1R23")
        // A known plate opens the versions sheet. Saving its single version writes a draft and
        // publishes the new id in saveVehicleModel.
        assertEquals(true, search.showBottomSheetVersions.await { it == true })
        search.saveVehicleVersion(search.versions.value!!.single())
        val draftId = search.saveVehicleModel.await()

        // the found car opens in the main-data step (the deep link's vehicleId), every field filled
        val mainData = IncludeMainDataVehicleViewModel(interactor)
        // Opening the main-data step with the saved draft id loads it instead of starting empty.
        mainData.initModels(VehicleType.CAR, draftId)
        assertEquals("1.0 DRIVE", mainData.vehicleResult.await()?.version?.description)
        assertTrue(mainData.vehicleDataModel!!.isValid())
        assertEquals("QWE1R23", mainData.vehicleModel?.plate)
    }

    @Test
    fun aCarAdGoesFromItsMainDataToItsDetailsThroughItsDraft() {
        // Store 101 gets ad credit, which the details step later shows as "R$ 1.500,00".
        grantPaidDealer(server, 101) // R$ 1.500 of ad credit
        val mainData = IncludeMainDataVehicleViewModel(interactor)
        // Id 0 starts a new, empty draft.
        mainData.initModels(VehicleType.CAR, 0)
        mainData.vehicleResult.await()
        mainData.pick("FIAT ARGO", 2023)
        mainData.getVersions()
        val version = mainData.versions.await { !it.isNullOrEmpty() }!!.single()
        mainData.vehicleModel!!.version = GenericId(version.id, version.description); mainData.vehicleDataModel!!.setVersion(version)
        mainData.getColors()
        val color = mainData.colors.await { !it.isNullOrEmpty() }!!.first()
        // Color ids are converted to Long for GenericId.
        mainData.vehicleModel!!.color = GenericId(color.id.toLong(), color.description); mainData.vehicleDataModel!!.setColor(color)
        assertTrue(mainData.vehicleDataModel!!.isValid())
        mainData.saveVehicle()
        val draftId = mainData.saveVehicleModel.await()

        // the details step reads the draft; the catalog's details fill fuel, gearbox and doors and
        // carry the dealer's credit offer
        val details = details(draftId)
        // The model name is compared in upper case, so its stored casing does not matter.
        assertEquals("ARGO", details.vehicleModel?.model?.description?.uppercase())
        details.getDetailsCar()
        // The credit offer comes with the catalog details, already formatted as currency text.
        assertEquals("R$ 1.500,00", details.details.await()?.chargeData?.creditOffer?.value)
        details.vehicleModel!!.mileage = 1200
        details.saveVehicle()
        // Saving from the details step keeps the same draft id rather than creating a new row.
        assertEquals(draftId, details.saveVehicleModel.await())
        // The test never set fuel. "Flex" comes from the catalog details fetched by getDetailsCar.
        assertEquals("Flex", runBlocking { db.vehicleDao().getVehicleEntityByIdLocal(draftId) }?.fuel?.description)
    }

    @Test
    fun aChargedAdGoesOnOnlyOnceItsPixChargeIsPaid() {
        // A draft with only a model is enough to reach the payment check.
        val draftId = MutableLiveData<Long?>().also { interactor.saveVehicle(VehicleModel(model = GenericId(11, "ARGO"))).observeForever { id -> it.value = id } }.await()
        val details = details(draftId)
        // With the charge unpaid, the check raises an error and saves nothing.
        details.checkPaidPixPayment()
        assertNotNull(details.error.value)
        assertNull(details.saveVehicleModel.value)

        // paid is shared global state, so it is reset in finally, and later tests see an unpaid
        // charge even if this one fails.
        PixBillingStandIn.paid = true
        try {
            details.checkPaidPixPayment()
            assertEquals(draftId, details.saveVehicleModel.await())
        } finally {
            PixBillingStandIn.paid = false
        }
    }

    @Test
    fun aMotorcycleAdTakesItsStyleAndCylinderCapacity() {
        val mainData = IncludeMainDataVehicleViewModel(interactor)
        mainData.initModels(VehicleType.MOTORCYCLE, 0)
        mainData.vehicleResult.await()
        mainData.pick("HONDA CG 160", 2023)
        mainData.getStyles()
        val style = mainData.styles.await { !it.isNullOrEmpty() }!!.first()
        mainData.vehicleModel!!.style = GenericId(style.id.toLong(), style.description); mainData.vehicleDataModel!!.setStyle(style)
        mainData.getColors()
        val color = mainData.colors.await { !it.isNullOrEmpty() }!!.first()
        mainData.vehicleModel!!.color = GenericId(color.id.toLong(), color.description); mainData.vehicleDataModel!!.setColor(color)
        assertTrue(mainData.vehicleDataModel!!.isValid())
        mainData.saveVehicle()

        val details = details(mainData.saveVehicleModel.await())
        details.getFuels()
        // For this motorcycle, the only fuel offered is gasoline.
        assertEquals(listOf("Gasolina"), details.fuel.await { !it.isNullOrEmpty() }?.map { it.description })
        details.vehicleDataModel!!.setCylinder(160)
        details.vehicleModel!!.cylinderCapacity = GenericId(160)
        details.saveVehicle()
        // The cylinder capacity is stored as a GenericId whose id is 160.
        assertEquals(160L, runBlocking { db.vehicleDao().getVehicleEntityByIdLocal(details.saveVehicleModel.await()) }?.cylinderCapacity?.id)
    }

    @Test
    fun anAdIsEditedStepByStepFromItsSummaryAndSentAsAnUpdate() = runBlocking {
        // the stock ad opens in the summary, which stores it locally and hands its row's draft id to the steps
        val summary = SummaryVehicleViewModel(interactor).apply { isLocal = false }
        summary.vehicleResult.observeForever { }
        // 501 is an ad on the server. With isLocal false, the summary copies it into the database
        // and exposes the row's draftID.
        summary.vehicleId.value = 501
        val draftId = summary.vehicleResult.await()!!.draftID

        val details = details(draftId)
        // The details step shows the server ad's plate, read from the local copy.
        assertEquals("ABC1D23", details.vehicleModel?.plate)
        details.vehicleModel!!.mileage = 16500
        details.saveVehicle()
        assertEquals(draftId, details.saveVehicleModel.await())

        // The summary's result updates once the details step saves, so the wait ends when it shows
        // the new mileage.
        assertEquals(16500, summary.vehicleResult.await { it?.mileage == 16500 }?.mileage)
        summary.publishVehicle()
        assertEquals(Status.SUCCESS, summary.publishResult.await { it != null && it.status != Status.LOADING }?.status)
        // After publishing, the server's ad carries the edited mileage.
        assertEquals(16500, vehicles.getVehicle(501).last().data?.mileage)
    }

    @Test
    fun thePhotosOfTheAdAreSentFromTheGallery() {
        // A four-byte temp file stands in the gallery as a photo taken on the device.
        val file = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val gallery = IncludeGalleryViewModel(interactor, app)
        gallery.images = arrayListOf(PhotoUploadModel(android.net.Uri.fromFile(file).toString(), 0),
            PhotoUploadModel("https://img.test/old.jpg", 1))
        // Fresh copies are passed, so the checks on gallery.images show that the view model writes
        // results back into its own list.
        gallery.uploadImages(gallery.images.map { PhotoUploadModel(it.url, it.position) })

        // btnNext turns true once the uploads are done.
        assertEquals(true, gallery.btnNext.await())
        // The local file was uploaded, and its result address points into the server's upload
        // sink.
        assertTrue(gallery.images[0].resultUrl!!.startsWith(server.baseUrl + "upload-sink/photo/"))
        // An image already on a web address keeps that address as its result.
        assertEquals("https://img.test/old.jpg", gallery.images[1].resultUrl)
        file.delete()
    }

    @Test
    fun aWrongPlateIsRefusedWithTheServersMessage() = runBlocking {
        val answer = catalog.getVehicleByPlate("12").last()
        assertEquals(Status.ERROR, answer.status)
        // The error carries the server's own message text.
        assertEquals("Placa inválida", answer.error?.data?.message)
    }

    @Test
    fun aVehicleIsPublishedOnAChannelUnpublishedAndDeleted() = runBlocking {
        // the portal's regionalization settings come from the dealer's channel configuration
        val config = stock.getChannelConfig().last().data.orEmpty()
        // Channel 1's configuration entry 32 is expected to read 50000.
        assertEquals(50000f, config.single { it.channelId == 1 }.configuration.single { it.id == 32 }.value?.toFloat())

        // After the update, ad 502 lists channel 2 with status id 2.
        assertEquals(Status.SUCCESS, stock.updateModality(ModalityRequest(502, 2, "3")).last().status)
        assertTrue(stock.getVehicleChannels(502).last().data.orEmpty().any { it.id == 2 && it.status?.id == 2 })

        // Removing the modality drops that channel-2 status from the ad's channels.
        assertEquals(Status.SUCCESS, vehicles.deleteModality(502, 2).last().status)
        assertTrue(stock.getVehicleChannels(502).last().data.orEmpty().none { it.id == 2 && it.status?.id == 2 })

        // Once the ad is deleted, reading its channels fails.
        assertEquals(Status.SUCCESS, vehicles.deleteStock(502).await { it != null && it.status != Status.LOADING }?.status)
        assertEquals(Status.ERROR, stock.getVehicleChannels(502).last().status)
    }
}
