// Stand-in for Firebase's Timestamp (com.google.firebase.Timestamp): seconds and nanoseconds since
// the epoch, as Firestore stores points in time.
package com.google.firebase

import java.util.Date

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), (Math.floorMod(date.time, 1000L) * 1_000_000).toInt())

    fun toDate(): Date = Date(seconds * 1000 + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp): Int =
        compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)

    companion object {
        @JvmStatic
        fun now(): Timestamp {
            val instant = java.time.Instant.now()
            return Timestamp(instant.epochSecond, instant.nano)
        }
    }
}
