/*
 * Marks an Item as a picture, so a tap opens the image viewer.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories.models;

public class Image extends Item {
    public Image(String absolutePath) {
        super(absolutePath);
    }
}
