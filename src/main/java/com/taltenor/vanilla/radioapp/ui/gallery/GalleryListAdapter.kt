/*
 * Shows gallery feed items as grid cells whose size comes from the parent's measured width, and
 * passes a tapped cell's item to an optional callback. The diff callback handed to
 * DataBoundListAdapter matches rows by id and compares whole items to decide when a matched row
 * needs rebinding. createBinding sizes a cell's image and wires its click, and bind then sets that
 * cell's item and theme flag.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.GalleryListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem

/**
 * An adapter that displays gallery feed items in a grid.
 */
class GalleryListAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val numberOfColumn: Int,
    private val isDarkTheme: Boolean = false,
    private val repoClickCallback: ((GalleryFeedItem) -> Unit)?
) : DataBoundListAdapter<GalleryFeedItem, GalleryListItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<GalleryFeedItem>() {
        override fun areItemsTheSame(
            oldItem: GalleryFeedItem,
            newItem: GalleryFeedItem
        ): Boolean {
            // Items with equal ids count as the same row even when other fields differ, so
            // DiffUtil updates that row instead of removing and re-adding it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: GalleryFeedItem,
            newItem: GalleryFeedItem
        ): Boolean {
            // The whole item is compared, so a change to any field of a matched item rebinds its
            // row.
            return oldItem == newItem
        }
    }
) {

    override fun createBinding(parent: ViewGroup): GalleryListItemBinding {
        val binding = DataBindingUtil.inflate<GalleryListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.gallery_list_item,
            parent,
            false,
            dataBindingComponent
        )

        // Each cell gets an equal integer share of the parent's width, with the image five sixths
        // as tall; for example, a 1080 px parent with 3 columns gives 360 by 300.
        val width = parent.measuredWidth / numberOfColumn
        val height = (width * 5) / 6
        val params = ConstraintLayout.LayoutParams(width, height)
        binding.featuredImage.layoutParams = params
        // The listener reads the binding's item when the tap happens, so a reused cell reports
        // whatever bind last set; nothing runs when no item is bound or no callback was given.
        binding.root.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it)
            }
        }
        return binding
    }

    override fun bind(binding: GalleryListItemBinding, item: GalleryFeedItem, position: Int) {
        binding.feedItem = item
        // The theme flag is fixed when the adapter is built, so every row of this adapter uses the
        // same value.
        binding.isDarkTheme = isDarkTheme
    }

}
