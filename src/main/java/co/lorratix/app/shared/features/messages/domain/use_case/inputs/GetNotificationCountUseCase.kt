/*
 * Turns several ways of naming notification states into count flows from the input repository: no
 * state, one state, one state with query parameters, or two states. Each NotificationState
 * overload converts its states with toInt and delegates to the matching Int overload, so the
 * repository only ever receives Int states.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.os.Bundle
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetNotificationCountUseCase(private val repository: InputRepository) {

    /**
     * Counts notifications without any state filter.
     */
    operator fun invoke(): Flow<Int> {
        return repository.countNotifications()
    }

    operator fun invoke(state:Int): Flow<Int> {
        return repository.countNotificationsByState(state)
    }

    operator fun invoke(state: NotificationState): Flow<Int> {
        return invoke(state.toInt())
    }

    operator fun invoke(state: Int,queryParams: Bundle): Flow<Int> {
        return repository.countNotificationsByState(state,queryParams)
    }

    operator fun invoke(state: NotificationState,queryParams: Bundle): Flow<Int> {
        return invoke(state.toInt(),queryParams)
    }

    /**
     * The two states reach the repository in the order given.
     */
    operator fun invoke(stateOne: Int,stateTwo: Int): Flow<Int> {
        return repository.countNotificationsByState(stateOne, stateTwo)
    }

    operator fun invoke(stateOne: NotificationState,stateTwo: NotificationState): Flow<Int> {
        return invoke(stateOne.toInt(),stateTwo.toInt())
    }
}
