package co.lorratix.app.shared.core.components.app_frame

/**
 * No-op callback shared as a single instance.
 */
internal object ComposableSingletonsAppFrameKt8_1 : Function0<Unit> {
  /**
   * The body is empty, so calling it any number of times changes nothing.
   */
  override fun invoke() {
  }
}
