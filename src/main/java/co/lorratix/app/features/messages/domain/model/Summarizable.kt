package co.lorratix.app.features.messages.domain.model

/**
 * Something with a body that can be shown as its plain text or as a derived synopsis.
 */
interface Summarizable {
    val synopsis: String?
    val derivedIntent: String
    val link: String?
    val linkType: LinkType?
    val defaultBody: String?

    enum class LinkType {
        GOOGLE_MAPS
    }
}
