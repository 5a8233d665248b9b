/*
 * Image widget built on AppCompatImageView, whose inner view starts the widget's binding after it
 * attaches to a window and stops it before it detaches. Setters reach the view through the
 * widget's view field, and most of them are aliases that call one implementation. Hiding the view
 * parks its running animation in pendingAnimation, and showing the view again restores it.
 */
package com.evnorix.zendroid.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.context.ActivityContext;
import app.animation.ViewTransformAnimation;

public class ImageWidget extends ZenView
{
	public ImageWidget(final ActivityContext context)
	{
		super(context);
	}

	@Override
	public final String getTypeName()
	{
		return "image";
	}

	@Override
	public final View createView(ActivityContext vc)
	{
		return new ImageWidgetView(vc);
	}

	public final class ImageWidgetView extends AppCompatImageView
	{
		public ImageWidgetView(ActivityContext vc)
		{
			super(vc.context, null);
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

		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

		@Override
		public void setVisibility(int visibility)
		{
			super.setVisibility(visibility);
			ImageWidget imageWidget = ImageWidget.this;
			// Example: going INVISIBLE with animation A stores A and clears it. Going GONE next
			// keeps A, because the view's animation is now null and would overwrite it. Going
			// VISIBLE reapplies A and empties the slot.
			if(visibility == VISIBLE)
			{
				if(imageWidget.pendingAnimation != null)
				{
					setAnimation(imageWidget.pendingAnimation);
					imageWidget.pendingAnimation = null;
				}
			}
			else if(imageWidget.pendingAnimation == null)
			{
				imageWidget.pendingAnimation = getAnimation();
				clearAnimation();
			}
		}
	}

	public Animation pendingAnimation;

	/**
	 * The cast needs view to be an ImageView, which the ImageWidgetView from createView is.
	 */
	public final void setDrawable(Drawable drawable)
	{
		((ImageView)view).setImageDrawable(drawable);
	}

	/** Space on the left of the image, inside the widget. */
	public final void setLeftSpacing(final int spacing)
	{
		// Only the left padding changes; the other three sides keep their current values.
		view.setPadding(spacing, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
	}

	/** Space on the right of the image, inside the widget. */
	public final void setRightSpacing(final int spacing)
	{
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), spacing, view.getPaddingBottom());
	}

	/** The same as {@link #setDrawable}. */
	public final void setImageDrawable(final Drawable drawable)
	{
		setDrawable(drawable);
	}

	/**
	 * This method is not final, so a subclass that overrides it also changes setImage(String),
	 * which delegates here.
	 */
	@Override
	public ImageWidget setImageName(final String name)
	{
		setImageByName(name);
		return this;
	}

	/** The same as {@link #setImageName}. */
	/** The same as {@link #setDrawable}. */
	public final ImageWidget setImage(final Drawable drawable)
	{
		setDrawable(drawable);
		return this;
	}

	public final ImageWidget setImage(final String name)
	{
		return setImageName(name);
	}

	public final void setImageByName(String n)
	{
		// The drawable is looked up by resource name in the session. LinearWidget's constructor
		// guards the same kind of lookup against MissingResourceException.
		setDrawable(context.session.getDrawable(n));
	}

	public final void setScaleTypeValue(ImageView.ScaleType scaleType)
	{
		((ImageView)view).setScaleType(scaleType);
	}

	/** The same as {@link #setScaleTypeValue}. */
	public final void setScaleType(ImageView.ScaleType scaleType)
	{
		setScaleTypeValue(scaleType);
	}

	/** The same as {@link #setRotationValue}. */
	public final void setRotation(float rotation)
	{
		setRotationValue(rotation);
	}

	public final void setRotationValue(float rotation)
	{
		// On a legacy SDK the rotation is kept in a ViewTransformAnimation attached to the view
		// instead of going through View.setRotation. An unchanged angle is skipped; otherwise
		// updateBounds runs before the new value is stored and invalidateBounds runs after.
		if(ViewTransformAnimation.legacySdk)
		{
			ViewTransformAnimation animation = ViewTransformAnimation.attach(view);
			if(animation.rotationZ != rotation)
			{
				animation.updateBounds();
				animation.rotationZ = rotation;
				animation.invalidateBounds();
			}
		}
		else
			view.setRotation(rotation);
	}

}
