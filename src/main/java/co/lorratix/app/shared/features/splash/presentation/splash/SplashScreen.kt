/*
 * Draws the splash screen: a cropped background image filling the box, with a logo centred over
 * it. The view model's eventFlow goes to UIEventHandler together with a lambda that launches
 * navigateToNextScreen in a composition-scoped coroutine.
 */
package co.lorratix.app.shared.features.splash.presentation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.ui.theme.dimensions
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(
    model: SplashScreenViewModel = hiltViewModel(),
) {
    // This scope is cancelled when the composable leaves composition, which also cancels any
    // navigation call still running.
    val scope = rememberCoroutineScope()

    UIEventHandler(model.eventFlow, {
        scope.launch { model.navigateToNextScreen() }
    })

    // Box draws its children in order, so the background image lies beneath the logo column.
    Box(contentAlignment = Alignment.TopStart) {
        // Crop fills the whole box while keeping the aspect ratio, cutting off any overflow
        // instead of leaving bars.
        Image(
            painter = painterResource(R.drawable.subs_bg_1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = MaterialTheme.dimensions.detailViewPadding
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal weights on both spacers split the leftover height evenly, so the logo sits
            // midway between them.
            Spacer(Modifier.weight(1f))

            Image(
                painter = painterResource(R.drawable.ic_lorratix_logo_bright),
                contentDescription = null,
            )

            Spacer(Modifier.weight(1f))
        }
    }
}
