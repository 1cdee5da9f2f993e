/*
 * Shortens a TextView's text to a number of lines once it is laid out and appends a tappable label
 * that switches between collapsed and expanded text. doResizeTextView cuts the text after one
 * layout pass and passes it to addClickablePartTextViewResizable, which puts a ClickableSpan on
 * the label. A tap restores the full text from the view's tag and calls doResizeTextView again in
 * the opposite mode.
 */
package com.taltenor.vanilla.radioapp.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

object ReadMoreTextView {
    /**
     * Cuts the text to maxLine lines once laid out and appends a clickable expand / collapse label.
     */
    fun doResizeTextView(tv: TextView, maxLine: Int, expandText: String, viewMore: Boolean) {
        // The text is saved only on the first call, so the tag keeps the full untruncated text
        // that every toggle restores.
        if (tv.tag == null) {
            tv.tag = tv.text
        }
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Before the first layout there are no lines to measure, so returning here keeps
                // the listener and it retries on the next pass.
                if (tv.layout == null) return
                val obs: ViewTreeObserver = tv.viewTreeObserver
                // The listener removes itself after one run, so setting the text below does not
                // cut it again.
                @Suppress("DEPRECATION")
                obs.removeGlobalOnLayoutListener(this)
                var lineEndIndex: Int

                when {
                    maxLine == 0 -> {
                        lineEndIndex = tv.layout.getLineEnd(0)
                        // This leaves room for the label: a first line ending at 50 with "Read
                        // More" (9 characters) keeps 42 characters and then adds " Read More".
                        // coerceAtLeast keeps the end from going negative.
                        val text =
                                tv.text.subSequence(
                                        0,
                                        (lineEndIndex - expandText.length + 1).coerceAtLeast(0)
                                ).toString() + " " + expandText

                        tv.text = text
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        tv.setText(
                                addClickablePartTextViewResizable(
                                        getHtmlText(tv.text.toString()), tv, maxLine, expandText,
                                        viewMore),
                                TextView.BufferType.SPANNABLE
                        )
                    }
                    // This branch is also taken when the text has exactly maxLine lines, so the
                    // last line is still shortened and labelled.
                    maxLine > 0 && tv.lineCount >= maxLine -> {
                        lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                        val text =
                                tv.text.subSequence(
                                        0,
                                        (lineEndIndex - expandText.length + 1).coerceAtLeast(0)
                                ).toString() + " " + expandText

                        tv.text = text
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        @Suppress("DEPRECATION")
                        val spnable =
                                Html.fromHtml(tv.text.toString())
                        tv.setText(
                                addClickablePartTextViewResizable(
                                        spnable,
                                        tv,
                                        maxLine,
                                        expandText,
                                        viewMore
                                )
                        )
                    }
                    else -> {
                        // Reached for a negative maxLine or for text with fewer than maxLine
                        // lines. All text is kept and only "Read Less" is appended, so short text
                        // gets no label.
                        lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)

                        val text = if (expandText == "Read Less")
                            tv.text.subSequence(
                                    0,
                                    lineEndIndex
                            ).toString() + " " + expandText
                        else tv.text.subSequence(0, lineEndIndex).toString()

                        tv.text = getHtmlText(
                                text
                        )
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        tv.setText(
                                addClickablePartTextViewResizable(
                                        getHtmlText(tv.text.toString()),
                                        tv,
                                        lineEndIndex,
                                        expandText,
                                        viewMore
                                ), TextView.BufferType.SPANNABLE
                        )
                    }
                }
            }
        })
    }

    /**
     * Uses compact HTML mode on Android N and later, and the one-argument parser below it.
     */
    fun getHtmlText(text: String): Spanned {
        val result: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
        return result
    }

    private fun addClickablePartTextViewResizable(
        strSpanned: Spanned,
        tv: TextView,
        maxLine: Int,
        spanableText: String,
        viewMore: Boolean
    ): SpannableStringBuilder {
        val str = strSpanned.toString()
        val ssb = SpannableStringBuilder(strSpanned)

        // No label in the text means no span is set. indexOf picks the first occurrence, so a body
        // that already contains the label text gets its span there.
        if (str.contains(spanableText)) {

            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (viewMore) {
                        // Reassigning the params requests a layout, which lets the new listener
                        // from doResizeTextView fire.
                        tv.layoutParams = tv.layoutParams
                        tv.text =
                                getHtmlText(tv.tag.toString())
                        tv.setText(
                                tv.tag.toString(),
                                TextView.BufferType.SPANNABLE
                        )
                        tv.invalidate()
                        // -1 selects the last branch, which shows all lines plus a "Read Less"
                        // label whose tap collapses the text again.
                        doResizeTextView(tv, -1, "Read Less", false)
                    } else {

                        tv.layoutParams = tv.layoutParams
                        tv.setText(
                                tv.tag.toString(),
                                TextView.BufferType.SPANNABLE
                        )
                        tv.invalidate()
                        doResizeTextView(tv, 3, "Read More", true)
                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, 0)

        }
        return ssb

    }
}
