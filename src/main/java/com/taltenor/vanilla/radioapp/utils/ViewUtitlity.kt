/*
 * Shortens a description in a TextView to a character limit and lets a separate read-more TextView
 * toggle between the short and the full text.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.taltenor.vanilla.radioapp.R

class ViewUtitlity() {
    fun ReadMoreView(
        descView: TextView,
        description: String,
        context: Context,
        readMoreView: TextView,
        charLength: Int = 150
    ) {
        descView.text = description
        readMoreView.visibility = View.GONE

        // Only the trimmed length counts, so surrounding whitespace never triggers truncation.
        // With the default 150, a 200-character description shows its first 150 characters plus a
        // trailing space.
        if (description.trim().length > charLength) {
            val content = description.trim().substring(0, charLength)
            setHtmlText(descView, "$content ")
            readMoreView.visibility = View.VISIBLE
        }

        readMoreView.setOnClickListener {
            // The current state is read from the label text, so the view must start out showing
            // read_more. Otherwise the first tap collapses the text.
            if (readMoreView.text.toString() == context.getString(R.string.read_more)) {
                setHtmlText(descView, "$description ")
                readMoreView.text = context.getString(R.string.read_less)
            } else {
                val content = description.trim().substring(0, charLength)
                setHtmlText(descView, "$content ")
                readMoreView.text = context.getString(R.string.read_more)
            }
        }
    }

    /**
     * Sets plain text; the string is not parsed as HTML.
     */
    private fun setHtmlText(descView: TextView, description: String) {
        descView.text = description
    }
}
