/*
 * Shows podcast categories in a RecyclerView by subclassing DataBoundListAdapter. Each inflated
 * row is a data-bound layout: bind sets the category and the theme flag on it, and a tap on the
 * row passes its category to the optional callback. Rows are matched, and judged unchanged, by
 * their category value alone.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.PodcastCategoryListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.PodcastCategory

/**
 * A RecyclerView adapter for [PodcastCategory] class.
 */
class PodcastCategoryListAdapter
constructor(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean? = false,
    private val repoClickCallback: ((PodcastCategory) -> Unit)?
) : DataBoundListAdapter<PodcastCategory, PodcastCategoryListItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<PodcastCategory>() {
        override fun areItemsTheSame(oldItem: PodcastCategory, newItem: PodcastCategory): Boolean {
            return oldItem.category == newItem.category
        }

        // Contents are compared by category too, so an entry with the same category but other
        // differing fields counts as unchanged and its row is not redrawn.
        override fun areContentsTheSame(oldItem: PodcastCategory, newItem: PodcastCategory): Boolean {
            return oldItem.category == newItem.category
        }
    }
) {

    override fun createBinding(parent: ViewGroup): PodcastCategoryListItemBinding {
        val binding = DataBindingUtil.inflate<PodcastCategoryListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.podcast_category_list_item,
            parent,
            false,
            dataBindingComponent
        )
        // The listener is attached once per inflated row and reads the bound item at tap time, so
        // a recycled row reports the category it currently shows; before the first bind, or with
        // no callback, a tap does nothing.
        binding.root.setOnClickListener {
            binding.categoryItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: PodcastCategoryListItemBinding, item: PodcastCategory, position: Int) {
        binding.categoryItem = item
        // The same constructor flag goes to every row and may be null, since the parameter is
        // nullable.
        binding.isDarkTheme = isDarkTheme
    }
}
