/*
 * Holds the image, title, row layout and border views of one station row, looked up once when the
 * holder is created so they can be reused whenever the row is bound.
 */
package com.taltenor.vanilla.radioapp.ui.stations

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltenor.vanilla.radioapp.R

class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    val imgItem: ImageView = rootView.findViewById(R.id.streamImage)
    val tvItem: TextView = rootView.findViewById(R.id.stationTitle)
    val itemLayout: LinearLayout = rootView.findViewById(R.id.stationFeedRow)
    val stationBorder: View = rootView.findViewById(R.id.streamBorder)
}
