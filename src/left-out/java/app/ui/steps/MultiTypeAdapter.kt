// Library-internal branches moved out of app.ui.steps.MultiTypeAdapter
// (src/main/java/app/ui/steps/MultiTypeAdapter.kt). Not compiled.
// Library: CleverTap SDK, kind 2 = the App Inbox list adapter (CTInboxMessageAdapter): one row per
// CTInboxMessage, view type from the message type, bound through the inbox view holders.
// Why left out: CTInboxMessage.type is the package-private CTInboxMessageType, and the inbox view
// holders (simple/icon/carousel/carousel-image, bindMessage) and the message listener are CleverTap
// internals with no public API. Kinds 0, 1 and 3 (the app's adapters) stay in the class.
package app.ui.steps

import com.clevertap.android.sdk.inbox.CTInboxMessage

import inbox.CarouselImageViewHolder
import inbox.CarouselMessageViewHolder
import inbox.IconMessageViewHolder
import inbox.InboxMessageListener
import inbox.InboxViewHolder
import inbox.SimpleMessageViewHolder


// from init, when (kind):
            2 -> {

            }


// from getItemCount, return when (kind):
            // For kind 2 the count comes straight from the list, so the caller must notify the
            // adapter of any change.
            2 -> (content as ArrayList<*>).size

// whole override (used only by kind 2; the other kinds get the default view type):
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            2 -> {
                // Message type ordinals 0 to 3 map to the view types that onCreateViewHolder
                // handles. Any other ordinal gives -1, which makes onCreateViewHolder fail.
                val messageTypeId = (content as ArrayList<*>)[position].let { (it as CTInboxMessage).type.ordinal }
                when (messageTypeId) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> -1
                }
            }

            else -> super.getItemViewType(position)
        }
    }


// from onBindViewHolder, when (kind):
            2 -> {
                // The message may be null, and bindMessage receives it as is.
                val message = (content as ArrayList<*>)[position] as CTInboxMessage?
                (holder as InboxViewHolder).bindMessage(message, extra as InboxMessageListener?, position)
            }


// from onCreateViewHolder, return when (kind):
            2 -> {
                // These viewType values must stay in step with getItemViewType.
                val holder: InboxViewHolder? = when (viewType) {
                    0 -> {
                        SimpleMessageViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                2131558626,
                                parent,
                                false
                            )
                        )
                    }

                    1 -> {
                        IconMessageViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                2131558624,
                                parent,
                                false
                            )
                        )
                    }

                    2 -> {
                        CarouselMessageViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                2131558623,
                                parent,
                                false
                            )
                        )
                    }

                    3 -> {
                        CarouselImageViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                2131558622,
                                parent,
                                false
                            )
                        )
                    }

                    else -> null
                }
                // An unknown view type leaves holder null, and this line throws.
                holder!!
            }

