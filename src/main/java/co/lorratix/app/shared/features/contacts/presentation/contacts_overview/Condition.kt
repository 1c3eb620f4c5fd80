package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

/**
 * Picks ifTrue when condition holds, else ifFalse; the call form of Boolean.condition.
 */
fun <T> condition(condition: Boolean, ifTrue: T, ifFalse: T): T? = if (condition) ifTrue else ifFalse
