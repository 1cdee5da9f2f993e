/*
 * Loads remote URLs, local file paths or a placeholder resource into ImageViews through Glide,
 * with rounded-corner, circle or uncropped variants for Context and Fragment receivers. Each
 * loader picks between the given source and a fallback, and every request ends by applying the
 * shared options. The rest turns screen metrics into a column count and converts sp or dp values
 * to whole pixels.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.taltenor.vanilla.radioapp.R

import java.io.File

/**
 * Shared by every loader below: decodes as RGB_565 where possible and disk-caches the transformed
 * result; reassigning this var changes all later requests.
 */
var options: RequestOptions = RequestOptions()
    .format(DecodeFormat.PREFER_RGB_565)
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

/**
 * Chooses among four requests: URL with defaultImage as a separate fallback request, URL with the
 * placeholder as error, defaultImage alone, or placeholder alone; null and empty strings count as
 * absent.
 */
fun Context.roundImages(
    url: String?,
    imageView: ImageView,
    defaultImage: String? = null
) {

    // The corner radius comes from a dimension resource already converted to pixels, so corners
    // scale with screen density.
    val radius = resources.getDimensionPixelSize(R.dimen.corner_radius)
    if (url.isNullOrEmpty().not()){
    if (defaultImage.isNullOrEmpty().not())
        // The fallback is its own Glide request without the crop or corner transform, so a failed
        // URL shows defaultImage unrounded.
        Glide
            .with(this)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(radius))
            .error(Glide.with(this).load(defaultImage))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
        else {
            Glide
                .with(this)
                .load(url)
                .transform(CenterCrop(), RoundedCorners(radius))
                .error(R.mipmap.placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView)
        }

    } else {
        // With no URL, defaultImage is loaded directly and the placeholder covers its failure.
        if (defaultImage.isNullOrEmpty().not()){
            Glide
                .with(this).load(defaultImage)
                .transform(CenterCrop(), RoundedCorners(radius))
                .error(R.mipmap.placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView)
        }
        else {
            Glide
                .with(this)
                .load(R.mipmap.placeholder)
                .transform(CenterCrop(), RoundedCorners(radius))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView)
        }
    }


}

/**
 * Same as the Context version without defaultImage, but the request is bound to the fragment's
 * lifecycle, so Glide pauses and clears it along with the fragment.
 */
fun Fragment.roundImages(
    url: String?,
    imageView: ImageView
) {

    val radius = resources.getDimensionPixelSize(R.dimen.corner_radius)
    if (url.isNullOrEmpty().not()){
        Glide
            .with(this)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(radius))
            .error(R.mipmap.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)

    } else {
        Glide
            .with(this)
            .load(R.mipmap.placeholder)
            .transform(CenterCrop(), RoundedCorners(radius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)

    }


}


/**
 * Crops to a circle with circleCropTransform instead of rounded corners; a missing or empty URL
 * loads the placeholder through the same crop.
 */
fun Context.circleImages(url: String?, imageView: ImageView) {

    val radius = resources.getDimensionPixelSize(R.dimen.corner_radius)
    if (url.isNullOrEmpty().not()) {
        Glide
            .with(this)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    } else {
        Glide
            .with(this)
            .load(R.mipmap.placeholder)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    }

}

/**
 * defaultImage is a drawable resource id; when null, the app placeholder serves both as the error
 * image and as the image for a missing URL. No crop is applied.
 */
fun Fragment.normalImages(url: String?, imageView: ImageView, defaultImage: Int? = null) {

    val def = defaultImage ?: R.mipmap.placeholder

    if (url.isNullOrEmpty().not()) {
        Glide
            .with(this)
            .load(url)
            .error(def)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    } else {
        Glide
            .with(this)
            .load(def)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    }


}

fun Context.normalImages(url: String?, imageView: ImageView) {

    if (url.isNullOrEmpty().not()) {
        Glide
            .with(this)
            .load(url)
            .error(R.mipmap.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    } else {
        Glide
            .with(this)
            .load(R.mipmap.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    }
}

/**
 * Treats url as a local file path and wraps it in a file Uri, so a missing or unreadable file
 * falls back to the placeholder via error.
 */
fun Fragment.roundImagesFromPath(url: String?, imageView: ImageView) {



    val radius = resources.getDimensionPixelSize(R.dimen.corner_radius)
    if (url.isNullOrEmpty().not()) {
        Glide
            .with(this)
            .load(Uri.fromFile(File(url)))
            .transform(CenterCrop(), RoundedCorners(radius))
            .error(R.mipmap.placeholder)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    } else {
        Glide
            .with(this)
            .load(R.mipmap.placeholder)
            .transform(CenterCrop(), RoundedCorners(radius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    }

}


/**
 * Rounds to the nearest whole column: 1080 px at density 2.625 is about 411 dp; with 180 dp
 * columns, 2.29 + 0.5 truncates to 2. A columnWidthDp of 0 divides a float by zero and yields
 * Int.MAX_VALUE.
 */
fun calculateNoOfColumns(context: Context, columnWidthDp: Int): Int {
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
    return (screenWidthDp / columnWidthDp + 0.5).toInt()
}

/**
 * toInt truncates, so 10 sp at a scaled density of 2.625 gives 26.25 and returns 26; the scale
 * includes the user's font size setting.
 */
fun Activity.convertSPToPixel(sp: Int): Int {
    val displayMetrics: DisplayMetrics = this.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), displayMetrics).toInt()
}

/**
 * Truncates like the sp version: 16 dp at density 2.75 gives 44.
 */
fun Activity.convertDPToPixel(dp: Int): Int {
    val displayMetrics: DisplayMetrics = this.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
}

fun Context.convertDPToPixel(dp: Int): Int {
    val displayMetrics: DisplayMetrics = this.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
}
