/*
 * A GridLayoutManager that adds no behaviour of its own: the only constructor passes the context
 * and the column count straight to the superclass.
 */
package app.quamedex.com;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the movie and series browsers: phone uses 3 columns, TV 4.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
