/*
 * Bundles the four navigation use cases into one injectable holder, and @Stable lets Compose treat
 * the holder as stable.
 */
package co.lorratix.app.shared.features.navigation.domain.use_cases

import androidx.compose.runtime.Stable

@Stable
data class NavigationInformationUseCases(
    val getEta: GetEtaUseCase,
    val isNavigationInformation: IsNavigationInformationUseCase,
    val processNavigationInformation: ProcessNavigationInformationUseCase,
    val removeNavigationInformationUseCase: RemoveNavigationInformationUseCase
)
