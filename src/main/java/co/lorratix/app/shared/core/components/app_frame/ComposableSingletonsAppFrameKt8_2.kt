package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.components.app_frame.components.NavItem

/**
 * No-op navigation item callback shared as a single instance.
 */
internal object ComposableSingletonsAppFrameKt8_2 : Function1<NavItem, Unit> {
  /**
   * The NavItem is ignored, so selecting a navigation item does nothing here.
   */
  override fun invoke(it: NavItem) {
  }
}
