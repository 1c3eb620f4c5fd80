/*
 * Scroll target state: Done (-1) and Pending (-2) are sentinels, while Scroll carries the computed
 * row index.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

open class ScrollItem (val idx : Int) {

    object Done : ScrollItem(-1)
    object Pending : ScrollItem(-2)

    class Scroll(idx: Int) : ScrollItem(idx)
}
