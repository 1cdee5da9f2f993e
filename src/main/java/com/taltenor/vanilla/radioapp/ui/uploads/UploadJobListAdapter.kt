/*
 * Shows a list of upload jobs, one inflated row per job. Taps on a row's image or retry view
 * report that row's job id and the kind of tap to an optional callback. DiffUtil treats two
 * entries as the same row when their jobId matches. It treats them as unchanged only when their
 * status also matches, so a change in any other field alone does not rebind the row. Each bind
 * fills the name and the "index · time ago" line, then sets status colours, icon and retry
 * visibility from the job's status.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.databinding.UploadJobItemBinding
import com.taltenor.vanilla.radioapp.ui.common.DataBoundListAdapter
import com.taltenor.vanilla.radioapp.utils.DateTimeUtitlity
import com.taltenor.vanilla.radioapp.vo.UploadJob
import com.taltenor.vanilla.radioapp.vo.UploadJob.UploadJobClickEvent
import com.taltenor.vanilla.radioapp.vo.UploadJob.UploadStatus
import com.taltenor.vanilla.radioapp.vo.UploadJob.UploadType
import timber.log.Timber

/**
 * A RecyclerView adapter for [UploadJob] class.
 */
class UploadJobListAdapter (
    private val dataBindingComponent: DataBindingComponent,
    appExecutors: AppExecutors,
    private val context: Context,
    isDarkTheme: Boolean = false,
    private val repoClickCallback: ((Int, UploadJobClickEvent) -> Unit)?
) : DataBoundListAdapter<UploadJob, UploadJobItemBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<UploadJob>() {
        /**
         * Rows are matched by id only, so a job whose status changes is updated in place instead
         * of being removed and re-added.
         */
        override fun areItemsTheSame(oldItem: UploadJob, newItem: UploadJob): Boolean {
            return  oldItem.jobId == newItem.jobId
        }

        /**
         * Only id and status are compared, so a job whose title, index or timestamp changes under
         * the same status keeps its old text until it is rebound for another reason.
         */
        override fun areContentsTheSame(oldItem: UploadJob, newItem: UploadJob): Boolean {
            return oldItem.jobId == newItem.jobId && oldItem.status == newItem.status
        }
    }
) {
    // Fixed for the adapter's lifetime; every bound row gets this same value.
    private val isDarkTheme : Boolean
    init {
        this.isDarkTheme = isDarkTheme
    }

    override fun createBinding(parent: ViewGroup): UploadJobItemBinding {
        val binding = DataBindingUtil
            .inflate<UploadJobItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.upload_job_item,
                parent,
                false,
                dataBindingComponent
            )

        // Listeners are attached once per inflated row and read feedItem at click time, so a
        // recycled row reports the job it currently shows. With no item bound, or no callback, a
        // click does nothing.
        binding.jobImage.setOnClickListener {
            binding.feedItem?.let { feedItem ->
                repoClickCallback?.invoke(feedItem.jobId, UploadJobClickEvent.Preview)
            }
        }
        binding.jobRetry.setOnClickListener {
            binding.feedItem?.let { feedItem ->
                repoClickCallback?.invoke(feedItem.jobId, UploadJobClickEvent.Retry)
            }
        }

        return binding
    }

    override fun bind(binding: UploadJobItemBinding, item: UploadJob, position: Int) {
        binding.feedItem = item
        binding.isDarkTheme = isDarkTheme
        Timber.d("item $item")
        // Starts as the type's string form; only photo jobs get the index prefix.
        var indexText = item.type.toString()
        if(item.type == UploadType.Photo){
            // For index 2 and total 5 this gives "2 of 5 " followed by the type text and "(s)",
            // for example "2 of 5 Photo(s)".
            indexText = "${item.index} of ${item.total} $indexText" + "(s)"
            binding.jobName.text = "${item.items.title} (${item.index})"
        }else{
            binding.jobName.text = "${item.items.title}"
        }
        // Joins the type text and the relative time with a middle dot, for example "2 of 5
        // Photo(s) · " followed by whatever timeAgo returns for the timestamp.
        binding.indexWithTime.text = indexText + " \u00b7 " + DateTimeUtitlity().timeAgo(item.timestamp)

        Timber.d("item.status ${item.status}")
        // Each branch sets text colour, icon, retry visibility and icon tint together. For a
        // status outside these three, this method touches none of these four views.
        if(item.status == UploadStatus.Failed){
            binding.jobStatus.setTextColor(ContextCompat.getColor(context, R.color.failed_status))
            binding.statusImage.setImageResource(R.mipmap.upload)
            // Retry is shown only for failed jobs.
            binding.jobRetry.visibility = View.VISIBLE
            binding.statusImage.setColorFilter(ContextCompat.getColor(context, R.color.failed_status), PorterDuff.Mode.SRC_IN)
        }else if(item.status == UploadStatus.Uploading){
            binding.jobStatus.setTextColor(ContextCompat.getColor(context, R.color.uploading_status))
            binding.statusImage.setImageResource(R.mipmap.upload)
            binding.jobRetry.visibility = View.GONE
            binding.statusImage.setColorFilter(ContextCompat.getColor(context, R.color.uploading_status),PorterDuff.Mode.SRC_IN)
        }else if(item.status == UploadStatus.Submitted){
            binding.jobStatus.setTextColor(ContextCompat.getColor(context, R.color.success_status))
            binding.statusImage.setImageResource(R.mipmap.verified_user)
            binding.jobRetry.visibility = View.GONE
            binding.statusImage.setColorFilter(ContextCompat.getColor(context, R.color.success_status),PorterDuff.Mode.SRC_IN)
        }
    }
}
