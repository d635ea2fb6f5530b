/*
 * An ImageView with a helper that makes it a square of a given size in pixels.
 */
package com.telvorix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Makes the view size x size, keeping the parent's LayoutParams type. */
	public void setLayoutParams(int size) {
		// Changing the existing params keeps the parent's LayoutParams subclass and its margins.
		// Plain LayoutParams are made only when the view has none yet.
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(size, size);
		} else {
			params.width = size;
			params.height = size;
		}
		// Calling the framework setter applies the change and asks for a new layout.
		setLayoutParams(params);
	}
}
