/*
 * A ViewPager that ignores touch while paging is disabled. Pages can still change from code,
 * because only the touch handlers are overridden.
 */
package com.teltevan.sanadic.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off.
 */
public class MyCustomViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public MyCustomViewPager(Context context) {
		super(context);
	}

	public MyCustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When paging is disabled this returns false at once, so the event is neither consumed nor
		// intercepted and passes to child views.
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
