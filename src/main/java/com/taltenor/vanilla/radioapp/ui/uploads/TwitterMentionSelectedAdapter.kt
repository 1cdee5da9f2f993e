/*
 * Lists Twitter mentions, each with a checkbox, through data binding with the item and a dark
 * theme flag. createBinding attaches the checkbox listener once for each inflated row, and bind
 * only swaps feedItem and isDarkTheme. The user id sent to the callback is therefore taken from
 * the checkbox tag and not from the bound item.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.TwitterMentionSelectedListItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.vo.TwitterMentions

class TwitterMentionSelectedAdapter(private val dataBindingComponent: DataBindingComponent,
                            appExecutors: AppExecutors,
                            private val isDarkTheme : Boolean = false,
                                    private val repoClickCallback : ((String, Int) -> Unit)?
) : DataBoundListAdapter<TwitterMentions, TwitterMentionSelectedListItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<TwitterMentions>() {
            override fun areItemsTheSame(oldItem: TwitterMentions, newItem: TwitterMentions): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Like areItemsTheSame this compares only id, so DiffUtil treats a mention with an
             * unchanged id as unchanged and does not rebind it.
             */
            override fun areContentsTheSame(oldItem: TwitterMentions, newItem: TwitterMentions): Boolean {
                return oldItem.id == newItem.id
            }

        }) {

    override fun createBinding(parent: ViewGroup): TwitterMentionSelectedListItemBinding {
        val binding = DataBindingUtil
                .inflate<TwitterMentionSelectedListItemBinding>(LayoutInflater.from(parent.context),
                        R.layout.twitter_mention_selected_list_item, parent, false,
                        dataBindingComponent)
        // The callback receives the checkbox tag as a string, plus 1 for checked or 0 for
        // unchecked. For example, ticking a box whose tag is 42 sends ("42", 1).
        binding.dialogItemCheckbox.setOnCheckedChangeListener{ buttonView, isChecked ->
            var userId = buttonView.tag.toString()
            if(isChecked) {
                repoClickCallback?.invoke(userId, 1)
            } else {
                repoClickCallback?.invoke(userId, 0)
            }
        }
        return binding
    }

    override fun bind(binding: TwitterMentionSelectedListItemBinding, item: TwitterMentions, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
    }
}
