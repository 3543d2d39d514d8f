/*
 * Shows favourite category names, one row each, and reports the clicked category together with its
 * position. The list starts empty, so the adapter shows nothing until setCategories hands it one.
 */
package app.quamedex.com.ui.favorite.favofiteDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.data.model.favorite.FavoriteCategory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * Lists favourite categories by name and reports the one clicked.
 */
public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.CategoryViewHolder> {
    public interface CategoryCallback {
        void onCategoryClicked(FavoriteCategory category, int position);
    }

    private Context mContext;
    private ArrayList<FavoriteCategory> categories = new ArrayList<>();
    private CategoryCallback callback;

    public AdapterCategories(Context mContext, CategoryCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
    }

    public void setCategories(ArrayList<FavoriteCategory> categories) {
        // Keeps the caller's list itself rather than a copy and redraws every row; later changes
        // made to that list only show after another notify.
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_favorite_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.tv_favorite_category_name.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_favorite_category_name)
        TextView tv_favorite_category_name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_favorite_category_name)
        void clicked() {
            // A holder being removed or awaiting layout has NO_POSITION (-1); a click on it does
            // nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Reports the position the adapter holds now, which after changes can differ from the
            // one the holder was bound at.
            callback.onCategoryClicked(categories.get(getAdapterPosition()), getAdapterPosition());
        }
    }
}
