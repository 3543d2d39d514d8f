/*
 * Stand-in for the Spotlight library (com.takusemba.spotlight), written from the app's calls:
 * one target, the view it points at (anchor) and the view shown over the screen (overlay).
 * No highlight is drawn round the anchor; it is only kept.
 */
package com.takusemba.spotlight;

import android.view.View;

public class Target {

    final View anchor;
    final View overlay;

    private Target(View anchor, View overlay) {
        this.anchor = anchor;
        this.overlay = overlay;
    }

    public static class Builder {

        private View anchor;
        private View overlay;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Target build() {
            return new Target(anchor, overlay);
        }
    }
}
