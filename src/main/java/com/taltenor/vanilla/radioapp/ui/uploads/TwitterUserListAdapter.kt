/*
 * Lists Twitter users from TwitterMentions items through data binding and hands a tapped row's
 * item to the callback. The click listener is set once, when a row is inflated, and reads
 * binding.feedItem only at click time. A tap therefore reports whatever item bind last put in that
 * row, and no callback fires while feedItem is unset.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.TwitterUserListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.TwitterMentions

class TwitterUserListAdapter(private val dataBindingComponent: DataBindingComponent,
                            appExecutors: AppExecutors,
                            private val isDarkTheme : Boolean = false,
                            private val repoClickCallback : ((TwitterMentions) -> Unit)?
) : DataBoundListAdapter<TwitterMentions, TwitterUserListItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<TwitterMentions>() {
            override fun areItemsTheSame(oldItem: TwitterMentions, newItem: TwitterMentions): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Both checks rest on id alone, so a mention that keeps its id while other fields
             * change is not rebound.
             */
            override fun areContentsTheSame(oldItem: TwitterMentions, newItem: TwitterMentions): Boolean {
                return oldItem.id == newItem.id
            }

        }) {

    override fun createBinding(parent: ViewGroup): TwitterUserListItemBinding {
        val binding = DataBindingUtil
                .inflate<TwitterUserListItemBinding>(LayoutInflater.from(parent.context),
                        R.layout.twitter_user_list_item, parent, false,
                        dataBindingComponent)

        binding.root.setOnClickListener{
            binding.feedItem?.let { it1 ->
                repoClickCallback?.invoke(it1)
            }
        }
        return binding
    }

    override fun bind(binding: TwitterUserListItemBinding, item: TwitterMentions, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
    }
}
