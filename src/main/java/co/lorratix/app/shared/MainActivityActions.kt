/*
 * The companion implements the interface, so its default actions can be read as
 * MainActivityActions.ACTION_NAVIGATE and ACTION_VIEW.
 */
package co.lorratix.app.shared

class MainActivityActions {
  companion object : IMainActivityActions
}
