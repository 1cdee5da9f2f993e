/*
 * Shows one titled, filterable section of radio streams in a sectioned RecyclerView and colors its
 * rows from the optional theme. The constructor copies the stream list into filteredList and reads
 * the recently played station ids once. Binding draws from filteredList and those ids, while
 * filter rebuilds filteredList from the unchanged original list and sets whether the section is
 * visible.
 */
package com.taltenor.vanilla.radioapp.ui.stations

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.roundImages
import com.taltenor.vanilla.radioapp.vo.AppSettings
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import timber.log.Timber
import java.util.Locale

class StreamSections(private val mContext : Context
        , private val title: String
        ,private val list: List<AppSettings.Streams>, private val theme: AppSettings.Theme?
        ,private val repoClickCallback: ((AppSettings.Streams) -> Unit)?) : Section(SectionParameters.builder()
        .itemResourceId(R.layout.station_feed_item)
        .headerResourceId(R.layout.stream_section_header)
        .build()), FilterableSection {

    /**
     * Rows actually shown, starting as a copy of list; filter rebuilds it and never changes list
     * itself.
     */
    private val filteredList: MutableList<AppSettings.Streams>

    val recentlyPlayedStations: RecentlyPlayedStationsHelper
    /**
     * Read only once, at construction, so the highlighted row stays on the first id stored then
     * until a new section is built.
     */
    private val currentStations: ArrayList<String>

    init {
        this.recentlyPlayedStations = RecentlyPlayedStationsHelper.getInstance()
        this.currentStations = this.recentlyPlayedStations.getRecentlyPlayedStationsIds()
        filteredList = ArrayList(list)
    }

    override fun getContentItemsTotal(): Int {
        return filteredList.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    /**
     * Colors are picked in this order: with no theme the layout's own colors stay; a stream whose
     * id equals the first stored id gets the theme's primary colors; any other row gets dark or
     * light defaults, depending on whether appTheme equals the dark_theme string.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val streams = filteredList[position]
        itemHolder.tvItem.text = streams.name
        if(theme != null) {
            if(currentStations.size > 0 && currentStations[0] == streams.id) {
                // primaryColor and primaryTextColor must be strings Color.parseColor accepts, such
                // as "#FF0000", or it throws IllegalArgumentException.
                itemHolder.itemLayout.setBackgroundColor(Color.parseColor(theme.primaryColor))
                itemHolder.tvItem.setTextColor(Color.parseColor(theme.primaryTextColor))
            } else {
                if ( theme.appTheme == mContext.getString(R.string.dark_theme)) {
                    itemHolder.itemLayout.setBackgroundColor(ContextCompat.getColor( mContext, R.color.black))
                    itemHolder.tvItem.setTextColor(ContextCompat.getColor( mContext, R.color.more_light_gray))
                } else {
                    itemHolder.itemLayout.setBackgroundColor(ContextCompat.getColor( mContext, R.color.white))
                    itemHolder.tvItem.setTextColor(ContextCompat.getColor( mContext, R.color.list_text_title_color))
                }
            }
            // The border is recolored only for the dark theme; other themes keep the layout's
            // border color.
            if (theme.appTheme == mContext.getString(R.string.dark_theme)) {
                itemHolder.stationBorder.setBackgroundColor(ContextCompat.getColor( mContext, R.color.dark_border))
            }
        }

        mContext.roundImages(streams.imageUrl, itemHolder.imgItem)
        itemHolder.rootView.setOnClickListener {
            repoClickCallback?.invoke(filteredList[position])
        }
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder = holder as HeaderViewHolder
        headerHolder.tvTitle.text = title
        if (theme != null) {
            if (theme.appTheme == mContext.getString(R.string.dark_theme)) {
                headerHolder.sectionHeader.setBackgroundColor(ContextCompat.getColor( mContext, R.color.black))
                headerHolder.tvTitle.setTextColor(ContextCompat.getColor( mContext, R.color.more_light_gray))
            }
        }
        // An empty title hides the header and sets its maxHeight to 0, so the streams show without
        // a heading.
        if (title == "") {
            headerHolder.sectionHeader.visibility = View.GONE
            headerHolder.sectionHeader.maxHeight = 0
        }
    }

    /**
     * A null or empty query restores every stream and shows the section. Otherwise a stream is
     * kept when its lowercased name contains the lowercased query, both using the default locale;
     * for example "jazz" keeps "Smooth Jazz FM". With no matches the section is hidden.
     */
    override fun filter(query: String) {
        if (TextUtils.isEmpty(query)) {
            filteredList.clear()
            filteredList.addAll(list)
            isVisible = true
        } else {
            filteredList.clear()

            for (streams in list) {
                if (streams.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                    filteredList.add(streams)
                }
            }
            Timber.d("filteredList " + filteredList)
            isVisible = !filteredList.isEmpty()
        }
    }
}
