/*
 * Names shared portal ids so sender and Portal use the same string.
 */
package co.lorratix.app.shared.features.common.portal

class PortalTargets {
    companion object {
        const val OVERLAY = "overlay"
    }
}
