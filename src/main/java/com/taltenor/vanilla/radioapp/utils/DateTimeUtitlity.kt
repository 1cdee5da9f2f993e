/*
 * Turns timestamps into Date objects and English text, either a calendar date or a phrase ending
 * in "ago". Each parser builds its own SimpleDateFormat on every call and returns null for blank
 * or unparseable input. Every toRelative overload feeds one greedy split of a millisecond span
 * over times. timeAgo instead rounds the gap to the current clock into one coarse bucket.
 */
package com.taltenor.vanilla.radioapp.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DateTimeUtitlity {
    /**
     * Unit lengths in milliseconds, with months counted as 30 days and years as 365. The map keeps
     * insertion order, and toRelative relies on it running from the largest unit to the smallest.
     */
    val times: LinkedHashMap<String, Long> = linkedMapOf(
            "year" to TimeUnit.DAYS.toMillis(365),
            "month" to TimeUnit.DAYS.toMillis(30),
            "week" to TimeUnit.DAYS.toMillis(7),
            "day" to TimeUnit.DAYS.toMillis(1),
            "hour" to TimeUnit.HOURS.toMillis(1),
            "minute" to TimeUnit.MINUTES.toMillis(1),
            "second" to TimeUnit.SECONDS.toMillis(1)
    )

    fun fromISO8601UTC(dateStr: String?): Date? {
        // The Z pattern reads the zone offset from the string itself, so the formatter's default
        // zone does not move the result. Null or empty input skips parsing and returns null.
        val tf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        if (dateStr != null && dateStr.isNotEmpty()) {
            try {
                return tf.parse(dateStr)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    fun fromISO8601UTCZ(dateStr: String?): Date? {
        // Here 'Z' is matched only as literal text, so the formatter's zone is set to UTC.
        val tf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        tf.timeZone = TimeZone.getTimeZone("UTC")
        if (dateStr != null && dateStr.isNotEmpty()) {
            try {
                return tf.parse(dateStr)
            } catch (e: ParseException) {
            }
        }
        return null
    }


    fun fromISOToDate(dateStr: String): String? {
        val tf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val sf = SimpleDateFormat("dd MMM yyyy")
        try {
            return sf.format(tf.parse(dateStr).time)
        } catch (e: ParseException) {
            return null
        }

    }

    fun toRelative(duration: Long, maxLevel: Int): String {
        val res = StringBuilder()
        var temp = duration
        var level = 0
        // Greedy split example: 90061000 ms with maxLevel 2 gives 1 day, leaving 3661000, then 1
        // hour, leaving 61000, then stops before minutes, producing "1 day, 1 hour ago".
        for ((key, value) in times) {
            val current = temp / value
            if (current > 0) {
                res.append(current).append(" ").append(key)
                        .append(if (current > 1) "s" else "").append(", ")
                temp -= current * value
                level++
            }
            if (level == maxLevel) {
                break
            }
        }
        // A zero or negative span never yields a unit count above zero, so it reports 0 seconds
        // ago. Otherwise the trailing ", " is cut off before " ago" is added.
        return if ("" == res.toString()) {
            "0 seconds ago"
        } else {
            res.setLength(res.length - 2)
            res.append(" ago")
            res.toString()
        }
    }

    private fun toRelative(duration: Long): String {
        return toRelative(duration, times.size)
    }

    fun toRelative(start: Date, end: Date): String {
        return toRelative(end.time - start.time)
    }

    fun toRelative(start: Date, end: Date, level: Int): String {
        return toRelative(end.time - start.time, level)
    }

    fun timeAgo(millis: Long): String {
        // The gap is taken as an absolute value, so a future time is also worded as ago. For a gap
        // of three hours, hours is 3 and the result is "3 hours ago".
        val seconds = (abs(System.currentTimeMillis() - millis) / 1000).toDouble()
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val years = days / 365
        val words: String

        words = when {
            seconds < 45 -> "1 minute"
            seconds < 90 -> "1 minute"
            minutes < 45 -> Math.round(minutes).toString() + " minutes"
            minutes < 90 -> "1 hour"
            hours < 24 -> Math.round(hours).toString() + " hours"
            hours < 42 -> "a day"
            days < 30 -> Math.round(days).toString() + " days"
            days < 45 -> "1 month"
            days < 365 -> Math.round(days / 30).toString() + " months"
            years < 1.5 -> "1 year"
            else -> Math.round(years).toString() + " years"
        }
        val postFix = "ago"

        val `when` = StringBuilder()
        `when`.append(words)
        if (postFix.isNotEmpty()) {
            `when`.append(" ")
            `when`.append(postFix)
        }
        return `when`.toString().trim { it <= ' ' }
    }
}
