/*
 * The two interface modes: handset and drive.
 */
package co.lorratix.app.core

enum class UiMode {
    HANDSET, DRIVE
}
