/*
 * Supplies the pages of the choose screen's pager: positions 0 to 3 each get a new
 * LastUpdatesFragment given its index, and position 4 gets a SettingsFragment.
 */
package app.quamedex.com.ui.choose;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quamedex.com.ui.choose.settings.SettingsFragment;

class VpAdapter extends FragmentStatePagerAdapter {

    /**
     * NewChoose addresses pages 0 to 4 by fixed index, so this count must stay at five for those
     * tabs to match.
     */
    static int PageNum = 5;

    public VpAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 4)
            return new SettingsFragment();
        else
            return new LastUpdatesFragment(position);
    }

    @Override
    public int getCount() {
        return PageNum;
    }

}
