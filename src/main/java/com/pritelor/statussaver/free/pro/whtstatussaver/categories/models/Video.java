/*
 * Marks an Item as a video, so a tap opens the video player.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories.models;

public class Video extends Item {
    public Video(String absolutePath) {
        super(absolutePath);
    }
}
