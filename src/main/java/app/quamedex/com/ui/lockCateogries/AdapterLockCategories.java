/*
 * Shows lock categories in a RecyclerView and lets a tap lock or unlock one. The adapter holds the
 * list it was given, and each row reads its model's name and lock flag on bind. A tap goes through
 * the holder's toggleLock: it changes the model in the shared list, asks for the row to be
 * redrawn, and passes the model, its position and its type to ICategoriesCallback. Because the
 * list is not copied, the caller's models carry every toggle.
 */
package app.quamedex.com.ui.lockCateogries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.LockCategoriesModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * Rows of the lock-categories screen: a category's name and a padlock while it is locked. A click
 * flips the row's lock flag and then reports the row, so the callback receives the new state.
 */
public class AdapterLockCategories extends RecyclerView.Adapter<AdapterLockCategories.CategoryViewHolder> {
    private Context mContext;
    private ArrayList<LockCategoriesModel> categories;
    private ICategoriesCallback iCategoriesCallback;

    public AdapterLockCategories(Context mContext, ArrayList<LockCategoriesModel> categories, int scrollToPosition,
                                 ICategoriesCallback iCategoriesCallback) {
        this.mContext = mContext;
        // Stored by reference, so toggleLock writes straight into the caller's LockCategoriesModel
        // objects and into whatever list the caller keeps.
        this.categories = categories;
        this.iCategoriesCallback = iCategoriesCallback;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Phone devices get the phone row layout and every other device type gets the TV one; both
        // must declare the three ids the binding requires, or binding throws.
        int layout = ZalApp.getDeviceType(mContext) == Constants.DEVICE_TYPE_PHONE ? R.layout.item_lock_category_phone : R.layout.item_lock_category_tv;
        return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int i) {
        LockCategoriesModel category = categories.get(i);
        holder.tv_category_name.setText(category.getCategoryName());
        // Only the value 1 counts as locked; 0 or any other value hides the padlock.
        holder.img_lock.setVisibility(category.getIsLocked() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_series_category_item)
        LinearLayout linear_series_category_item;
        @BindView(R.id.tv_category_name)
        TextView tv_category_name;
        @BindView(R.id.img_lock)
        ImageView img_lock;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_series_category_item)
        void toggleLock() {
            // getAdapterPosition returns the current index, which can differ from the bind-time
            // index after inserts or removals.
            int position = getAdapterPosition();
            // A row that has been removed or is waiting for layout has no position, and the click
            // is dropped so the list is not read with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LockCategoriesModel category = categories.get(position);
            // Only 1 becomes 0; 0 or any other value becomes 1. For example, a row at 0 turns to 1
            // and its padlock appears on the next bind.
            category.setIsLocked(category.getIsLocked() == 1 ? 0 : 1);
            notifyItemChanged(position);
            iCategoriesCallback.LockCategory(category, position, category.getType());
        }
    }

    public interface ICategoriesCallback {
        /**
         * The type argument is always the model's own getType(), passed alongside the model.
         */
        void LockCategory(LockCategoriesModel model, int position, String type);
    }
}
