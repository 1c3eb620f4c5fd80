package co.lorratix.app.shared.core.components.app_frame

/**
 * No-op callback shared as a single instance.
 */
internal object ComposableSingletonsAppFrameKt8_11 : Function0<Unit> {
  /**
   * This has no effect and no state, so callers can share one instance.
   */
  override fun invoke() {
  }
}
