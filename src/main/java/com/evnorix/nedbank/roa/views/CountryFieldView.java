package com.evnorix.nedbank.roa.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.config.SessionViewFactory;
import app.form.CountryConverter;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.ws.model.Country;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

/**
 * A country field: the label of its key above the chosen country, its flag and name, or the
 * prompt while none is chosen. A tap on the field is where the choice is made.
 */
public final class CountryFieldView extends VerticalLayoutBuilder
{
    public final String key;

    public final StyledTextBuilder label;

    public final ImageWidget flag;

    public final StyledTextBuilder name;

    /** The key of the text shown while no country is chosen. */
    public String promptKey;

    public CountryFieldView(@NonNull final SessionViewFactory factory, @NonNull final String key)
    {
        super(factory);
        this.key = key;

        label = androidx.fragment.app.m.g(factory, factory.withPath("label"));
        label.setFormattedText(key);
        // The label and the flag-and-name row each span the field's width.
        addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;

        final HorizontalLayout row = new HorizontalLayout(factory);
        row.setGravity(Gravity.CENTER_VERTICAL);
        flag = new ImageWidget(factory);
        // Hidden until a country is shown, so the prompt starts at the row's start.
        flag.setVisibility(View.GONE);
        row.addViewFrom(flag);
        name = androidx.fragment.app.m.g(factory, factory);
        final LinearWidget.LinearWidgetParams nameParams = row.addViewFrom(name);
        // The name takes the width the flag leaves.
        nameParams.width = 0;
        nameParams.weight = 1;
        addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The field takes taps itself. What a tap does is set by whoever holds the view.
        view.setClickable(true);
    }

    public final void setPromptKey(@NonNull final String promptKey)
    {
        this.promptKey = promptKey;
        // Shows the prompt, which also clears any country shown. Calling this after bind hides the
        // bound country until the next change.
        show(null);
    }

    /** Shows the country chosen in the binding, and each later choice. */
    public final void bind(@NonNull final CountryConverter binding)
    {
        // Shows the current choice at once, not only from the next change.
        show(binding.selectedCountry.getValue());
        this.binding.new ValueCallback<Country>("country", binding.selectedCountry)
        {
            @Override
            public void onChanged(final EventValue<Country> country)
            {
                show(country.getValue());
            }
        };
    }

    public final void show(final Country country)
    {
        if (country == null)
        {
            flag.setVisibility(View.GONE);
            // With no prompt key the name is left empty.
            name.setText(promptKey == null ? "" : context.session.getString(promptKey));
        }
        else
        {
            // The image is set before the flag is made visible.
            flag.setImageByName(country.getLogo());
            flag.setVisibility(View.VISIBLE);
            name.setText(country.toLocalizedString(context));
        }
    }
}
