package app.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Counts above zero emit START at once. A zero count emits nothing until stopTimeout and then
 * replayExpiration have both elapsed.
 */
internal suspend fun WhileSubscribed.subscriptionCommands(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
    if (subscriptionCount > 0) { // ready to be started with the first subscriber
        collector.emit(SharingCommand.START)
    } else { // no more subscribers left
        delay(stopTimeout) // wait before stopping
        // With replayExpiration 0 the plain STOP is skipped and one STOP_AND_RESET_REPLAY_CACHE
        // follows stopTimeout.
        if (replayExpiration > 0) { // need to stop first, then wait for expiration before resetting replayCache
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        } else { // stop & reset immediately
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
