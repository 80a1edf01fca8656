/*
 * Shows status media files from device storage in a two-column grid, and each subclass picks which
 * kind through getType. The host activity must be a BaseContext. onAttach stores it and registers
 * for read-permission callbacks, and loadItems asks it whether reading is allowed before it scans
 * any folder. onCreateView loads the list and onViewCreated wires up the grid and the empty-state
 * text. Later, refresh or sortItems replace the list or its order and rebuild the animated adapter
 * around it.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelor.statussaver.free.pro.whtstatussaver.BaseContext;
import com.pritelor.statussaver.free.pro.whtstatussaver.R;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Image;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Video;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.wasabeef.recyclerview.animators.adapters.SlideInLeftAnimationAdapter;

public abstract class CategoryFragment extends Fragment implements BaseContext.ReadPermissionListener {
    private ArrayList<Item> items;
    private RecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private SlideInLeftAnimationAdapter animationAdapter;
    private View noStatusView, statusView;
    private Context context;
    private BaseContext mainActivity;
    private TextView noMediaTextView;

    /**
     * Shared by loadItems and sortItems; it sorts ascending by modification time, and callers
     * reverse the result when they want newest first.
     */
    private Comparator<Item> comparator=new ModifiedComparator();
    private String sortMode="newest_first";

    public abstract String getType();

    public abstract String getEmptyName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs after onAttach, so mainActivity is already set when loadItems checks permission.
        items = loadItems();
        return getStatusView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerAdapter = new RecyclerAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        createAdapter();

        noStatusView = view.findViewById(R.id.noMedia);

        noMediaTextView = (TextView) view.findViewById(R.id.noMediaTextView);

        // The saved tab gets a generic message, while the other tabs format getEmptyName into a
        // shared template.
        noMediaTextView.setText(getType().equals(Item.ALL) ? getString(R.string.no_saved_media_text) : getString(R.string.no_media_text, getEmptyName()));

        showView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mainActivity = ((BaseContext) context);
        // Registering lets onPermissionGranted call refresh once reading is allowed, so a list
        // that loaded empty before permission gets filled in.
        mainActivity.addReadPermissionListener(this);
    }

    private void showView() {
        // An empty list hides the grid and shows the no-media message instead.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noStatusView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noStatusView.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        items = loadItems();
        createAdapter();
        Toast.makeText(getContext(), R.string.refreshed, Toast.LENGTH_SHORT).show();
        showView();
    }

    public void createAdapter() {
        recyclerAdapter = new RecyclerAdapter(items);
        animationAdapter = new SlideInLeftAnimationAdapter(recyclerAdapter);
        animationAdapter.setInterpolator(new OvershootInterpolator());
        animationAdapter.setDuration(1000);
        // False makes the slide-in run each time a row is bound, not only the first time it
        // appears.
        animationAdapter.setFirstOnly(false);

        // sortItems or refresh may run before onViewCreated has found the grid; in that case
        // onViewCreated sets the adapter later.
        if (recyclerView != null)
            recyclerView.setAdapter(animationAdapter);
    }

    public View getStatusView() {
        if (statusView == null)
            statusView = LayoutInflater.from(context).inflate(R.layout.category_fragment_layout, null, false);
        return statusView;
    }

    public void sortItems(String sortMode){
        this.sortMode=sortMode;
        // Example: modification times 10, 30 and 20 sort to 10, 20, 30, and "newest_first"
        // reverses that to 30, 20, 10; any other mode string keeps oldest first.
        if (!items.isEmpty()) {
            Collections.sort(items,comparator);
            if (sortMode.equals("newest_first"))
                Collections.reverse(items);
        }
        createAdapter();
    }

    public ArrayList<Item> loadItems() {
        ArrayList<Item> items = new ArrayList<>();
        // Without permission an empty list comes back, and showView turns it into the empty
        // message.
        if (mainActivity.checkPermission()) {
            File file;
            // The saved tab reads a fixed folder under the public Pictures directory; the other
            // tabs read a hidden status folder under the storage root, and fall back to a second
            // location when the first does not exist.
            if (getType().equals(Item.ALL))
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "WhatsApp Stories" + File.separator);
            else {
                file = new File(Environment.getExternalStorageDirectory()+File.separator+"GBWhatsapp/Media/.Statuses");
                if (!file.exists())
                    file=new File(Environment.getExternalStorageDirectory()+File.separator+"Whatsapp/Media/.Statuses");
            }

            if (file.exists())
                for (File value : file.listFiles()) {
                    // Example: on the video tab "a.mp4" passes, and the second filter then makes
                    // it a Video; on the image tab "b.png" fails the video filter and becomes an
                    // Image.
                    if (new MyFilter(getType()).accept(value)) {
                        Item item = new MyFilter(Item.VIDEO).accept(value) ? new Video(value.getAbsolutePath()) : new Image(value.getAbsolutePath());
                        // Item.getFile parses this file: URI back into a File when sorting.
                        item.setPath("file://" + value.getAbsolutePath());
                        item.setSaved(getType().equals(Item.ALL));
                        items.add(item);
                    }
                }
            // Sorting ascending and then reversing makes a fresh load newest first, whatever
            // sortMode holds.
            Collections.sort(items,comparator);
            Collections.reverse(items);
        }
        return items;
    }

    @Override
    public void onPermissionGranted() {
        refresh();
    }

    /**
     * Matches on the end of the lowercased name without a dot; image and video types get their own
     * lists, and any other type accepts all seven extensions.
     */
    public static class MyFilter implements FileFilter {

        private final String[] okFileExtensions;

        public MyFilter(String type) {
            if (type.equals(Item.IMAGE))
                okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};
            else if (type.equals(Item.VIDEO))
                okFileExtensions = new String[]{"mp4", "mkv", "3gp"};
            else
                okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg", "mp4", "mkv", "3gp"};
        }

        @Override
        public boolean accept(File file) {
            for (String extension : okFileExtensions) {
                // Example: "Clip.MP4" lowercases to "clip.mp4", which ends with "mp4", so it is
                // accepted.
                if (file.getName().toLowerCase().endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    // Orders items by last-modified time, oldest first.
    class ModifiedComparator implements Comparator<Item>{
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public int compare(Item item, Item item2){
            // Long.compare gives the sign without subtracting the two times, so a large gap cannot
            // overflow.
            return Long.compare(item.getFile().lastModified(),item2.getFile().lastModified());
        }
    }
}
