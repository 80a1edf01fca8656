/*
 * Robolectric tests of the launcher: its tabs and titles, the storage permission round trip, and
 * the refresh and sort items. Every check is observed through the grids of the pager's fragments.
 * The start and grid helpers are shared with the other test classes to reach a tab. grid finds a
 * tab's fragment by FragmentPagerAdapter's tag format and idles the main looper after switching,
 * so the fragment's view exists before it is read.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: its tabs, the storage permission and the menu. Running it by name starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup drives create, start and resume; the idle then runs whatever those steps posted.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Passing false skips the scroll animation, so the page is current immediately.
     */
    static RecyclerView grid(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>. If
        // the pager never created that position, fragment is null and the next line throws.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        // The grid is returned even when hidden; callers check its visibility or child count
        // themselves.
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void startShowsThreeTitledTabsAndListsTheFirst() throws Exception {
        StatusFiles.grant();
        StatusFiles.make(StatusFiles.statuses(), "a.jpg", 1);
        MainActivity activity = start();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Images", pager.getAdapter().getPageTitle(0));
        assertEquals("Videos", pager.getAdapter().getPageTitle(1));
        assertEquals("Saved", pager.getAdapter().getPageTitle(2));
        // One child, because a.jpg is the only file in the statuses folder.
        assertEquals(1, grid(activity, 0).getChildCount());
    }

    @Test
    public void grantingThePermissionReloadsTheTabs() throws Exception {
        // With no grant yet, start must request both storage permissions and leave the grid
        // hidden.
        StatusFiles.make(StatusFiles.statuses(), "a.jpg", 1);
        MainActivity activity = start();
        RecyclerView grid = grid(activity, 0);
        assertEquals(View.GONE, grid.getVisibility());
        assertArrayEquals(StatusFiles.STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        StatusFiles.grant();
        // Calls the result handler directly with the recorded request code and two results of 0,
        // which is PERMISSION_GRANTED, as the system would after the user accepts.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                StatusFiles.STORAGE, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        // The same grid object must become visible and filled, so the grant reloads the existing
        // fragments rather than replacing them.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void refreshPicksUpANewFile() throws Exception {
        StatusFiles.grant();
        StatusFiles.make(StatusFiles.statuses(), "a.jpg", 1);
        MainActivity activity = start();
        // Made after start, so only a refresh can bring it into the list.
        StatusFiles.make(StatusFiles.statuses(), "b.jpg", 0);

        shadowOf(activity).clickMenuItem(R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid(activity, 0).getChildCount());
        // The refresh must also confirm itself with a toast.
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortPutsTheTabNewestOrOldestFirst() throws Exception {
        StatusFiles.grant();
        // Ages of 9 and 1 minutes fix the expected order in both directions.
        File old = StatusFiles.make(StatusFiles.statuses(), "old.jpg", 9);
        File recent = StatusFiles.make(StatusFiles.statuses(), "new.jpg", 1);
        MainActivity activity = start();

        // Sorting applies to the tab on screen, tab 0 here, and the list in the opened intent
        // shows the new order.
        shadowOf(activity).clickMenuItem(R.id.oldest_first);
        assertEquals(Arrays.asList(StatusFiles.uri(old), StatusFiles.uri(recent)), CategoryFragmentTest.openFirst(activity, 0)
                .getStringArrayListExtra(ImagesViewActivity.IMAGES_LIST));
        shadowOf(activity).clickMenuItem(R.id.newest_first);
        assertEquals(Arrays.asList(StatusFiles.uri(recent), StatusFiles.uri(old)), CategoryFragmentTest.openFirst(activity, 0)
                .getStringArrayListExtra(ImagesViewActivity.IMAGES_LIST));
    }
}
