/*
 * Dialog screen for a BOP choice. It binds the controller's title, falling back to the localized
 * "screen_title" string when the title is empty, and adds a padded search section that fills the
 * dialog. It then reports a screen view to analytics with the controller's BOP type and screen
 * name.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.DialogController;
import app.util.Encodings;
import app.resources2.LocalizationManager;
import app.config.SessionController;
import app.config.SessionViewFactory;
import ui.Result;

import java.io.Serializable;
import java.nio.charset.Charset;

public final class ScreenTitleView extends DialogController.DialogScreen {

    public final BopFormController outer;

    public ScreenTitleView(BopFormController outer, SessionViewFactory factory) {
        outer.super(factory);
        this.outer = outer;
        // The title is bound first, so the fallback assigned below reaches the screen through the
        // bound value.
        bindTitle(outer.title);
        Charset charset = Encodings.DEFAULT_CHARSET;
        // TextUtils.isEmpty treats null and an empty string alike, so both get the fallback.
        if (TextUtils.isEmpty((String) outer.title.getValue())) {
            outer.title.setValue(((LocalizationManager) ((SessionViewFactory) this.context).resources).getString("screen_title"));
        }
        // The section is built from the controller's contentView and sized to MATCH_PARENT in both
        // directions.
        LinearLayout.LayoutParams params = addView(new PaddedInnerView(outer.contentView, (SessionViewFactory) this.context));
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((SessionController) outer.getContext()).getAnalyticsTracker().trackScreen(outer.getBopType(), outer.screenName);
    }

    @Override
    public final Serializable createEmptyState() {
        // With nothing chosen, the screen's state is an empty Result.
        return Result.empty();
    }
}
