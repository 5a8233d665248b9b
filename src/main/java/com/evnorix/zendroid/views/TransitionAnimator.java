/*
 * Builds 500 ms ObjectAnimators that move a view into or out of a container. createTransition maps
 * an animation code to a property and to start and end values, using the container view's size for
 * slides. A zIndex of 2 marks a leaving view, which animates from its resting value away; any
 * other zIndex animates toward the resting value. createObjectAnimator stores the animator in the
 * TransitionState and adds a TransitionListener. The listener counts the transition in the
 * activity's busyCount while it runs, sets the end value again, removes a leaving view and clears
 * the state.
 */
package com.evnorix.zendroid.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evnorix.zendroid.android.ZenActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import app.util.Logger;
import app.context.ActivityContext;
import app.animation.ViewTransformAnimation;


public final class TransitionAnimator
{
	public static ObjectAnimator createTransition(LayoutBuilder container, View targetView,
		int animatedZIndex, int animation, TransitionState transitionState)
	{
		ObjectAnimator transitionAnimator = null;
		ActivityContext activityContext = container.context;
		// Sizes are read now. A container that has not been laid out yet has width and height 0,
		// so slides then cover no distance.
		View ownerView = container.view;

		// animation values start at 1
		switch(animation)
		{
			case 1:
			{
				float startAlpha, endAlpha;
				// Code 1 fades: a leaving view goes from opaque to transparent, and any other view
				// goes from transparent to opaque.
				if(animatedZIndex == 2)
				{
					startAlpha = 1.0f;
					endAlpha = 0.0f;
				}
				else
				{
					startAlpha = 0.0f;
					endAlpha = 1.0f;
				}
				transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState, animatedZIndex, "alpha", startAlpha, endAlpha);
			}
			break;

			case 2:
			{
				float startTX, endTX;
				// Example with a 1080-pixel-wide container: code 2 moves a leaving view from 0 to
				// 1080 and brings an entering one from -1080 to 0. Code 3 uses the opposite signs.
				if(animatedZIndex == 2)
				{
					startTX = 0.0f;
					endTX = ownerView.getWidth();
				}
				else
				{
					startTX = -ownerView.getWidth();
					endTX = 0.0f;
				}

				transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState,
					animatedZIndex, "translationX", startTX, endTX);
			}
			break;

			case 3:
			{
				float startTX, endTX;
				if(animatedZIndex == 2)
				{
					startTX = 0.0f;
					endTX = -ownerView.getWidth();
				}
				else
				{
					startTX = ownerView.getWidth();
					endTX = 0.0f;
				}

				transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState,
					animatedZIndex, "translationX", startTX, endTX);
			}
			break;
			case 4:
			{
				float startTY, endTY;
				// Codes 4 and 5 do the same vertically, using the container height.
				if(animatedZIndex == 2)
				{
					startTY = 0.0f;
					endTY = ownerView.getHeight();
				}
				else
				{
					startTY = -ownerView.getHeight();
					endTY = 0.0f;
				}

				transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState,
					animatedZIndex, "translationY", startTY, endTY);
			}
			break;
			case 5:
			{
				float startTY, endTY;
				if(animatedZIndex == 2)
				{
					startTY = 0.0f;
					endTY = -ownerView.getHeight();
				}
				else
				{
					startTY = ownerView.getHeight();
					endTY = 0.0f;
				}

				transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState,
					animatedZIndex, "translationY", startTY, endTY);
			}
			break;

			// Code 6 animates translationX from 0 to 0. Nothing moves, but the listener still
			// runs, so a leaving view is removed after 500 ms.
			case 6:
				transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState,
					animatedZIndex, "translationX", 0.0f, 0.0f);
			break;
			default:
			{
				androidx.fragment.app.m.A(animation);
				LOG.getClass();
			}
		}

		// Only an unrecognised code reaches here with null, since codes 1 to 6 each create an
		// animator. The fallback slides from the container width to 0.
		if(transitionAnimator == null)
			transitionAnimator = createObjectAnimator(activityContext, targetView, transitionState,
				animatedZIndex, "translationX", ownerView.getWidth(), 0.0f);

		transitionAnimator.setDuration(500L);
		return transitionAnimator;
	}

	public static ObjectAnimator createObjectAnimator(ActivityContext activityContext, View targetView,
		TransitionState transitionState, int animatedZIndex, String property, float start, float end)
	{
		// Two-value animation from start to end with no intermediate keyframes.
		ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, property, start, end);
		// The state holds the animator from its creation until the listener clears it at the end.
		transitionState.animator = animator;
		TransitionListener listener = new TransitionListener(activityContext, targetView, transitionState, property, end, animatedZIndex);
		animator.addListener(listener);
		return animator;
	}

	/**
	 * The transition of one view: the animator while it runs, null once it has ended.
	 */
	public static final class TransitionState
	{
		public Animator animator;
	}

	public final static Logger LOG = Logger.forClass(TransitionAnimator.class);

	/**
	 * Listener tied to one view and one property; it remembers the end value so that it can set it
	 * again once the animation ends.
	 */
	public static final class TransitionListener extends AnimatorListenerAdapter
	{
		/**
		 * The context must belong to a ZenActivity, or the cast throws. Each start increments
		 * busyCount, and the matching end decrements it.
		 */
		@Override
		public final void onAnimationStart(Animator animation)
		{
			((ZenActivity)((Activity)context.context)).busyCount++;
		}

		@Override
		public final void onAnimationEnd(Animator animator)
		{
			// The end value is applied directly once more, through ViewTransformAnimation on a
			// legacy SDK and through the View setter otherwise. onAnimationEnd also runs after a
			// cancel, so a cancelled transition still lands on its end value.
			if("translationX".equals(propertyName))
			{
				if(ViewTransformAnimation.legacySdk)
				{
					ViewTransformAnimation animation = ViewTransformAnimation.attach(view);
					if(animation.translationX != end)
					{
						animation.updateBounds();
						animation.translationX = end;
						animation.invalidateBounds();
					}
				}
				else
					view.setTranslationX(end);
			}
			else if("translationY".equals(propertyName))
			{
				if(ViewTransformAnimation.legacySdk)
				{
					ViewTransformAnimation animation = ViewTransformAnimation.attach(view);
					if(animation.translationY != end)
					{
						animation.updateBounds();
						animation.translationY = end;
						animation.invalidateBounds();
					}
				}
				else
					view.setTranslationY(end);
			}
			else if("alpha".equals(propertyName))
			{
				if(ViewTransformAnimation.legacySdk)
				{
					ViewTransformAnimation animation = ViewTransformAnimation.attach(view);
					if(animation.alpha != end)
					{
						animation.alpha = end;
						// The view is invalidated only if the reference still holds it.
						View v = animation.viewRef.get();
						if(v != null)
							v.invalidate();
					}
				}
				else
					view.setAlpha(end);
			}

			// A leaving view is removed from its parent, which must still be a ViewGroup at this
			// point.
			if(zIndex == 2)
				((ViewGroup)view.getParent()).removeView(view);
			((ZenActivity)((Activity)context.context)).busyCount--;
			transitionState.animator = null;
		}

		public final ActivityContext context;

		public final String propertyName;
		public final TransitionState transitionState;
		public final View view;
		public final float end;
		public final int zIndex;

		public TransitionListener(ActivityContext context, View view,
			TransitionState transitionState, String propertyName, float end, int zIndex)
		{
			this.context = context;
			this.view = view;
			this.transitionState = transitionState;
			this.propertyName = propertyName;
			this.end = end;
			this.zIndex = zIndex;
		}
	}
}
