// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a RelativeLayout; width 0 between two parent-aligned edges fills the span.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        // The only constraint the app sets: PARENT_ID aligns the view's end with the parent's end.
        public int endToEnd = UNSET;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The XML value is read from RelativeLayout's layout_alignParentEnd, not from the
            // library's layout_constraintEnd_toEndOf, so constraint attributes in layouts have no
            // effect here.
            endToEnd = getRule(ALIGN_PARENT_END) != 0 ? PARENT_ID : UNSET;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The rules are synced from endToEnd on every measure, so a value set in code after
            // inflation takes effect at the next measure.
            if (lp.endToEnd == LayoutParams.PARENT_ID) {
                lp.addRule(ALIGN_PARENT_END);
            } else {
                lp.removeRule(ALIGN_PARENT_END);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
