package co.lorratix.app.shared2

import android.content.Context
import co.lorratix.app.shared.core.ConnectionManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Gives implementers access to the application's [ConnectionManager] through a Hilt entry point.
 *
 * Implementers must provide a [context] before reading [connectionManager].
 */
internal interface WithConnectionManager {
  /**
   * Must be set before connectionManager is read. Any Context works because only its application
   * context is used.
   */
  var context: Context?

  val connectionManager: ConnectionManager
    get() {
      // Reading connectionManager with no context throws IllegalStateException. It does not return
      // null.
      if (context == null) {
        throw IllegalStateException("Must provide a context in the implementation")
      }
      // Looked up through the entry point on every read, with no caching. Each access reaches into
      // the singleton component again.
      return EntryPointAccessors.fromApplication(
        context!!.applicationContext,
        DepsProviderEntryPoint::class.java,
      ).connectionManager()
    }

  /**
   * Installed in SingletonComponent, so the ConnectionManager comes from the application-level
   * graph.
   */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface DepsProviderEntryPoint {
    fun connectionManager(): ConnectionManager
  }
}
