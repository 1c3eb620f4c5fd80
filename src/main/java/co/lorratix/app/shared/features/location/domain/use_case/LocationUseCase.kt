/*
 * Wraps the driving-status use case in a data class as one value.
 */
package co.lorratix.app.shared.features.location.domain.use_case

data class LocationUseCase(
    val getIsDrivingUseCase: GetIsDrivingUseCase
)
