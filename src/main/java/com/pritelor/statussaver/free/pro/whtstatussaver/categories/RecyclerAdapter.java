/*
 * Binds a list of Item models to grid cells. Each cell receives its item through MViewHolder, plus
 * a bitmap decoded on the main thread at bind time: a video frame for Video items and a reduced
 * decode for everything else. The list is held by reference, not copied, so sorting or refilling
 * it from outside changes what the grid shows once the adapter is notified. getItemsPath turns the
 * same list, in the same order, into the strings a viewer pages through.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritelor.statussaver.free.pro.whtstatussaver.R;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Video;

import java.util.ArrayList;

/**
 * Grid of a tab's items: a thumbnail each, with the play icon on videos.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<MViewHolder> {
    /**
     * Shared with whoever passed it in and with getItems callers; bind positions index straight
     * into it.
     */
    private final ArrayList<Item> items;

    public RecyclerAdapter(ArrayList<Item> items) {
        this.items = items;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * The file URI strings of every item, in grid order, for the viewer to page through.
     */
    public ArrayList<String> getItemsPath() {
        // Built fresh on each call, so the list handed to a viewer does not change when the grid
        // is sorted later.
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : items)
            paths.add(item.getPath());
        return paths;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps a reference to this adapter as well as the inflated cell.
        return new MViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        Item item = items.get(position);
        holder.setItem(item);
        // The thumbnail calls need a file system path, not the URI string that getPath supplies.
        String file = item.getFile().getAbsolutePath();
        boolean video = item instanceof Video;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A quarter of each side is enough for a cell half the screen wide.
        options.inSampleSize = 4;
        // Either call returns null when nothing can be read. setImageBitmap(null) then clears the
        // cell instead of leaving a recycled item's bitmap in place.
        holder.imageView.setImageBitmap(video
                ? ThumbnailUtils.createVideoThumbnail(file, MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(file, options));
        // Set on every bind, not only for videos, because a recycled cell keeps the visibility its
        // previous item gave it.
        holder.videoIcon.setVisibility(video ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
