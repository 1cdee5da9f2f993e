package com.taltenor.vanilla.radioapp.ui.stations

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.taltenor.vanilla.radioapp.R

/**
 * Looks up a section header's views (stream_section_header) once per holder.
 */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val sectionHeader: ConstraintLayout = view.findViewById(R.id.sectionHeader)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
}
