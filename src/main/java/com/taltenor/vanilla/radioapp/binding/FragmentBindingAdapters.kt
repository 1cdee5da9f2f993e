/*
 * Supplies Data Binding adapters that layouts reach through XML attributes such as imageUrl,
 * timeAgo or eventDate, turning raw strings, numbers and file paths into images, tints and
 * formatted text. The methods are instance members, so Data Binding can call them only through a
 * DataBindingComponent that hands out this object. The injected fragment is the receiver for every
 * image load. Image attributes go through the fragment's normalImages and roundImages helpers, or
 * through Glide with the shared options; date attributes go through DateTimeUtitlity.
 */
package com.taltenor.vanilla.radioapp.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.taltenor.vanilla.radioapp.utils.DateTimeUtitlity
import com.taltenor.vanilla.radioapp.utils.normalImages
import com.taltenor.vanilla.radioapp.utils.roundImages
import java.io.File
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Custom Binding Adapters for owner bindings
 *
 * Binding adapters that work with a fragment instance
 */
class FragmentBindingAdapters @Inject constructor(val fragment: Fragment) {

    /**
     * A null url is passed on to normalImages unchanged, and that helper decides what the view
     * shows.
     */
    @BindingAdapter("imageUrl")
    fun bindImage(
        imageView: ImageView,
        url: String?
    ) {
        fragment.normalImages(url, imageView)
    }

    /**
     * Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws IllegalArgumentException
     * for anything it cannot parse; a null color keeps whatever color the view already had.
     */
    @BindingAdapter("accentTextColor")
    fun bindAccentTextColor(
        textview: TextView,
        color: String?
    ) {
        if (color != null) {
            textview.setTextColor(android.graphics.Color.parseColor(color))
        }
    }

    /**
     * Uses the same parsing rules as accentTextColor, wrapped in a single-color tint list so the
     * tint applies in every view state.
     */
    @BindingAdapter("accentTintColor")
    fun bindAccentTintColor(
        imageView: ImageView,
        color: String?
    ) {
        if (color != null) {
            imageView.imageTintList = ColorStateList.valueOf(Color.parseColor(color))
        }
    }

    /**
     * Parses the UTC string and renders it relative to the current time. The text is blanked
     * before the result is set, so an unparseable date shows as empty rather than stale text.
     */
    @BindingAdapter("timeAgo")
    fun bindTimeAgo(
        textview: TextView,
        isoDate: String?
    ) {
        if (isoDate != null) {
            val date = Date()

            val start = DateTimeUtitlity().fromISO8601UTC(isoDate)

            textview.text = ""
            if (start != null) {
                textview.text = DateTimeUtitlity().toRelative(start, date, 1)
                textview.text = DateTimeUtitlity().toRelative(start, date, 1)

            }
        }
    }
    /**
     * A null timestamp leaves the previous text in place.
     */
    @BindingAdapter("timeAgoUpload")
    fun bindTimeAgoUpload(
            textview: TextView,
            timestamp: Long?
    ) {
        if (timestamp != null) {

            val start = timestamp!!.toLong()

            textview.text = ""

            textview.text = DateTimeUtitlity().timeAgo(start)
        }
    }

    /**
     * Works like timeAgo, except that it parses with fromISO8601UTCZ.
     */
    @BindingAdapter("timeAgoVideo")
    fun bindTimeAgoVideo(
        textview: TextView,
        isoDate: String?
    ) {
        if (isoDate != null) {
            val date = Date()

            val start = DateTimeUtitlity().fromISO8601UTCZ(isoDate)

            textview.text = ""
            if (start != null) {
                textview.text = DateTimeUtitlity().toRelative(start, date, 1)

            }
        }
    }

    /**
     * Integer division drops the remainder: 150 gives " - 2 minutes", 59 gives " - 0 minutes", and
     * zero or negative values also show " - 0 minutes".
     */
    @BindingAdapter("episodeDuration")
    fun bindDuration(
        textview: TextView,
        duration: Int
    ) {
        if (duration > 0) {
            textview.text = " - " + (duration/60) + " minutes"
        } else {
            textview.text = " - 0 minutes"
        }
    }

    /**
     * Html.fromHtml with a mode flag needs API 24 (N), so older devices fall back to the
     * one-argument form. Null or empty input clears the view.
     */
    @BindingAdapter("htmlText")
    fun bindHtmlText(
        textview: TextView,
        text: String?
    ) {
        if (text != null && text != "") {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textview.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                textview.text = Html.fromHtml(text)
            }
        } else {
            textview.text = ""
        }
    }

    @Throws(ParseException::class)
    @BindingAdapter("postDate")
    fun bindPostDate(
        textview: TextView,
        isoDate: String?
    ) {
        textview.text = ""
        if (isoDate != null && isoDate != "") {
            val text = DateTimeUtitlity().fromISOToDate(isoDate)

            textview.text = ""
            if (text != null) {
                textview.text = text
            }
        }
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle. The path is loaded as a
     * file Uri with the shared options: RGB_565 decoding and a disk cache of transformed resources
     * only. A null path leaves the image as it was.
     */
    @BindingAdapter("imagePath")
    fun bindImageFromPath(
        imageView: ImageView,
        path: String?
    ) {
        Timber.d("IMAGE PATH $path")
        if (path != null) {
            Glide.with(fragment)
                .load(Uri.fromFile(File(path)))
                .apply(options)
                .into(imageView)
        }
    }

    @BindingAdapter("eventDate")
    fun bindEventDate(
        textview: TextView,
        date: String?
    ) {
        if (date != null) {

            val dateList = date.split(" ")
            if (dateList != null && dateList.isNotEmpty()) {
                if (dateList.size > 8) {
                    val start = dateList[0]
                    val date2 = dateList[1]
                    val end = dateList[7]
                    val enddate = dateList[8]
                    val mon = dateList[4]
                    val yr = dateList[5]

                    textview.text = "$start $date2-$end $enddate. $mon$yr"
                }
            }
        }
    }

    @BindingAdapter("imageUrlWithoutRound")
    fun bindImageUrlWithoutRound(
        imageView: ImageView,
        url: String?
    ) {
        fragment.normalImages(url, imageView)
    }

    /**
     * Loads through roundImages instead of normalImages, and that helper decides how a null url is
     * handled.
     */
    @BindingAdapter("imageUrlWithRound")
    fun bindImageUrlWithRound(
        imageView: ImageView,
        url: String?
    ) {
        fragment.roundImages(url, imageView)
    }
}
