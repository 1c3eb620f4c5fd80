/*
 * A single shared tile callback; invoking it with any TileItem has no effect.
 */
package co.lorratix.app.shared.features.widget

@Suppress("ktlint:standard:property-naming")
internal object WidgetViewTileAction6 : (TileItem) -> Unit {
    override operator fun invoke(it: TileItem) {}
}
