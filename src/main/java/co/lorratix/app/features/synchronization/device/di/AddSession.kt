/*
 * Wraps a function that stores a SessionInformation in a class type, so it can be injected as its
 * own dependency.
 */
package co.lorratix.app.features.synchronization.device.di

import co.lorratix.app.features.synchronization.device.SessionInformation

class AddSession(private val addSessionFunc: (SessionInformation) -> Unit) :
    (SessionInformation) -> Unit {

    override fun invoke(sessionInformation: SessionInformation) {
        addSessionFunc(sessionInformation)
    }
}
