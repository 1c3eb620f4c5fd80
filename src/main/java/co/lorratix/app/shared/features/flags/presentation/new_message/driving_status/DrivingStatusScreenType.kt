/*
 * Maps stored integer codes to screen modes; fromValue turns null and any unknown code into New.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

enum class DrivingStatusScreenType(val value: Int) {
    New(0),
    List(1),
    Edit(2);
    companion object {
        fun fromValue(value: Int?) = when(value) {
            1 -> List
            2 -> Edit
            else -> New
        }
    }
}
