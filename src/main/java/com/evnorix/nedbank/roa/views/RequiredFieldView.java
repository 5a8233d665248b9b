/*
 * Stacks a text input above a hidden red error line, both named from one resource name: "email"
 * gives the hint key "email_hint" and the error text key "email_required". setRequiredError first
 * clears the error state and hides the line, then either marks the field valid or sets its error
 * state and shows the line.
 */
package com.evnorix.nedbank.roa.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import app.config.SessionViewFactory;

public final class RequiredFieldView extends VerticalLayoutBuilder
{
    public final StringFieldView inputField;

    public final TextBuilder errorLabel;


    public RequiredFieldView(@NonNull SessionViewFactory factory, @NonNull String resourceName)
    {
        super(factory);

        final StringFieldView field = new StringFieldView(factory, resourceName);
        field.setHint(resourceName.concat("_hint"));
        inputField = field;

        add(inputField).width = ViewGroup.LayoutParams.MATCH_PARENT;

        final StyledTextBuilder label = new StyledTextBuilder(factory);
        // The error text takes no format arguments.
        label.setLocalizedText(resourceName.concat("_required"), new String[0]);
        label.setTextColor("red");
        label.setTextSizeByName("text_small");
        // Stays hidden until setRequiredError(false) shows it; the reset observers hide it again
        // on the next change.
        label.view.setVisibility(View.GONE);

        errorLabel = label;

        final LinearWidgetParams params = addViewFrom(errorLabel);
        params.setGravity(Gravity.CENTER_VERTICAL);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @NonNull
    @Override
    public final ViewProvider setOnClick(@Nullable View.OnClickListener listener)
    {
        // Clicks go to the input field rather than to this layout; returning this allows chaining.
        inputField.setOnFieldClickListener(listener);
        return this;
    }


    public final void setRequiredError(final boolean invalid)
    {
        final StringFieldView field = inputField;
        field.setErrorState(false);

        final ViewProvider label = errorLabel;
        label.setVisibility(View.GONE);

        if (invalid)
            field.setValidState(true);
        else
        {
            field.setErrorState(true);
            label.setVisibility(View.VISIBLE);
        }
    }
}
