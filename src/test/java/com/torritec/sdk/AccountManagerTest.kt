/*
 * Checks the SDK's account handling against a local backend. Login, shot lists and customer
 * vehicles go through the SDK singleton and are then read back through a DbAccountRepository built
 * in the test over the same AppDb. setUp starts the server and installs AndroidKeyStoreStandIn
 * before any EncryptorImpl is made. resetTorriTecSdk runs before and after each test, so every
 * test initialises the singleton afresh. The other three tests use the repository, an entity
 * comparison and a DAO directly, without logging in.
 */
package com.torritec.sdk

import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.api.response.wireframes.ExteriorWireframe
import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.data.api.response.wireframes.WireframeType
import com.torritec.sdk.repository.DbAccountRepository
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.repository.helper.Encryptor
import com.torritec.sdk.repository.helper.EncryptorImpl
import com.torritec.sdk.repository.roomdb.entity.ExteriorWireframeEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageTypeEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer
import java.nio.file.Files

/**
 * The SDK account against the stand-in backend, as Vision360Repository.postLogin calls it: log in,
 * fetch the shot lists and the customer's vehicles, and read them back from AppDb. The account is stored through
 * the SDK's own EncryptorImpl, on the device keystore's stand-in (Robolectric has no AndroidKeyStore).
 */
@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        // Started for each test and stopped in tearDown; the SDK is given its baseUrl.
        server = PlatformServer(0).start()
        AndroidKeyStoreStandIn.install()
        // Other tests stop the global Koin that the SDK singleton started; let init start it again.
        resetTorriTecSdk()
    }

    @After
    fun tearDown() {
        server.stop()
        resetTorriTecSdk()
    }

    @Test
    fun loginStoresTheAccountAndItsShotListsInAppDb() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val dir = Files.createTempDirectory("account").toFile()
        // Each run gets its own temporary directory, with media in a subdirectory of it.
        val sdk = TorriTecSdk.instance.init(context, server.baseUrl, dir.path, false, dir.resolve("media").path)

        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.accountManager.retrieveShotLists()
        // The reads below follow straight after these calls, so their results must be stored by
        // the time the calls return.
        sdk.accountManager.retrieveCustomerVehicles(null)

        // This repository is built here, not taken from the SDK; its EncryptorImpl must decrypt
        // what the SDK wrote.
        val repository = DbAccountRepository(DbProviderImpl(context), EncryptorImpl(context))
        val stored = repository.loadAccount()
        assertEquals("sdk@loja.test", stored.getEmail())
        assertEquals(sdk.accountManager.account.getToken(), stored.getToken())
        // An encryptor that changes nothing, so loading with it returns the token exactly as it is
        // stored in the database.
        val unread = object : Encryptor {
            override fun encrypt(plainText: String) = plainText
            override fun decrypt(cipherText: String) = cipherText
        }
        // the token is kept encrypted with the keystore's key, not as it came
        assertNotEquals(stored.getToken(), DbAccountRepository(DbProviderImpl(context), unread).loadAccount().getToken())
        assertEquals(listOf("Loja Centro"), stored.getServiceCustomerMap().values.map { it.name })
        assertEquals(listOf("exterior"), stored.getShotLists()!!.map { it.id })
        assertEquals(listOf("front", "rear"), stored.getShotLists()!!.single().hotspotInfos.map { it.name })
        // Vehicles are loaded by account id and key "501", then the "c101" entry is taken;
        // getValue and single fail if it is missing or holds more than one list.
        val vehicles = repository.loadCustomerVehicles(repository.getUserAccountId()!!, "501").getValue("c101").single()
        assertEquals(listOf("9BWZZZ377VT004251" to "Argo"), vehicles.vehicles.map { it.vin to it.model })
    }

    @Test
    fun savedHotspotWireframesKeepTheirTypes() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // no login here: its background feature update clears the wireframes while the flag is off
        val account = UserAccount().setEmail("sdk@loja.test")
        // Two lists under different keys with different types, so a type lost or replaced by a
        // default on saving would show on at least one of them.
        account.getWireframeInfo().setHotspotWireframeList(mapOf(
            "1" to listOf(HotspotWireframe("dashboard", "dash", WireframeType.INTERIOR)),
            "2" to listOf(HotspotWireframe("wheel", "rim", WireframeType.CLOSEUP))))

        val repository = DbAccountRepository(DbProviderImpl(context), EncryptorImpl(context))
        repository.saveAccount(account)

        val stored = repository.loadAccount().getWireframeInfo().hotspotWireframes
        assertEquals(WireframeType.INTERIOR, stored.getValue("1").single().type)
        assertEquals(WireframeType.CLOSEUP, stored.getValue("2").single().type)
    }

    @Test
    fun renamedExteriorWireframesOfTheSameCountDifferFromTheStoredOnes() {
        // Same keys and the same counts; only the names inside the wireframes differ, and the
        // comparison must report them as different.
        assertFalse(ExteriorWireframeEntity.exteriorWireframesEqual(mapOf("1" to listOf(ExteriorWireframe("front", listOf("w1")))),
            mapOf("1" to listOf(ExteriorWireframe("front", listOf("w2"))))))
    }

    @Test
    fun damageTypeWithAStoredIdKeepsTheStoredRow() {
        val dao = DbProviderImpl(ApplicationProvider.getApplicationContext()).getAppDb().damageTypeDao()
        dao.insert(DamageTypeEntity(7, 1, "Risco", 1, "pt"))
        // Second row with the same id 7 but favorite 0; the read shows only the first row's 1, so
        // the second insert does not replace it.
        dao.insert(DamageTypeEntity(7, 1, "Risco", 0, "pt"))
        assertEquals(listOf(1), dao.selectAllByLang("pt").map { it.favorite })
    }
}
