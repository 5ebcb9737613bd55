/*
 * Expandable list that pins a header view over its top edge, showing the group of the first
 * visible row. The adapter passed to setAdapter must also implement HeaderAdapter. That interface
 * says, for any position, whether the header is hidden, fully shown or being pushed up by the next
 * group. It also applies alpha to the header and keeps each group's expanded or collapsed state.
 * Scrolling and layout both resolve the first visible row to a group and child and call
 * getHeaderState, which positions the header and sets headerVisible. dispatchDraw then paints the
 * header over the rows. Touches inside the header go to the header view first; a tap it does not
 * consume toggles the group when the header is enabled.
 */
package cn.com.lanrerex.gene.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * <p/>
 * 自定义一个含有PinnedHeader的listview 效果等同于PinnedHeaderExpandableListView
 * <p/>
 */

public class HeaderExpandableListView extends ExpandableListView
        implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * Full opacity passed to applyHeaderAlpha; a pushed header scales down from this value.
     */
    private static final int MAX_ALPHA = 255;

    /**
     * The list adapter cast to HeaderAdapter, or the edit-mode placeholder; null until setAdapter
     * runs.
     */
    private HeaderAdapter adapter;

    private View headerView;

    /**
     * Set only by getHeaderState; while false the header is neither drawn nor given touches.
     */
    private boolean headerVisible;

    // 有时为了不影响对主视图的操作，需要禁用头部视图，这时本标志设为false
    private boolean headerEnabled = true;

    /**
     * Measured in onMeasure and used for layout and as the touch hit width.
     */
    private int headerWidth;

    private int headerHeight;

    /**
     * Header state that onLayout last placed the header for; -1 is not a valid state, so the first
     * layout always places it.
     */
    private int lastState = -1;

    /**
     * ACTION_DOWN coordinates, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX, downY;

    // 本标志为true，表示正在触摸头部视图，随后的动作不再传递给主视图
    private boolean touchingHeader = false;

    /**
     * Vertical offset of the header. onScroll makes it follow the first row's top while item 0 is
     * at or below the top edge; otherwise it is 0.
     */
    int headerTop = 0;

    public HeaderExpandableListView(Context context) {
        super(context);
        initView();
    }

    public HeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 为listhead赋值
     */
    public void setHeaderView(View headerView) {
        // Passing null leaves the list without a header. requestLayout makes onMeasure pick up the
        // new header's size.
        this.headerView = headerView;
        if (this.headerView != null) {
            // set default layout parameters (width: FILL_PARENT, height: WRAP_CONTENT)
            this.headerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // Fading edges are painted after the children, over the top area where the header is
            // drawn, so they are turned off.
            setFadingEdgeLength(0);
            this.headerView.setFocusable(true);
            this.headerView.setFocusableInTouchMode(true);

            // This listener only receives clicks; group toggling from a header tap is done in
            // dispatchTouchEvent.
            this.headerView.setOnClickListener(new HeaderClickListener(this));
        }
        requestLayout();
    }

    /**
     * 初始化组件
     */
    public void initView() {
        // The list is its own scroll and group-click listener. A caller setting another listener
        // replaces it and stops header tracking or adapter-held group state.
        setOnScrollListener(this);
        setOnGroupClickListener(this);
        // 可视化编辑模式下使用空实现的适配器
        if (isInEditMode()) {
            // Gives the editor preview a non-null adapter that keeps the header hidden.
            adapter = new EditModeAdapter(this);
        }
    }

    /**
     * @see ExpandableListView#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    @SuppressLint("NewApi")
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forgets the last placed state so the next onLayout re-lays the header even if the state
        // is unchanged.
        lastState = -1;
    }

    public void enableHeader() {
        headerEnabled = true;
    }

    public void disableHeader() {
        headerEnabled = false;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    /**
     * Toggles the group shown in the header using the adapter's stored group state, not the list's
     * own expansion. Any state other than VISIBLE leads to expanding. setSelectedGroup then brings
     * that group to the top. It does nothing while the header is disabled.
     */
    private void toggleHeaderGroup() {
        if (isHeaderEnabled()) {
            int groupPos = ExpandableListView
                    .getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            if (adapter.getGroupState(groupPos) == HeaderAdapter.STATE_VISIBLE) {
                collapseGroup(groupPos);
                adapter.setGroupState(groupPos, HeaderAdapter.STATE_HIDDEN);
            } else {
                expandGroup(groupPos);
                adapter.setGroupState(groupPos, HeaderAdapter.STATE_VISIBLE);
            }
            setSelectedGroup(groupPos);
        }
    }

    /**
     * @see ExpandableListView#onTouchEvent(android.view.MotionEvent)
     */
    // 头部视图的触摸处理由dispatchTouchEvent(MotionEvent)完成
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * @see ExpandableListView#setAdapter(ExpandableListAdapter)
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter has already run when this cast happens; an adapter not implementing
        // HeaderAdapter throws ClassCastException here.
        this.adapter = (HeaderAdapter) adapter;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListView.OnGroupClickListener#onGroupClick(android.widget.ExpandableListView,
     * android.view.View, int, long)
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {

        // STATE_HIDDEN and STATE_VISIBLE are used here as collapsed and expanded. Any
        // other state is ignored, but the click is still consumed. Returning true keeps the list
        // from toggling the group a second time.
        if (adapter.getGroupState(groupPosition) == HeaderAdapter.STATE_HIDDEN) {
            adapter.setGroupState(groupPosition, HeaderAdapter.STATE_VISIBLE);
            parent.expandGroup(groupPosition);
            parent.setSelectedGroup(groupPosition);
        } else if (adapter.getGroupState(groupPosition) == HeaderAdapter.STATE_VISIBLE) {
            adapter.setGroupState(groupPosition, HeaderAdapter.STATE_HIDDEN);
            parent.collapseGroup(groupPosition);
        }
        return true;
    }

    /**
     * Measure the view and its content to determine the measured width and the measured height
     *
     * @see View#onMeasure(int, int) View.onMeasure
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measure child view
        if (headerView != null) {
            // The header is measured with the list's own specs, so its width follows the list's
            // width.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    /**
     * Layout the childviews based on the inputs
     *
     * @see View#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Maps the first visible flat row to its packed group and child position.
        long flatPos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPos);

        // Until an adapter is set the header keeps its last state.
        int state = adapter != null ? adapter.getHeaderState(groupPosition, childPosition) : lastState;
        // Here the header is re-laid only on a state change; getHeaderState below handles moves
        // within the same state.
        if (headerView != null && adapter != null && state != lastState) {
            lastState = state;
            headerView.layout(0, headerTop, headerWidth, headerTop + headerHeight);
        }

        // Recomputes visibility, alpha and offset once the rows have their new positions.
        getHeaderState(groupPosition, childPosition);
        System.out.println("onLayout-->groupPosition:" + groupPosition + ",childPos:" + childPosition + ",vis:"
                + headerVisible);
    }

    /**
     * Updates headerVisible and the header's alpha and position for the given position; it returns
     * nothing. With no header, no adapter or zero groups, and for a state outside the three
     * constants, headerVisible keeps its previous value. A negative group hides the header.
     */
    public void getHeaderState(int groupPosition, int childPosition) {

        if (headerView != null && adapter != null
                && ((ExpandableListAdapter) adapter).getGroupCount() != 0) {
            if (groupPosition < 0) {
                headerVisible = false;
            } else {
                switch (adapter.getHeaderState(groupPosition, childPosition)) {
                    case HeaderAdapter.STATE_HIDDEN:
                        headerVisible = false;
                        break;
                    case HeaderAdapter.STATE_VISIBLE:
                        adapter.applyHeaderAlpha(headerView, groupPosition, childPosition, MAX_ALPHA);
                        // Lays the header out only when it has moved, avoiding a layout pass on
                        // each scroll frame.
                        if (headerView.getTop() != 0) {
                            headerView.layout(0, headerTop, headerWidth, headerTop + headerHeight);
                        }
                        headerVisible = true;
                        break;
                    case HeaderAdapter.STATE_PUSHED:
                        // 头部视图随下一组向上推出，同时按推出距离降低透明度
                        int bottomEdge = getChildAt(0).getBottom();
                        int height = headerView.getHeight();
                        int y = 0;
                        int alpha = MAX_ALPHA;
                        // Example: header height 60 and first row bottom 45 give y = -15 and alpha
                        // = 255 * 45 / 60 = 191, so the header slides up 15px and fades. With
                        // bottom 60 or more, y stays 0 and alpha 255.
                        if (bottomEdge < height) {
                            y = bottomEdge - height;
                            alpha = MAX_ALPHA * (height + y) / height;
                        }

                        adapter.applyHeaderAlpha(headerView, groupPosition, childPosition, alpha);
                        // The getTop check compares against y alone, while the layout adds
                        // headerTop.
                        if (headerView.getTop() != y) {
                            headerView.layout(0, headerTop + y, headerWidth, headerTop + y + headerHeight);
                        }
                        headerVisible = true;
                        break;
                }
            }
        }
    }

    /**
     * Draw the child Views
     *
     * @see View#dispatchDraw(Canvas) View.dispatchDraw
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the rows so the header overlays them.
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * Called on scrolling
     *
     * @see OnScrollListener#onScroll(AbsListView, int, int, int) OnScrollListener.onScroll
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        long flatPos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPos);

        getHeaderState(groupPosition, childPosition);

        // Example: at item 0 with the first row's top at 12, the header sits at 12 to 12 +
        // headerHeight. A negative top, or any later first item, resets headerTop to 0.
        if (firstVisibleItem == 0) {
            View firstView = getChildAt(firstVisibleItem);
            if (firstView != null) {
                headerTop = firstView.getTop();
            }
            if (headerView != null && headerTop >= 0) {
                headerView.layout(0, headerTop, headerWidth, headerTop + headerHeight);
            } else {
                headerTop = 0;
            }
        } else {
            headerTop = 0;
        }
        System.out.println("groupPosition:" + groupPosition + ",childPos:" + childPosition + ",vis:"
                + headerVisible + "header_top=" + headerTop);
    }


    /**
     * Called when the list state changes
     *
     * @see OnScrollListener#onScrollStateChanged(AbsListView, int) OnScrollListener.onScrollStateChanged
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * @see ExpandableListView#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A null event is reported as not handled and never reaches the list.
        if (event != null) {
            // While the header is hidden, every event goes straight to the list.
            if (headerVisible) {
                float x, y;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // 点击头部视图区域，尝试着传递事件
                        if (downX <= headerWidth && downY <= headerView.getBottom()) {
                            // Once the header consumes the down, touchingHeader makes the
                            // following moves and other actions be swallowed here.
                            if (headerView.dispatchTouchEvent(event)) {
                                System.out.println("action_down");
                                headerView.requestFocus();
                                requestLayout();
                                touchingHeader = true;
                                return true;
                            } else {
                                // 当禁用头部视图时，截断本事件
                                return isHeaderEnabled();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        x = event.getX();
                        y = event.getY();
                        // Tap tolerance: the up counts as a tap only if the finger moved at most
                        // headerWidth across and headerHeight down. For example, with a 60px
                        // header a 70px vertical drag is not a tap.
                        float detectMoveX = Math.abs(x - downX);
                        float detectMoveY = Math.abs(y - downY);
                        if (x <= headerWidth && y <= headerView.getBottom() && detectMoveX <= headerWidth
                                && detectMoveY <= headerHeight) {
                            touchingHeader = false;
                            if (headerView.dispatchTouchEvent(event)) {
                                System.out.println("action_up");
                                headerView.requestFocus();
                                requestLayout();
                                return true;
                            } else {
                                if (headerView != null) {
                                    // The header did not take the up, so the tap toggles the group
                                    // under it; the event is consumed even when the header is
                                    // disabled.
                                    toggleHeaderGroup();
                                    return true;
                                }
                            }
                        } else {
                            // 在头部视图上移动时松手，也要传递一个形式上的TOUCH_CANCEL事件给headview
                            if (touchingHeader) {
                                touchingHeader = false;
                                // The same event object is rewritten to ACTION_CANCEL, given to
                                // the header and consumed, so the list never sees this up.
                                event.setAction(MotionEvent.ACTION_CANCEL);
                                headerView.dispatchTouchEvent(event);
                                headerView.requestFocus();
                                requestLayout();
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 已经开始触摸了(touchingHeader),则继续内部消化事件
                        if (touchingHeader) {
                            System.out.println("action_move");
                            return true;
                        }
                        break;
                    default:
                        // 放弃了触摸，继续内部消化事件
                        if (touchingHeader) {
                            System.out.println("action_else");
                            return true;
                        }
                }
            }
            // Touches outside the header, or not swallowed above, go to normal list handling.
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * Implemented by the list's adapter. The same three constants serve as header states from
     * getHeaderState and as stored group states.
     */
    public interface HeaderAdapter {
        int STATE_HIDDEN = 0;
        int STATE_VISIBLE = 1;
        int STATE_PUSHED = 2;

        // 获取头部位置的状态
        int getHeaderState(int groupPosition, int childPosition);

        // 对某组应用动画效果
        void applyHeaderAlpha(View header, int groupPosition, int childPosition, int alpha);

        // 获取某组的状态
        int getGroupState(int groupPosition);

        // 设置某组状态
        void setGroupState(int groupPosition, int state);
    }
}
