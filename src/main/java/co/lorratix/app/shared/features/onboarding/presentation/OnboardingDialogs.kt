/*
 * Five prompt composables each pick a title and message string resource plus a base test tag for
 * one permission, then hand them to OnboardingAlertDialog, which renders the shared dialog layout.
 * When isSingleStep is true each prompt uses the "_single" title variant; otherwise it uses the
 * regular title, and the message is the same either way. Confirming runs onConfirm and then
 * onDismiss. Cancelling or dismissing the dialog by other means runs only onDismiss, so callers
 * should clear the dialog's visibility in onDismiss.
 */
package co.lorratix.app.shared.features.onboarding.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.core.components.HorizontalSpacer

import co.lorratix.app.assets.R

/**
 * With isSingleStep false, for example, the title comes from
 * title_notification_access_permissions_prompt; true switches to the _single resource.
 */
@Composable
internal fun OnboardingPermissionsAccessPrompt(
    isSingleStep: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) = OnboardingAlertDialog(
    titleResId = if (isSingleStep) R.string.title_notification_access_permissions_prompt_single
    else R.string.title_notification_access_permissions_prompt,
    textResId = R.string.message_notification_access_permissions_prompt,
    testTag = "notification_access_permission_prompt",
    onConfirm = onConfirm,
    onDismiss = onDismiss
)

/**
 * Same pattern as the other prompts. The base tag "contacts_permission_prompt" also yields
 * "contacts_permission_prompt_confirm" and "contacts_permission_prompt_dismiss" for the buttons.
 */
@Composable
internal fun OnboardingContactsPermissionPrompt(
    isSingleStep: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) = OnboardingAlertDialog(
    titleResId = if (isSingleStep) R.string.title_contacts_permissions_prompt_single
    else R.string.title_contacts_permissions_prompt,
    textResId = R.string.message_contacts_permissions_prompt,
    testTag = "contacts_permission_prompt",
    onConfirm = onConfirm,
    onDismiss = onDismiss
)

/**
 * Location variant; the message resource does not depend on isSingleStep.
 */
@Composable
internal fun OnboardingLocationPermissionPrompt(
    isSingleStep: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) = OnboardingAlertDialog(
    titleResId = if (isSingleStep) R.string.title_location_permissions_prompt_single
    else R.string.title_location_permissions_prompt,
    textResId = R.string.message_location_permissions_prompt,
    testTag = "location_permission_prompt",
    onConfirm = onConfirm,
    onDismiss = onDismiss
)

/**
 * The resources use the "background" prefix while the test tag is "power_management_prompt", so
 * tests must look up this tag and not one derived from the resource names.
 */
@Composable
internal fun OnboardingBatteryOptimizationPermissionPrompt(
    isSingleStep: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) = OnboardingAlertDialog(
    titleResId = if (isSingleStep) R.string.title_background_permissions_prompt_single
    else R.string.title_background_permissions_prompt,
    textResId = R.string.message_background_permissions_prompt,
    testTag = "power_management_prompt",
    onConfirm = onConfirm,
    onDismiss = onDismiss
)

/**
 * Notification-post variant, kept apart from the notification-access prompt by its own resources
 * and tag.
 */
@Composable
internal fun OnboardingPermissionsPostPrompt(
    isSingleStep: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) = OnboardingAlertDialog(
    titleResId = if (isSingleStep) R.string.title_notification_post_permissions_prompt_single
    else R.string.title_notification_post_permissions_prompt,
    textResId = R.string.message_notification_post_permissions_prompt,
    testTag = "notification_post_permission_prompt",
    onConfirm = onConfirm,
    onDismiss = onDismiss
)

/**
 * titleResId and textResId must be string resource ids because both are resolved with
 * stringResource. testTag tags the dialog itself and is the prefix for the "_confirm" and
 * "_dismiss" button tags.
 */
@Composable
internal fun OnboardingAlertDialog(
    titleResId: Int,
    textResId: Int,
    testTag: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // onDismiss also serves as onDismissRequest, so a back press or an outside tap reaches the
    // same callback as the cancel button.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        // Confirming also dismisses the dialog
        TextButton(
            onClick = {
                onConfirm()
                onDismiss()
            }, modifier = Modifier.testTag(testTag + "_confirm")
        ) { OnboardingDialogsButtonOkContent() }
    }, modifier = Modifier.testTag(testTag), dismissButton = {
        TextButton(
                onClick = onDismiss,
                modifier = Modifier.testTag(testTag + "_dismiss")
            ) {
            OnboardingDialogsButtonCancelContent()
        }
    }, text = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "")
            // The white background and black app-name text are fixed colours, so this header does
            // not follow the theme.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the launcher icon as decorative, so
                // accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.ic_launcher_round),
                    contentDescription = null,
                    modifier = Modifier.size(75.dp)
                )
                Text(
                    text = stringResource(R.string.app_name),
                    modifier = Modifier.padding(16.dp),
                    color = Color.Black,
                    fontSize = 24.sp
                )
            }
            // The divider separates the branded header from the permission-specific title and
            // message.
            Divider(
                modifier = Modifier.fillMaxWidth()
            )
            // HorizontalSpacer is given a 16.dp height here, which sets the vertical gap before
            // the title.
            HorizontalSpacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(titleResId),
                fontSize = 16.sp
            )
            // The same 16.dp gap separates the title from the explanatory message below it.
            HorizontalSpacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(textResId))
        }
    })
}
