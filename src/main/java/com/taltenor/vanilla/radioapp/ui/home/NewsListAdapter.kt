/*
 * Shows news feed items in a RecyclerView through the shared data-bound list adapter, which diffs
 * each submitted list on the given executors using the item callback below. createBinding inflates
 * each row and sets its click handler, which reads the item bound at click time so that it stays
 * correct after rows are recycled. bind then sets that item and the theme flag.
 */
package com.taltenor.vanilla.radioapp.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.NewsListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * Adapter for displaying the list of news.
 */
class NewsListAdapter (
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean = false,
    private val repoClickCallback: ((NewsFeedItem) -> Unit)?
) : DataBoundListAdapter<NewsFeedItem, NewsListItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<NewsFeedItem>() {
        /**
         * Rows count as the same item when their ids match, so an item whose content changes but
         * keeps its id is updated in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: NewsFeedItem, newItem: NewsFeedItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: NewsFeedItem, newItem: NewsFeedItem): Boolean {
            // The whole item is compared, so any change to a shown field under the same id
            // causes a rebind.
            return oldItem == newItem
        }
    }
) {

    override fun createBinding(parent: ViewGroup): NewsListItemBinding {
        val binding = DataBindingUtil.inflate<NewsListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.news_list_item,
            parent,
            false,
            dataBindingComponent
        )
        // The click handler reads feedItem when the click happens, so a click before the first
        // bind, or with a null callback, does nothing.
        binding.root.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: NewsListItemBinding, item: NewsFeedItem, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
    }
}
