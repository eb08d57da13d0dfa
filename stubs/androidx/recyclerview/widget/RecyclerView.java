// Stand-in for AndroidX RecyclerView, with the members the app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every item of its adapter as one child (no recycling), placed as its layout manager says
 * (rows of equal columns scrolling vertically, or one row scrolling horizontally), each item inset
 * by its decorations' offsets. Nothing is shown until it has both an adapter and a layout manager.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private int contentWidth, contentHeight;
    private final int touchSlop;
    private boolean dragging;
    private float lastX, lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // The real RecyclerView creates and binds views during its next layout pass. This stub creates
    // and binds a child for every item at once, so adapter code runs inside setAdapter,
    // setLayoutManager and the notify calls.
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.mObservable.owner = null;
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) adapter.mObservable.owner = this;
        update();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        update();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /**
     * The adapter position of an item's view, or -1 when it is not an item here.
     */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /** Creates or removes children to match the item count, then binds them all. */
    void update() {
        int count = adapter == null || layoutManager == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        while (holders.size() < count) {
            // The view type is always 0 here; the real RecyclerView asks the adapter's
            // getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        bind(0, count);
    }

    void bind(int position, int count) {
        for (int i = Math.max(position, 0); i < Math.min(position + count, holders.size()); i++) {
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean horizontal = layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        int spans = horizontal || layoutManager == null ? 1 : layoutManager.spanCount;
        int spanWidth = (MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / spans;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int along = 0, line = 0;
        Rect offsets = new Rect(), decor = new Rect();
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            offsets.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            for (ItemDecoration decoration : decorations) {
                decor.setEmpty();
                decoration.getItemOffsets(decor, child, this, state);
                offsets.left += decor.left;
                offsets.top += decor.top;
                offsets.right += decor.right;
                offsets.bottom += decor.bottom;
            }
            int insetX = offsets.left + offsets.right, insetY = offsets.top + offsets.bottom;
            if (horizontal) {
                child.measure(getChildMeasureSpec(unspecified, insetX, lp.width),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + insetY, lp.height));
                holder.x = getPaddingLeft() + along + offsets.left;
                holder.y = getPaddingTop() + offsets.top;
                along += child.getMeasuredWidth() + insetX;
                line = Math.max(line, child.getMeasuredHeight() + insetY);
            } else {
                int span = i % spans;
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(spanWidth, MeasureSpec.EXACTLY), insetX, lp.width),
                        getChildMeasureSpec(unspecified, insetY, lp.height));
                holder.x = getPaddingLeft() + span * spanWidth + offsets.left;
                holder.y = getPaddingTop() + along + offsets.top;
                line = Math.max(line, child.getMeasuredHeight() + insetY);
                if (span == spans - 1 || i == holders.size() - 1) {
                    along += line;
                    line = 0;
                }
            }
        }
        contentWidth = getPaddingLeft() + getPaddingRight() + (horizontal ? along : spanWidth * spans);
        contentHeight = getPaddingTop() + getPaddingBottom() + (horizontal ? line : along);
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            child.layout(holder.x, holder.y, holder.x + child.getMeasuredWidth(), holder.y + child.getMeasuredHeight());
        }
        scrollTo(getScrollX(), getScrollY());
    }

    /** Scrolls the content, kept within its bounds. */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /** Scrolls with a finger moved beyond the touch slop; true once dragging. */
    private boolean drag(MotionEvent event) {
        float dx = lastX - event.getX(), dy = lastY - event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && (dragging || Math.hypot(dx, dy) > touchSlop)) {
            dragging = true;
            scrollBy(Math.round(dx), Math.round(dy));
        } else {
            return dragging;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragging;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** Tells the attached view about changed items. */
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mObservable.owner != null) mObservable.owner.update();
        }

        /** Rebinds the item at position. */
        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }
    }

    public static class AdapterDataObservable {
        RecyclerView owner;

        /** Rebinds count items from position. */
        public void notifyItemRangeChanged(int position, int count) {
            if (owner != null) owner.bind(position, count);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int x, y;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.setEmpty();
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;
    }
}
