package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.ext.modifier.bottomBorder
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.buttons.PrimaryTextButton
import co.lorratix.app.ui.theme.themeColors

@Composable
fun FlagsSmsConfirmationForm(
    modifier: Modifier, onEvent: (ViewModelEvent) -> Unit,
) {
    // Only a code of exactly 6 characters reaches SubmitSmsOtp. Anything shorter shows a snackbar
    // and logs the invalid-OTP action instead. This check is needed because the keyboard Done
    // action can fire before all digits are typed.
    val submitOtpCallback: (String) -> Unit = { otp ->
        if (otp.length != 6) {
            onEvent(ViewModelEvent.ShowSnackbar("Please enter a valid 6 digit code"))
            onEvent(ViewModelEvent.TrackUserAction("flags_confirm_otp_invalid"))
        } else onEvent(FlagsSmsConfirmationEvent.SubmitSmsOtp(otp))
    }

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.gui_label_flags_confirmation_prompt))
        }
        VerticalSpacer()
        // rememberSaveable keeps the typed digits when the composition is recreated, for example
        // on rotation.
        var smsOtp by rememberSaveable { mutableStateOf("") }
        // This count must match the literal 6 in the submit check and in the confirm button's
        // enabled rule.
        val otpCharacterCount = 6
        // Pasting "12-34 5678" leaves "123456": non-digits are dropped, then anything past the
        // sixth digit is cut.
        BasicTextField(modifier = Modifier.testTag("flags_sms_confirmation_screen_basic_text_field_text_input"),
            value = smsOtp,
            onValueChange = {
                // Keep digits only, capped at the code length
                val filteredValue = it.filter { c -> c.isDigit() }
                smsOtp = if (filteredValue.isEmpty()) ""
                else filteredValue.substring(
                    0,
                    filteredValue.length.coerceAtMost(otpCharacterCount),
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                submitOtpCallback(smsOtp)
            }),
            decorationBox = { _ ->
                // One cell per digit; the cell at the cursor position gets a highlighted border
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // With "123" entered, cells 0–2 show the digits, cell 3 is highlighted, and
                    // cells 3–5 show the "·" placeholder.
                    repeat(otpCharacterCount) { index ->
                        val singleDigitStr = if (index >= smsOtp.length) "·"
                        else smsOtp[index].toString().filter { c -> c.isDigit() }
                        // Once all 6 digits are entered, the length is past every index, so no
                        // cell is highlighted.
                        val isCursor = smsOtp.length == index
                        val borderColor =
                            if (isCursor) MaterialTheme.themeColors.subscribeCarouselButtonPrimary else MaterialTheme.themeColors.onBackground.copy(
                                alpha = .5f
                            )
                        Text(
                            modifier = Modifier
                                .testTag("flags_sms_confirmation_screen_basic_text_field_text_input_$index")
                                .width(35.dp)
                                .bottomBorder(
                                    strokeWidth = 1.dp,
                                    color = borderColor,
                                )
                                .padding(2.dp),
                            text = singleDigitStr,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h4,
                            color = MaterialTheme.themeColors.onBackground
                        )
                        HorizontalSpacer(width = 2.dp)
                    }
                }
            })
        VerticalSpacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(id = R.string.gui_label_flags_confirmation_cta))
            HorizontalSpacer(modifier = Modifier.weight(1F))
            // The button is enabled only at exactly 6 digits. Done on the keyboard bypasses this,
            // which is why the callback checks the length again.
            PrimaryTextButton(modifier = Modifier.testTag("flags_sms_confirmation_screen_confirm_button"),
                text = stringResource(id = R.string.gui_btn_apply),
                enabled = smsOtp.length == 6,
                onClick = { submitOtpCallback(smsOtp) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Skip sends SkipSmsOtp without looking at any digits already entered.
            TextButton(onClick = {
                onEvent(FlagsSmsConfirmationEvent.SkipSmsOtp())
            }, modifier = Modifier.testTag("flags_sms_confirmation_screen_skip_button")) {
                Text(
                    text = "Skip",
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewFlagsSmsConfirmationForm() {
    // The preview passes a handler that ignores every event, so submit and skip do nothing here.
    FlagsSmsConfirmationForm(modifier = Modifier) { }
}
