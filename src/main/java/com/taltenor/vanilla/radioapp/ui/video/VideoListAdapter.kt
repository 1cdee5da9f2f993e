/*
 * Shows VideoFeedItem rows in a RecyclerView through data binding, and leaves list diffing to
 * DataBoundListAdapter with a callback that compares items only by video_id. createBinding
 * inflates each row once and sets up a click that sends the bound item's video_id to the optional
 * callback. bind then sets the item, position and theme, and hides rows that lack an image or id.
 * A hidden row keeps its original layout params in the view tag, so a recycled row can get them
 * back when it is later bound to a complete item.
 */
package com.taltenor.vanilla.radioapp.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.VideoListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.VideoFeedItem

class VideoListAdapter(

    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean = false,
    private val repoClickCallback: ((repoId: String) -> Unit)?
) : DataBoundListAdapter<VideoFeedItem, VideoListItemBinding>(

    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<VideoFeedItem>() {
        override fun areItemsTheSame(oldItem: VideoFeedItem, newItem: VideoFeedItem): Boolean {
            return oldItem.video_id == newItem.video_id
        }

        /**
         * Contents are compared only by video_id. An item whose id is unchanged but whose other
         * fields changed counts as the same, and a diff will not rebind its row.
         */
        override fun areContentsTheSame(oldItem: VideoFeedItem, newItem: VideoFeedItem): Boolean {
            return oldItem.video_id == newItem.video_id
        }
    }
) {
    override fun createBinding(parent: ViewGroup): VideoListItemBinding {

        val binding = DataBindingUtil
            .inflate<VideoListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.video_list_item,
                parent,
                false,
                dataBindingComponent
            )

        // The listener reads binding.feedItem when the click happens instead of capturing an item,
        // so it follows whatever bind last set on this recycled row.
        binding.root.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it.video_id)
            }
        }
        return binding
    }

    override fun bind(binding: VideoListItemBinding, item: VideoFeedItem, position: Int) {
        binding.feedItem = item
        binding.itemPosition = position
        binding.isDarkTheme = isDarkTheme

        // Collapse items that have no image or no video id
        if (item.image_url == null || item.video_id == null) {
            val params = LinearLayout.LayoutParams(0, 0)
            // Save the original params only on the first collapse. A second collapse would
            // otherwise store the 0x0 params and lose the real ones.
            if (binding.listAdapterLayout.tag == null) {
                binding.listAdapterLayout.tag = binding.listAdapterLayout.layoutParams
            }
            binding.listAdapterLayout.visibility = View.GONE
            binding.listAdapterLayout.layoutParams = params
        } else {
            (binding.listAdapterLayout.tag as? ViewGroup.LayoutParams)?.let {
                binding.listAdapterLayout.layoutParams = it
            }
            binding.listAdapterLayout.visibility = View.VISIBLE
        }
    }
}
