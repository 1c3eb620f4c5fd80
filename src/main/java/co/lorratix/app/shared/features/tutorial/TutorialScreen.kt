/*
 * Hosts the tutorial flow: a local flag chooses between the splash page and the carousel. Every
 * user action from either page is reported to the view model as an event, except switching to the
 * carousel and leaving through the back stack, which this function handles itself.
 */
package co.lorratix.app.shared.features.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent

/**
 * App tutorial screen, combines the splash page and the carousel page
 */
@Composable
fun TutorialScreen(appState: AppState, model: TutorialViewModel = hiltViewModel()) {
	// Held with remember across recompositions and starts false, so the splash page shows first;
	// only the start button sets it true.
	var startTutorial by remember { mutableStateOf(false) }

	UIEventHandler(eventFlow = model.eventFlow)

	val navigator = appState.navController

	// A constant key makes this run once when the screen enters composition, so TutorialSeen is
	// not re-sent on recomposition.
	LaunchedEffect(key1 = true) {
		model.onEvent(TutorialEvent.TutorialSeen)
	}

	if (startTutorial) {
		// Page changes are tracked with the callback's argument appended, e.g. 2 becomes
		// tutorial_screen_2.
		TutorialCarousel(
			onDismiss = { model.onEvent(TutorialEvent.CloseTutorial) },
			onPageChange = {
				model.onEvent(
					ViewModelEvent.TrackUserAction("tutorial_screen_$it")
				)
			},
			onContactClick = { model.onEvent(TutorialEvent.ContactSupport) }
		)
	} else {
		TutorialSplashPage(
			onStartTutorial = {
				model.onEvent(
					ViewModelEvent.TrackUserAction("tutorial_screen_start")
				)
				startTutorial = true
			},
			onDontStartTutorial = {
				model.onEvent(
					ViewModelEvent.TrackUserAction("tutorial_screen_no_thanks")
				)
				startTutorial = false
				navigator.popBackStack()
			}
		)
	}
}
