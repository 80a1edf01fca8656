/*
 * Hosts three tabs in a ViewPager, in the order images, videos and saved. Each tab is a
 * CategoryFragment subclass that the pager adapter builds on demand. The toolbar's refresh and
 * sort items are routed to whichever tab is on screen. Because the class extends BaseContext, it
 * inherits the storage permission request and its listeners. TAB_TITLES supplies both the titles
 * and the tab count.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pritelor.statussaver.free.pro.whtstatussaver.categories.CategoryFragment;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.ImagesFragment;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.SavedFragment;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.VideosFragment;

/**
 * The launcher: the images, videos and saved tabs, with a menu that refreshes or sorts the
 * current one.
 */
public class MainActivity extends BaseContext {
    /**
     * Order must match the switch in getItem: 0 is images, 1 is videos, 2 is saved. A title added
     * here without a new case makes that tab another SavedFragment.
     */
    private static final int[] TAB_TITLES = {R.string.images, R.string.videos, R.string.saved};
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position yet. Fragments made here are therefore reused across swipes and found again
        // by their android:switcher tag.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ImagesFragment();
                    case 1:
                        return new VideosFragment();
                    // Position 2, and any higher position, falls through to the saved tab.
                    default:
                        return new SavedFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        };
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The pager hands back the fragment it already shows at this position.
        CategoryFragment tab = (CategoryFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        // The cast assumes every tab is a CategoryFragment. Unknown item ids fall through, but the
        // method still returns true and so claims them as handled.
        switch (item.getItemId()) {
            case R.id.refresh:
                tab.refresh();
                break;

            case R.id.newest_first:
                // The sort key is passed as a bare string, so a misspelling is not caught at
                // compile time.
                tab.sortItems("newest_first");
                break;

            case R.id.oldest_first:
                tab.sortItems("oldest_first");
                break;
        }
        return true;
    }
}
