/*
 * Makes every scroll of the pager it is set into take a fixed time, whatever distance or duration
 * is asked.
 */
package app.quamedex.com.ui.choose;

import android.content.Context;
import android.widget.Scroller;

/**
 * The home pager's scroller (NewChoose sets it into the ViewPager): every page change takes the
 * same time, however far it goes.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignores the duration the caller passes and always uses DURATION, 500 ms, so a jump of
        // three pages lasts as long as a jump of one.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
