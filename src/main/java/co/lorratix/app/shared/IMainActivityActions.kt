/*
 * Default action strings; ACTION_VIEW reuses the platform's standard view action.
 */
package co.lorratix.app.shared

import android.content.Intent

interface IMainActivityActions {
  val ACTION_NAVIGATE: String
    get() = "action_navigate"
  val ACTION_VIEW: String
    get() = Intent.ACTION_VIEW
}
