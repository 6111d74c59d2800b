/*
 * While the list sits at its top or its end, each finger move grows the header's height, or the
 * footer's bottom padding, by a third of the move. On release the view decides whether to start a
 * refresh or a load. mPullRefreshing and mPullLoading block a second start until stopRefresh or
 * stopLoadMore is called, so the listener must call them when its work ends. mHeaderHeight, the
 * header content's laid-out height, is the threshold for both gestures.
 */
package com.example.achcoasystemad.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.achcoasystemad.R;

/**
 * A ListView with a pull-to-refresh header as its first item and a load-more footer as its last.
 * Pulling down at the top past the header's height and letting go calls onRefresh; pulling up at
 * the end, or tapping the footer, calls onLoadMore.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The list follows a pull at a third of the finger's way. */
    private static final float OFFSET_RADIO = 3f;

    /**
     * The on-screen Y of the last touch event; -1 means no gesture is being tracked.
     */
    private IXListViewListener mListener;
    private float mLastY = -1;

    private final View mHeaderView;
    private final View mHeaderContent;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /**
     * A fixed height taken from the header layout; the header's own height starts at 0 and changes
     * with the pull.
     */
    private final int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private final View mFooterView;
    private final TextView mFooterHint;
    private boolean mEnablePullLoad = true;
    private boolean mPullLoading = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderHint = mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = mHeaderView.findViewById(R.id.xlistview_header_time);
        mHeaderHeight = mHeaderContent.getLayoutParams().height;
        setHeaderHeight(0);
        // The header and footer are added here, before any adapter is set, and neither can be
        // selected.
        addHeaderView(mHeaderView, null, false);

        mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterHint = mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // A tap on the footer starts a load the same way a pull-up does.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // When pull-to-refresh is disabled, the header still stretches under a pull but shows
        // nothing, and releasing it never calls onRefresh.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText(R.string.xlistview_header_hint_normal);
            // Collapses the header, which stayed at full height during the refresh.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time, time));
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        // Clamped at 0, so an upward move never gives the header a negative height.
        params.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(params);
    }

    private int getFooterPull() {
        return mFooterView.getPaddingBottom();
    }

    private void setFooterPull(int pull) {
        // The footer's bottom padding stands for how far it has been pulled up.
        mFooterView.setPadding(0, 0, 0, Math.max(pull, 0));
    }

    private boolean atEnd() {
        // The counts include the header and footer, so this holds once the footer is the last
        // visible row.
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void startLoadMore() {
        // A second call while a load is running, or with loading disabled, does nothing.
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterHint.setText(R.string.xlistview_header_hint_loading);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose down event this view did not receive.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // With the header at 0, a 30 px move down adds 10 px and a 2 px move adds nothing
                // after truncation; a move up shrinks only a header that is already open.
                if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // 下拉：头部跟着变高
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    if (mEnablePullRefresh && !mPullRefreshing) {
                        mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
                                ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    }
                    // Keeps the list scrolled to the header while it grows.
                    setSelection(0);
                } else if (atEnd() && (getFooterPull() > 0 || deltaY < 0)) {
                    // 上拉：底部留出空白
                    setFooterPull(getFooterPull() - (int) (deltaY / OFFSET_RADIO));
                    if (mEnablePullLoad && !mPullLoading) {
                        // The footer also uses the header's full height as its threshold.
                        mFooterHint.setText(getFooterPull() > mHeaderHeight
                                ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
                    // With mHeaderHeight at 60, letting go at 61 starts a refresh and the header
                    // settles at 60; at 60 or less it closes to 0.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // 刷新中保留头部，否则收起
                    setHeaderHeight(mPullRefreshing ? mHeaderHeight : 0);
                }
                if (getFooterPull() > 0) {
                    if (getFooterPull() > mHeaderHeight) {
                        // A release pulled past the header's height loads more; the padding is
                        // cleared either way.
                        startLoadMore();
                    }
                    setFooterPull(0);
                }
                break;
        }
        // Every event is handed on to ListView, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }
}
