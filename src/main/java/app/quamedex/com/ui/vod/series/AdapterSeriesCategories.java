/*
 * Shows series categories as rows, picks the row layout by device type, and reports taps and focus
 * to an ICategoriesCallback. In normal mode, a tap passes the category to clicked and gaining
 * focus calls CategoryFocused with the position. In lock mode, a tap goes to LockCategory with the
 * position, focus is not reported, and locked categories show a lock icon. The adapter remembers
 * the last focused position, and when focus is enabled it requests focus again on that row
 * whenever the row is rebound.
 */
package app.quamedex.com.ui.vod.series;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import app.quamedex.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterSeriesCategories extends RecyclerView.Adapter<AdapterSeriesCategories.SeriesCategoriesViewHolder> {
    private ICategoriesCallback iCategoriesCallback;
    private Context mContext;
    /**
     * Holds the caller's list reference as-is, so the host's later changes to that list show up on
     * the next bind.
     */
    private List<SeriesCategoriesModel> categories;
    /**
     * Holds the row that last gained focus, or the row the host set. It defaults to 0, so with
     * focus enabled the first row takes focus when it is first bound.
     */
    private int scrollToPosition;
    private boolean lockMode = false;
    /**
     * When true, rows are focusable and a rebind restores focus to scrollToPosition. When false,
     * rows cannot take focus and nothing is requested.
     */
    private Boolean focus = true;

    AdapterSeriesCategories(Context mContext, List<SeriesCategoriesModel> categories, ICategoriesCallback iCategoriesCallback) {
        this.mContext = mContext;
        this.categories = categories;
        this.iCategoriesCallback = iCategoriesCallback;
    }


    @Override
    public SeriesCategoriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Phones get the phone layout. Tablets, TVs and any other device type get the TV layout.
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_phone, viewGroup, false));

            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_tv, viewGroup, false));

            default:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_tv, viewGroup, false));

        }
    }

    @Override
    public void onBindViewHolder(SeriesCategoriesViewHolder viewHolder, final int position) {

        // position comes from the bind call and is captured by the focus listener below. It stays
        // valid until the row is rebound.
        final SeriesCategoriesModel category = categories.get(position);
        if (focus) {
            viewHolder.linear_movie_category_item.setFocusable(true);
        } else {
            viewHolder.linear_movie_category_item.setFocusable(false);
        }


        viewHolder.tv_movie_category_name_item.setText(category.getCategoryName());
        // The lock icon is never focusable, so D-pad focus stays on the row container.
        viewHolder.lockImg.setFocusable(false);

        // The icon shows only when both conditions hold. For example, a category with
        // getIsLocked() equal to 1 shows no icon while lockMode is false.
        if (category.getIsLocked() == 1 && lockMode)
            viewHolder.lockImg.setVisibility(View.VISIBLE);
        else
            viewHolder.lockImg.setVisibility(View.GONE);

        // The icon is reset first because a recycled holder may still show the icon of an earlier
        // special row.
        viewHolder.categoryIcon.setVisibility(View.GONE);
        // Ids "-1", "-3" and "-4" get the favorite, setting and search icons. Every other id keeps
        // the icon hidden.
        switch (category.getCategoryId()) {
            case "-1":
                viewHolder.categoryIcon.setVisibility(View.VISIBLE);
                viewHolder.categoryIcon.setImageResource(R.drawable.favorite_light);
                break;
            case "-3":
                viewHolder.categoryIcon.setVisibility(View.VISIBLE);
                viewHolder.categoryIcon.setImageResource(R.drawable.setting_light);
                break;
            case "-4":
                viewHolder.categoryIcon.setVisibility(View.VISIBLE);
                viewHolder.categoryIcon.setImageResource(R.drawable.search_light);
                break;
            default:
                break;
        }

        // The animators are built fresh for each bind and captured by the listener. On focus, each
        // one runs for 200 ms, raising elevation to 20 and scale to 1.2. On focus loss, they
        // return elevation to 0 and scale to 1.0.
        ObjectAnimator animElevation = ObjectAnimator.ofFloat(viewHolder.linear_movie_category_item, "Elevation", 20f);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(viewHolder.linear_movie_category_item, "scaleX", 1.2f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(viewHolder.linear_movie_category_item, "scaleY", 1.2f);
        animElevation.setDuration(200);
        animScaleX.setDuration(200);
        animScaleY.setDuration(200);
        ObjectAnimator animElevationOut = ObjectAnimator.ofFloat(viewHolder.linear_movie_category_item, "Elevation", 0f);
        ObjectAnimator animScaleXOut = ObjectAnimator.ofFloat(viewHolder.linear_movie_category_item, "scaleX", 1.0f);
        ObjectAnimator animScaleYOut = ObjectAnimator.ofFloat(viewHolder.linear_movie_category_item, "scaleY", 1.0f);
        animElevationOut.setDuration(200);
        animScaleXOut.setDuration(200);
        animScaleYOut.setDuration(200);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(animElevation).with(animScaleX).with(animScaleY);
        AnimatorSet scaleBack = new AnimatorSet();
        scaleBack.play(animElevationOut).with(animScaleXOut).with(animScaleYOut);
        // This replaces any listener left from an earlier bind of this holder, so focus always
        // reports the position it was last bound to.
        viewHolder.linear_movie_category_item.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scaleUp.start();
                viewHolder.linear_movie_category_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_live_category_style_focused));
                // Read when focus changes, not at bind time, so toggling lockMode takes effect
                // without a rebind.
                if (!isLockMode())
                    iCategoriesCallback.CategoryFocused(position);
                // Recorded even in lock mode, so a later rebind of this row asks for focus again.
                this.scrollToPosition = position;
            } else {

                scaleBack.start();
                viewHolder.linear_movie_category_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));

            }
        });

        // For example, if scrollToPosition is 3 and focus is true, binding row 3 calls
        // requestFocus. That fires the listener above, which scales the row up and, outside lock
        // mode, reports CategoryFocused(3).
        if (scrollToPosition == position
                && focus) {
            viewHolder.linear_movie_category_item.requestFocus();


        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Takes effect only when the target row is next bound, for example after the host notifies the
     * adapter.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    public Boolean getFocus() {
        return focus;
    }

    /**
     * Affects focusability and focus restoring only on rows bound after this call.
     */
    public void setFocus(Boolean focus) {
        this.focus = focus;
    }

    public boolean isLockMode() {
        return lockMode;
    }

    /**
     * Clicks and focus read this value live, but the lock icons change only when rows are rebound.
     */
    public void setLockMode(boolean lockMode) {
        this.lockMode = lockMode;
    }

    /**
     * A non-static inner class, so clicked can read the adapter's lockMode, categories and
     * callback directly.
     */
    class SeriesCategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_movie_category_name_item)
        TextView tv_movie_category_name_item;
        @BindView(R.id.linear_movie_category_item)
        ConstraintLayout linear_movie_category_item;

        @BindView(R.id.categoryIcon)
        ImageView categoryIcon;
        @BindView(R.id.lockImg)
        ImageView lockImg;


        SeriesCategoriesViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks the @OnClick method through the matching
            // binding class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses getAdapterPosition(), which is NO_POSITION (-1) while the item is being removed;
         * the click is then ignored.
         */
        @OnClick(R.id.linear_movie_category_item)
        void clicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Lock mode passes both the category and its current adapter position. Normal mode
            // passes only the category.
            if (lockMode)
                iCategoriesCallback.LockCategory(categories.get(getAdapterPosition()), getAdapterPosition());
            else
                iCategoriesCallback.clicked(categories.get(getAdapterPosition()));
        }

    }

    /**
     * Implemented by the host, which receives every tap and focus event from the rows.
     */
    public interface ICategoriesCallback {
        void clicked(SeriesCategoriesModel category);

        void CategoryFocused(int position);

        void LockCategory(SeriesCategoriesModel category, int position);
    }
}
