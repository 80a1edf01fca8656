/*
 * Holds one media entry's path, a file: URI once loaded, and a flag for whether it came from the
 * saved folder.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver.categories.models;

import java.io.File;
import java.net.URI;

public class Item {
    private String path;
    private boolean saved=false;

    public Item(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        // Spaces become %20 so URI.create accepts names like "my pic.jpg"; the path must be an
        // absolute file: URI.
        return new File(URI.create(path.replace(" ","%20")));
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public static final String VIDEO="video";
    public static final String IMAGE ="image";
    public static final String ALL="all";
}
