/*
 * Plain mutable holder for hue, saturation and lightness values, with a readable string form.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

class HSL(
    var hue: Float = 0f,
    var saturation: Float = 0f,
    var lightness: Float = 0f
) {
    override fun toString(): String {
        return "HSL(hue=$hue, saturation=$saturation, lightness=$lightness)"
    }
}
