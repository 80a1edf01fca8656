/*
 * Supplies one zoomable image page per path to the ViewPager in ImagesViewActivity. The
 * state-saving pager adapter asks getItem for a new fragment whenever a page is needed. Each
 * fragment reads its path back from its arguments bundle when its view is created. Tapping an
 * image switches between fullscreen and normal mode, using the visibility of the activity's static
 * toolbar as the current state.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

public class ImagesViewAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> items;

    public ImagesViewAdapter(ArrayList<String> items, FragmentManager fm) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; position must lie in 0..getCount()-1 or the list
        // lookup throws.
        return ImageViewFragment.getInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class ImageViewFragment extends Fragment implements View.OnClickListener {
        public static final String IMAGE_PATH = "image_path";
        private SubsamplingScaleImageView imageView;

        /**
         * The path goes into arguments instead of a field, so a fragment the system recreates
         * still gets its path.
         */
        public static ImageViewFragment getInstance(String imagePath) {
            Bundle bundle = new Bundle();
            bundle.putString(IMAGE_PATH, imagePath);
            ImageViewFragment imageViewFragment = new ImageViewFragment();
            imageViewFragment.setArguments(bundle);
            return imageViewFragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.images_view_item, null, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            imageView = (SubsamplingScaleImageView) view.findViewById(R.id.imageViewItem);
            // The path string is handed to the library as a URI without any check here.
            imageView.setImage(ImageSource.uri(getArguments().getString(IMAGE_PATH)));
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                // A visible toolbar means normal mode, so the tap switches to fullscreen; a hidden
                // toolbar means the tap switches back.
                boolean fullscreen = ImagesViewActivity.toolbar.getVisibility() == View.VISIBLE;
                setFullscreen(fullscreen);
            }
        }

        private void setFullscreen(boolean value) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            // Sets or clears only the fullscreen bit and leaves the other window flags as they
            // were, then hides or shows the toolbar to match.
            if (value)
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            else
                layoutParams.flags &= (~ WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(layoutParams);
            if (value)
                ImagesViewActivity.toolbar.setVisibility(View.INVISIBLE);
            else
                ImagesViewActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }
}
