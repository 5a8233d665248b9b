/*
 * Menu item for the bottom layout section. Its label is a MeasuredLabel that reports its bottom
 * inset back to the section, and its top icon is tinted by state from session colours.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.widget.TextView;

import app.context.ActivityContext;
import app.resources.TintStateListDrawable;
import app.resources2.IconUtils;
import app.transfer.menu.IconMenuItem;

import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenButton;

public final class HeaderLabelCell extends IconMenuItem {
	/**
	 * The bottom section this item sits in; MeasuredLabel writes into its bottomInset.
	 */
	public final BottomLayoutSection owner;

	public HeaderLabelCell(BottomLayoutSection section, ActivityContext context, String title) {
		super(context, title);
		owner = section;
	}

	// create view for BottomLayoutSection
	public final TextView createTextView(ActivityContext context) {
		// createTextView and createView both return a new MeasuredLabel, so whichever one the base
		// class uses, the label reports its layout.
		return new MeasuredLabel(HeaderLabelCell.this, context);
	}
		
	@Override
    public final ZenButton setTopIconByName (String style){
		// Setting the icon by name goes through the state-tinted path, so it gets the same tinting
		// as setStateIconByName.
		setStateIconByName(style);
        return this;
    }
	
	@Override
	public final ZenButton setStateIconByName(String enabledColor) {
		ActivityContext context = this.context;

		// The named icon is first tinted with white through IconUtils, then wrapped in a state
		// list built from the textDisabled, green_dark and green session colours.
		TintStateListDrawable icon = IconUtils.tintedStateDrawable(IconUtils.tintDrawable(context, enabledColor, "white"), context.session.getColor("textDisabled"),
				context.session.getColor("green_dark"), context.session.getColor("green"));
		setTopIcon(icon);
		return this;
	}

	@Override
	public final TextView createView(ActivityContext context) {
		return new MeasuredLabel(HeaderLabelCell.this, context);
	}

}
