package co.lorratix.app.shared.features.legal.presentation

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel
import co.lorratix.app.shared.core.rememberAppState
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors
import dev.jeziellago.compose.markdowntext.MarkdownText

@Composable
fun TermsAndConditionsScreen(model: TermsAndConditionsViewModel = hiltViewModel()) {
    val navController = rememberAppState().navController
    val context = LocalContext.current
    val agreeTerms = model.agreeTermsAndConditions.collectAsState()
    val agreePrivacy = model.agreePrivacyPolicy.collectAsState()
    TermAndConditionsScreenContent(
        modifier = Modifier.testTag("terms_screen"),
        markdown = model.getTermsAndConditions(),
        onClickAccept = {
            model.userAgrees()
            navController.popBackStack()
        },
        onClickDecline = { (context as Activity).finishAndRemoveTask() },
        onClickBack = {
            navController.popBackStack()
        },
        onCheckAgreeTermAndConditions = {
            model.setAgreeTermAndConditions(it)
        },
        onCheckAgreePrivacyPolicy = {
            model.setAgreePrivacyPolicy(it)
        },
        agreeTermsAndConditionsState = agreeTerms,
        agreePrivacyPolicyState = agreePrivacy,
        readOnly = true,
    )
}

@Composable
fun TermAndConditionsScreenContent(
    modifier: Modifier = Modifier,
    markdown: String = "",
    onClickAccept: () -> Unit = {},
    onClickDecline: () -> Unit = {},
    onClickBack: () -> Unit = {},
    onCheckAgreeTermAndConditions: (Boolean) -> Unit = {},
    onCheckAgreePrivacyPolicy: (Boolean) -> Unit = {},
    agreeTermsAndConditionsState: State<Boolean> = mutableStateOf(false),
    agreePrivacyPolicyState: State<Boolean> = mutableStateOf(false),
    readOnly: Boolean = false,
) {
    Column(
        modifier =
        modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_lorratix_logo_bright),
                contentDescription = "lorratix logo",
            )
        }
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.gui_settings_terms_and_conditions),
                fontSize = 32.sp,
                fontWeight = FontWeight(400),
            )
        }
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(if (readOnly) 0.75f else 0.50f)
                .background(MaterialTheme.themeColors.legalTextBackground)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            MarkdownText(
                markdown = markdown,
                color = MaterialTheme.themeColors.onBackground,
                fontSize = 18.sp,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body1,
            )
        }
        if (!readOnly) {
            Column(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onCheckAgreeTermAndConditions(
                                !agreeTermsAndConditionsState.value,
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Checkbox(
                        checked = agreeTermsAndConditionsState.value,
                        onCheckedChange = onCheckAgreeTermAndConditions,
                        modifier = Modifier.testTag(
                            "terms_screen_terms_and_conditions_checkbox",
                        ),
                        enabled = !readOnly,
                        colors = CheckboxDefaults.colors(
                            // Checked color
                            checkedColor = Color(0xFFBEC8C9),
                            // Check icon color
                            checkmarkColor = MaterialTheme.themeColors.background,
                        ),
                    )
                    Text(text = stringResource(R.string.gui_terms_and_conditions_label_agree))
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onCheckAgreePrivacyPolicy(!agreePrivacyPolicyState.value)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Checkbox(
                        checked = agreePrivacyPolicyState.value,
                        onCheckedChange = onCheckAgreePrivacyPolicy,
                        modifier = Modifier.testTag("terms_screen_privacy_policy_checkbox"),
                        enabled = !readOnly,
                        colors = CheckboxDefaults.colors(
                            // Checked color
                            checkedColor = Color(0xFFBEC8C9),
                            // Check icon color
                            checkmarkColor = MaterialTheme.themeColors.background,
                        ),
                    )
                    Text(text = stringResource(R.string.gui_terms_and_conditions_label_agree_privacy_policy))
                }
            }
            Column(
                modifier =
                Modifier
                    .padding(top = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Button(
                        onClick = onClickAccept,
                        modifier =
                        Modifier
                            .testTag("term_screen_accept_button"),
                        enabled = agreeTermsAndConditionsState.value && agreePrivacyPolicyState.value,
                        shape = RoundedCornerShape(100.dp),
                        colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.themeColors.legalBackgroundButtonAccept,
                            contentColor = MaterialTheme.themeColors.onLegalButtonAccept,
                            disabledBackgroundColor = MaterialTheme.themeColors.disabledBackground,
                            disabledContentColor = MaterialTheme.themeColors.onDisabledBackground,
                        ),
                    ) {
                        ComposableSingletonsTermsAndConditionsScreenKt.acceptButtonLabel(this)
                    }
                }

                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(
                        onClick = onClickDecline,
                        modifier =
                        Modifier
                            .testTag(
                                "term_screen_decline_button",
                            ),
                    ) {
                        ComposableSingletonsTermsAndConditionsScreenKt.declineButtonLabel(this)
                    }
                }
            }
        } else {
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(
                    onClick = onClickBack,
                ) {
                    ComposableSingletonsTermsAndConditionsScreenKt.backButtonContent(this)
                }
            }
        }
    }
}

