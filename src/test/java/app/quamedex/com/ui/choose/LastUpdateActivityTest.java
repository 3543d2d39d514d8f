/*
 * Stores last-update rows, starts LastUpdateActivity and checks two things. Clicking a movie row
 * opens PlayerExo with its URL, while a live row opens LiveZalPlayer. The cards get a positive
 * pixel width both on first layout and after the activity is recreated.
 */
package app.quamedex.com.ui.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.quamedex.com.R;
import app.quamedex.com.Wait;
import app.quamedex.com.ZalApp;
import app.quamedex.com.data.model.lastUpdateModel;
import app.quamedex.com.ui.exo.PlayerExo;
import app.quamedex.com.ui.lastUpdate.LastUpdateActivity;
import app.quamedex.com.ui.live.LiveZalPlayer;

/**
 * The last updates, as the sync stores them, open their items.
 */
@RunWith(RobolectricTestRunner.class)
public class LastUpdateActivityTest {

    /**
     * Row builder: only the type, id, name and URL vary; the image is empty, the category is 1 and
     * the container is 0 for every row.
     */
    private static lastUpdateModel update(String type, String id, String name, String url) {
        lastUpdateModel update = new lastUpdateModel();
        update.setType(type);
        update.setId(id);
        update.setName(name);
        update.setUrl(url);
        update.setImg("");
        update.setCategory("1");
        update.setContainer("0");
        return update;
    }

    @Test
    public void aLastUpdateOpensItsItem() throws Exception {
        ZalApp.getDb().getDao().insertLastUpdate(update("movie", "7", "New Film", "http://panel.example/movie/u/p/7.mp4"),
                update("live", "101", "News One", ""));
        LastUpdateActivity activity = Robolectric.buildActivity(LastUpdateActivity.class).setup().get();
        // The list fills asynchronously, so the test waits until its adapter reports both rows.
        Wait.until(() -> {
            RecyclerView list = activity.findViewById(R.id.lastUpdatesRv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = activity.findViewById(R.id.lastUpdatesRv);
        // Measuring and laying out the recycler creates its view holders; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent movie = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), movie.getComponent().getClassName());
        // The movie row passes its stored URL unchanged as the url extra.
        assertEquals("http://panel.example/movie/u/p/7.mp4", movie.getStringExtra("url"));

        // The live row, whose URL is empty, opens the live player instead.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveZalPlayer.class.getName(), live.getComponent().getClassName());
    }

    @Test
    public void theCardsTakeTheListsWidthAndComeBackAfterRecreation() throws Exception {
        ZalApp.getDb().getDao().insertLastUpdate(update("live", "101", "News One", ""));
        // create().start() leaves the activity short of resume; the resume comes only after the
        // wait below.
        ActivityController<LastUpdateActivity> controller = Robolectric.buildActivity(LastUpdateActivity.class).create().start();
        // The page is the fragment hosted in lastUpdateContainer, and its view model is read
        // through a provider scoped to it.
        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.lastUpdateContainer);
        // the list comes before the recycler is laid out
        Wait.until(new ViewModelProvider(page).get(LastUpdatesViewModel.class).listLiveData, items -> items.size() == 1);
        controller.resume().visible();
        assertTrue(cardWidth(controller.get()) > 0);

        controller.recreate();
        assertTrue(cardWidth(controller.get()) > 0);
    }

    /**
     * A positive width means an explicit pixel size; MATCH_PARENT and WRAP_CONTENT are negative
     * and would fail the check.
     */
    private static int cardWidth(LastUpdateActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.lastUpdatesRv);
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemMovieCard).getLayoutParams().width;
    }

    /**
     * Idling after the click runs any work the click posted before the started intent is read.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
