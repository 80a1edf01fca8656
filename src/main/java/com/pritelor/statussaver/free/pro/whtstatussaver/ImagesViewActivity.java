/*
 * Shows a list of media paths, passed in through the intent, as swipeable pages and lets the user
 * save or share the page on screen. onCreate builds an ImagesViewAdapter over the path list and
 * jumps to the chosen index. It also sets a page listener that titles the screen with the file
 * name and hands any video page over to VideoViewActivity. The save and share menu items both act
 * on the ViewPager's current item. Saving goes through the static copyFile, which
 * VideoViewActivity also uses. The toolbar is kept in a static field so the pager's fragments can
 * hide and show it.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.pritelor.statussaver.free.pro.whtstatussaver.categories.CategoryFragment;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ImagesViewActivity extends BaseContext {
	/**
	 * Intent extra keys: the path list, the index to open first, and a flag that is read into
	 * saved.
	 */
	public final static String IMAGES_LIST = "images_list",
    SELECTED_IMAGE = "selected_image",
    SAVED_IMAGES = "saved_images";
	/**
	 * Static so ImageViewFragment can read and toggle its visibility; it holds the instance from
	 * whichever activity ran onCreate last.
	 */
	public static Toolbar toolbar;
	private ArrayList<String> imagesList;
	private ViewPager viewPager;
    private ImagesViewAdapter adapter;
    private boolean saved = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_view_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.imagesViewPager);
        // Each entry must be a file URI string, since onPageSelected and copyFile turn it into a
        // File through URI.create.
        imagesList = getIntent().getStringArrayListExtra(IMAGES_LIST);
        adapter = new ImagesViewAdapter(imagesList, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        saved = getIntent().getBooleanExtra(SAVED_IMAGES, false);
        // With no index in the intent, the pager opens on the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra(SELECTED_IMAGE, 0));
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Videos are opened in their own player
                CategoryFragment.MyFilter filter = new CategoryFragment.MyFilter(Item.VIDEO);
                // Spaces are escaped because URI.create rejects them; new File(URI) then needs an
                // absolute file-scheme URI or it throws.
                if (filter.accept(new File(URI.create(imagesList.get(position).replace(" ", "%20"))))) {
                    Intent intent = new Intent(ImagesViewActivity.this, VideoViewActivity.class);
                    intent.putExtra(VideoViewActivity.VIDEO_PATH, imagesList.get(position));
                    startActivity(intent);
                    // finish drops this screen from the back stack, so leaving the player does not
                    // come back here; the setTitle below still runs on the way out.
                    finish();
                }
                setTitle(getFileName(imagesList.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The page opened first gets no selection event of its own.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                saveImage();
            break;

            case R.id.share:
                shareImage();
            break;
        }
        // Returns true for every item, including ones not handled here, so the event always counts
        // as consumed.
        return true;
    }

    private void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // Shares the current entry's URI string as given; the MIME type is fixed to JPEG whatever
        // the file is.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagesList.get(viewPager.getCurrentItem())));
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    private void saveImage() {
        // Copies land in a fixed subfolder of the public Pictures directory and keep the source
        // file name.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator +
                "WhatsApp Stories" + File.separator;
        String myFile = ImagesViewActivity.getFileName(imagesList.get(viewPager.getCurrentItem()));
        // The copy only runs when checkPermission returns true; otherwise nothing happens here.
        if (checkPermission())
            copyFile(this, imagesList.get(viewPager.getCurrentItem()), path, myFile);
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * Copies the file at the URI string inputPath to outputPath/outputFile, registers it with the
     * media store and reports the outcome by toast. An existing target is never overwritten. Every
     * exception is logged and shown as an error toast, not thrown.
     */
    public static void copyFile(Context context, String inputPath, String outputPath, String outputFile) {
        try {
            File dir = new File(outputPath);
            if (!dir.exists())
                dir.mkdirs();

            File output = new File(dir + File.separator + outputFile);
            if (output.exists())
                Toast.makeText(context, R.string.file_exists, Toast.LENGTH_LONG).show();
            else {
                // Opened before the output so that, if the output cannot be created, the catch
                // below can close it and return.
                InputStream in = new FileInputStream(new File(URI.create(inputPath)));

                OutputStream out = null;

                try {
                    out = new FileOutputStream(output);
                } catch (Exception e) {
                    Log.e("Moses", "Error", e);
                    Toast.makeText(context, R.string.error_saving_file, Toast.LENGTH_LONG).show();
                    in.close();
                    return;
                }

                try {
                    byte[] buffer = new byte[1024];
                    int read;
                    // Reads up to 1024 bytes per pass and writes exactly the count read, so the
                    // last partial block is not padded.
                    while((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);

                    // The IMAGE filter decides both the MIME type and the media table for the new
                    // row: an accepted file is stored as an image, anything else as a video.
                    CategoryFragment.MyFilter filter = new CategoryFragment.MyFilter(Item.IMAGE);

                    // Register the copy with the media store so it shows up in galleries
                    ContentValues values = new ContentValues();

                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.MIME_TYPE, filter.accept(output) ? "image/*" : "video/*");
                    values.put(MediaStore.Images.ImageColumns.DATA, output.getAbsolutePath());

                    context.getContentResolver().insert(filter.accept(output) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    in.close();

                    out.flush();
                    out.close();

                    Toast.makeText(context, R.string.success_saving_file, Toast.LENGTH_LONG).show();
                } catch(Exception e) {
                    Log.e("Moses", "Error", e);
                    Toast.makeText(context, R.string.error_saving_file, Toast.LENGTH_LONG).show();
                } finally {
                    in.close();
                    out.close();
                }
            }
        } catch(Exception e) {
            Log.e("Moses", "Error", e);
            Toast.makeText(context, R.string.error_saving_file, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a name from the directory, the current time as yyyyMMddhhmmss (14 digits, hour on a
     * 12-hour clock) and the input's extension with its dot, e.g. dir/ + 14 digits + .jpg. An
     * input without a dot makes substring(-1) throw StringIndexOutOfBoundsException.
     */
    public static String createFileName(String directory, String inputFile) {
        return directory + new SimpleDateFormat("yyyyMMddhhmmss").format(Calendar.getInstance().getTime())
                + inputFile.substring(inputFile.lastIndexOf("."));
    }
}
