/*
 * Turns the down and up points of a touch into one of four swipe callbacks, which subclasses
 * override. The default callbacks do nothing.
 */
package com.telvorix.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports a swipe in one of four directions.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_THRESHOLD = 100;
	/**
	 * The down point is saved on ACTION_DOWN and compared with the point at ACTION_UP.
	 */
	private float downX, downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float diffX = event.getX() - downX;
			float diffY = event.getY() - downY;
			// The larger axis wins and must move more than 100 pixels. For example, dx=150 and
			// dy=40 is a right swipe, while dx=80 and dy=20 is no swipe.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD) {
					if (diffX > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				}
			} else if (Math.abs(diffY) > SWIPE_THRESHOLD) {
				if (diffY > 0) {
					onSwipeBottom();
				} else {
					onSwipeTop();
				}
			}
		}
		// Returns true for every event, including ACTION_DOWN, so the view keeps receiving the
		// later ACTION_UP.
		return true;
	}

	public void onSwipeTop() {
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeBottom() {
	}
}
