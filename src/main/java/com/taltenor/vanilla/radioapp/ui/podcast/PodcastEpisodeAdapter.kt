/*
 * Renders podcast episodes as data-bound rows and tracks which one is playing. Taps on a row's
 * detail area or detail button, its action button and its play button call the callback with the
 * episode and the tag "detail", "action" or "play". A play tap also records that episode's id and
 * redraws the whole list so the playing flag moves to it. bind then marks the playing row, applies
 * the theme's dark flag and accent colour, and builds the relative-date and duration line.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.PodcastEpisodeItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.utils.DateTimeUtitlity
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import java.util.Date

/**
 * A RecyclerView adapter for [Episode] class.
 */
class PodcastEpisodeAdapter
/**
 * playingEpisodeId is the only mutable state the rows read; an empty string marks no episode as
 * playing.
 */
constructor(
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private var playingEpisodeId: String,
    private var theme: AppSettings.Theme?,
    private val repoClickCallback: ((Episode,String) -> Unit)?
) : DataBoundListAdapter<Episode, PodcastEpisodeItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<Episode>() {
        override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean {
            return oldItem.id == newItem.id
        }

        // Contents are compared by id as well, so an episode whose other fields change is not
        // redrawn by a list diff alone.
        override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean {
            return oldItem.id == newItem.id
        }
    }
) {

    override fun createBinding(parent: ViewGroup): PodcastEpisodeItemBinding {
        val binding = DataBindingUtil.inflate<PodcastEpisodeItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.podcast_episode_item,
            parent,
            false,
            dataBindingComponent
        )
        binding.bottomSheetClickLayout.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it,"detail")
            }
        }
        binding.episodeDetail.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it,"detail")
            }
        }
        binding.EpisodeAction.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it,"action")
            }
        }
        binding.playPodcast.setOnClickListener {
            binding.feedItem?.let {
                repoClickCallback?.invoke(it,"play")
                // The id is stored after the callback runs; notifyDataSetChanged rebinds every row
                // because both the previously playing row and the new one must change.
                playingEpisodeId = it.id
                notifyDataSetChanged()
            }
        }
        return binding
    }

    @SuppressLint("SetTextI18n")
    override fun bind(binding: PodcastEpisodeItemBinding, item: Episode, position: Int) {
        // Reset first so a recycled row that showed the playing episode does not stay marked.
        binding.isPlaying = false
        if(playingEpisodeId.isNotEmpty() && item.id==playingEpisodeId){
            binding.isPlaying = true
        }
        binding.feedItem = item
        binding.itemPosition = position
        // When appTheme or accentColor is null the matching views are left untouched, so a
        // recycled row keeps its earlier look; Color.parseColor throws IllegalArgumentException if
        // accentColor is not a colour string it understands.
        theme?.appTheme?.let { binding.isDarkTheme = it == "dark" }
        theme?.accentColor?.let {
            binding.playPodcastImage.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
            binding.playPodcastText.setTextColor(Color.parseColor(it))

            binding.pausePodcastImage.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
            binding.pausePodcastText.setTextColor(Color.parseColor(it))

            binding.episodeDetail.setTextColor(Color.parseColor(it))
            binding.EpisodeAction.setTextColor(Color.parseColor(it))
        }

        val currentDate = Date()
        var finalString = ""

        // With no date, or one fromISO8601UTC cannot parse, the text starts directly with the " -
        // " separator.
        if(item.date != null){
            DateTimeUtitlity().fromISO8601UTC(item.date)?.let {
                val durationText = DateTimeUtitlity().toRelative(it, currentDate , 1)
                finalString += durationText
            }
        }
        // The duration is divided by 60 for the minute count; zero or negative durations read as 0
        // minutes.
        finalString += if(item.duration > 0){
            " - ${item.duration/60} minutes"
        } else{
            " - 0 minutes"
        }
        binding.episodeTimeDuration.text = finalString
    }
}
