/*
 * Holds a single nullable code string used as authorization credentials.
 */
package co.lorratix.app.features.authorization.domain

data class Credentials(
    val code: String?,
)
