/*
 * Item decoration that draws language section headers over a RecyclerView. It asks the callback,
 * which is cast to LanguageSectionAdapter and so must be one, for section starts and titles.
 * getItemOffsets leaves headerOffset pixels of space above each section's first item, and
 * onDrawOver paints a single shared header view into that space, changing only its text between
 * draws.
 */
package app.speech;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launch.LanguageSectionAdapter;

import com.evtavia.photoonbirthdaycake.R;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    public final SectionCallback callback;
    public final int headerOffset;
    public TextView headerText;
    public View headerView;
    public final boolean sticky;

    public interface SectionCallback {
    }

    public SectionHeaderDecoration(int headerOffset, boolean sticky, SectionCallback sectionCallback) {
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.callback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Clearing the rect first means items that do not start a section get no offset at all.
        outRect.setEmpty();
        if (((LanguageSectionAdapter) this.callback).isSectionStart(parent.getChildAdapterPosition(view))) {
            outRect.top = this.headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The header is inflated, measured and laid out only on the first draw, with width set to
        // the parent width less horizontal padding and height unconstrained. Its size is therefore
        // fixed from the parent's size at that moment.
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header_view, parent, false);
            this.headerText = this.headerView.findViewById(R.id.tv_header);
            View header = this.headerView;
            header.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED), parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        CharSequence prevTitle = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            CharSequence title = ((LanguageSectionAdapter) this.callback).getSectionTitle(position);
            this.headerText.setText(title);
            // A header is drawn for a child whose title differs from the last drawn title or that
            // starts a section. The topmost visible child therefore always gets one unless its
            // title is empty and it does not start a section.
            if (!prevTitle.equals(title) || ((LanguageSectionAdapter) this.callback).isSectionStart(position)) {
                canvas.save();
                // With sticky set, the header's top is clamped at 0 so it pins to the list top.
                // For example, child top 30 and header height 50 give 0 when sticky and -20
                // otherwise.
                canvas.translate(0.0f, this.sticky ? (float) Math.max(0, child.getTop() - this.headerView.getHeight()) : (float) (child.getTop() - this.headerView.getHeight()));
                this.headerView.draw(canvas);
                canvas.restore();
                prevTitle = title;
            }
        }
    }
}
