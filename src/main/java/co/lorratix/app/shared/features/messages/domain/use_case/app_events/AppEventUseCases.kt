package co.lorratix.app.shared.features.messages.domain.use_case.app_events

/**
 * Bundles the three app-event use cases so they can be injected together.
 */
data class AppEventUseCases(
    val createAppEvent: CreateAppEventUseCase,
    val getEvents: GetEventsUseCase,
    val getLatestEventUseCase: GetLatestEventUseCase,
)
