// Stand-in for android-youtube-player 11's IFramePlayerOptions: the player's rel and controls settings.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

/**
 * Only rel and controls, held as public fields, unlike the library's options.
 */
public class IFramePlayerOptions {

    public static class Builder {
        private int rel = 1;
        private int controls = 1;

        public Builder rel(int rel) {
            this.rel = rel;
            return this;
        }

        public Builder controls(int controls) {
            this.controls = controls;
            return this;
        }

        public IFramePlayerOptions build() {
            return new IFramePlayerOptions(rel, controls);
        }
    }

    public final int rel;
    public final int controls;

    private IFramePlayerOptions(int rel, int controls) {
        this.rel = rel;
        this.controls = controls;
    }
}
