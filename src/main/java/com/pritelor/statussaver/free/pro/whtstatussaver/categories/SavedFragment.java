/*
 * Lists saved images and videos together: the all type makes CategoryFragment read the saved
 * folder and mark each item as saved.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories;

import com.pritelor.statussaver.free.pro.whtstatussaver.categories.models.Item;

public class SavedFragment extends CategoryFragment {
    @Override
    public String getType() {
        return Item.ALL;
    }

    @Override
    public String getEmptyName() {
        return "Saved stories";
    }


}
