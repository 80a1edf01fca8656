/*
 * Lists only video statuses, by giving CategoryFragment the video type and the label used in its
 * empty message.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories;

import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;

public class VideosFragment extends CategoryFragment {

    @Override
    public String getType() {
        return Item.VIDEO;
    }

    @Override
    public String getEmptyName() {
        return "Video stories";
    }


}
