/*
 * Lists only image statuses, by giving CategoryFragment the image type and the label used in its
 * empty message.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories;

import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;

public class ImagesFragment extends CategoryFragment {
    @Override
    public String getType() {
        return Item.IMAGE;
    }

    @Override
    public String getEmptyName() {
        return "Image stories";
    }
}
