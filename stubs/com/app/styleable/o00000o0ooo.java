// Stand-in for the YouTube player library's IFramePlayerOptions (obfuscated name) and its Builder (oo00oo).
package com.app.styleable;

public class o00000o0ooo {
    public final int controls;

    o00000o0ooo(int controls) {
        this.controls = controls;
    }

    public static class oo00oo {
        public int controls = 1;

        // controls(int)
        public oo00oo o0oo0ooo00(int controls) {
            this.controls = controls;
            return this;
        }

        // build()
        public o00000o0ooo o000o() {
            return new o00000o0ooo(controls);
        }
    }
}
