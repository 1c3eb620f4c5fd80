/*
 * A single shared tile callback whose invoke takes a TileItem and returns without acting.
 */
package co.lorratix.app.shared.features.widget

@Suppress("ktlint:standard:property-naming")
internal object WidgetViewTileAction4 : (TileItem) -> Unit {
    override operator fun invoke(it: TileItem) {}
}
