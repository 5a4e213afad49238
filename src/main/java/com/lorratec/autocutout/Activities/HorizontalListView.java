/*
 * Setting an adapter marks the data changed. The next onMeasure then removes all children, creates
 * one view per adapter item and measures each at its natural width. onLayout lines them up left to
 * right and records how far the strip can scroll. Scrolling moves the whole view with scrollTo
 * rather than moving children. Touches count as drags or taps by the system touch slop, and a tap
 * is mapped through the scroll offset to the child under it.
 */
package com.lorratec.autocutout.Activities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

// A one-row strip: the adapter's views side by side, dragged sideways with a finger; a tap on a view
// goes to the OnItemClickListener.
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer, cleared by onMeasure after it rebuilds the children, so repeated
     * measures reuse the same views.
     */
    private boolean mDataChanged;
    /**
     * Largest allowed scrollX: total child width plus horizontal padding, minus the view width,
     * and never below 0.
     */
    private int mMaxScrollX;

    /**
     * How far in pixels a finger must move before the touch stops being a tap or starts a drag.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    /**
     * mScrolling turns on once the horizontal move passes the slop. mTap stays true until a move
     * on either axis passes the slop or the gesture is cancelled.
     */
    private boolean mScrolling, mTap;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change rebuilds all children on the next measure, and requestLayout is what
            // schedules that measure.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Invalidation is treated as a change, so the strip rebuilds from whatever the adapter
            // reports now.
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaching the old adapter first stops its later changes from rebuilding this strip.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter always starts scrolled to the left edge.
        scrollTo(0, 0);
        mDataObserver.onChanged();
    }

    // the strip keeps no selection
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            removeAllViewsInLayout();
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // A null convertView means no recycling, so each rebuild creates a new view for
                // every item.
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // With preventRequestLayout true, children are added during measure without asking
                // for another layout pass.
                addViewInLayout(child, -1, params, true);
            }
            mDataChanged = false;
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED width lets each child take its natural width; the height follows the
            // parent's spec.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Width fills whatever the parent allows. Height is the tallest child plus vertical
        // padding, resolved against the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Three children 100 wide, with no padding, in a 250-wide view give left 300 and
        // mMaxScrollX 50. Content narrower than the view gives 0.
        mMaxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
        // Pulls the offset back in range when the content shrinks, for example after fewer items
        // arrive.
        scrollTo(Math.min(getScrollX(), mMaxScrollX), 0);
    }

    // every touch is the strip's own: a drag scrolls it, a tap picks the item under the finger
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the start means children never receive touch events, so child views'
        // own click listeners do not fire.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mScrolling = false;
                mTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the slop on either axis ends the tap, so a vertical wiggle cancels a
                // click without starting a scroll.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mTap = false;
                }
                if (!mScrolling && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mScrolling = true;
                    if (getParent() != null) {
                        // Once a sideways drag starts, the parent is told not to take over the
                        // rest of the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mScrolling) {
                    // The finger's movement since the last event is added in reverse, then clamped
                    // to 0..mMaxScrollX. With last x 200, current x 180 and scrollX 40, the new
                    // offset is 60.
                    int x = getScrollX() + Math.round(mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, mMaxScrollX)), 0);
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (mTap) {
                    // Adding the scroll offset turns view coordinates into child coordinates,
                    // since children keep their laid-out positions while the view scrolls.
                    clickAt(ev.getX() + getScrollX(), ev.getY() + getScrollY());
                }
                mTap = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTap = false;
                break;
        }
        return true;
    }

    private void clickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // The child index equals the adapter position, because onMeasure adds one child
                // per item in adapter order.
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }
}
