/*
 * Holds a page's Int title together with its index.
 */
package co.lorratix.app.shared.features.common

data class PageItem(
    val title: Int,
    val index: Int
)
