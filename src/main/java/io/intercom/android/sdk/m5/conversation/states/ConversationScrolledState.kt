/*
 * Immutable snapshot of conversation scroll position, orientation and font-size flags.
 */
package io.intercom.android.sdk.m5.conversation.states

internal data class ConversationScrolledState(
    val scrolled: Boolean,
    val scrollToPosition: Int,
    val isLandscape: Boolean,
    val isLargeFont: Boolean,
)
