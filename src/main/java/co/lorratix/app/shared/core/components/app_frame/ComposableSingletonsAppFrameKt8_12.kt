package co.lorratix.app.shared.core.components.app_frame

/**
 * No-op popup item callback shared as a single instance.
 */
internal object ComposableSingletonsAppFrameKt8_12 : Function1<AppFramePopupItem, Unit> {
  /**
   * The popup item is ignored, so any item leaves everything unchanged.
   */
  override fun invoke(it: AppFramePopupItem) {
  }
}
