/*
 * Hosts a LastUpdatesFragment as the only content of its screen.
 */
package app.quamedex.com.ui.lastUpdate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.quamedex.com.R;
import app.quamedex.com.ui.choose.LastUpdatesFragment;

/**
 * The last updates of every type, each opening as the home pager's pages open it: the pager's
 * last-update page (3) in its own screen.
 */
public class LastUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_update);
        // After recreation the fragment manager restores the fragment by itself; adding another
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lastUpdateContainer, new LastUpdatesFragment(3))
                    .commit();
        }
    }
}
