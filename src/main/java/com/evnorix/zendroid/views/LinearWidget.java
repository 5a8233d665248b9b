/*
 * Builder for a horizontal LinearLayoutCompat whose children get LinearWidgetParams, which wrap
 * their content by default. The constructor relies on the superclass constructor having already
 * set view and name. It then sets horizontal orientation and tries to load a divider drawable
 * named after the widget. The inner view attaches and detaches the binding together with the
 * window, and LinearParams gathers the gravity and margin setters, many of them aliases.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.context.ActivityContext;
import app.resources.MissingResourceException;
import app.util.AnnotationUtils;

public abstract class LinearWidget<VC extends ActivityContext, SELF extends LinearWidget<VC, SELF>> extends LayoutBuilder<VC, LinearLayoutCompat, LinearWidget.LinearWidgetParams, SELF>
{
	public final static class LinearWidgetParams extends Params {}

	/** The parameters of the children of a linear layout; the same as {@link LinearWidgetParams}. */
	public static class Params extends LayoutParams {}

	/** The same as {@link LinearWidgetParams}. */
	public static class LayoutParams extends LinearParams<LinearWidgetParams> {}

	@Override
	public final LinearWidgetParams createLayoutParams()
	{
		return new LinearWidgetParams();
	}

	public LinearWidget(ActivityContext vc)
	{
		super(vc);
		view.setOrientation(LinearLayoutCompat.HORIZONTAL);
		// A missing divider resource is ignored, and the layout then has no divider.
		try
		{
			setDividerByName(name + ".divider");
		}
		catch(MissingResourceException ignore)
		{
		}
	}

	public class LinearWidgetView extends LinearLayoutCompat
	{
		public LinearWidgetView(VC vc)
		{

			super(vc.context);
		}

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
	}

	public LinearLayoutCompat createLinearView(VC vc)
	{
		return new LinearWidgetView(vc);
	}

	@Override
	public View createView(ActivityContext vc)
	{
		// This cast is unchecked: VC is erased, so nothing about the context is checked at run
		// time.
		return createLinearView((VC)vc);
	}

	public static class LinearParams<SELF extends LinearParams<SELF>> extends LinearLayoutCompat.LayoutParams implements LayoutParamsFactory
	{

		@Override
		public final ViewGroup.LayoutParams withGravity(int gravity)
		{
			setGravity(gravity);
			return this;
		}

		public final void setGravity(int gravity)
		{
			// Gravity flags go through AnnotationUtils.toGravity before they are stored in the
			// public gravity field.
			this.gravity = AnnotationUtils.toGravity(gravity);
		}

		/** The same as {@link #setGravity}. */
		public final void setGravity2(int gravity)
		{
			setGravity(gravity);
		}

		/** The same as {@link #setGravity}. */
		public final void setLayoutGravity(int gravity)
		{
			setGravity(gravity);
		}

		/** The same as {@link #setMargins}. */
		public final void setSpacing(int left, int top, int right, int bottom)
		{
			setMargins(left, top, right, bottom);
		}

		/** The same as {@link #setMargins}. */
		public final void applyMargins(int left, int top, int right, int bottom)
		{
			setMargins(left, top, right, bottom);
		}

		public final void withMargins(int left, int top, int right, int bottom)
		{
			setMargins(left, top, right, bottom);
		}

		public final void setMarginsRtl(int start, int top, int end, int bottom)
		{
			// In a right-to-left layout, start and end swap sides. Example: start 8 and end 16 set
			// left 16 and right 8, while left to right sets left 8 and right 16.
			if(AnnotationUtils.isRtl())
				setMargins(end, top, start, bottom);
			else
				setMargins(start, top, end, bottom);
		}

		/** The same as {@link #setMarginsRtl}: start and end follow the layout direction. */
		public final void setRelativeMargins(int start, int top, int end, int bottom)
		{
			setMarginsRtl(start, top, end, bottom);
		}

		public LinearParams()
		{
			// New params wrap their content in both directions until they are changed.
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}

	public final void setDividerByName(String dividerName)
	{
		// The drawable is looked up by resource name in the session; the constructor calls this
		// method with name + ".divider".
		view.setDividerDrawable(context.session.getDrawable(dividerName));
	}

	public final void setGravityValue(int value)
	{
		view.setGravity(AnnotationUtils.toGravity(value));
	}

	/** The same as {@link #setGravityValue}: the gravity of the children. */
	public void setGravity(int value)
	{
		setGravityValue(value);
	}

	public final void setShowDividersValue(int value)
	{
		// Unlike gravity, the value goes to setShowDividers unconverted, so it must already be a
		// combination of LinearLayoutCompat SHOW_DIVIDER flags.
		view.setShowDividers(value);
	}
}
