/*
 * Sends a location request through the session manager, then waits up to the operation's timeout
 * for the matching send-message response and records whether it reported the message sent. The
 * request goes out before waiting, so the response is matched by type and this operation's id.
 */
package co.lorratix.app.features.synchronization.session.operation

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.requests.IRPCRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendLocationRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class SendLocationOperation(
	private val isShare: Boolean,
	private val phoneNumber: String,
	private val latitude: Double?,
	private val longitude: Double?,
	private val expiry: Int?
) : Operation(10000) {


	override suspend fun perform(coroutineScope: CoroutineScope, sessionManager: SessionManager) {

		val sendLocationRequest: IRPCRequest = SendLocationRequest(
			isShare,
			this.phoneNumber,
			this.latitude,
			this.longitude,
			this.expiry
		)

		sendRequest(sessionManager, sendLocationRequest)

		// A timeout is not an error here; the result is then reported as not sent
		val result = try {

			Log.d(this::class.simpleName, "(withTimeout) Waiting for SendMessageResponse")

			val result = withTimeout(timeout) {
				val commands = sessionManager.commands
				// Each emission is a batch that is flattened in order; take(1) stops collecting at
				// the first match.
				val flow = commands.responseFlow
					.flatMapConcat { it.asFlow() }
					.filter { it.response is SendMessageResponse }
					.filter { it.operationId == this@SendLocationOperation.operationId }
					.onEach { Log.d(commands::class.simpleName, "Response received: $it") }
					.take(1)

				// Null if the flow completes without a match.
				flow.firstOrNull()?.response as? SendMessageResponse
			}

			Log.d(this::class.simpleName, "(withTimeout) result: $result")

			result

		}
		catch(e: TimeoutCancellationException) {
			updateState(State.TIMEOUT)

			// Commands are left in place when persistCommandsAfterTimeout is set.
			if(!persistCommandsAfterTimeout) { cleanup(sessionManager) }

			Log.d(this::class.simpleName, "(withTimeout) Timed out: ${e.message}")

			null
		}

		// A null result, from a timeout or no match, gives accepted = false.
		_result.value = Result(
			accepted = result?.messageSent == true
		)
	}
}
