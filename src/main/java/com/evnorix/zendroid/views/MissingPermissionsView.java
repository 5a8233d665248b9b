/*
 * Builds a vertical screen with content padding on both sides and a named background. It shows a
 * centred formatted message and a full-width button whose click opens the app's system settings
 * page. The controller's show() is called during construction. The message's bottom margin equals
 * the content padding, which separates it from the button.
 */
package com.evnorix.zendroid.views;

import android.view.Gravity;
import android.view.ViewGroup;

import app.context.ActivityContext;
import controllers.MissingPermissionsController;

public final class MissingPermissionsView extends VerticalLayoutBuilder
{

    public MissingPermissionsView(ActivityContext context, final MissingPermissionsController missingPermissionsController)
    {
        super(context);

        int contentPadding = context.session.getDimensionPixelSize("content.padding");
        setPadding(contentPadding, 0);

        setBackgroundByName(name + ".background");

        // Weight-1 spacers above and below share the leftover height equally, which keeps the
        // message and button vertically centred.
        addViewFrom(new ViewWidget(context)).weight = 1f;

        final TextElement add = context.createTextBuilder();
        missingPermissionsController.show();

        add.setFormattedText("need_perrmissions");
        add.applyGravity(Gravity.CENTER_HORIZONTAL);
        LinearWidgetParams linearWidgetParams = addViewFrom(add);
        linearWidgetParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearWidgetParams.bottomMargin = contentPadding;

        final ZenButton button = (ZenButton) context.createButton().setFormattedText("application_settings");
        linearWidgetParams = addViewFrom(button.setOnClick(new OpenSettingsClickListener(context)));
        linearWidgetParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        addViewFrom(new ViewWidget(context)).weight = 1f;
    }

    @Override
    public final String getTypeName()
    {
        return "missing_permissions";
    }

}
