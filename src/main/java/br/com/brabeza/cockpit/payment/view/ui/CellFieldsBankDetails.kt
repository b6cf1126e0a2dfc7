/*
 * Collects a bank agency, account number and check digit through three text fields, capping and
 * filtering each input and styling each field as error or success from its length. Every edit or
 * clear calls onFieldsChange with all three current values plus a completeness flag from
 * validateFieldsBankDetails, so the caller always gets the whole form state rather than only the
 * changed field. Per-field focus flags hold back error styling while the user is still typing in
 * that field.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.ui.components.WMTextField
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * onFieldsChange receives agency, account, digit and the overall validity, in that order; it also
 * fires when an edit is rejected, then carrying the unchanged values.
 */
@Composable
fun CellFieldsBankDetails(
    onFieldsChange: (String, String, String, Boolean) -> Unit
) {
    // Plain remember keeps these values across recompositions only, so a configuration change that
    // recreates the composition starts the form empty again.
    var agency by remember { mutableStateOf("") }
    var account by remember { mutableStateOf("") }
    var digit by remember { mutableStateOf("") }
    // A field shows an error only when it is unfocused, non-empty and out of range, so leaving a
    // short entry is what flags it.
    var agencyIsFocused by remember { mutableStateOf(false) }
    var accountIsFocused by remember { mutableStateOf(false) }
    var digitIsFocused by remember { mutableStateOf(false) }

    // Padding comes before background, so the background colour fills only the area inside the
    // padding.
    Column(
        modifier = Modifier
            .padding(
                start = WMTheme.dimens.dsSpacing4xSmall,
                top = 0.dp,
                end = WMTheme.dimens.dsSpacing4xSmall,
                bottom = WMTheme.dimens.dsSpacing4xSmall
            )
            .background(WMTheme.colors.dsColorsNeutralHighLighter),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        WMText(
            text = stringResource(R.string.text_add_bank),
            variant = WMTheme.typography.dsTypeMobileBodyRegularSmall
        )

        // Agency needs 3 or 4 characters: "12" while focused shows neither state, and after losing
        // focus it shows an error; "123" shows success even while focused.
        WMTextField(
            modifier = Modifier.background(WMTheme.colors.dsColorsNeutralHighLighter),
            value = agency,
            placeholder = stringResource(R.string.text_agency_bank),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            isError = !agencyIsFocused && agency.isNotEmpty() && agency.length !in 3..4,
            isValidated = agency.length in 3..4,
            onIconClick = {
                agency = ""
                onFieldsChange(agency,account, digit, validateFieldsBankDetails(agency, account, digit))
            },
            onValueChange = { newValue ->
                if (newValue.length <= 4) agency = newValue.filter { it.isDigit() }

                onFieldsChange(agency,account, digit, validateFieldsBankDetails(agency, account, digit))
            },
            onFocusChanged = {isFocussed ->
                agencyIsFocused = isFocussed.isFocused
            },
            testTagIcon = "agenciaClear",
            testTag = "agenciaField"
        )

        // Account follows the same rules with a range of 4 to 9 characters.
        WMTextField(
            modifier = Modifier.background(WMTheme.colors.dsColorsNeutralHighLighter),
            value = account,
            placeholder = stringResource(R.string.text_account_bank),
            isError = !accountIsFocused && account.isNotEmpty() && account.length !in 4..9,
            isValidated = account.length in 4..9,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            onIconClick = {
                account = ""
                onFieldsChange(agency,account, digit, validateFieldsBankDetails(agency, account, digit))
            },
            onValueChange = { newValue ->
                if (newValue.length <= 9) account = newValue.filter { it.isDigit() }

                onFieldsChange(agency,account, digit, validateFieldsBankDetails(agency, account, digit))
            },
            onFocusChanged = {isFocussed ->
                accountIsFocused = isFocussed.isFocused
            },
            testTagIcon = "accountClear",
            testTag = "accountField"
        )
        // The last field uses ImeAction.Done, and its filter keeps letters as well as digits, so a
        // single letter such as "X" counts as a valid digit.
        WMTextField(
            modifier = Modifier.background(WMTheme.colors.dsColorsNeutralHighLighter),
            value = digit,
            placeholder = stringResource(R.string.text_digit_bank),
            isError = !digitIsFocused && digit.isNotEmpty() && digit.length != 1,
            isValidated = digit.length == 1,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            onIconClick = {
                digit = ""
                onFieldsChange(agency,account, digit, validateFieldsBankDetails(agency, account, digit))
            },
            onValueChange = { newValue ->
                if (newValue.length <= 1) digit = newValue.filter { it.isLetterOrDigit() }

                onFieldsChange(agency,account, digit, validateFieldsBankDetails(agency, account, digit))
            },
            onFocusChanged = {isFocussed ->
                digitIsFocused = isFocussed.isFocused
            },
            testTagIcon = "digitoClear",
            testTag = "digitoField"
        )
    }
}

/**
 * Each field must be non-blank and within its length range, so a value made only of spaces fails
 * even at a valid length. For example, ("123", "45678", "9") gives true, while an agency of "12"
 * makes the whole result false.
 */
fun validateFieldsBankDetails(agency: String, account: String, digit: String): Boolean {
    val isAgencyValid = agency.isNotBlank() and (agency.length in 3..4)
    val isAccountValid = account.isNotBlank() and (account.length in 4..9)
    val isDigitValid = digit.isNotBlank() and (digit.length == 1)

    return isAgencyValid && isAccountValid && isDigitValid
}