@Preview
@Composable
fun TermAndConditionsScreenPreview() {
    LorratixAppTheme(
        darkTheme = true,
    ) {
        TermAndConditionsScreenContent(
            markdown = previewLegalText,
            agreeTermsAndConditionsState = mutableStateOf(false),
            agreePrivacyPolicyState = mutableStateOf(false),
        )
    }
}

@Preview
@Composable
fun TermAndConditionsScreenSmallPreview() {
    LorratixAppTheme(
        darkTheme = true,
    ) {
        TermAndConditionsScreenContent(
            markdown = previewLegalText,
            agreeTermsAndConditionsState = mutableStateOf(false),
            agreePrivacyPolicyState = mutableStateOf(false),
        )
    }
}

@Preview
@Composable
fun TermAndConditionsScreenAgreedPreview() {
    LorratixAppTheme(
        darkTheme = true,
    ) {
        TermAndConditionsScreenContent(
            markdown = previewLegalText,
            agreeTermsAndConditionsState = mutableStateOf(true),
            agreePrivacyPolicyState = mutableStateOf(true),
        )
    }
}

@Preview
@Composable
fun TermAndConditionsScreenReadOnlyPreview() {
    LorratixAppTheme(
        darkTheme = true,
    ) {
        TermAndConditionsScreenContent(
            markdown = previewLegalText,
            agreeTermsAndConditionsState = mutableStateOf(true),
            agreePrivacyPolicyState = mutableStateOf(true),
            readOnly = true,
        )
    }
}

private const val previewLegalText: String = "<!-----\n* Source doc: lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy\n----->\n" +
    "\n\n**lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**" +
    "\n\n**lorratix FLAGS Terms and Conditions of Use**" +
    "\n\n**1.     \tScope of Application**" +
    "\n\n1.1   \tThe following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Works GmbH, Sample Street 1, 00000 Exampletown, Germany (hereinafter “Sample Works”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App." +
    "\n\n1.2   \tIn addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies." +
    "\n\n1.3   \tSample Works will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Works will explicitly point out this de facto consent to the user within the aforesaid information message.\n\n" +
    "\n\n**lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**" +
    "\n\n**lorratix FLAGS Terms and Conditions of Use**" +
    "\n\n**1.     \tScope of Application**" +
    "\n\n1.1   \tThe following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Works GmbH, Sample Street 1, 00000 Exampletown, Germany (hereinafter “Sample Works”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App." +
    "\n\n1.2   \tIn addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies." +
    "\n\n1.3   \tSample Works will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Works will explicitly point out this de facto consent to the user within the aforesaid information message.\n\n" +
    "\n\n**lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**" +
    "\n\n**lorratix FLAGS Terms and Conditions of Use**" +
    "\n\n**1.     \tScope of Application**" +
    "\n\n1.1   \tThe following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Works GmbH, Sample Street 1, 00000 Exampletown, Germany (hereinafter “Sample Works”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App." +
    "\n\n1.2   \tIn addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies." +
    "\n\n1.3   \tSample Works will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Works will explicitly point out this de facto consent to the user within the aforesaid information message.\n\n" +
    "\n\n**lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**" +
    "\n\n**lorratix FLAGS Terms and Conditions of Use**" +
    "\n\n**1.     \tScope of Application**" +
    "\n\n1.1   \tThe following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Works GmbH, Sample Street 1, 00000 Exampletown, Germany (hereinafter “Sample Works”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App." +
    "\n\n1.2   \tIn addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies." +
    "\n\n1.3   \tSample Works will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Works will explicitly point out this de facto consent to the user within the aforesaid information message.\n\n" +
    "\n\n**lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**" +
    "\n\n**lorratix FLAGS Terms and Conditions of Use**" +
    "\n\n**1.     \tScope of Application**" +
    "\n\n1.1   \tThe following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Works GmbH, Sample Street 1, 00000 Exampletown, Germany (hereinafter “Sample Works”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App." +
    "\n\n1.2   \tIn addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies." +
    "\n\n1.3   \tSample Works will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Works will explicitly point out this de facto consent to the user within the aforesaid information message.\n\n" +
    "        "
