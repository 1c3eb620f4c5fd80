/*
 * Renders a phone-registration form. The user picks a country from a dialog, types a number, and
 * then submits or skips. The selected country, the raw number and the dialog flag are held in
 * saveable state. The number is sanitized against the chosen country's code, and that result
 * drives the Next button's enabled state, a validity tracking event and the payload of the submit
 * event. All outcomes leave through the single onEvent callback as ViewModelEvent or
 * FlagsRegistrationEvent values.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.ext.modifier.bottomBorder
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.flags.presentation.onboarding.registration.CountryCode
import co.lorratix.app.features.flags.presentation.onboarding.registration.CountryPickerDialog
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.HintTextField
import co.lorratix.app.shared.core.components.buttons.PrimaryTextButton
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

/**
 * Stateless toward its caller. Everything it needs comes from countryCodes, and every result goes
 * out through onEvent, so the screen's view model only reacts to events.
 */
@Composable
fun FlagsRegistrationForm(
    modifier: Modifier,
    countryCodes: List<CountryCode>,
    onEvent: (ViewModelEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.gui_label_flags_registration_introduction),
            )
        }

        VerticalSpacer(

        )

        // Stays null until the user picks from the dialog, so labels fall back to prompt strings
        // and sanitizing gets an empty code.
        var country: CountryCode? by rememberSaveable {
            mutableStateOf(null)
        }

        // Holds the raw input after whitespace is stripped in onTextChange, not the sanitized
        // value.
        var phoneNumber by rememberSaveable {
            mutableStateOf("")
        }

        // Recomputed only when phoneNumber or country changes. Without a country, an empty string
        // stands in as the code, so typing before choosing a country still produces a result.
        val sanitizedPhoneNumber = remember(phoneNumber, country) {
            sanitizePhoneNumber(phoneNumber, country?.code ?: "")
        }

        // A null or blank sanitized result counts as empty. This single flag gates the Next button
        // and keys the tracking effect below.
        val isPhoneNumberEmpty = sanitizedPhoneNumber.isNullOrBlank()

        // Keyed on the emptiness flag, so it runs once on first composition and again only when
        // the number flips between empty and non-empty. It does not run on every keystroke. For
        // example, typing "5" into an empty field sends "flags_reg_phone_number_valid" once,
        // provided sanitizing returns a non-blank value.
        LaunchedEffect(isPhoneNumberEmpty) {
            onEvent(
                ViewModelEvent.TrackUserAction(
                    "flags_reg_phone_number_${if (!sanitizedPhoneNumber.isNullOrBlank()) "valid" else "invalid"}",
                ),
            )
        }

        // Also controls the arrow direction on the picker row, so both stay in step.
        var showCountryPickerDialog by rememberSaveable {
            mutableStateOf(false)
        }

        // The show event is sent from the composition body, so it is sent each time this branch
        // composes while the flag is true.
        if (showCountryPickerDialog) {
            onEvent(
                ViewModelEvent.TrackUserAction(
                    "flags_reg_country_picker_show",
                ),
            )
            // Selecting closes the dialog before storing the country. The tracking bundle then
            // carries the CountryCode object under "country_code". Dismissing only closes the
            // dialog and tracks it, leaving any earlier choice in place.
            CountryPickerDialog(
                countryCodes = countryCodes,
                onSelect = {
                    showCountryPickerDialog = false
                    country = it
                    onEvent(
                        ViewModelEvent.TrackUserAction(
                            "flags_reg_country_picker_select",
                            bundleOf(
                                "country_code" to country,
                            ),
                        ),
                    )
                },
                onDismiss = {
                    showCountryPickerDialog = false
                    onEvent(
                        ViewModelEvent.TrackUserAction(
                            "flags_reg_country_picker_dismiss",
                        ),
                    )
                },
            )
        }

        Row(
            verticalAlignment = Alignment.Top,
        ) {

            // The whole row is the click target. It opens the dialog and records the click, and
            // the bottom border matches the dial label and input beneath it.
            Row(
                modifier = Modifier
                    .testTag("flags_registration_screen_country_code_picker_button")
                    .clickable(
                        onClick = {
                            showCountryPickerDialog = true
                            onEvent(
                                ViewModelEvent.TrackUserAction(
                                    "flags_reg_country_picker_clicked",
                                ),
                            )
                        },
                    )
                    .bottomBorder(1.dp, MaterialTheme.themeColors.onBackground)
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.Top,
            ) {

                // Shows the chosen country's label, or the choose-country prompt while country is
                // null.
                Text(
                    text = country?.label
                        ?: stringResource(R.string.gui_label_flags_registration_choose_country),
                )

                // The weighted spacer pushes the arrow icon to the row's end.
                HorizontalSpacer(modifier = Modifier.weight(1f))

                Icon(
                    imageVector = if (showCountryPickerDialog) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                    contentDescription = "Dropdown",
                )
            }
        }

        VerticalSpacer(
            modifier = Modifier.height(16.dp),
        )


        Row(
            verticalAlignment = Alignment.Top,
        ) {

            // Shows the dial-code label of the chosen country, or a prompt when none is chosen. It
            // is a plain Text and cannot be clicked, so only the row above opens the picker.
            Text(
                modifier = Modifier
                    .testTag("flags_registration_screen_country_code_dial_label")
                    .bottomBorder(1.dp, MaterialTheme.themeColors.onBackground)
                    .padding(vertical = 12.dp),
                text = country?.dialCodeLabel
                    ?: stringResource(R.string.gui_label_flags_registration_choose_country_code),
            )

            HorizontalSpacer()

            // Starts true so the hint shows before any focus event arrives.
            var isHintVisible by rememberSaveable {
                mutableStateOf(true)
            }

            // Whitespace is removed on every change, so "555 123 4567" is stored as "5551234567".
            // The hint reappears only when the field loses focus while empty. The keyboard Go
            // action runs the same submitForm call as the Next button.
            HintTextField(
                modifier = Modifier
                    .testTag("flags_registration_screen_phone_number_input")
                    .bottomBorder(1.dp, MaterialTheme.themeColors.onBackground)
                    .padding(vertical = 12.dp),
                text = phoneNumber,
                hint = stringResource(R.string.gui_label_flags_registration_choose_phone_number),
                isHintVisible = isHintVisible,
                onTextChange = {
                    phoneNumber = it.filterNot { char -> char.isWhitespace() }
                },
                onFocusChanged = {
                    isHintVisible = !it.hasFocus && phoneNumber.isEmpty()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Go,
                ),
                keyboardActions = KeyboardActions(
                    onGo = {
                        submitForm(sanitizedPhoneNumber, onEvent, country)
                    },
                ),
            )
        }

        VerticalSpacer(
            modifier = Modifier.height(16.dp),
        )

        // Call-to-action row: the text sits at the start and the button is pushed to the end by
        // the weighted spacer.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Text(
                text = stringResource(R.string.gui_label_flags_registration_cta),
            )

            HorizontalSpacer(modifier = Modifier.weight(1f))

            // Disabled while the sanitized number is null or blank, so a click here reaches
            // submitForm only with a non-blank number. The Go key is not gated this way.
            PrimaryTextButton(
                modifier = Modifier.testTag("flags_registration_screen_next_button"),
                text = stringResource(R.string.gui_btn_next),
                enabled = !isPhoneNumberEmpty,
                showLeftDecoration = true,
                onClick = {
                    submitForm(sanitizedPhoneNumber, onEvent, country)
                },
            )
        }

        // Skip bypasses validation and tracking and sends only SkipRegistration.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {

            TextButton(
                modifier = Modifier.testTag("flags_registration_screen_skip_button"),
                onClick = {
                    onEvent(
                        FlagsRegistrationEvent.SkipRegistration,
                    )
                },
            ) {
                Text(
                    text = "Skip",
                )
            }
        }
    }
}

