/*
 * Shows series search results in a RecyclerView. getFilter matches series names against the query
 * without regard to case and puts the matches in FilteredData. Item count, binding and taps all
 * read FilteredData, never the full series list, so the list stays empty until a non-empty query
 * is published. Each row uses a layout chosen by device type and gets a Glide-loaded cover, a zoom
 * when focused and a favourite marker. Taps and long presses pass the row's FilteredData item to
 * the SeriesSearchCallback.
 */
package app.quamedex.com.ui.vod.series.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.series.SeriesModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterSeriesSearch extends RecyclerView.Adapter<AdapterSeriesSearch.SeriesViewHolder> implements Filterable {

    /**
     * The list the filter searches, held by reference, so each new filtering sees the caller's
     * current contents.
     */
    private List<SeriesModel> series;
    private Context mContext;

    // filter
    private List<SeriesModel> FilteredData;

    /**
     * Receives the item from every tap and long press.
     */
    private SeriesSearchCallback iSearchCallback;


    public AdapterSeriesSearch(List<SeriesModel> series, Context mContext,SeriesSearchCallback iSearchCallback) {
        this.series = series;
        this.mContext = mContext;
        this.iSearchCallback = iSearchCallback;
        // Starts empty, so getItemCount returns 0 until the first filter result is published.
        FilteredData = new ArrayList<>();

    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The results stay local to this worker thread until publishResults takes them.
                List<SeriesModel> filtered;
                // An empty query gives an empty list, not every series, so clearing the search
                // clears the results.
                if (charString.isEmpty()) {
                    filtered = new ArrayList<>();
                } else {
                    List<SeriesModel> filterList = new ArrayList<>();
                    for (SeriesModel m : series) {
                        // Substring match on lower-cased text: the query "Dark" matches "The
                        // Darkness" because "the darkness" contains "dark".
                        if (m.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filterList.add(m);
                        }
                    }
                    filtered = filterList;
                }
                FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the UI thread, so the list is swapped where the adapter
                // reads it.
                FilteredData = (List<SeriesModel>) filterResults.values;
                // The whole list is replaced, so every row is redrawn.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Phones get the phone layout; tablets, TVs and any other value get the TV layout.
        int typeDevice = ZalApp.getDeviceType(mContext);
        if (typeDevice == Constants.DEVICE_TYPE_PHONE) {
            return new SeriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_series_phone, parent, false));

        } else if (typeDevice == Constants.DEVICE_TYPE_TABLET || typeDevice == Constants.DEVICE_TYPE_TV) {
            return new SeriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_series_tv, parent, false));

        } else {
            return new SeriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_series_tv, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        SeriesModel m = FilteredData.get(position);
        // 200 of 255 makes the row background about 78% opaque.
        holder.seriesLinear.getBackground().setAlpha(200);
        holder.seriesName.setText(m.getName());

        // Selecting the TextView lets a marquee ellipsize scroll a long name, when the layout sets
        // one.
        holder.seriesName.setSelected(true);

        // The default icon shows while the cover loads, and the image is cropped to fill the view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(mContext)
                .load(m.getCover())
                .apply(options)
                .into(holder.seriesImage);

        // Animation on card zoom in
        ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(holder.itemSeriesCard, "cardElevation", 20f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleX", 1.2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleY", 1.2f);

        elevationAnimator.setDuration(200);
        scaleXAnimator.setDuration(200);
        scaleYAnimator.setDuration(200);

        // Reverses the zoom, back to scale 1 and no elevation, also over 200 ms.
        ObjectAnimator elevationAnimatorReset = ObjectAnimator.ofFloat(holder.itemSeriesCard, "cardElevation", 0f);
        ObjectAnimator scaleXAnimatorReset = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleX", 1f);
        ObjectAnimator scaleYAnimatorReset = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleY", 1f);

        elevationAnimatorReset.setDuration(200);
        scaleXAnimatorReset.setDuration(200);
        scaleYAnimatorReset.setDuration(200);

        // Starts elevation and both scales together, so the card grows evenly to 1.2 times its
        // size.
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(elevationAnimator).with(scaleXAnimator).with(scaleYAnimator);

        AnimatorSet scaleReset = new AnimatorSet();
        scaleReset.play(elevationAnimatorReset).with(scaleXAnimatorReset).with(scaleYAnimatorReset);

        // The listener is set again on each bind, so a recycled card runs the animators built for
        // its current binding.
        holder.itemSeriesCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scaleUp.start();
            } else {
                scaleReset.start();
            }
        });

        // A value of 1 marks a favourite. INVISIBLE keeps the icon's space, so rows keep the same
        // layout.
        if (m.getFavorite() == 1) {
            holder.imgSeriesFav.setVisibility(View.VISIBLE);
        } else {
            holder.imgSeriesFav.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return FilteredData.size();
    }


    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSeriesCard)
        CardView itemSeriesCard;
        @BindView(R.id.seriesImage)
        ImageView seriesImage;
        @BindView(R.id.seriesName)
        TextView seriesName;
        @BindView(R.id.imgseriesFav)
        ImageView imgSeriesFav;
        @BindView(R.id.seriesLinear)
        LinearLayout seriesLinear;

        SeriesViewHolder(View itemView) {
            super(itemView);
            // Runs the ViewBinding above, which fills the fields and attaches the card's tap and
            // long-press listeners.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.itemSeriesCard)
        void openPlayerActivity() {
            // getAdapterPosition is -1 while the list is changing: the tap is then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position indexes FilteredData, not series.
            iSearchCallback.SearchSeriesCliced(FilteredData.get(getAdapterPosition()));
        }


        @OnLongClick(R.id.itemSeriesCard)
        boolean SetFavorites() {
            // Returns true even when the press is ignored, so it still counts as handled.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            // The position passed on is the row's index in FilteredData.
            iSearchCallback.SearchSeriesLongCliced(FilteredData.get(getAdapterPosition()), getAdapterPosition());
            return true;
        }


    }

    public interface  SeriesSearchCallback{
        void SearchSeriesCliced(SeriesModel seriesModel);
        void SearchSeriesLongCliced(SeriesModel seriesModel,int position);
    }
}
