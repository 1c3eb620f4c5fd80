/*
 * Holds a lambda that takes no arguments, does nothing and returns Unit.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

internal val AfterPermissionsGrantedCallback = {}
