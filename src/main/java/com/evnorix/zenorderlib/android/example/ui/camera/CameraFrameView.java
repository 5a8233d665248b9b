/*
 * Draws a translucent white bar marking the scan region: the middle half of the view's width and
 * the band from 45% to 55% of its height.
 */
package com.evnorix.zenorderlib.android.example.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFrameView extends View {

	public Paint paint;

	public CameraFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (paint == null) {
			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setAlpha(127);
			paint.setStyle(Paint.Style.FILL);
		}

		int w = getWidth();
		int h = getHeight();

		// Example: a 1920x1080 view gets a bar from x 480 to 1440 and from y 486 to 594.
		int left = (int) (w * 0.25);
		int top = (int) (h * 0.45);
		int right = (int) (w * 0.75);
		int bottom = (int) (h * 0.55);

		canvas.drawRect(left, top, right, bottom, paint);
	}
}
