/*
 * Lists movie categories in a RecyclerView and reports taps, focus and lock requests through an
 * ICategoriesCallback. onBindViewHolder sets the name, lock marker and a special icon for a few
 * category ids, and installs a focus listener that enlarges the row, swaps its background and
 * records its position. Three adapter flags steer binding: focus makes rows focusable, lockMode
 * shows lock markers and redirects taps, and scrollToPosition picks the row that asks for focus.
 * Flag changes only reach rows bound afterwards, apart from tap routing, which reads lockMode
 * live.
 */
package app.quamedex.com.ui.vod.movies;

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
import app.quamedex.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterMoviesCategories extends RecyclerView.Adapter<AdapterMoviesCategories.MoviesCategoriesViewHolder> {
    /**
     * The owner implements this; it sees plain taps, focus moves outside lock mode, and taps made
     * while lock mode is on.
     */
    public interface ICategoriesCallback {
        void clicked(MoviesCategoriesModel model);

        void CategoryFocused(int position);

        void LockCategory(MoviesCategoriesModel model, int position);
    }

    private Context mContext;
    private List<MoviesCategoriesModel> categories;
    private ICategoriesCallback iCategoriesCallback;

    /**
     * Starts at 0, so on the first bind with focus on, the first row requests focus; a focused row
     * also writes its position here.
     */
    private int scrollToPosition;
    private boolean lockMode = false;
    /**
     * Must not be set to null, since onBindViewHolder unboxes it in two conditions.
     */
    private Boolean focus = true;


    /**
     * The list is stored as given and read on every bind and tap, so it must not be null.
     */
    AdapterMoviesCategories(Context mContext, List<MoviesCategoriesModel> categories, ICategoriesCallback iCategoriesCallback) {
        this.mContext = mContext;
        this.categories = categories;
        this.iCategoriesCallback = iCategoriesCallback;

    }

    @Override
    public MoviesCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MoviesCategoriesViewHolder viewHolder;
        // Tablets, TVs and any unknown device type use the TV row; only DEVICE_TYPE_PHONE gets the
        // phone layout.
        int deviceType = ZalApp.getDeviceType(mContext);

        switch (deviceType) {
            case Constants.DEVICE_TYPE_PHONE:
                viewHolder = new MoviesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_phone, parent, false));
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                viewHolder = new MoviesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_tv, parent, false));
                break;
            default:
                viewHolder = new MoviesCategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movies_categories_tv, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MoviesCategoriesViewHolder holder, final int position) {

        final MoviesCategoriesModel moviesCategoriesModel = categories.get(position);

        // With focus off, rows bound from now on cannot take focus, and the focus request at the
        // end of this method is skipped as well.
        if (focus) {
            holder.linear_movie_category_item.setFocusable(true);
        } else {
            holder.linear_movie_category_item.setFocusable(false);

        }
        holder.tv_movie_category_name_item.setText(moviesCategoriesModel.getCategoryName());
        // Keeps the lock image out of focus navigation so the row container stays the focus
        // target.
        holder.lockImg.setFocusable(false);
        // The marker needs both a locked category (value 1) and lock mode on; GONE removes it from
        // the layout otherwise.
        if (moviesCategoriesModel.getIsLocked() == 1 && lockMode)
            holder.lockImg.setVisibility(View.VISIBLE);
        else
            holder.lockImg.setVisibility(View.GONE);

        // set category icons
        holder.categoryIcon.setVisibility(View.GONE);
        // The icon is hidden first, so a recycled row drops any icon left from its last category;
        // only ids "-1", "-3" and "-4" show one.
        switch (moviesCategoriesModel.getCategoryId()) {
            case "-1":
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.favorite_light);
                break;
            case "-3":
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.setting_light);
                break;
            case "-4":
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.search_light);
                break;
            default:
                break;

        }

        // The normal elevation is 0, raise it to 20 and enlarge the item while focused
        ObjectAnimator cardElevationUp = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "Elevation", 20);
        // A focused row grows to 1.2 times its size, for example 200 pixels wide to 240, over 200
        // ms.
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleX", 1.2f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleY", 1.2f);
        cardElevationUp.setDuration(200);
        scaleXUp.setDuration(200);
        scaleYUp.setDuration(200);

        ObjectAnimator cardElevationNormal = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "Elevation", 0);
        ObjectAnimator scaleXNormal = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleX", 1f);
        ObjectAnimator scaleYNormal = ObjectAnimator.ofFloat(holder.linear_movie_category_item, "scaleY", 1f);
        cardElevationNormal.setDuration(200);
        scaleXNormal.setDuration(200);
        scaleYNormal.setDuration(200);

        // Each set runs its three animators together, so elevation and both scales move in step.
        final AnimatorSet scaleUP = new AnimatorSet();
        scaleUP.play(cardElevationUp).with(scaleXUp).with(scaleYUp);

        final AnimatorSet scaleNormal = new AnimatorSet();
        scaleNormal.play(cardElevationNormal).with(scaleXNormal).with(scaleYNormal);

        // Set Focus
        holder.linear_movie_category_item.setOnFocusChangeListener((view, focused) -> {

            // Focus gain enlarges the row and applies the focused background; focus loss reverses
            // both.
            if (focused) {
                scaleUP.start();
                holder.linear_movie_category_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_live_category_style_focused));
                // In lock mode focus moves are not reported, so the owner reacts only to taps
                // there.
                if (!isLockMode())
                    iCategoriesCallback.CategoryFocused(position);
                // Recording the position makes a later rebind of this row, such as after a data
                // change, request focus again.
                scrollToPosition = position;
            } else {
                scaleNormal.start();
                // The unfocused background is item_channel_style_normal, not a category-specific
                // drawable.
                holder.linear_movie_category_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
            }
        });

        // If setScrollToPosition(4) was called and focus is on, the row bound at position 4
        // requests focus; other rows leave focus alone.
        if (scrollToPosition == position && focus) {
            holder.linear_movie_category_item.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Takes effect only when the target row is next bound, as onBindViewHolder is where focus is
     * requested.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    public Boolean getFocus() {
        return focus;
    }

    public void setFocus(Boolean focus) {
        this.focus = focus;
    }

    public boolean isLockMode() {
        return lockMode;
    }

    /**
     * Tap routing follows the new value at once, but lock markers change only on rows bound
     * afterwards.
     */
    public void setLockMode(boolean lockMode) {
        this.lockMode = lockMode;
    }

    /**
     * A non-static inner class, so its tap handler can read the adapter's categories list,
     * lockMode and callback.
     */
    class MoviesCategoriesViewHolder extends RecyclerView.ViewHolder {
        // Views
        @BindView(R.id.tv_movie_category_name_item)
        TextView tv_movie_category_name_item;
        @BindView(R.id.linear_movie_category_item)
        ConstraintLayout linear_movie_category_item;
        @BindView(R.id.categoryIcon)
        ImageView categoryIcon;
        @BindView(R.id.lockImg)
        ImageView lockImg;


        MoviesCategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_movie_category_item)
        void clicked() {
            // The position is read at click time; it is -1 if the row was removed, and the click
            // is then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // In lock mode a tap goes to LockCategory with the row's current position; otherwise
            // clicked gets the model alone.
            if (lockMode)
                iCategoriesCallback.LockCategory(categories.get(getAdapterPosition()), getAdapterPosition());
            else
                iCategoriesCallback.clicked(categories.get(getAdapterPosition()));
        }


    }
}
