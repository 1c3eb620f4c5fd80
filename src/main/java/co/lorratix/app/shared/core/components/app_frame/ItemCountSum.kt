/*
 * Adds two item counts in a suspend function with combine's transform shape.
 */
package co.lorratix.app.shared.core.components.app_frame

internal class ItemCountSum : suspend (Int, Int) -> Int {
    override suspend fun invoke(x: Int, y: Int) = x + y
}
