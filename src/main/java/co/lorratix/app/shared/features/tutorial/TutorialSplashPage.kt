/*
 * Lays out the welcome page shown before the tutorial carousel: a centred column of welcome text,
 * artwork, logo and company name, followed by a start button and a decline text button. Both
 * buttons simply invoke the two callbacks, so navigation and tracking are left to the caller.
 */
package co.lorratix.app.shared.features.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Splash screen shown before the tutorial carousel
 */
@Composable
fun TutorialSplashPage(
		onStartTutorial: () -> Unit,
		onDontStartTutorial: () -> Unit
) {
	// Centred on both axes inside the theme's detail padding, so the fixed spacers below set the
	// gaps between groups instead of pushing content to the edges.
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(MaterialTheme.dimensions.detailViewPadding),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = stringResource(R.string.gui_label_tutorial_splash_welcome_to_the),
			style = MaterialTheme.typography.h6
		)
		// A null content description marks the image as decorative, so accessibility services skip
		// it.
		Image(
			painter = painterResource(R.drawable.ic_livilflags_white),
			contentDescription = null,
			modifier = Modifier.height(140.dp)
		)
		VerticalSpacer(height = 160.dp)
		Image(
			painter = painterResource(R.drawable.ic_lorratix_logo_bright),
			contentDescription = null,
			modifier = Modifier.height(60.dp)
		)
		Text(
			text = stringResource(id = R.string.gui_label_company_name),
			style = MaterialTheme.typography.body1,
			textAlign = TextAlign.Center
		)
		VerticalSpacer(height = 80.dp)
		// A 100 dp corner radius is clamped to half the button's height, giving fully rounded ends
		// at normal button sizes.
		Button(
			onClick = onStartTutorial,
			shape = RoundedCornerShape(100.dp),
			colors = ButtonDefaults.buttonColors(
				backgroundColor = MaterialTheme.themeColors.primaryButtonBackground,
				contentColor = MaterialTheme.themeColors.onPrimaryButtonBackground
			)
		) {
			Text(text = stringResource(R.string.gui_button_tutorial_splash_start_your_tour))
		}
		// Styled as a lower-emphasis text button; it performs no navigation itself.
		TextButton(onClick = onDontStartTutorial, modifier = Modifier) {
			Text(text = stringResource(R.string.gui_label_common_no_thanks))
		}
	}

}

@Preview(showBackground = true)
@Composable
fun TutorialSplashPagePreview() {
	// The preview passes no-op callbacks, so tapping either button does nothing.
	LorratixAppTheme(true) {
		TutorialSplashPage(onStartTutorial = {}, onDontStartTutorial = {})
	}
}
