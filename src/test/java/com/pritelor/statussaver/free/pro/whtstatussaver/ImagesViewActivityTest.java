/*
 * Robolectric tests of ImagesViewActivity, driven by hand-built intents carrying the same extras a
 * grid cell sends. The class also holds two helpers that the video tests reuse for the shared save
 * and share items. open builds the activity, runs it through setup and idles the looper.
 * assertSavesOnce and shared read the side effects Robolectric records: files written, media-store
 * inserts, toasts and started activities. open never grants storage, so tests that need it grant
 * it before the action.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewer, started with the extras that a grid cell sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesViewActivityTest {

    /**
     * selected picks the starting page, and paths become the IMAGES_LIST extra in the given order.
     * SAVED_IMAGES is not set, so the activity sees its default.
     */
    static ImagesViewActivity open(int selected, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesViewActivity.class);
        intent.putExtra(ImagesViewActivity.SELECTED_IMAGE, selected);
        intent.putStringArrayListExtra(ImagesViewActivity.IMAGES_LIST, new ArrayList<>(Arrays.asList(paths)));
        ImagesViewActivity activity = Robolectric.buildActivity(ImagesViewActivity.class, intent).setup().get();
        // Runs anything posted during setup before a test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The chooser's inner intent, after a share item was clicked.
     */
    static Intent shared(BaseContext activity) {
        // If the click started nothing, this fails with a NullPointerException rather than an
        // assertion.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share must go through a chooser that wraps an ACTION_SEND intent, not through a direct
        // send.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Saves the current item twice: first a copy with its media-store row and the success toast,
     * then only the "exists" toast.
     */
    static void assertSavesOnce(BaseContext activity, File source, String folder, Uri table) throws Exception {
        // Storage is granted here, so the no-permission path cannot be checked through this
        // helper.
        StatusFiles.grant();
        shadowOf(activity).clickMenuItem(R.id.save);
        // The copy keeps the source's name inside a subfolder of the given public folder. Only
        // lengths are compared, not bytes.
        File copy = new File(Environment.getExternalStoragePublicDirectory(folder), "WhatsApp Stories/" + source.getName());
        assertEquals(source.length(), copy.length());
        assertEquals("Saved to your gallery", ShadowToast.getTextOfLatestToast());
        // get(0) takes the first insert recorded on this resolver, so the save must insert into
        // the table for its media kind.
        assertEquals(table, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        // A second save of the same file must find the existing copy and report that it exists
        // rather than write again.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals("This file is already saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipingRetitlesAndAVideoOpensThePlayer() throws Exception {
        File folder = StatusFiles.statuses();
        String video = StatusFiles.uri(StatusFiles.make(folder, "c.mp4", 0));
        ImagesViewActivity activity = open(0, StatusFiles.uri(StatusFiles.make(folder, "a.jpg", 0)),
                StatusFiles.uri(StatusFiles.make(folder, "b.jpg", 0)), video);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.imagesViewPager);

        // Moving to page 1 must retitle the activity with that file's name.
        pager.setCurrentItem(1);
        assertEquals("b.jpg", activity.getTitle().toString());
        // Landing on a video page must start the player and finish this viewer.
        pager.setCurrentItem(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video, intent.getStringExtra(VideoViewActivity.VIDEO_PATH));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheImageTogglesFullscreen() throws Exception {
        ImagesViewActivity activity = open(0, StatusFiles.uri(StatusFiles.make(StatusFiles.statuses(), "a.jpg", 0)));
        View image = activity.findViewById(R.id.imageViewItem);

        // One tap hides the toolbar as INVISIBLE, which keeps its space, and sets the fullscreen
        // window flag. A second tap reverses both.
        image.performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        image.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void saveCopiesTheImageOnce() throws Exception {
        File image = StatusFiles.make(StatusFiles.statuses(), "a.jpg", 0);
        assertSavesOnce(open(0, StatusFiles.uri(image)), image, Environment.DIRECTORY_PICTURES,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void saveWithoutTheFileOrThePermissionCopiesNothing() throws Exception {
        // The file is never created, so even a save with permission has nothing to copy.
        File gone = new File(StatusFiles.statuses(), "gone.jpg");
        ImagesViewActivity activity = open(0, StatusFiles.uri(gone));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WhatsApp Stories/gone.jpg");

        // Before the grant, the save must show no toast and copy nothing.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(null, ShadowToast.getLatestToast());
        StatusFiles.grant();
        shadowOf(activity).clickMenuItem(R.id.save);
        // After the grant, the missing source must give the failure toast and leave no copy
        // behind.
        assertEquals("The file could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(copy.exists());
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        String image = StatusFiles.uri(StatusFiles.make(StatusFiles.statuses(), "a.jpg", 0));
        ImagesViewActivity activity = open(0, image);

        shadowOf(activity).clickMenuItem(R.id.share);
        // EXTRA_STREAM must carry the same file URI the viewer was opened with, parsed to a Uri.
        assertEquals(Uri.parse(image), shared(activity).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void createFileNameJoinsFolderTimestampAndExtension() {
        // The folder is prefixed as given, then 14 digits, then the extension after the last dot.
        // For clip.one.mp4 that gives /saved/ followed by 14 digits and .mp4, so the original name
        // is dropped.
        assertTrue(ImagesViewActivity.createFileName("/saved/", "clip.one.mp4").matches("/saved/\\d{14}\\.mp4"));
    }
}
