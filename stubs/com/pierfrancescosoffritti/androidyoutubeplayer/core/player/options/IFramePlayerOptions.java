// Stand-in for the YouTube player library's IFramePlayerOptions and its Builder.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

public class IFramePlayerOptions {
    public final int controls;

    IFramePlayerOptions(int controls) {
        this.controls = controls;
    }

    public static class Builder {
        public int controls = 1;

        public Builder controls(int controls) {
            this.controls = controls;
            return this;
        }

        public IFramePlayerOptions build() {
            return new IFramePlayerOptions(controls);
        }
    }
}
