/*
 * Holds the ImageView found under the imageViewItem id in a given item view.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.view.View;
import android.widget.ImageView;

public class ImageViewItem {
	public ImageView imageView;

	public ImageViewItem(View view) {
		this.imageView = (ImageView) view.findViewById(R.id.imageViewItem);
	}
}
