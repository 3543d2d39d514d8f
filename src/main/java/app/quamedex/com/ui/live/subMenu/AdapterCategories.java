/*
 * Shows live categories in a RecyclerView, inflating a phone row or a TV row by device type, and
 * forwards row focus, click and long click to ICategoriesCallback with the category and its
 * adapter position. Holders are inner classes that read the adapter's state directly: lockMode and
 * currentView are read when a row is bound, while reOrder and lockMode are read when an event
 * fires. Flag setters do not rebind, so a bound row keeps its look until it is bound again.
 * currentIndex records the last row that gained focus.
 */
package app.quamedex.com.ui.live.subMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.service.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.util.ArrayList;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.CategoryViewHolder> {
    private Context mContext;
    private ArrayList<LiveCategoryModel> categories;
    /**
     * Row that asks for focus when bound, but only while currentView is "sub_menu_cat".
     */
    private int scrollToPosition;
    /**
     * Set on every focus gain before the position check, so it can hold -1
     * (RecyclerView.NO_POSITION).
     */
    private int currentIndex;

    public boolean isLockMode() {
        return lockMode;
    }

    public void setLockMode(boolean lockMode) {
        this.lockMode = lockMode;
    }

    /**
     * When true, a bound locked category shows its lock icon and a click calls LockCategory
     * instead of opening the category.
     */
    private boolean lockMode = false;

    public boolean isReOrder() {
        return reOrder;
    }

    public void setReOrder(boolean reOrder) {
        this.reOrder = reOrder;
    }

    /**
     * When true, focus paints the row red and reports ReOrderFun, and a click calls
     * startReOrderFun. Nothing in this adapter turns it on; the caller must call setReOrder.
     */
    private boolean reOrder = false;

    public String getCurrentView() {
        return currentView;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    /**
     * Only the value "sub_menu_cat" is checked; with any other value rows are not focusable. It
     * must not be null, since onBindViewHolder calls equals on it.
     */
    private String currentView = "";


    /**
     * Only stores the value; the focus request happens when that row is next bound.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    private ICategoriesCallback iCategoriesCallback;

    /**
     * Keeps the caller's list object itself, so the caller's later changes show once the adapter
     * is notified.
     */
    public AdapterCategories(Context mContext, ArrayList<LiveCategoryModel> categories, int scrollToPosition,
                             ICategoriesCallback iCategoriesCallback

    ) {
        this.mContext = mContext;
        this.categories = categories;
        this.scrollToPosition = scrollToPosition;
        this.iCategoriesCallback = iCategoriesCallback;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView;
        CategoryViewHolder categoryViewHolder;
        // Phones get the phone row; tablets, TVs and any other device type get the TV row.
        switch (ZalApp.getDeviceType(mContext)) {
            case Constants.DEVICE_TYPE_PHONE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_category_sub_menu_phone, viewGroup, false);
                categoryViewHolder = new CategoryViewHolder(itemView);
                break;
            case Constants.DEVICE_TYPE_TABLET:
            case Constants.DEVICE_TYPE_TV:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_category_sub_menu_tv, viewGroup, false);
                categoryViewHolder = new CategoryViewHolder(itemView);
                break;
            default:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_category_sub_menu_tv, viewGroup, false);
                categoryViewHolder = new CategoryViewHolder(itemView);
                break;


        }
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int i) {
        LiveCategoryModel currentCategory = categories.get(i);
        holder.tv_channel_name_item.setText(currentCategory.getCategoryName());
        holder.lockImg.setFocusable(false);
        // The icon needs both a locked category (getIsLocked() == 1) and lockMode; in every other
        // case it is removed from layout.
        if (currentCategory.getIsLocked() == 1 && lockMode) {
            holder.lockImg.setVisibility(View.VISIBLE);
        } else {

            holder.lockImg.setVisibility(View.GONE);
        }
        // Rows can take focus only in the category sub-menu view, so D-pad focus cannot land on
        // this list elsewhere.
        if(currentView.equals("sub_menu_cat")){
            holder.linear_channel_item.setFocusable(true);
        }else {
            holder.linear_channel_item.setFocusable(false);
        }

        // Requesting focus while binding fires the holder's focus listener, which in normal mode
        // opens that category's channels at once.
        if (scrollToPosition == i && currentView.equals("sub_menu_cat")) {
            holder.linear_channel_item.requestFocus();
            Log.e("Catcurrent" +
                    "View",currentView);
        }
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Non-static so its listeners can read the adapter's flags, list and callback.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(R.id.lockImg)
        ImageView lockImg;
        @BindView(R.id.reorderImg)
        ImageView reorderImg;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Focus, not just a click, drives selection here, which suits D-pad navigation.
            linear_channel_item.setOnFocusChangeListener((view, hasFocus) -> {

                Log.i("ZalApp", "begin");
                if (hasFocus) {

                    currentIndex = getAdapterPosition();

                    // Moving focus onto a row opens its channels without a click, but only outside
                    // reorder mode and only for a row that has a position.
                    if(currentIndex != RecyclerView.NO_POSITION && !reOrder) {
                        iCategoriesCallback.showCategoryChannels(categories.get(getAdapterPosition()),getAdapterPosition());
                    }
                    if(!reOrder) {
                        // Normal mode uses the focused drawable and hides the reorder icon, which
                        // a recycled row may still show.
                        linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
                        reorderImg.setVisibility(View.GONE);
                    }else {
                        // Reorder mode: highlight in red and show the reorder icon
                        linear_channel_item.setBackgroundColor(Color.RED);
                        reorderImg.setVisibility(View.VISIBLE);
                        if(getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // Sent on every focus gain in reorder mode, so each D-pad step reports
                            // the row focus moved to.
                            iCategoriesCallback.ReOrderFun(categories.get(getAdapterPosition()),getAdapterPosition());
                        }
                    }

                } else {
                    // Losing focus restores the normal style and hides the reorder icon whatever
                    // the mode.
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                    reorderImg.setVisibility(View.GONE);


                }
            });
        }

        @OnLongClick(R.id.linear_channel_item)
        boolean ReOrderFun() {
            // Like the focus listener, this and play() ignore a row at position -1 (detached, or
            // the list changed and is not yet laid out).
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return true;
            // Asks the caller to begin reordering; reOrder stays false until the caller sets it.
            // Returning true consumes the long press so play() does not also run.
            iCategoriesCallback.startReOrderFun(categories.get(getAdapterPosition()),getAdapterPosition());

            return true;
        }

        @OnClick(R.id.linear_channel_item)
        void play() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // lockMode is checked first, so with both flags true a click calls LockCategory and
            // never reorders.
            if(lockMode) {
                iCategoriesCallback.LockCategory(categories.get(getAdapterPosition()), getAdapterPosition());

            }else {
                if (!reOrder) {
                    iCategoriesCallback.showCategoryChannels(categories.get(getAdapterPosition()), getAdapterPosition());

                } else {
                    // In reorder mode a click sends the same startReOrderFun call as a long press.
                    iCategoriesCallback.startReOrderFun(categories.get(getAdapterPosition()), getAdapterPosition());


                }
            }
        }

    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    /**
     * Every method receives the category and its adapter position at the time of the event.
     */
    public interface ICategoriesCallback {
        void LockCategory(LiveCategoryModel liveCategoryModel, int position);

        void ReOrderFun(LiveCategoryModel liveCategoryModel, int position);

        void showCategoryChannels(LiveCategoryModel liveCategoryModel, int position);

        void startReOrderFun(LiveCategoryModel liveCategoryModel, int position);
    }

    /**
     * May return -1 if the last focus gain happened on a row with no position.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
