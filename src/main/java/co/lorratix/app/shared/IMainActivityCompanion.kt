package co.lorratix.app.shared

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

interface IMainActivityCompanion<T> : IMainActivityActions {
  val intentClass: Class<T>

  /**
   * Generates an immutable PendingIntent that launches the activity given by [intentClass].
   * @param context the context to use for generating the PendingIntent
   * @param intentProcessor an optional lambda function to process the intent before it is used. It takes the newly generated Intent as a parameter and returns nothing
   * @return a PendingIntent that launches the activity
   */
  fun generateLoopbackPendingIntent(context: Context, intentProcessor: ((Intent) -> Unit)? = null): PendingIntent {
    // The processor runs before the PendingIntent is created, so every change to the intent must
    // happen inside it.
    val intent = Intent(context, intentClass).apply {
      intentProcessor?.invoke(this)
    }
    // Request code 0 with FLAG_UPDATE_CURRENT means equal intents for the same class reuse an existing
    // PendingIntent and have its extras replaced. FLAG_IMMUTABLE stops the sender from filling in
    // the intent.
    return PendingIntent.getActivity(
      context,
      0,
      intent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
  }
}
