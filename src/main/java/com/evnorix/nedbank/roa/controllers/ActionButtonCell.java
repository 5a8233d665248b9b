/*
 * A navigation tab for the transfer view whose icon is drawn as a round button: a filled circle
 * sized from the action_button_size dimension, with the named icon inset on top by the content
 * padding. All three icon setters end in setIconStyle, so every icon set on this tab gets the
 * round treatment.
 */
package com.evnorix.nedbank.roa.controllers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import app.context.ActivityContext;
import app.resources2.IconUtils;
import app.resources2.LocalizationManager;
import app.transfer.menu.NavigationTab;

import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenButton;

public final class ActionButtonCell extends NavigationTab {
	/**
	 * The transfer view this tab belongs to; its owner chain supplies the session that dimensions
	 * are read from.
	 */
	public final SelectedItemsView owner;
	
	public ActionButtonCell(SelectedItemsView itemsView, ActivityContext context, String key) {
		owner = itemsView;
		super(context, key);
	}

	@Override
    public final ZenButton setTopIconByName(String style){
       setIconStyle(style);
       return this;
    }
    
    @Override
    public final ZenButton setIconStyle (String style) {
    	SelectedItemsView sectionLayout = this.owner;
    	int actionButtonSize = ((LocalizationManager) sectionLayout.owner.context.session).getDimension("action_button_size");
    	int padding = ((LocalizationManager) sectionLayout.owner.context.session).getDimension("content.padding");
    	// A disabled view gets the gray_border colour and an enabled one white, chosen at the
    	// moment the icon is set.
    	String backgroundStyle = view.isEnabled() ? "white" : "gray_border";

		ShapeDrawable shape = new ShapeDrawable(new OvalShape());
		// Width and height are both action_button_size, so the oval is a circle of that diameter.
		shape.setIntrinsicHeight(actionButtonSize);
		shape.setIntrinsicWidth(actionButtonSize);
		shape.getPaint().setColor(activityContext.session.getColor(backgroundStyle));
		// icon 
	    Drawable icon = activityContext.session.getDrawable(style);
		// The same colour is passed for every state, so the icon looks the same whether enabled,
		// pressed or disabled.
		icon = IconUtils.tintedStateDrawable(icon, -7829368, -7829368, -7829368);

		// Layer 0 is the circle and layer 1 the icon; the inset applies to index 1, so with a
		// padding of 8 the icon sits 8 in from each edge of the circle.
		LayerDrawable buttonDrawable = new LayerDrawable(new Drawable[] { shape, icon });
		buttonDrawable.setLayerInset(1, padding, padding, padding, padding);

    	setTopIcon(buttonDrawable);
        return this;
    }
    
    @Override
    public final ZenButton setIconWithKey(String stylesheetName, String styleName){
    	setIconStyle(styleName);
        return this;
    }
}
