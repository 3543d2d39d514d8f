package app.quamedex.com.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The cast framework's expanded controller, opened from the cast notification and the mini
 * controller (CastOptionsProvider names it).
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
