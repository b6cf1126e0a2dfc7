/*
 * Checks how DetailsVehicleDataModel validates plate and mileage against a plate rule built in the
 * test. The form helper builds the model with a cylinder of 150 and the given mileage, assigns the
 * rule, then sets the plate. The cases cover a complete valid plate, a full-length wrong one, one
 * still being typed, empty fields on used and new vehicles, and a car with fuel but no engine or
 * doors.
 */
package br.com.brabeza.cockpit.datastock.models.forms

import br.com.brabeza.cockpit.core.domain.Fields
import br.com.brabeza.cockpit.datastock.models.FuelModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The details step of the ad editor: plate and mileage decide whether the ad may go on. */
@RunWith(RobolectricTestRunner::class)
class DetailsVehicleDataModelTest {

    // the plate rule of the Brazilian tenant (res/raw/tenant_76.json)
    private val plateRule = Fields.Plate(
        errorMessage = "Placa inválida", mask = "AAA-9*99", validation = "^[A-Za-z]{3}-?[0-9][A-Za-z0-9][0-9]{2}$"
    )

    private fun form(plate: String?, km: Int?, zeroKm: Boolean = false) =
        DetailsVehicleDataModel(DetailsVehicleDataModel.FormFields(cylinder = 150, km = km), zeroKm).apply {
            // Assigned before setPlate, so the plate is judged against this rule as soon as it is
            // set.
            plateRegex = plateRule
            setPlate(plate)
        }

    @Test
    fun plateIsCheckedAgainstTheTenantRule() {
        // "ABC-1D23" matches the pattern: three letters, optional hyphen, a digit, a letter or
        // digit, then two digits.
        assertTrue(form("ABC-1D23", 1000).isValid())
        // Without the hyphen, "ABC1234" still matches, because the hyphen is optional and the
        // fifth character may be a digit.
        assertTrue(form("ABC1234", 1000).isPlateValid())

        // "1BC-1234" has full length but starts with a digit, so the rule rejects it.
        val wrong = form("1BC-1234", 1000)
        assertFalse(wrong.isValid())
        // a full-length wrong plate shows the error; one still being typed does not
        assertEquals(false, wrong.validations.plateValidation.value)
        // "ABC" is too short to pass, yet its visible flag stays true, so no error shows while
        // typing.
        val typing = form("ABC", 1000)
        assertFalse(typing.isPlateValid())
        assertEquals(true, typing.validations.plateValidation.value)
    }

    @Test
    fun emptyPlateAndMileageOnlyPassForANewVehicle() {
        assertFalse(form(null, null).isValid())
        assertFalse(form("", 0).isValid())
        // An empty plate with 0 km passes only when zeroKm is set.
        assertTrue(form("", 0, zeroKm = true).isValid())
        // A new vehicle that reports 500 km is refused, even with a valid plate.
        assertFalse(form("ABC-1D23", 500, zeroKm = true).isValid())
    }

    @Test
    fun carNeedsFuelEngineAndDoorsOrACylinder() {
        // FormFields here has no cylinder, and the car gets only a fuel below, so it lacks engine,
        // doors and cylinder.
        val car = DetailsVehicleDataModel(DetailsVehicleDataModel.FormFields(km = 10, plate = "ABC1D23")).apply { plateRegex = plateRule }
        car.setFuel(FuelModel(1, "Flex", 1))
        assertFalse(car.isValid())
    }
}
