// Stand-in for com.jarvanmo.exoplayerview.ui.ExoVideoView (jarvanmo ExoVideoView): a view playing a SimpleMediaSource on the ExoPlayer stand-in, with a fullscreen toggle that reports the orientation asked for.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;

public class ExoVideoView extends FrameLayout {

    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    /** Told the orientation (ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE) the fullscreen toggle asks for. */
    public interface OrientationListener {
        void onOrientationChange(int orientation);
    }

    private SimpleExoPlayer player;
    private boolean portrait = true;
    private OrientationListener orientationListener;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageButton fullscreen = new ImageButton(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreen.setContentDescription("fullscreen");
        fullscreen.setOnClickListener(v -> {
            portrait = !portrait;
            if (orientationListener != null) {
                orientationListener.onOrientationChange(portrait ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE);
            }
        });
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Plays the source from its start, with a new player if the last one was released. */
    public void play(SimpleMediaSource source) {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(getContext(), new DefaultTrackSelector());
        }
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "ExoVideoView"));
        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(source.getUrl())));
        player.setPlayWhenReady(true);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** Whether the view is shown in portrait now; the fullscreen toggle switches from there. */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
