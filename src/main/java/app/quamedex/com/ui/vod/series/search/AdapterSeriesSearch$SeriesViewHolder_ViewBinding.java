/*
 * Wires a SeriesViewHolder to its item layout. It looks up each required view by id in the source
 * view, casts it and stores it in the holder's fields, and gives the card a tap listener and a
 * long-press listener that call the holder's openPlayerActivity and SetFavorites. The card view is
 * also kept here, so that after unbind nulls the holder's fields it can still detach both
 * listeners; unbind may run only once.
 */
package app.quamedex.com.ui.vod.series.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterSeriesSearch$SeriesViewHolder_ViewBinding implements Unbinder {
  private AdapterSeriesSearch.SeriesViewHolder target;

  private View itemSeriesCardView;

  public AdapterSeriesSearch$SeriesViewHolder_ViewBinding(
      final AdapterSeriesSearch.SeriesViewHolder target, View source) {
    this.target = target;

    View view;
    // The description names the field and both methods, so an error about a missing itemSeriesCard
    // id names all three users.
    view = Utils.findRequiredView(source, R.id.itemSeriesCard, "field 'itemSeriesCard', method 'openPlayerActivity', and method 'SetFavorites'");
    target.itemSeriesCard = Utils.castView(view, R.id.itemSeriesCard, "field 'itemSeriesCard'", CardView.class);
    // Kept so unbind can reach the card after the holder's fields are cleared.
    itemSeriesCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayerActivity();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // SetFavorites returns true in every case, so the long press is consumed and no click is
        // sent after it.
        return target.SetFavorites();
      }
    });
    target.seriesImage = Utils.findRequiredViewAsType(source, R.id.seriesImage, "field 'seriesImage'", ImageView.class);
    target.seriesName = Utils.findRequiredViewAsType(source, R.id.seriesName, "field 'seriesName'", TextView.class);
    target.imgSeriesFav = Utils.findRequiredViewAsType(source, R.id.imgseriesFav, "field 'imgSeriesFav'", ImageView.class);
    target.seriesLinear = Utils.findRequiredViewAsType(source, R.id.seriesLinear, "field 'seriesLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSeriesSearch.SeriesViewHolder target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSeriesCard = null;
    target.seriesImage = null;
    target.seriesName = null;
    target.imgSeriesFav = null;
    target.seriesLinear = null;

    itemSeriesCardView.setOnClickListener(null);
    itemSeriesCardView.setOnLongClickListener(null);
    itemSeriesCardView = null;
  }
}
