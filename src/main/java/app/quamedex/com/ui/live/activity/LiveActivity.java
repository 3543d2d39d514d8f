/*
 * Fills a category list and a channel grid from LiveViewModel. Categories arrive through a
 * LiveData observer, and each category's channels are fetched on a worker thread and then copied
 * into the shared list on the UI thread. Focus callbacks from both adapters post delayed runnables
 * on one main-thread handler. Those runnables open a category after focus rests on it, or let the
 * categories take focus again, and onDestroy drops any still pending.
 */
package app.quamedex.com.ui.live.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.quamedex.com.R;
import app.quamedex.com.WrapContentGridLayoutManager;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.liveCategories.LiveCategoryModel;
import app.quamedex.com.data.model.liveChannels.ChannelModel;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.ChooseViewModel;
import app.quamedex.com.ui.LiveViewModel;
import app.quamedex.com.ui.live.LiveZalPlayer;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The live categories beside the grid of their channels, as MoviesActivity shows movies: a category
 * opens on a tap or after focus rests on it, a channel plays full screen in LiveZalPlayer, and a
 * long press makes a channel a favourite or stops it being one.
 */
public class LiveActivity extends AppCompatActivity implements AdapterLiveCategories.ICategoriesCallback,
        AdapterChannels.MoviesCallback {

    @BindView(R.id.rv_LiveCategories)
    RecyclerView rv_LiveCategories;
    @BindView(R.id.rv_LiveChannels)
    RecyclerView rv_LiveChannels;

    private LiveViewModel viewModel;
    /**
     * Both lists are handed to their adapters in onCreate and only ever refilled in place on the
     * UI thread, each change followed by a notify so the adapter never sees a stale size.
     */
    private final List<LiveCategoryModel> categories = new ArrayList<>();
    private final List<ChannelModel> channels = new ArrayList<>();
    private AdapterLiveCategories adapterCategories;
    private AdapterChannels adapterChannels;
    private WrapContentGridLayoutManager channelsLayoutManager;
    private LiveCategoryModel currentCategory;
    /**
     * Bound to the main looper, so every delayed runnable below runs on the UI thread and may
     * touch the adapters.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest pending open is kept; each CategoryFocused call cancels the previous one
     * before replacing it.
     */
    private Runnable openFocusedCategory;
    // The categories take focus again once it has left the grid for a moment.
    private final Runnable categoriesFocusable = () -> {
        adapterCategories.setFocus(true);
        adapterCategories.notifyDataSetChanged();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int deviceType = ZalApp.getDeviceType(this);
        // Any device type other than the phone constant gets the TV layout.
        setContentView(deviceType == Constants.DEVICE_TYPE_PHONE ? R.layout.activity_live_phone : R.layout.activity_live_tv);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rv_LiveCategories.setLayoutManager(new LinearLayoutManager(this));
        adapterCategories = new AdapterLiveCategories(this, categories, this);
        rv_LiveCategories.setAdapter(adapterCategories);
        // Three columns on a phone and four otherwise, matching the layout chosen above.
        channelsLayoutManager = new WrapContentGridLayoutManager(this, deviceType == Constants.DEVICE_TYPE_PHONE ? 3 : 4);
        rv_LiveChannels.setLayoutManager(channelsLayoutManager);
        adapterChannels = new AdapterChannels(channels, this, this);
        rv_LiveChannels.setAdapter(adapterChannels);

        viewModel.getCategoryLiveData().observe(this, this::onCategoriesResponse);
    }

    /**
     * Favourites come first; the first category of the panel opens when the list first arrives.
     */
    private void onCategoriesResponse(List<LiveCategoryModel> list) {
        categories.clear();
        // The favourites entry always sits at index 0, so when the panel sends five categories the
        // list holds six and the panel's first category is at index 1.
        categories.add(new LiveCategoryModel(ChooseViewModel.FAVORITE_ID, getString(R.string.favorites), 0, 0, 0));
        categories.addAll(list);
        // currentCategory is null only before any category has opened, so later emissions refresh
        // the list without changing what the user is viewing; size > 1 means the panel sent at
        // least one category.
        if (currentCategory == null && categories.size() > 1) {
            CategoryClicked(categories.get(1));
            adapterCategories.setScrollToPosition(1);
        }
        adapterCategories.notifyDataSetChanged();
    }

    @Override
    public void CategoryClicked(LiveCategoryModel category) {
        currentCategory = category;
        // The channel query runs off the main thread, and the result is copied into the shared
        // list only inside runOnUiThread, where the adapter reads it.
        new Thread() {
            @Override
            public void run() {
                List<ChannelModel> list = viewModel.getListChannelsByCategoryId(category.getCategoryId());
                runOnUiThread(() -> {
                    channels.clear();
                    channels.addAll(list);
                    adapterChannels.notifyDataSetChanged();
                    // A new category always starts at its first channel rather than at the
                    // previous grid offset.
                    channelsLayoutManager.scrollToPosition(0);
                });
            }
        }.start();
    }

    /**
     * A category opens once focus has rested on it for a second.
     */
    @Override
    public void CategoryFocused(int pos) {
        // If focus moves from category 2 to 3 within a second, the open for 2 is cancelled and
        // only 3 opens, one second after it gained focus.
        handler.removeCallbacks(openFocusedCategory);
        openFocusedCategory = () -> {
            // The bound check guards against the list having been refilled and shortened during
            // the delay, and the equals check skips reloading the category already shown.
            if (pos < categories.size() && !categories.get(pos).equals(currentCategory)) {
                CategoryClicked(categories.get(pos));
            }
        };
        handler.postDelayed(openFocusedCategory, 1000);
    }

    /**
     * While a channel has focus the categories take none, so rebinding them does not pull focus
     * out of the grid.
     */
    @Override
    public void ChannelFocused(ChannelModel channel, Boolean hasFocus, int position) {
        // When focus moves from channel A to channel B, A's loss posts the runnable and B's gain
        // removes it here before it runs, so the categories become focusable only after focus has
        // stayed outside the grid for 200 ms.
        handler.removeCallbacks(categoriesFocusable);
        if (!hasFocus) {
            handler.postDelayed(categoriesFocusable, 200);
        } else if (adapterCategories.getFocus()) {
            adapterCategories.setFocus(false);
            adapterCategories.notifyDataSetChanged();
        }
    }

    @Override
    public void ChannelClicked(ChannelModel channel) {
        // The player is started with the stream id passed as a string.
        LiveZalPlayer.start(this, String.valueOf(channel.getStreamId()));
    }

    @Override
    public void ChannelLongClicked(ChannelModel channel, int position) {
        if (channel.getFavorite() == 1) {
            viewModel.RemoveChannelFromFavorites(channel);
        } else {
            viewModel.AddChannelToFavorites(channel);
        }
        // Only the long-pressed cell is redrawn, so the grid keeps its scroll position and focus.
        adapterChannels.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so neither delayed open nor the focus reset
        // can touch the adapters after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
