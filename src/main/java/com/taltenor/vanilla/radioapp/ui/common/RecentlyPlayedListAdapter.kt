/*
 * Shows recently played entries through DataBoundListAdapter, passing it the executors and a diff
 * callback that tells rows apart by sid and compares their contents by equality. createBinding
 * inflates recently_played_item with the given DataBindingComponent and sets one click listener
 * per inflated binding. bind then stores the feed item, loads its image with stationImage passed
 * along, and sets the theme flag. The listener reads binding.feedItem at tap time, so a recycled
 * row reports the item it currently shows.
 */
package com.taltenor.vanilla.radioapp.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBinding
import com.taltenor.vanilla.radioapp.utils.roundImages
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed

/**
 * Adapter for displaying Recently Played Show Feeds.
 */
class RecentlyPlayedListAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val mContext: Context,
    private val stationImage:String?,
    private val isDarkTheme: Boolean = false,
    private val repoClickCallback: ((RecentlyPlayedFeed) -> Unit)?

) : DataBoundListAdapter<RecentlyPlayedFeed, RecentlyPlayedItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<RecentlyPlayedFeed>() {

        /**
         * Two entries with the same sid count as one row, so DiffUtil can update or move that row
         * instead of removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: RecentlyPlayedFeed, newItem: RecentlyPlayedFeed): Boolean {
            return oldItem.sid == newItem.sid
        }

        /**
         * Contents are compared by equality of the whole item, so an update that keeps the sid but
         * changes other fields counts as a change and the row is rebound.
         */
        override fun areContentsTheSame(oldItem: RecentlyPlayedFeed, newItem: RecentlyPlayedFeed): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun createBinding(parent: ViewGroup): RecentlyPlayedItemBinding {
        val binding = DataBindingUtil.inflate<RecentlyPlayedItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recently_played_item,
            parent,
            false,
            dataBindingComponent
        )
        // Set here once per binding rather than on each bind; a tap before any item is bound, or
        // with a null callback, does nothing.
        binding.root.setOnClickListener {
            binding.feedItem?.let { it1 ->
                repoClickCallback?.let { it2 ->
                    it2(it1)
                }
            }
        }

        return binding
    }

    override fun bind(binding: RecentlyPlayedItemBinding, item: RecentlyPlayedFeed, position: Int) {
        // feedItem must be assigned first because the next line reads it back to find the image
        // URL.
        binding.feedItem = item
        binding.feedItem?.let { mContext.roundImages(it.image_url, binding.recentlyPlayedItemImage, stationImage) }
        // The same theme flag goes to every row, but it is reapplied on each bind so recycled rows
        // match it.
        binding.isDarkTheme = isDarkTheme
    }
}
