/*
 * FrameLayout layout params that store their gravity only after AnnotationUtils.toGravity has
 * converted it, both in the constructor and in setGravity. withGravity sets the gravity and
 * returns the same object, so calls can be chained.
 */
package com.evnorix.zendroid.views;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.AnnotationUtils;

public class GravityFrameParams<SELF extends GravityFrameParams<SELF>> extends FrameLayout.LayoutParams implements LayoutParamsFactory
{

	@Override
	public final ViewGroup.LayoutParams withGravity(int gravity)
	{
		setGravity(gravity);
		return this;
	}

	public final void setGravity(int gravity)
	{
		this.gravity = AnnotationUtils.toGravity(gravity);
	}



	public GravityFrameParams(int width, int height, int gravity)
	{
		super(width, height);
		this.gravity = AnnotationUtils.toGravity(gravity);
	}
}
