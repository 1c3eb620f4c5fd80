package co.lorratix.app.core

/**
 * CaptureState
 *
 * Simple type that defines the current capture status.
 *
 * */
enum class CaptureState {
  /**
   * Capture has only two states, enabled or disabled.
   */
  ENABLED,
  DISABLED
}
