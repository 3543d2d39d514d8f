/*
 * Stand-in for the Spotlight library (com.takusemba.spotlight), written from the app's calls.
 * start() puts the first target's overlay over the activity: a full-screen FrameLayout in the
 * background colour, added to the window's decor view and faded in with the given duration and
 * interpolator. finish() takes it away. The app gives one target and never moves to another.
 */
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Spotlight {

    private final Activity activity;
    private final List<Target> targets;
    private final int backgroundColor;
    private final long duration;
    private final TimeInterpolator animation;
    private final OnSpotlightListener listener;

    private FrameLayout container;

    private Spotlight(Builder builder) {
        this.activity = builder.activity;
        this.targets = builder.targets;
        this.backgroundColor = builder.backgroundColor;
        this.duration = builder.duration;
        this.animation = builder.animation;
        this.listener = builder.listener;
    }

    public void start() {
        if (container != null || targets.isEmpty()) {
            return;
        }
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.addView(targets.get(0).overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(duration).setInterpolator(animation).start();
        if (listener != null) {
            listener.onStarted();
        }
    }

    public void finish() {
        if (container == null) {
            return;
        }
        // The overlay is taken down at once, with no fade, and onEnded follows straight away. The
        // library's finish fades the overlay out over the set duration and interpolator, and only
        // then removes it and calls onEnded.
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        container = null;
        if (listener != null) {
            listener.onEnded();
        }
    }

    public static class Builder {

        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColor;
        private long duration;
        private TimeInterpolator animation;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = new ArrayList<>(targets);
            return this;
        }

        public Builder setTargets(Target... targets) {
            this.targets = new ArrayList<>(Arrays.asList(targets));
            return this;
        }

        // A colour value (ARGB), not a resource id.
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator animation) {
            this.animation = animation;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
