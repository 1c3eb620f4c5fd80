package co.lorratix.app.shared.core

/**
 * Application-wide connection holder, provided as a singleton by AppModule and reached through
 * WithConnectionManager. Nothing in the app calls a member of it yet.
 */
class ConnectionManager
