/*
 * Exercises the CRM form helpers directly: digit masks, CPF, e-mail and birthday checks, API date
 * conversion, JSON flattening, the financing form's per-field messages and price formatting. The
 * watcher tests attach a watcher to a real EditText under Robolectric and read back the text it
 * rewrites. The date test swaps the JVM's default time zone and puts the old one back in finally.
 */
package br.com.brabeza.cockpit.crm.tools.utils

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.domain.Fields
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.crm.tools.utils.input.DateInputWatcher
import br.com.brabeza.cockpit.crm.tools.utils.input.NumberTextPriceWatcher
import br.com.brabeza.cockpit.crm.viewmodel.financing.SimulateFinancingViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The rules the CRM's client, buyer and financing forms rest on: masks, validators and the API's dates. */
@RunWith(RobolectricTestRunner::class)
class CrmMasksAndDatesTest {

    @Test
    fun masksPutDigitsIntoDocumentAndPhoneMasks() {
        // Each # or 9 takes the next digit and the other mask characters are copied between them,
        // so eleven digits fill this mask exactly.
        assertEquals("123.456.789-09", MaskEditUtil.replace("12345678909", "###.###.###-##"))
        assertEquals("(11)98765-4321", MaskEditUtil.replace("11987654321", "(99)99999-9999"))
        // Non-digits are dropped first and the mask stops where the digits run out: six digits
        // give (11)9876, with no dash.
        assertEquals("(11)9876", MaskEditUtil.replace("(11) 9876", "(99)99999-9999"))
        assertEquals("", MaskEditUtil.replace(null, "###.###.###-##"))
        assertEquals("12345678909", MaskEditUtil.unmask("123.456.789-09"))
        assertEquals("11987654321", MaskEditUtil.unmask("(11) 98765-4321"))
    }

    @Test
    fun cpfCheckDigitsAreVerified() {
        // By the standard CPF rule, weights 10 down to 2 over 123456789 sum to 210, which leaves 1
        // mod 11, under 2, so the first check digit is 0; weights 11 down to 2 over the ten digits
        // sum to 255, leaving 2, and 11 minus 2 gives 9.
        assertTrue(CPF.isValid("123.456.789-09"))
        assertFalse(CPF.isValid("123.456.789-00"))
        // An all-ones number's check digits do work out under that rule, so it has to be refused
        // by a separate rule on repeated digits.
        assertFalse(CPF.isValid("111.111.111-11"))
        assertFalse(CPF.isValid("1234567890"))
    }

    @Test
    fun emailUsesTheCountryPatternWhenGiven() {
        assertTrue(EmailMaskWatcher.isValid("seller@store.com.br", null))
        assertFalse(EmailMaskWatcher.isValid("seller@", null))
        // With a pattern given, the address must match it, even though it passes the general
        // check.
        assertFalse(EmailMaskWatcher.isValid("seller@store.com", "^.+@store\\.com\\.br$"))
    }

    @Test
    fun birthdayMustBeARealPastDate() {
        assertTrue(DateInputWatcher.isValidBirthday("15/03/1985"))
        // The date must exist; a lenient parse would roll it over into March.
        assertFalse(DateInputWatcher.isValidBirthday("31/02/1985"))
        assertFalse(DateInputWatcher.isValidBirthday("01/01/2999"))
        assertFalse(DateInputWatcher.isValidBirthday("01/01/85"))
    }

    @Test
    fun typedDateAndCpfAreMaskedAsTyped() {
        val date = EditText(ApplicationProvider.getApplicationContext())
        date.addTextChangedListener(DateInputWatcher())
        date.setText("15031985")
        assertEquals("15/03/1985", date.text.toString())

        val cpf = EditText(ApplicationProvider.getApplicationContext())
        cpf.addTextChangedListener(CpfMaskWatcher(cpf, null, false))
        cpf.setText("12345678909")
        assertEquals("123.456.789-09", cpf.text.toString())
    }

