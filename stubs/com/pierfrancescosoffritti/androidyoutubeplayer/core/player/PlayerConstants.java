// Stand-in for android-youtube-player 11's PlayerConstants.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public class PlayerConstants {
    public enum PlayerState { UNSTARTED, VIDEO_CUED, PLAYING, PAUSED, ENDED }
}
