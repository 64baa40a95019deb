/*
 * Draws a drawable divider under each visible RecyclerView child, spanning the list's inner width
 * between its left and right padding. It reserves no extra item space.
 */
package app.speech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    public DividerItemDecoration(Context context, int drawableResId) {
        this.divider = ContextCompat.getDrawable(context, drawableResId);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The divider's top sits just below the child's bottom margin, and its height is the
            // drawable's intrinsic height. For example, bottom 200, margin 8 and height 2 give
            // bounds from 208 to 210.
            int bottom = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            this.divider.setBounds(left, bottom, right, this.divider.getIntrinsicHeight() + bottom);
            this.divider.draw(canvas);
        }
    }
}
