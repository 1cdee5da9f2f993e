/*
 * Shows podcast feed items in a RecyclerView by subclassing DataBoundListAdapter. Each inflated
 * row is a data-bound layout: bind sets the feed item and the theme flag on it, and a tap on the
 * row passes its item to the optional callback. Rows are matched by id and redrawn only when the
 * title differs.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.PodcastListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem

/**
 * A RecyclerView adapter for [PodcastFeedItem] class.
 */
class PodcastListAdapter
constructor(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean? = false,
    private val repoClickCallback: ((PodcastFeedItem) -> Unit)?
) : DataBoundListAdapter<PodcastFeedItem, PodcastListItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<PodcastFeedItem>() {
        override fun areItemsTheSame(oldItem: PodcastFeedItem, newItem: PodcastFeedItem): Boolean {
            return oldItem.id == newItem.id
        }

        // Only the title is compared, so an item with the same id and title keeps its drawn row
        // even if other fields change.
        override fun areContentsTheSame(oldItem: PodcastFeedItem, newItem: PodcastFeedItem): Boolean {
            return oldItem.title == newItem.title
        }
    }
) {

    override fun createBinding(parent: ViewGroup): PodcastListItemBinding {
        val binding = DataBindingUtil.inflate<PodcastListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.podcast_list_item,
            parent,
            false,
            dataBindingComponent
        )
        // Reads the item bound at tap time, so a recycled row reports the feed item it currently
        // shows; nothing happens before the first bind or without a callback.
        binding.root.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: PodcastListItemBinding, item: PodcastFeedItem, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
    }
}
