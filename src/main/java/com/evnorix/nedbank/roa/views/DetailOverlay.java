package com.evnorix.nedbank.roa.views;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.ActivityView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.io.Serializable;

/**
 * A card of details at the bottom of its screen: sections one under the other, then a footer.
 *
 * @param <RES> type of the screen's result
 */
public abstract class DetailOverlay<RES extends Serializable> extends ActivityView<SessionViewFactory> {
	public final BaseScreenController<RES> screenController;

	/** The column of the sections and the footer. */
	public final VerticalLayoutBuilder sections;

	public DetailOverlay(final SessionViewFactory factory, final BaseScreenController<RES> controller) {
		super(factory, controller);
		this.screenController = controller;
		sections = new VerticalLayoutBuilder(factory);
		sections.setBackgroundByName("bg_map_item");
		// The overlay lays its children out in a frame, so add gives FrameLayout params. Gravity
		// BOTTOM with wrap-content height keeps the card at the bottom, only as tall as its
		// content.
		final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) add(sections);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
	}

	/** Adds a section below the ones before it, across the card. */
	public LinearWidget.LinearWidgetParams addSection(final ViewProvider section) {
		final LinearWidget.LinearWidgetParams params = sections.addViewFrom(section);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		return params;
	}

	/** Adds the footer below the sections. */
	public void setFooter(final ViewProvider footer) {
		// The footer is only the last section added. Sections added after it go below it.
		addSection(footer);
	}

	public int contentPadding() {
		// The session's padding dimension, read on each call.
		return context.session.getDimension("content.padding");
	}
}
