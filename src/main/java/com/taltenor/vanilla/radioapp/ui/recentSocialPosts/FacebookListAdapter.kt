/*
 * Shows RecentSocialPostsFeed posts as data-bound Facebook cards in a list. The base adapter calls
 * createBinding once per card view and bind for each post shown in it, while the diff callback
 * decides which rows changed.
 */
package com.taltenor.vanilla.radioapp.ui.recentSocialPosts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.FacebookCardItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed

class FacebookListAdapter(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val isDarkTheme: Boolean = false,
    private val repoClickCallback: ((RecentSocialPostsFeed) -> Unit)?
) : DataBoundListAdapter<RecentSocialPostsFeed, FacebookCardItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<RecentSocialPostsFeed>() {
        /**
         * A post counts as the same row as long as its id is unchanged.
         */
        override fun areItemsTheSame(oldItem: RecentSocialPostsFeed, newItem: RecentSocialPostsFeed): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only text is compared, so a post whose text is unchanged is not rebound even if other
         * fields differ.
         */
        override fun areContentsTheSame(oldItem: RecentSocialPostsFeed, newItem: RecentSocialPostsFeed): Boolean {
            return oldItem.text == newItem.text
        }
    }
) {

    override fun createBinding(parent: ViewGroup): FacebookCardItemBinding {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<FacebookCardItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.facebook_card_item,
            parent,
            false,
            dataBindingComponent
        )
        // Set once per created view, it reads feedItem when clicked, so a recycled card reports
        // the post it now shows. Nothing happens if no post is bound or no callback was given.
        binding.viewPost.setOnClickListener {
            binding.feedItem?.let { item ->
                repoClickCallback?.invoke(item)
            }
        }
        return binding
    }

    override fun bind(binding: FacebookCardItemBinding, item: RecentSocialPostsFeed, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
        // Read from the shared settings on each bind, and null when settings or theme are absent.
        binding.accentColor = OneTimeRunUtil.instance.appSettings?.theme?.accentColor
    }
}
