/*
 * Shows one page of last-updated items, chosen by a position number that sets both the title and
 * the list type the view model loads. onCreateView inflates a phone or TV layout. onViewCreated
 * connects to the view model's LiveData and sets its type to the position. Each list that arrives
 * is shown through a new AdapterLastUpdate, with the card width derived from the list's measured
 * width. A click opens a player that matches the item's type, while focus and long-click events
 * are accepted and do nothing.
 */
package app.quamedex.com.ui.choose;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.service.Constants;
import app.quamedex.com.ui.exo.PlayerExo;
import app.quamedex.com.ui.live.LiveZalPlayer;
import app.quamedex.com.ui.vod.VodZalPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Objects;

public class LastUpdatesFragment extends Fragment implements AdapterLastUpdate.LastUpdateCallback {
    public static final String TV = "tv";
    public static final String MOBILE = "mobile";
    @BindView(R.id.lastUpdatesRv)
    RecyclerView lastUpdatesRv;
    @BindView(R.id.selectedPageText)
    TextView selectedPageText;
    /**
     * Set in onCreateView and read in onResponse, which uses it to choose the card-width formula.
     */
    public String DeviceType;
    private LastUpdatesViewModel mViewModel;
    private AdapterLastUpdate adapterLastUpdate;
    int cardWidth=0;
    int position;

    /**
     * The position selects both the title and the list type loaded by the view model. It is kept
     * in the arguments, which a fragment recreated through the no-argument constructor gets back.
     */
    public LastUpdatesFragment(int position) {
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    public LastUpdatesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        Objects.requireNonNull(getActivity());
        // Any device type other than the phone type is treated as TV.
        if (ZalApp.getDeviceType(getActivity()) != Constants.DEVICE_TYPE_PHONE) {
            DeviceType = TV;
            view = inflater.inflate(R.layout.last_updates_fragment, container, false);
        } else {
            DeviceType = MOBILE;
            view = inflater.inflate(R.layout.last_updates_fragment_phone, container, false);
        }
        // The root is not focusable, so focus moves to the views inside it, such as the cards.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        // Binding must happen after inflation and before onViewCreated reads the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        position = requireArguments().getInt("position");
        mViewModel = new ViewModelProvider(this).get(LastUpdatesViewModel.class);
        // Tied to the view's lifecycle, so lists stop arriving once the view is destroyed.
        mViewModel.listLiveData.observe(getViewLifecycleOwner(),this::onResponse);
        // Setting type after observing starts the switchMap fetch for this page.
        mViewModel.type.setValue(position);
        setFragmentTitle();
    }

    private void setFragmentTitle() {
        // A position outside 0 to 3 leaves the title as the layout set it.
        switch (position){
            case 0:
                selectedPageText.setText(getResources().getString(R.string.vod));
            break;
            case 1:
                selectedPageText.setText(getResources().getString(R.string.series));
                break;
            case 2:
                selectedPageText.setText(getResources().getString(R.string.live));
                break;
            case 3:
                selectedPageText.setText(getResources().getString(R.string.last_update));
                break;
        }
    }

    private void onResponse(List<lastUpdateModel> items) {

        if (lastUpdatesRv.getWidth() == 0) {
            // Not laid out yet (a list the view model holds comes at start): the cards are sized
            // once the list has its width.
            OneShotPreDrawListener.add(lastUpdatesRv, () -> onResponse(items));
            return;
        }
        if (DeviceType.equals(MOBILE)) {
            // Width is read when data arrives, once the list is laid out. Example: 1080 px wide
            // at density 2.0 gives (1080 - 200) / 5 = 176 px per card.
            cardWidth = (lastUpdatesRv.getWidth() - dpToPx(100)) / 5;
        } else {
            // TV example: a 1920 px list at density 1.0 gives (1920 - 150) / 4 = 442 px per card.
            cardWidth = (lastUpdatesRv.getWidth() - dpToPx(150)) / 4;
        }
        // A new adapter is built for every list that arrives and replaces the previous one.
        adapterLastUpdate = new AdapterLastUpdate(items,getActivity(),this,cardWidth);
        lastUpdatesRv.setAdapter(adapterLastUpdate);

    }


    @Override
    public void MoviesCliced(lastUpdateModel vodObject) {
        String type = vodObject.getType();
        // A null type throws NullPointerException, and an unknown type does nothing.
        switch (type) {
            case "series": {

                Intent intent = new Intent(getActivity(), VodZalPlayer.class);
                intent.putExtra("type", "series");
                // Both conversions throw NumberFormatException if the id or the container is not a
                // number. The container is passed on as the episode id.
                intent.putExtra("seriesId", Integer.valueOf(vodObject.getId()));
                intent.putExtra("categoryId", vodObject.getCategory());
                intent.putExtra("seriesImg", vodObject.getImg());
                intent.putExtra("episodeId", Integer.parseInt(vodObject.getContainer()));
                startActivity(intent);

                return;
            }
            case "movie": {
                PlayerExo.start(getActivity(), vodObject.getUrl(), vodObject.getName());
                return;
            }
            case "live": {

                LiveZalPlayer.start(getActivity(),vodObject.getId());
                return;

            }
        }
    }

    @Override
    public void MoviesFocused(lastUpdateModel vodObject, Boolean isVisible, int position) {

    }

    @Override
    public void MoviesLongCliced(lastUpdateModel vodObject, int position) {

    }


    /**
     * Adding 0.5 before the cast rounds to the nearest pixel instead of cutting off the fraction.
     * Example: 75 dp at density 1.33 gives 99.75 + 0.5 = 100.25, which becomes 100 instead of 99.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return (int) ((dp * (r.getDisplayMetrics().density)) + 0.5f);
    }

}
