/*
 * Decides how one message sits in a visual run of neighbouring messages: opening a run (Start),
 * inside it (Middle), closing it (End), or alone (Single). A run continues while adjacent messages
 * share a sender key and are no more than five minutes apart. The caller passes an index into the
 * list plus the flag that chooses the sender key. Each call looks only at that message and its
 * immediate neighbours.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import co.lorratix.app.features.messages.domain.model.MessageWithSender

enum class RenderMessageStyleType {
    Start,
    Middle,
    End,

    Single;

    companion object {
        fun createRenderMessageStyleType(
            idx: Int,
            list: List<MessageWithSender>,
            isLorratixFlags: Boolean
        ): RenderMessageStyleType {
            // A one-element list is Single regardless of flags or timestamps.
            if (list.size == 1) return Single

            val currentId: String
            val currentTimestamp: Long

            val previousId: String
            val previousTimestamp: Long

            val nextId: String
            val nextTimestamp: Long


            // With isLorratixFlags, runs are grouped by whether the owner sent the message rather
            // than by contact id.
            if (isLorratixFlags) {
                currentId = list[idx].message.isFromOwner.toString()
                currentTimestamp = list[idx].message.timestamp

                // For a missing neighbour the null-safe chain makes toString produce "null", which
                // never equals "true" or "false", so that side counts as a different sender.
                previousId = list.getOrNull(idx - 1)?.message?.isFromOwner.toString()
                // A missing previous message gets timestamp 0, which makes the previous gap huge
                // and therefore far in time.
                previousTimestamp = list.getOrNull(idx - 1)?.message?.timestamp ?: 0

                nextId = list.getOrNull(idx + 1)?.message?.isFromOwner.toString()
                nextTimestamp = list.getOrNull(idx + 1)?.message?.timestamp ?: 0
            } else {
                currentId = list[idx].resolvedRemoteContact.remoteContact.uniqueId
                currentTimestamp = list[idx].message.timestamp

                previousId =
                    list.getOrNull(idx - 1)?.resolvedRemoteContact?.remoteContact?.uniqueId
                        ?: "null"
                previousTimestamp = list.getOrNull(idx - 1)?.message?.timestamp ?: 0

                nextId =
                    list.getOrNull(idx + 1)?.resolvedRemoteContact?.remoteContact?.uniqueId
                        ?: "null"
                nextTimestamp = list.getOrNull(idx + 1)?.message?.timestamp ?: 0
            }


            val isPreviousFromSameUser = currentId == previousId
            val isNextFromSameUser = currentId == nextId

            // More than five minutes apart
            val isPreviousFarInTime = currentTimestamp - previousTimestamp > 300_000
            val isNextFarInTime = nextTimestamp - currentTimestamp > 300_000


            // The first item depends on the gap to the next one and on who sent it.
            if (idx == 0) {
                return if (isNextFarInTime || !isNextFromSameUser) {
                    Single
                } else {
                    Start
                }
            }

            // When both neighbours share the sender, the result depends on the gaps: far previous
            // and close next gives Start, close previous and far next gives End, both close gives
            // Middle and both far gives Single.
            if (isPreviousFromSameUser) {
                return if (isNextFromSameUser) {
                    if (isPreviousFarInTime) {
                        if (isNextFarInTime) {
                            Single
                        } else {
                            Start
                        }
                    } else if (isNextFarInTime) {
                        End
                    } else Middle
                } else {
                    // The next sender differs, so a run can only close here: End if the previous
                    // message is close in time, otherwise Single.
                    if (isPreviousFarInTime) {
                        Single
                    } else {
                        End
                    }
                }
            } else {
                // previous not from same user
                return if (isNextFromSameUser) {
                    // The previous sender differs, so this message can only open a run, and only
                    // when the next message is close in time.
                    if (isNextFarInTime) {
                        Single
                    } else {
                        Start
                    }
                } else {
                    Single
                }
            }
        }
    }
}