/**
 * Shared by the Next button and the keyboard Go action. It receives the already-sanitized number
 * and the current country rather than reading state itself.
 */
private fun submitForm(
    sanitizedPhoneNumber: String?,
    onEvent: (ViewModelEvent) -> Unit,
    country: CountryCode?,
) {
    // A non-blank number sends SubmitPhoneNumber with the country asserted non-null and the
    // sanitized number, not the raw input.
    if (!sanitizedPhoneNumber.isNullOrBlank()) {
        onEvent(
            FlagsRegistrationEvent.SubmitPhoneNumber(
                countryCode = country!!,
                phoneNumber = sanitizedPhoneNumber,
            ),
        )
    } else {
        // For a null or blank number, the snackbar event is sent first and the invalid-number
        // tracking event second, as two separate onEvent calls.
        onEvent(
            ViewModelEvent.ShowSnackbar(
                message = "Please enter a valid phone number",
            ),
        )
        onEvent(
            ViewModelEvent.TrackUserAction(
                "flags_reg_invalid_phone_number",
            ),
        )
    }
}

/**
 * Renders the form with a two-country list and a no-op onEvent, so clicks in the preview emit
 * nothing.
 */
@Preview
@Composable
fun PreviewFlagsRegistrationForm() {
    // Both entries share the "+1" dial label, so the dial-code text alone cannot tell them apart.
    val countryCodes = listOf(
        CountryCode("US", "United States", "001", "+1"),
        CountryCode("CA", "Canada", "001", "+1"),
    )
    LorratixAppTheme(true) {
        FlagsRegistrationForm(
            modifier = Modifier,
            countryCodes = countryCodes,
            onEvent = {},
        )
    }
}

/**
 * Combines light/dark, font-scale and screen-size previews over the same data as the basic
 * preview.
 */
@PreviewLightDark
@PreviewFontScale
@PreviewScreenSizes
@Composable
fun PreviewFlagsRegistrationFormSmall() {
    val countryCodes = listOf(
        CountryCode("US", "United States", "001", "+1"),
        CountryCode("CA", "Canada", "001", "+1"),
    )

    LorratixAppTheme(true) {
        FlagsRegistrationForm(
            modifier = Modifier,
            countryCodes = countryCodes,
            onEvent = {},
        )
    }
}

/**
 * One preview per device class (phone, tablet and desktop) to check the weighted spacers and
 * full-width rows at each width.
 */
@Preview(device = Devices.PHONE)
@Preview(device = Devices.TABLET)
@Preview(device = Devices.DESKTOP)
@Composable
fun PreviewFlagsRegistrationFormLarge() {
    val countryCodes = listOf(
        CountryCode("US", "United States", "001", "+1"),
        CountryCode("CA", "Canada", "001", "+1"),
    )
    LorratixAppTheme(true) {
        FlagsRegistrationForm(
            modifier = Modifier,
            countryCodes = countryCodes,
            onEvent = {},
        )
    }
}
