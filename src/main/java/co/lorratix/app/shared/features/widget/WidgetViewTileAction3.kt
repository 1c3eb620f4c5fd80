/*
 * A single shared tile callback that ignores the TileItem it receives.
 */
package co.lorratix.app.shared.features.widget

@Suppress("ktlint:standard:property-naming")
internal object WidgetViewTileAction3 : (TileItem) -> Unit {
    override operator fun invoke(it: TileItem) {}
}
