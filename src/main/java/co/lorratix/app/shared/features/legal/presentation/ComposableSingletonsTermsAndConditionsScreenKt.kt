/*
 * Keeps the composable content of the terms and conditions screen as lambda-valued properties on
 * one object, so each lambda instance is created once, when the object is first initialized, and
 * every caller shares it. Three of the lambdas take a RowScope receiver and supply button contents
 * made of text and an icon. Their strings are resolved from resources during composition, and
 * their colors come from getThemeColors on MaterialTheme. The other four take no receiver and wrap
 * TermAndConditionsScreenContent in a background Box, feeding it the same Markdown sample and
 * varying only the agreement states and the readOnly flag. The properties are vars, so reassigning
 * one changes what every later reader composes.
 */
package co.lorratix.app.shared.features.legal.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Composable lambdas of the terms and conditions screen: the accept, decline and back button
 * contents, followed by sample renderings of the screen content.
 */
object `ComposableSingletonsTermsAndConditionsScreenKt` {
  internal var acceptButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.gui_terms_and_conditions_label_accept),
      color = MaterialTheme.getThemeColors().onLegalButtonAccept,
    )
  }

  /**
   * Passes no color, so Material's Text works one out itself: first from the text style, and if
   * that is unspecified, from LocalContentColor with LocalContentAlpha applied. Inside a Button
   * that resolves to the button's content color, so the decline label follows the button's colors
   * while the accept label ignores them. Adding a color argument here would cut that link. The
   * string comes through stringResource, so translations are kept in the resource files, not in
   * this code.
   */
  internal var declineButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.gui_terms_and_conditions_label_decline))
  }

  /**
   * Emits two children in order, the arrow icon and then the label, and the enclosing row places
   * them side by side in that order, icon first. The contentDescription is the text accessibility
   * services announce for the icon; passing null instead would mark the icon as decorative and
   * leave only the label to be read. The icon is tinted with onBackground from getThemeColors. The
   * Text gets no color, so like the decline label it falls back to the ambient content color, and
   * the two can differ if the button's content color is not onBackground.
   */
  internal var backButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back", tint =
        MaterialTheme.getThemeColors().onBackground)
    Text(stringResource(R.string.gui_btn_back))
  }

  /**
   * Takes no receiver, so it fits anywhere plain composable content is expected, for example as
   * the body of a preview function. The Box has no size modifier, so its size comes from its child
   * and the incoming constraints, and the background color from getThemeColors covers only that
   * area. Alignment.TopStart pins the child to the top edge and the start edge. The start edge is
   * the left in left-to-right layouts and the right in right-to-left ones. It only has an effect
   * when the Box ends up larger than its child.
   */
  internal var screenPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(color = MaterialTheme.getThemeColors().background),
        contentAlignment = Alignment.TopStart) {
      // Only markdown is passed, so every other parameter of TermAndConditionsScreenContent takes
      // the default that function declares; this sample supplies neither agreement states nor
      // readOnly. The raw string opens with a newline and closes on a line holding only spaces,
      // and trimIndent drops both blank edge lines. It then strips the run of leading spaces
      // shared by all non-blank lines, so a line written as that run plus <!----- starts with
      // <!----- at column zero. Without trimIndent, each line would keep more than four leading
      // spaces. CommonMark reads such lines as an indented code block, not as bold headings and
      // paragraphs.
      TermAndConditionsScreenContent(markdown =
          """
          <!-----
          * Source doc: lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy
          ----->


          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.

          """.trimIndent())
    }
  }

  /**
   * Same arguments as screenPreviewContent, so it renders identically. Each lambda holds its own copy of the
   * literal, so an edit to the sample text has to be repeated in every copy.
   */
  internal var smallScreenPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(color = MaterialTheme.getThemeColors().background),
        contentAlignment = Alignment.TopStart) {
      // Identical literal to screenPreviewContent's; trimIndent treats it the same way.
      TermAndConditionsScreenContent(markdown =
          """
          <!-----
          * Source doc: lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy
          ----->


          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.

          """.trimIndent())
    }
  }

  /**
   * Builds the same Box and TopStart wrapper as screenPreviewContent, and additionally hands
   * TermAndConditionsScreenContent two agreement states that both start at true. The callee
   * therefore receives state holders instead of falling back to its defaults for those two
   * parameters. readOnly is not passed, so its declared default applies. These three arguments are
   * the whole difference between this sample and the plain one, so adding another parameter to the
   * callee leaves all four samples on that parameter's default unless it is passed here too.
   */
  internal var agreedScreenPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(color = MaterialTheme.getThemeColors().background),
        contentAlignment = Alignment.TopStart) {
      // Each mutableStateOf call yields its own holder, so writing to the terms state leaves the
      // privacy state unchanged, and the reverse. The explicit MutableState<Boolean> type is what
      // agreeTermsAndConditionsState receives. Declaring it with the by delegate syntax would turn
      // the local into a plain Boolean that could not be passed as a state. A write to value
      // invalidates every composition that read it, so the callee can both show and change the
      // agreement through this one object.
      val termAndConditionsIsChecked: MutableState<Boolean> = mutableStateOf(true)
      // Same pattern for the privacy policy agreement: a fresh holder starting at true, handed to
      // agreePrivacyPolicyState. The two states are independent arguments, so any mix can be
      // passed. For example, setting this one to false while the terms state stays true gives a
      // sample where only the terms agreement is given.
      val privacyPolicyIsChecked: MutableState<Boolean> = mutableStateOf(true)
      // The two states follow the literal as named arguments, so their order in this call does not
      // have to match the parameter order declared by TermAndConditionsScreenContent. Inside the
      // literal, the tab characters after numbers such as 1.1 come after the leading spaces, so
      // trimIndent keeps them; it strips only the shared run of spaces at each line start. The
      // opening <!----- and -----> lines use HTML comment syntax, which Markdown passes through as
      // raw HTML. The same heading block and section 1 then follow five times, so a change to the
      // sample text has to be made in each of the five blocks.
      TermAndConditionsScreenContent(markdown =
          """
          <!-----
          * Source doc: lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy
          ----->


          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.

          """.trimIndent(), agreeTermsAndConditionsState =
          termAndConditionsIsChecked, agreePrivacyPolicyState = privacyPolicyIsChecked)
    }
  }

  /**
   * Same setup as agreedScreenPreviewContent, with readOnly additionally set to true; that flag is the only
   * difference between the two samples.
   */
  internal var readOnlyScreenPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(color = MaterialTheme.getThemeColors().background),
        contentAlignment = Alignment.TopStart) {
      // Starts at true and, as in agreedScreenPreviewContent, is rebuilt on every new run of this lambda.
      val termAndConditionsIsChecked: MutableState<Boolean> = mutableStateOf(true)
      // This is the second holder, again starting at true and separate from the terms state above
      // it. Both holders are passed together with readOnly = true, so the callee receives writable
      // states alongside the read-only flag. What it does with those holders under that flag is
      // decided inside TermAndConditionsScreenContent. With both values true, this sample pairs
      // the read-only flag with a fully agreed state rather than an unagreed one.
      val privacyPolicyIsChecked: MutableState<Boolean> = mutableStateOf(true)
      // readOnly is passed by name between the document and the two states. Omitting it
      // would fall back to the callee's default, which would make this sample the same as
      // agreedScreenPreviewContent.
      TermAndConditionsScreenContent(markdown =
          """
          <!-----
          * Source doc: lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy
          ----->


          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.



          **lorratix FLAGS - Terms and Conditions of Usage and Privacy Policy**

          **lorratix FLAGS Terms and Conditions of Use**

          **1.     	Scope of Application**

          1.1   	The following Terms and Conditions of Use apply to the use of the lorratix FLAGS service (hereinafter “lorratix FLAGS”), a service of Sample Transit GmbH, Beispielstrasse 1, 01234 Musterstadt, Germany (hereinafter “Sample Transit”). lorratix FLAGS is a service which is offered via the lorratix FLAGS App.

          1.2   	In addition to these Terms and Conditions of Use, the lorratix FLAGS Privacy Policy applies.

          1.3   	Sample Transit will inform the user about any changes to these Terms and Conditions of Use not later than 14 days prior to their proposed effective date of such changes via the messaging service “Flags” which is part of lorratix FLAGS. The consent of the user is deemed granted if the user does not object against the changes prior to the proposed effective date. Sample Transit will explicitly point out this de facto consent to the user within the aforesaid information message.

          """.trimIndent(), readOnly = true, agreeTermsAndConditionsState =
          termAndConditionsIsChecked, agreePrivacyPolicyState = privacyPolicyIsChecked)
    }
  }
}
