/*
 * Thin line widget: a custom View measures itself to the line thickness plus padding across the
 * line and draws one stroke centred in that band. The constructor fixes orientation to 1. It reads
 * padding, colour and thickness from session resources keyed by the widget name, and also uses the
 * thickness as the paint's stroke width.
 */
package com.evnorix.zendroid.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Locale;

import app.context.ActivityContext;
import navigation.NavigationStages;

public final class SeparatorWidget extends ZenView<ActivityContext, View, SeparatorWidget>
{
	public final class SeparatorWidgetView extends View
	{
		@Override
		public final void onAttachedToWindow()
		{
			super.onAttachedToWindow();
			binding.attachBinding();
		}

		@Override
		public final void onDetachedFromWindow()
		{
			binding.detachBinding();
			super.onDetachedFromWindow();
		}

		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			int width = getMeasuredWidth();
			int height = getMeasuredHeight();

			// orientation 1 stands for horizontal
			if(SeparatorWidget.this.orientation == 1)
			{
				// With orientation 1 only the height is limited. AT_MOST takes the smaller of
				// thickness plus vertical padding and the spec size, UNSPECIFIED takes that sum,
				// and EXACTLY keeps the measured height. Example: thickness 2 with padding 4 and 4
				// gives 6 under AT_MOST 6 and gives 10 under UNSPECIFIED.
				switch(MeasureSpec.getMode(heightMeasureSpec))
				{
					case MeasureSpec.AT_MOST:
						height = Math.min(thickness + this.getPaddingTop() + this.getPaddingBottom(),
							MeasureSpec.getSize(heightMeasureSpec));
					break;
					case MeasureSpec.UNSPECIFIED:
						height = thickness + getPaddingTop() + getPaddingBottom();
					break;
				}
			}
			else
			{
				switch(MeasureSpec.getMode(heightMeasureSpec))
				{
					case MeasureSpec.AT_MOST:
						width = Math.min(thickness + getPaddingLeft() + getPaddingRight(),
							MeasureSpec.getSize(widthMeasureSpec));
					break;
					case MeasureSpec.UNSPECIFIED:
						width = thickness + getPaddingLeft() + getPaddingRight();
					break;
				}
			}

			setMeasuredDimension(width, height);

		}


		@Override
		public final void onDraw(Canvas canvas)
		{
			// The drawn direction comes from NavigationStages.ordinal(orientation): 0 draws a horizontal
			// line, 1 a vertical line.
			switch(NavigationStages.ordinal(orientation))
			{
				case 0:
				{
					// This uses integer half of the thickness. The stroke is centred on the line,
					// so a 4-pixel stroke with paddingTop 6 is drawn at y 8 and fills 6 to 10.
					float y = getPaddingTop() + (thickness / 2);
					canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
				}
				break;
				case 1:
				{
					float x = getPaddingLeft() + (thickness / 2);
					canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), paint);
				}
				break;
			}
		}

		public SeparatorWidgetView(ActivityContext vc)
		{
			super(vc.context);
		}
	}


	public final int orientation;

	/**
	 * Thickness of the line in pixels, read by both onMeasure and onDraw.
	 */
	public int thickness;

	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	public final View createView(ActivityContext vc)
	{
		return new SeparatorWidgetView(vc);
	}

	@Override
	public final String getTypeName()
	{
		return "separator";
	}

	public SeparatorWidget(ActivityContext vc)
	{
		// Locale.ROOT keeps the lowercasing independent of the device locale.
		super(vc.withPath("HORIZONTAL".toLowerCase(Locale.ROOT)));
		orientation = 1;

		paint.setStyle(Paint.Style.STROKE);

		// Margin, colour and stroke width all come from resources keyed by the widget name.
		// The vertical space above and below the line.
		setPadding(0, context.session.getDimensionPixelSize(name + ".vertical.space"));
		paint.setColor(context.session.getColor(name));
		paint.setStrokeWidth(thickness = context.session.getDimensionPixelSize(name));
		// Requests a new layout so that measuring uses the thickness just read.
		view.requestLayout();
	}
}
