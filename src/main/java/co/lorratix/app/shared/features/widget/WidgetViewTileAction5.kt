/*
 * A single shared tile callback that accepts any TileItem and does nothing.
 */
package co.lorratix.app.shared.features.widget

@Suppress("ktlint:standard:property-naming")
internal object WidgetViewTileAction5 : (TileItem) -> Unit {
    override operator fun invoke(it: TileItem) {}
}
