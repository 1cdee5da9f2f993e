/*
 * Shows the video at the given path in an AlertDialog built from the caller's builder, playing it
 * in an ExoVideoView inflated from upload_video_item. The player's orientation callback switches
 * the activity window between normal layout with the recorder actions bar visible and unlimited
 * layout with that bar gone. Closing the dialog by any route forces the activity to portrait,
 * restores the portrait layout and releases the player.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltenor.vanilla.radioapp.R
import com.jarvanmo.exoplayerview.media.SimpleMediaSource
import com.jarvanmo.exoplayerview.ui.ExoVideoView

fun Activity.showVideoPreview(
    path: String,
    builder: AlertDialog.Builder,
    li: LayoutInflater
) {

    fun changeToPortrait(activity: Activity, view: View) {
        val attrs = activity.window.attributes
        val window = activity.window
        window.attributes = attrs
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps the window laid out inside the screen bounds again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val layout = view.findViewById<ConstraintLayout>(R.id.recorder_actions_layout)
        layout.visibility = View.VISIBLE
    }

    fun changeToLandscape(activity: Activity, view: View) {
        val attrs = activity.window.attributes
        val window = activity.window
        window.attributes = attrs
        // With FLAG_LAYOUT_NO_LIMITS the window may extend past the screen bounds, and hiding the
        // actions bar leaves the video the whole area.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val layout =
            view.findViewById<ConstraintLayout>(R.id.recorder_actions_layout)
        layout.visibility = View.GONE
    }

    val promptsView = li.inflate(R.layout.upload_video_item, null)
    val source = SimpleMediaSource(path)
    val cancelDialog = promptsView.findViewById<ImageView>(R.id.cancelRecordDialog)
    val videoView = promptsView.findViewById<ExoVideoView>(R.id.videoView)
    videoView.play(source)
    videoView.setPortrait(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    // The callback value 0 is treated as portrait and 1 as landscape; any other value changes
    // nothing.
    videoView.setOrientationListener {
        if (it == 0) changeToPortrait(this, promptsView)
        else if (it == 1) changeToLandscape(this, promptsView)
    }

    builder.setView(promptsView)
    val alertDialog = builder.show()
    // cancel() also dismisses the dialog, so the dismiss listener below runs after this one as
    // well.
    cancelDialog.setOnClickListener {
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        changeToPortrait(this, promptsView)
        alertDialog.cancel()
        videoView.releasePlayer()
    }

    // This handles every dismissal, including back press and outside touch. The activity stays
    // locked to portrait afterwards.
    alertDialog.setOnDismissListener {
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        changeToPortrait(this, promptsView)
        videoView.releasePlayer()
    }
}
