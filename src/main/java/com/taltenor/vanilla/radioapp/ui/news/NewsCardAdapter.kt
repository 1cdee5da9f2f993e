/*
 * Binds NewsFeedItem entries to data-bound news cards in a RecyclerView through
 * DataBoundListAdapter. The diff callback treats entries with the same id as the same card and
 * uses full equality to decide whether that card must be rebound. createBinding runs once per view
 * holder: it inflates the card with the supplied DataBindingComponent and installs a click
 * listener. bind runs on every rebind and only sets the item and theme flag the layout reads.
 */
package com.taltenor.vanilla.radioapp.ui.news

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.NewsCardItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * A RecyclerView adapter for [NewsFeedItem] class.
 */
class NewsCardAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean = false,
    private val repoClickCallback: ((NewsFeedItem) -> Unit)?
) : DataBoundListAdapter<NewsFeedItem, NewsCardItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<NewsFeedItem>() {
            override fun areItemsTheSame(oldItem: NewsFeedItem, newItem: NewsFeedItem): Boolean {
                // Only the id decides identity, so an entry whose other fields change counts as
                // the same item updated in place, not removed and reinserted.
                return oldItem.id == newItem.id
            }

            /**
             * The whole item is compared, so any change to a shown field under the same id causes
             * a rebind.
             */
            override fun areContentsTheSame(oldItem: NewsFeedItem, newItem: NewsFeedItem): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    override fun createBinding(parent: ViewGroup): NewsCardItemBinding {
        val binding = DataBindingUtil.inflate<NewsCardItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.news_card_item,
            parent,
            false,
            dataBindingComponent
        )
        // The listener is added once per binding, but it reads whichever item is bound at tap
        // time, so it stays correct after the holder is reused.
        binding.root.setOnClickListener {
            // Before the first bind feedItem is null and a tap is ignored.
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: NewsCardItemBinding, item: NewsFeedItem, position: Int) {
        binding.feedItem = item
        // The theme flag is set on every bind, so a reused card always gets the adapter's theme.
        binding.isDarkTheme = isDarkTheme
    }
}
