package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder

/**
 * The recorder for play statistics. Records wait in the app's private "kinesis" directory until
 * submitted, so ones saved while offline are not lost.
 */
fun setKinesisRecorder(ctx: Context): KinesisRecorder {
    return KinesisRecorder(ctx.getDir("kinesis", Context.MODE_PRIVATE))
}
