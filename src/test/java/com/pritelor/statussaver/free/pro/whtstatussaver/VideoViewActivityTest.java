/*
 * Robolectric tests of VideoViewActivity, started with a VIDEO_PATH extra the way a grid cell
 * sends it. They cover playback and title, closing at the end, keeping the position, and the
 * toolbar in landscape. Save and share are checked through the helpers in ImagesViewActivityTest.
 * play returns the controller rather than the activity, so tests can drive lifecycle steps and
 * configuration changes.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player, started with the extra that a grid cell sends.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    /**
     * setup takes the activity through create, start and resume before the controller is returned.
     */
    static ActivityController<VideoViewActivity> play(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
        intent.putExtra(VideoViewActivity.VIDEO_PATH, path);
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
    }

    static VideoView videoView(VideoViewActivity activity) {
        return (VideoView) activity.findViewById(R.id.videoView);
    }

    @Test
    public void playsTitlesAndClosesOnCompletion() throws Exception {
        String video = StatusFiles.uri(StatusFiles.make(StatusFiles.statuses(), "clip.mp4", 0));
        VideoViewActivity activity = play(video).get();
        ShadowVideoView player = shadowOf(videoView(activity));

        assertEquals(video, player.getVideoPath());
        // ShadowVideoView records a call to start() as the state START; no real playback happens.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("clip.mp4", activity.getTitle().toString());
        // Calls the completion listener by hand with a null player, so the activity must not need
        // that argument.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsThePositionOverPauseAndRecreation() throws Exception {
        ActivityController<VideoViewActivity> controller = play(StatusFiles.uri(StatusFiles.make(StatusFiles.statuses(), "clip.mp4", 0)));
        // The shadow records seekTo and reports it back as the current position.
        videoView(controller.get()).seekTo(4000);

        controller.pause().resume();
        assertEquals(4000, videoView(controller.get()).getCurrentPosition());
        // recreate destroys and rebuilds the activity, so only state saved across it can restore
        // 4000 ms. The view is looked up again on the new instance.
        controller.recreate();
        assertEquals(4000, videoView(controller.get()).getCurrentPosition());
    }

    @Test
    public void landscapeHidesTheToolbar() throws Exception {
        ActivityController<VideoViewActivity> controller = play(StatusFiles.uri(StatusFiles.make(StatusFiles.statuses(), "clip.mp4", 0)));
        VideoViewActivity activity = controller.get();

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same instance survives, so the activity must handle orientation changes itself
        // instead of being recreated.
        assertEquals(activity, controller.get());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        // Qualifiers apply to the whole test runtime; switching back to portrait must show the
        // toolbar again.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void saveCopiesTheVideoOnce() throws Exception {
        File video = StatusFiles.make(StatusFiles.statuses(), "clip.mp4", 0);
        // Same helper as the image test, but the copy must land under Movies and the insert must
        // go into the video table.
        ImagesViewActivityTest.assertSavesOnce(play(StatusFiles.uri(video)).get(), video, Environment.DIRECTORY_MOVIES,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void shareSendsTheVideo() throws Exception {
        String video = StatusFiles.uri(StatusFiles.make(StatusFiles.statuses(), "clip.mp4", 0));
        VideoViewActivity activity = play(video).get();

        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals(Uri.parse(video), ImagesViewActivityTest.shared(activity).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
