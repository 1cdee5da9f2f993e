/*
 * Shows GalleryImage items in a fixed-column grid through a diffing list adapter. Items are
 * matched by id and counted as changed when any field differs. createBinding sizes each cell from
 * the parent's width. bind records the item and its position, which the click listener passes to
 * the callback.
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
import com.taltenor.vanilla.radioapp.databinding.GalleryGridItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.GalleryImage

class GalleryGridAdapter(
  private val dataBindingComponent: DataBindingComponent,
  appExecutors: AppExecutors,
  private val numberOfColumn: Int,
  private val repoClickCallback: ((Int) -> Unit)?
) : DataBoundListAdapter<GalleryImage, GalleryGridItemBinding>(
  appExecutors = appExecutors,
  diffCallback = object : DiffUtil.ItemCallback<GalleryImage>() {
    /**
     * Matching on id lets DiffUtil treat an edited image as an update rather than a removal and
     * insertion.
     */
    override fun areItemsTheSame(oldItem: GalleryImage, newItem: GalleryImage): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GalleryImage, newItem: GalleryImage): Boolean {
      // Contents are equal only when all fields match, so a changed item is rebound.
      return oldItem == newItem
    }
  }
) {

  override fun createBinding(parent: ViewGroup): GalleryGridItemBinding {
    val binding = DataBindingUtil
      .inflate<GalleryGridItemBinding>(
        LayoutInflater.from(parent.context),
        R.layout.gallery_grid_item,
        parent,
        false,
        dataBindingComponent
      )
    // With a width of 1080 and 3 columns, size is 360 and the height is 360*5.4/6 = 324. Integer
    // division drops any remainder, and a column count of zero throws ArithmeticException.
    val size = parent.measuredWidth / numberOfColumn
    val itemHeight = size * 5.4 / 6
    val lp = ConstraintLayout.LayoutParams(size, itemHeight.toInt())
    binding.galleryImage.layoutParams = lp
    // The listener reads feedItem and itemPosition when the click happens, so a recycled cell
    // reports its latest bound position. Nothing is invoked if no item is bound or the callback is
    // null.
    binding.root.setOnClickListener {
      binding.feedItem?.let {
        repoClickCallback?.invoke(binding.itemPosition)
      }
    }
    return binding
  }

  override fun bind(binding: GalleryGridItemBinding, item: GalleryImage, position: Int) {
    binding.feedItem = item
    binding.itemPosition = position
  }
}
