/*
 * Holds one process-wide mutable flag, deferUi, which stays false unless something sets it.
 */
package co.lorratix.app.core.test.support

object TestHelpers {
    var deferUi = false
}
