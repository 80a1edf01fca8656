/*
 * Plays one video, whose path comes in through the VIDEO_PATH extra, with standard playback
 * controls, and closes itself when playback ends. The playback position is kept in videoPosition
 * across pause and resume, and in the saved-state bundle across recreation. onCreate and
 * onRestoreInstanceState both seek to the saved value. The menu offers the same save and share
 * actions as ImagesViewActivity; saving goes through its copyFile into a folder under the public
 * Movies directory. The toolbar is hidden in landscape whenever orientation changes reach
 * onConfigurationChanged.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class VideoViewActivity extends BaseContext implements MediaPlayer.OnCompletionListener {
    public final static String VIDEO_PATH = "video_path";
    private final static String VIDEO_POSITION = "video_position";
    private VideoView videoView;
    private String videoPath;
    /**
     * Milliseconds into the video; captured in onPause, sought to in onResume, and 0 on a fresh
     * launch.
     */
    private int videoPosition;
    private MediaController controller;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        videoView = (VideoView) findViewById(R.id.videoView);
        // Expected to be a file URI string, since saving goes through copyFile, which builds a
        // File from it with URI.create.
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        videoView.setVideoPath(videoPath);
        videoView.setMediaController(controller = new MediaController(this));
        setTitle(ImagesViewActivity.getFileName(videoPath));

        // Seeks only when a saved position exists, and also stores it in videoPosition so the seek
        // in onResume, which runs after onCreate, resumes there and not at 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(VIDEO_POSITION))
            videoView.seekTo(videoPosition = savedInstanceState.getInt(VIDEO_POSITION));

        videoView.start();
        videoView.setOnCompletionListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPosition = videoView.getCurrentPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(videoPosition);
        // Restarts playback on every resume, so returning to the screen continues the video
        // without a tap.
        videoView.start();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey(VIDEO_POSITION))
            videoView.seekTo(savedInstanceState.getInt(VIDEO_POSITION));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the live position in milliseconds so a recreated activity can resume from it.
        outState.putInt(VIDEO_POSITION, videoView.getCurrentPosition());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_options, menu);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The framework calls this only for changes the activity declares it handles itself; for
        // any other change the activity is recreated and onCreate runs instead.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            toolbar.setVisibility(View.GONE);
        else
            toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                saveVideo();
            break;

            case R.id.share:
                shareVideo();
                break;
        }
        return true;
    }

    private void saveVideo() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator +
                "WhatsApp Stories" + File.separator;
        String myFile = ImagesViewActivity.getFileName(videoPath);
        if (checkPermission()) {
            ImagesViewActivity.copyFile(this, videoPath, path, myFile);
        }
    }

    private void shareVideo() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(videoPath));
        startActivity(Intent.createChooser(share, "Share Video"));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Closes the player when the video ends, which returns to the screen below it.
        finish();
    }
}
