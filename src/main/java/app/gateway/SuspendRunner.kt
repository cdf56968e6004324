/*
 * Holds an input node and an action so a coroutine can start a session with them.
 */
package app.gateway

import platform.Sessions

class SuspendRunner(
	private val source: InputNode,
	private val action: SessionAction
) {
	suspend fun run() {
		Sessions.start(source, action)
	}
}
