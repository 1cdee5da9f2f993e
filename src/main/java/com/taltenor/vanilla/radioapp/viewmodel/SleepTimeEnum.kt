/*
 * Lists six sleep timer choices, each carrying its number as value.
 */
package com.taltenor.vanilla.radioapp.viewmodel

enum class SleepTimeEnum(val value: Int) {
    Sleep15(15),
    Sleep30(30),
    Sleep60(60),
    Sleep90(90),
    Sleep120(120),
    Sleep150(150)
}