    @Test
    fun apiDatesAreReadAndWritten() {
        // The default zone is shared by the whole JVM, so it is put back in finally even when an
        // assert fails.
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        try {
            val helper = DateHelper()
            // 12:30 must show as 9:30, this zone being three hours behind UTC, in both forms, so a
            // string without a zone is read as UTC, like one ending in Z.
            assertEquals("9:30", helper.formatStringDateToTime("2024-03-05T12:30:00", "H:mm"))
            assertEquals("9:30", helper.formatStringDateToTime("2024-03-05T12:30:00.000Z", "H:mm"))
            assertNull(helper.formatStringDateToTime("not a date", "H:mm"))
            assertNull(helper.stringToDate(null))
        } finally {
            TimeZone.setDefault(saved)
        }
        // These run in the machine's own zone, and the midnight time must not move the day.
        assertEquals("05/03/1990", Utils.formatDate("1990-03-05T00:00:00"))
        assertEquals("", Utils.formatDate(null))
        assertEquals("1990-03-05", Utils.formatDateAmerican("05/03/1990"))
    }

    @Test
    fun requestParametersAreFlattenedIntoMaps() {
        // Nested objects must become maps, arrays lists and JSON null a plain null, with numbers
        // kept as Int.
        val map = Utils.toMap(JSONObject("""{"idNegociacao":7,"filtro":{"canais":[1,2]},"vazio":null}"""))
        assertEquals(7, map["idNegociacao"])
        assertEquals(listOf(1, 2), (map["filtro"] as Map<*, *>)["canais"])
        assertNull(map["vazio"])
        assertTrue(Utils.toMap(null).isEmpty())
    }

    @Test
    fun financingFormChecksEachFieldOfTheBuyer() {
        val model = SimulateFinancingViewModel()
        // validateForm answers for the whole form, while each validateUser call returns the
        // message to show, or null when the value passes.
        assertTrue(model.validateForm("Ana Souza", "ana@mail.com", "11987654321", "12345678909", "15/03/1985", "SP"))
        assertEquals("Informe o nome", model.validateUserName("  "))
        assertEquals("E-mail inválido", model.validateUserEmail("ana@"))
        assertEquals("Telefone inválido", model.validateUserPhone("98765"))
        assertEquals("CPF inválido", model.validateUserCpf("12345678900"))
        assertNull(model.validateUserCpf("11222333000181"))
        assertEquals("Data de nascimento inválida", model.validateUserBirthDate("31/02/1985"))
        // A real date still fails when the buyer would be under 18.
        assertEquals("O cliente deve ter 18 anos ou mais", model.validateUserBirthDate("01/01/2020"))
        assertFalse(model.validateForm("Ana", "ana@mail.com", "11987654321", "12345678909", "15/03/1985", ""))
    }

    @Test
    fun typedPricesAreGroupedInReais() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val price = EditText(context)
        price.addTextChangedListener(NumberTextPriceWatcher(price, context))
        price.setText("1234567")
        assertEquals("R$ 1.234.567", price.text.toString())
        // Here an extra digit is typed after the formatted text: all eight digits are read again
        // and regrouped, so 12345670 becomes 12.345.670.
        price.setText("R$ 1.234.5670")
        assertEquals("R$ 12.345.670", price.text.toString())
    }

    @Test
    fun pricesInTheDealersMoneyKeepTheirCents() {
        val price = android.widget.TextView(ApplicationProvider.getApplicationContext())
        val pesos = Fields.Money(prefix = "$", toLocaleString = "es-AR")
        // In the es-AR locale dots group thousands and a comma marks two decimals, so 1234.5 reads
        // 1.234,50 after the prefix.
        price.textCurrency(pesos, 1234.5f, hasCurrency = true)
        assertEquals("$ 1.234,50", price.text.toString())
        price.textCurrency(pesos, 2500000.25f, 0) // no cents asked for: a whole number
        assertEquals("2.500.000", price.text.toString())
    }
}
