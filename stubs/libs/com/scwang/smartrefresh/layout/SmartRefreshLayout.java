// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a vertical layout around one
// scrolling child. A drag down while the child cannot scroll up calls the refresh listener; a drag
// up while it cannot scroll down calls the load-more listener, unless load-more is off or
// finishLoadMoreWithNoMoreData() was called (finishRefresh() and setNoMoreData(false) clear that).
// The listener runs when the finger lifts; no new pull starts until one of the finish calls. A
// ClassicsHeader shows while refreshing.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int busy;      // 1 refreshing, -1 loading more, 0 idle
    private int dragging;  // 1 pulling down, -1 pulling up, 0 none
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(ClassicsHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader;
        header.setVisibility(View.GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        noMoreData = false;
        finish();
    }

    public void finishLoadMore() {
        finish();
    }

    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finish();
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * The header is hidden at once, with none of the closing animation or delay that
     * SmartRefreshLayout plays.
     */
    private void finish() {
        if (busy == 1 && header != null) {
            header.setVisibility(View.GONE);
            header.setLastUpdateTime(new Date());
        }
        busy = 0;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Any move past the touch slop arms a pull, and releasing it starts a refresh or
                // load-more however short the pull was, unlike SmartRefreshLayout, which springs
                // back unless the pull passes its trigger height.
                if (dragging == 0 && busy == 0 && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && refreshListener != null && !canScroll(-1)) {
                        dragging = 1;
                    } else if (dy < 0 && enableLoadMore && !noMoreData && loadMoreListener != null
                            && !canScroll(1)) {
                        dragging = -1;
                    }
                    if (dragging != 0) {
                        // the pull takes the gesture over from the child
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging != 0) {
                    View content = content();
                    if (content != null) {
                        // Only the content moves during a pull, and the header stays hidden until
                        // release, unlike SmartRefreshLayout, which drags its header into view as
                        // the finger moves.
                        content.setTranslationY(dy / 2);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    View content = content();
                    if (content != null) {
                        content.setTranslationY(0);
                    }
                    int pulled = dragging;
                    dragging = 0;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pulled == 1) {
                            busy = 1;
                            if (header == null) {
                                setRefreshHeader(new ClassicsHeader(getContext()));
                            }
                            header.setVisibility(View.VISIBLE);
                            refreshListener.onRefresh(this);
                        } else {
                            // No footer shows while loading more in this stub, unlike
                            // SmartRefreshLayout.
                            busy = -1;
                            loadMoreListener.onLoadMore(this);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
