/*
 * Robolectric tests of the three tabs' contents. Each test writes files with chosen ages into
 * emulated external storage, then checks what a grid shows and which viewer intent its first cell
 * starts. The tests reach the tabs through MainActivityTest.start and MainActivityTest.grid, and
 * read the intent that Robolectric recorded. Clicks produce intents rather than new screens, so
 * the extras are the observable contract between the grids and the viewers.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs' grids, read through the intents their cells send.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * Clicks the first laid-out cell of a tab and returns the intent it started, or null if
     * nothing was started. It assumes the grid has at least one child.
     */
    static Intent openFirst(MainActivity activity, int tab) {
        RecyclerView grid = MainActivityTest.grid(activity, tab);
        grid.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void imagesTabListsTheImagesOfTheGbFolderNewestFirst() throws Exception {
        StatusFiles.grant();
        // This image in the standard folder must be left out: the expected list holds only the
        // other folder's images once that folder exists.
        StatusFiles.make(StatusFiles.statuses(), "standard.jpg", 1);
        File gb = StatusFiles.folder(Environment.getExternalStorageDirectory(), "GBWhatsapp/Media/.Statuses");
        // Ages of 5 and 2 minutes put new.gif first under newest-first order. The upper-case PNG
        // extension must still count as an image, while the mp4 and txt files must not appear.
        File old = StatusFiles.make(gb, "old.PNG", 5);
        File recent = StatusFiles.make(gb, "new.gif", 2);
        StatusFiles.make(gb, "clip.mp4", 0);
        StatusFiles.make(gb, "notes.txt", 0);

        Intent intent = openFirst(MainActivityTest.start(), 0);
        assertEquals(ImagesViewActivity.class.getName(), intent.getComponent().getClassName());
        // The index is 0 because the first cell was clicked.
        assertEquals(0, intent.getIntExtra(ImagesViewActivity.SELECTED_IMAGE, -1));
        assertEquals(Arrays.asList(StatusFiles.uri(recent), StatusFiles.uri(old)),
                intent.getStringArrayListExtra(ImagesViewActivity.IMAGES_LIST));
        // The default is true, so a missing extra fails this check; the images tab must send false
        // explicitly.
        assertFalse(intent.getBooleanExtra(ImagesViewActivity.SAVED_IMAGES, true));
    }

    @Test
    public void videosTabListsTheVideosWithThePlayIcon() throws Exception {
        StatusFiles.grant();
        File video = StatusFiles.make(StatusFiles.statuses(), "clip.3gp", 1);
        // An image in the same folder must not appear on the videos tab, so exactly one cell is
        // expected.
        StatusFiles.make(StatusFiles.statuses(), "a.jpg", 0);
        MainActivity activity = MainActivityTest.start();

        RecyclerView grid = MainActivityTest.grid(activity, 1);
        assertEquals(1, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.viewPlayIcon).getVisibility());
        Intent intent = openFirst(activity, 1);
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(StatusFiles.uri(video), intent.getStringExtra(VideoViewActivity.VIDEO_PATH));
    }

    @Test
    public void savedTabListsBothKindsMarkedSaved() throws Exception {
        StatusFiles.grant();
        // The space in the file name checks that the URI in the list is built without encoding, as
        // uri builds it.
        File saved = StatusFiles.folder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WhatsApp Stories");
        File image = StatusFiles.make(saved, "a b.jpg", 1);
        // The image is one minute newer than the video, so newest-first order puts it in cell 0,
        // where no play icon shows.
        StatusFiles.make(saved, "clip.mkv", 2);
        MainActivity activity = MainActivityTest.start();

        RecyclerView grid = MainActivityTest.grid(activity, 2);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.viewPlayIcon).getVisibility());
        Intent intent = openFirst(activity, 2);
        // The default here is false, so the saved tab must set the flag itself.
        assertTrue(intent.getBooleanExtra(ImagesViewActivity.SAVED_IMAGES, false));
        assertEquals(StatusFiles.uri(image), intent.getStringArrayListExtra(ImagesViewActivity.IMAGES_LIST).get(0));
    }

    @Test
    public void emptyTabShowsItsTextInsteadOfTheGrid() {
        StatusFiles.grant();
        MainActivity activity = MainActivityTest.start();

        // With storage granted but no files made, both tabs must swap the grid for the noMedia
        // view. The RecyclerView's parent is taken as the page that holds both views.
        for (int tab = 1; tab <= 2; tab++) {
            View page = (View) MainActivityTest.grid(activity, tab).getParent();
            assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.noMedia).getVisibility());
            assertEquals(tab == 1 ? "No Video stories found" : "No saved stories yet",
                    ((TextView) page.findViewById(R.id.noMediaTextView)).getText().toString());
        }
    }
}
