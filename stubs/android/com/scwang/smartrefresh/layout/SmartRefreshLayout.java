// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the pull-to-refresh layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (its first child in XML). Pulling down at the top of the content past
 * the header's height starts a refresh; pulling up at the bottom past the footer's height starts
 * loading more, once a load-more listener is set. The header or footer stays in view until
 * finishRefresh()/finishLoadMore(). autoRefresh()/autoLoadMore() start the same without a pull.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;

    private View content;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    /** How far the content is moved down (negative: up), in px. */
    private float spinner;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    /**
     * Takes only a ClassicsHeader, while SmartRefreshLayout 1.x accepts any RefreshHeader.
     */
    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state == REFRESHING || state == LOADING || refreshListener == null) {
            return false;
        }
        state = REFRESHING;
        if (header != null) {
            header.onRefreshing();
        }
        // Here the header snaps open in one step and onRefresh runs in the same call.
        // SmartRefreshLayout 1.x animates the header open before it calls the listener.
        moveSpinner(headerHeight());
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state == REFRESHING || state == LOADING || loadMoreListener == null) {
            return false;
        }
        state = LOADING;
        if (footer != null) {
            footer.onLoading();
        }
        moveSpinner(-footerHeight());
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            // The layout goes back to idle at once, with no finished text and no delay.
            // SmartRefreshLayout 1.x shows the header's finished state for a moment and then
            // animates it closed.
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
        return this;
    }

    private void reset() {
        state = IDLE;
        if (header != null) {
            header.onPull(false);
        }
        if (footer != null) {
            footer.onPull(false);
        }
        moveSpinner(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startsPull(ev.getY() - downY);
        }
        return false;
    }

    /** A move by dy starts a pull when the content can't scroll further that way. */
    private boolean startsPull(float dy) {
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)
                || dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
            state = PULLING;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == IDLE && content != null) {
            // A touch no child took can still become a pull.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startsPull(ev.getY() - downY);
            }
            return true;
        }
        if (state != PULLING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows half the finger's travel, in a straight line however far the
                // pull goes. SmartRefreshLayout 1.x damps the pull more and more the farther it
                // goes.
                float offset = (ev.getY() - downY) / 2;
                if (offset > 0 && refreshListener == null || offset < 0 && loadMoreListener == null) {
                    offset = 0;
                }
                moveSpinner(offset);
                if (header != null) {
                    header.onPull(offset >= headerHeight());
                }
                if (footer != null) {
                    footer.onPull(-offset >= footerHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = IDLE;
                if (spinner > 0 && spinner >= headerHeight()) {
                    autoRefresh();
                } else if (spinner < 0 && -spinner >= footerHeight()) {
                    autoLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's and footer's heights are known now: keep them in view while busy.
        if (state == REFRESHING) {
            moveSpinner(headerHeight());
        } else if (state == LOADING) {
            moveSpinner(-footerHeight());
        } else {
            moveSpinner(spinner);
        }
    }

    /** Moves the content by offset and the header/footer along with it, just out of sight at 0. */
    private void moveSpinner(float offset) {
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
        if (footer != null) {
            footer.setTranslationY(offset + footer.getHeight());
        }
    }

    private int headerHeight() {
        return header != null ? header.getHeight() : 0;
    }

    private int footerHeight() {
        return footer != null ? footer.getHeight() : 0;
    }
}
