package com.nornenix.ssn.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Vertical layout around a list: a header above it and a footer below it. Dragging down while the
 * list is at its top calls the header listener; dragging up while it is at its bottom calls the
 * footer listener. Header and footer show while a refresh runs and hide again on complete.
 */
public class PullToRefreshView extends LinearLayout {
	/** Id of the footer RelativeLayout; screens look it up by this number. */
	private static final int FOOTER_ID = 11;

	private TextView mHeaderView;
	private RelativeLayout mFooterView;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private int mTouchSlop;
	private float mLastY;
	/** 1: pulling the header, -1: pulling the footer, 0: none. */
	private int mPull;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		mHeaderView = label("正在刷新...");
		mHeaderView.setVisibility(View.GONE);
		mFooterView = new RelativeLayout(getContext());
		mFooterView.setId(FOOTER_ID);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mFooterView.addView(label("正在加载..."), lp);
		mFooterView.setVisibility(View.GONE);
	}

	private TextView label(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 20, 0, 20);
		return tv;
	}

	/**
	 * Header and footer go around the children from the layout file. The list takes the height
	 * left over, so a shown footer stays on screen.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View list = content();
		if (list != null) {
			LayoutParams lp = (LayoutParams) list.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
		}
		addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The first child between header and footer: the list. */
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != mHeaderView && child != mFooterView) {
				return child;
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mLastY = ev.getY();
			mPull = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			checkPull(ev);
		}
		return mPull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			checkPull(ev);
			break;
		case MotionEvent.ACTION_UP:
			if (mPull == 1 && mHeaderView.getVisibility() != View.VISIBLE) {
				mHeaderView.setVisibility(View.VISIBLE);
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mPull == -1 && mFooterView.getVisibility() != View.VISIBLE) {
				mFooterView.setVisibility(View.VISIBLE);
				mOnFooterRefreshListener.onFooterRefresh(this);
			}
			mPull = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			mPull = 0;
			break;
		}
		return true;
	}

	/** Sets mPull once the drag passes the touch slop toward an end the list has reached. */
	private void checkPull(MotionEvent ev) {
		float dy = ev.getY() - mLastY;
		View list = content();
		if (dy > mTouchSlop && mOnHeaderRefreshListener != null
				&& (list == null || !list.canScrollVertically(-1))) {
			mPull = 1;
		} else if (dy < -mTouchSlop && mOnFooterRefreshListener != null
				&& (list == null || !list.canScrollVertically(1))) {
			mPull = -1;
		}
	}

	public void onHeaderRefreshComplete() {
		mHeaderView.setVisibility(View.GONE);
	}

	public void onFooterRefreshComplete() {
		mFooterView.setVisibility(View.GONE);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}
