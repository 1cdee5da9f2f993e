package com.taltenor.vanilla.radioapp.viewmodel

/**
 * Snooze lengths in minutes, as offered by the alarm's snooze sheet. Snooze0 turns snoozing off.
 */
enum class SnoozeEnum(val value: Int) {
    Snooze0(0),
    Snooze5(5),
    Snooze10(10),
    Snooze15(15),
    Snooze20(20)
}
