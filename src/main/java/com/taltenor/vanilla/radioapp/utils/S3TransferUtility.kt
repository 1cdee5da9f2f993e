package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility

/**
 * Gives the TransferUtility that uploads media to S3.
 */
class S3TransferUtility {

    fun getTransferUtility(ctx: Context?): TransferUtility {
        return TransferUtility.builder()
            .context(ctx)
            .build()
    }
}
