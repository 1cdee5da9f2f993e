// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer 2.9): a view holding a player, its controls and an overlay for ad UI; draws no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * The controls are the app's layout exo_player_control_view (the name under which an app
 * replaces ExoPlayer's controls), inflated on top of the overlay when the app has one.
 */
public class PlayerView extends FrameLayout {

    private final FrameLayout overlayFrameLayout;
    private final View controller;
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int controllerLayoutId = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        controller = controllerLayoutId == 0 ? null : LayoutInflater.from(context).inflate(controllerLayoutId, this, false);
        if (controller != null) {
            addView(controller);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public void showController() {
        if (useController && controller != null) {
            controller.setVisibility(VISIBLE);
        }
    }

    public void hideController() {
        if (controller != null) {
            controller.setVisibility(GONE);
        }
    }

    /** Where ad UI goes, above the video. */
    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }
}
