/*
 * Selection screen for country prefixes, built on ToolbarHost with the given list as its model and
 * a title translated from "select_prefix.screen_title". Each row is an OptionItemView whose icon
 * box is sized from the session's "flag_width" and "flag_height" dimensions.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.widget.ImageView;

import app.config.SessionController;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.views.OptionItemView;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.ArrayList;

public final class PrefixSelectionController extends ToolbarHost<CountryPrefix> {

	public final PrefixFormController form;

	public PrefixSelectionController(PrefixFormController form, SessionController session, ArrayList model) {
		super(session, model);
		this.form = form;
		title.setValue(((SessionController) getContext()).texts.translate("select_prefix.screen_title"));
	}

	@Override
	public final ViewProvider createItemView(final ActivityContext context) {
		return new OptionItemView(context) {

			@Override
			public final int getItemHeight() {
				return context.session.getDimension("flag_height");
			}

			@Override
			public final ImageView.ScaleType getIconScaleType() {
				// FIT_XY scales width and height independently, so each flag fills its box exactly
				// even when the image's aspect ratio differs.
				return ImageView.ScaleType.FIT_XY;
			}

			@Override
			public final int getItemWidth() {
				return context.session.getDimension("flag_width");
			}
		};
	}
}
