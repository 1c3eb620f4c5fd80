/*
 * Result wrapper: Success carries data, while Error carries a message plus optional partial data.
 */
package co.lorratix.app.core.util

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
