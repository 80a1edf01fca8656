/*
 * Holds one grid cell's thumbnail and play-icon views and the Item bound to it, and opens the
 * matching full-screen viewer when the cell is tapped. RecyclerAdapter creates it with itself, so
 * a click can read the adapter's current list and paths.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pritelor.statussaver.free.pro.whtstatussaver.ImagesViewActivity;
import com.pritelor.statussaver.free.pro.whtstatussaver.R;
import com.pritelor.statussaver.free.pro.whtstatussaver.VideoViewActivity;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Image;
import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;

public  class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView imageView,videoIcon;
    private Item item;
    private final RecyclerAdapter adapter;

    public MViewHolder(RecyclerAdapter recyclerAdapter, View view) {
        super(view);
        adapter=recyclerAdapter;
        imageView = (ImageView) view.findViewById(R.id.imageView);
        videoIcon = (ImageView) view.findViewById(R.id.viewPlayIcon);
        // Clicks are taken only on the touch layout child, not on the whole cell view.
        view.findViewById(R.id.touchLayout).setOnClickListener(this);
    }

    public void setItem(Item item) {
        // Must be called before any tap, because onClick reads this field.
        this.item = item;
    }

    /**
     * An Image opens the viewer at the bound item's place in the list, with every item path, so the
     * viewer can page through them. Anything that is not an Image goes to the video player.
     */
    @Override
    public void onClick(View view) {
        if (item instanceof Image) {
            Intent intent = new Intent(view.getContext(), ImagesViewActivity.class);
            // Item does not override equals, so indexOf finds this exact object's position among
            // all the paths.
            intent.putExtra(ImagesViewActivity.SELECTED_IMAGE,adapter.getItems().indexOf(item));
            intent.putStringArrayListExtra(ImagesViewActivity.IMAGES_LIST, adapter.getItemsPath());
            // Tells the viewer whether these items come from the saved folder.
            intent.putExtra(ImagesViewActivity.SAVED_IMAGES, item.isSaved());
            view.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), VideoViewActivity.class);
            intent.putExtra(VideoViewActivity.VIDEO_PATH, item.getPath());
            view.getContext().startActivity(intent);
        }
    }
}
