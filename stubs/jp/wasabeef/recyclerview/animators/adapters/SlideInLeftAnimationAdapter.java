// Stand-in for jp.wasabeef:recyclerview-animators' SlideInLeftAnimationAdapter, which is served for
// no version of the old support library: only the members that CategoryFragment calls.
package jp.wasabeef.recyclerview.animators.adapters;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Hands every call on to the wrapped adapter, and slides each bound item in from the left.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SlideInLeftAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private Interpolator interpolator = new LinearInterpolator();
    private int duration = 300;
    private boolean firstOnly = true;
    private int lastPosition = -1;

    public SlideInLeftAnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * When set, a position slides in only the first time it is shown.
     */
    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // For a position already shown, this stub resets only translationX. The library's adapter
        // clears all of the view's animated properties there.
        if (!firstOnly || position > lastPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
            lastPosition = position;
        } else
            view.setTranslationX(0);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
