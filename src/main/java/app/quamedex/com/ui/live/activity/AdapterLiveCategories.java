/*
 * Lists live categories in a RecyclerView and manages which row holds focus during remote or
 * keyboard navigation. onBindViewHolder sets each row's name and shows an icon only for the
 * search, favorites and settings ids. It also installs a focus listener that animates the row,
 * swaps its text color and background, reports the position through ICategoriesCallback and
 * records it in scrollToPosition. When that row is bound again, it requests focus if focus is
 * true. setFocus decides whether rows can take focus at all.
 */
package app.quamedex.com.ui.live.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.ChooseViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterLiveCategories extends RecyclerView.Adapter<AdapterLiveCategories.MoviesCategoriesViewHolder> {

    private final Context mContext;
    private List<LiveCategoryModel> categories;
    private ICategoriesCallback iCategoriesCallback;
    /**
     * Defaults to 0, so the row at position 0 grabs focus on its first bind unless
     * setScrollToPosition ran first. The focus listener also overwrites it.
     */
    private int scrollToPosition;
    /**
     * Boxed and auto-unboxed in onBindViewHolder, so passing null to setFocus makes the next bind
     * throw a NullPointerException.
     */
    private Boolean focus = true;

    /**
     * Changes only which row requests focus on its next bind; rows already shown are unaffected
     * until they are rebound.
     */
    public void setScrollToPosition(int scrollToPosition) {

        this.scrollToPosition = scrollToPosition;
    }

    public Boolean getFocus() {
        return focus;
    }

    /**
     * Applies to rows bound after the call. Visible rows keep their current focusable state until
     * they are rebound.
     */
    public void setFocus(Boolean focus) {
        this.focus = focus;
    }

    AdapterLiveCategories(Context context, List<LiveCategoryModel> list, ICategoriesCallback callback) {
        this.mContext = context;
        this.categories = list;
        this.iCategoriesCallback = callback;
    }

    @Override
    public MoviesCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 = phone layout, every other device type uses the TV layout
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new MoviesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_phone, parent, false));
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
            default:
                return new MoviesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_tv, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(MoviesCategoriesViewHolder holder, int position) {
        LiveCategoryModel categoryModel = categories.get(position);

        // Set in both branches because holders are recycled; a holder bound while focus was false
        // would otherwise stay unfocusable.
        if (focus) {
            holder.linear_movie_category_item.setFocusable(true);

        } else {
            holder.linear_movie_category_item.setFocusable(false);

        }
        holder.tv_movie_category_name_item.setText(categoryModel.getCategoryName());
        // Reset on every bind so a recycled holder does not keep the icon from a special category
        // it showed before.
        holder.categoryIcon.setVisibility(View.GONE);

        // special categories get an icon: search, favorites, settings
        switch (categoryModel.getCategoryId()) {
            case ChooseViewModel.SEARCH_ID:
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.search_light);

                break;
            case ChooseViewModel.FAVORITE_ID:
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.favorite_light);

                break;
            case ChooseViewModel.SETTINGS_ID:
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.setting_light);

                break;
        }

        // Same timing as the channel cards: 200 ms to elevation 20 and scale 1.2 on focus, then
        // back to 0 and 1.
        ObjectAnimator focusElevationUpAnim = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "Elevation", 20f);
        ObjectAnimator focusScaleXUpAnim = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleX", (float) 1.2);
        ObjectAnimator focusScaleYUpAnim = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleY", (float) 1.2);

        focusElevationUpAnim.setDuration(200);
        focusScaleXUpAnim.setDuration(200);
        focusScaleYUpAnim.setDuration(200);

        ObjectAnimator focusElevationDownAnim = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "Elevation", 0f);
        ObjectAnimator focusScaleXDownAnim = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleX", 1f);
        ObjectAnimator focusScaleYDownAnim = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleY", 1f);

        focusElevationDownAnim.setDuration(200);
        focusScaleXDownAnim.setDuration(200);
        focusScaleYDownAnim.setDuration(200);

        AnimatorSet focusUpAnimatorSet = new AnimatorSet();
        focusUpAnimatorSet.play(focusElevationUpAnim)
                .with(focusScaleXUpAnim)
                .with(focusScaleYUpAnim);

        AnimatorSet focusDownAnimatorSet = new AnimatorSet();
        focusDownAnimatorSet.play(focusElevationDownAnim)
                .with(focusScaleXDownAnim)
                .with(focusScaleYDownAnim);

        // The lambda captures position at bind time, so a holder reused for another row reports
        // that row's position only after it is rebound.
        holder.linear_movie_category_item.setOnFocusChangeListener((v, b) -> {
            if (b) {
                holder.tv_movie_category_name_item.setTextColor(Color.WHITE);
                focusUpAnimatorSet.start();
                holder.linear_movie_category_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_live_category_style_focused));
                this.iCategoriesCallback.CategoryFocused(position);
                // Recording the position lets that row take focus back when it is rebound. For
                // example, after a data change the row last focused at position 3 requests focus
                // again.
                scrollToPosition = position;

            } else {

                // Restores the unfocused text color and the normal background.
                holder.tv_movie_category_name_item.setTextColor(ContextCompat.getColor(mContext, R.color.unSelected));
                focusDownAnimatorSet.start();
                holder.linear_movie_category_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));

            }
        });

// Runs after the listener is installed, so focus gained here also plays the animation, changes the
// style and triggers CategoryFocused.
if(this.scrollToPosition == position) {
    if(focus)
        holder.linear_movie_category_item.requestFocus();
}


    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * CategoryFocused receives only a position, which indexes the same list that was passed to the
     * constructor.
     */
    public interface ICategoriesCallback {
        void CategoryClicked(LiveCategoryModel categoryModel);

        void CategoryFocused(int pos);
    }

    /**
     * Inner, not static, so clicked can read the adapter's categories list and callback.
     */
    class MoviesCategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_movie_category_name_item)
        TextView tv_movie_category_name_item;
        @BindView(R.id.linear_movie_category_item)
        ConstraintLayout linear_movie_category_item;
        @BindView(R.id.categoryIcon)
        ImageView categoryIcon;

        MoviesCategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_movie_category_item)
        void clicked() {
            // getAdapterPosition() gives the current position of the holder at click time, or
            // NO_POSITION while the list changed and is not yet laid out.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            AdapterLiveCategories.this.iCategoriesCallback.CategoryClicked(AdapterLiveCategories.this.categories.get(getAdapterPosition()));
        }
    }

}
