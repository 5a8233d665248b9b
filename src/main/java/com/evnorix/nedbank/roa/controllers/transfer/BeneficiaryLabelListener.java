/*
 * Reveals beneficiary details on a page once a beneficiary is chosen, and fills a reference line
 * built from the beneficiary's initials and masked institution reference. It observes a value
 * source through the given view and changes only the four views passed in at construction.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ZenLayout;
import com.evnorix.zendroid.views.ZenTextView;

import events.ObserverHost;
import app.observable.EventValue;
import resources.AppResources;
import app.controller.BaseController;
import app.observable.ValueSource;

public final class BeneficiaryLabelListener extends ObserverHost.ViewObserver<Beneficiary> {

    public final TransferController.DetailsPage owner;

    public final ZenLayout nameView;
    public final ZenTextView referenceView;
    public final BaseController presenter;
    public final ZenTextView secondaryView;
    public final ZenView fieldHolder;

    public BeneficiaryLabelListener(final TransferController.DetailsPage controller, final ZenView unit, final ValueSource subject,
            final ZenLayout name, final ZenTextView reference, final BaseController presenter, final ZenTextView secondary,
            final DataController.Footer holder) {

        owner = controller;

        this.nameView = name;
        this.referenceView = reference;
        this.presenter = presenter;
        this.secondaryView = secondary;
        this.fieldHolder = holder;

        unit.super(subject);
    }

    @Override
    public final void onChanged(EventValue<Beneficiary> value) {

        // A null event or null beneficiary leaves every view as it was; nothing is hidden here.
        if (value != null && value.getValue() != null) {

            nameView.setVisibility(View.VISIBLE);

            String key = value.getValue().getInitials();
            // The text is the initials, one space, then the institution reference with its digits
            // masked by the presenter's formatter. presenter.resources must be an AppResources or
            // the cast throws.
            key += " " + ((AppResources) presenter.resources).getFormatter()
                .maskDigits(value.getValue().getInstitutionReference());

            referenceView.setText(key).setVisibility(View.VISIBLE);
            secondaryView.setVisibility(View.VISIBLE);
            fieldHolder.setVisibility(View.VISIBLE);
        }
    }
}
