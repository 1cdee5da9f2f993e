@file:JvmName("FragmentBindingAdaptersKt")

package com.taltenor.vanilla.radioapp.binding

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Default options for glide
 *
 */
var options: RequestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
