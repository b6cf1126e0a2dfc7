package br.com.brabeza.cockpit.crm.view.financing

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The financing form takes a buyer's CPF or a company's CNPJ only when its check digits match. */
class ValidationUtilityTest {
    @Test
    fun documentsPassOnlyWithTheirCheckDigits() {
        assertTrue(ValidationUtility.getMaskCNPJ("11222333000181"))
        assertFalse(ValidationUtility.getMaskCNPJ("11222333000182"))
        assertFalse(ValidationUtility.getMaskCNPJ("11111111111111"))
        assertTrue(ValidationUtility.getMaskCPF("52998224725"))
        assertFalse(ValidationUtility.getMaskCPF("52998224724"))
    }
}
