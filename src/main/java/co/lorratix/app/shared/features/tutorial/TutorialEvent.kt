/*
 * Defines the tutorial's ViewModel events: closing it, marking it seen, and contacting support.
 */
package co.lorratix.app.shared.features.tutorial

import co.lorratix.app.shared.core.ViewModelEvent

open class TutorialEvent : ViewModelEvent() {
    object CloseTutorial: TutorialEvent()
    object TutorialSeen: TutorialEvent()
    object ContactSupport: TutorialEvent()
}
