/*
 * Builds the confirmation summary for a transfer between the owner's from and to accounts. It
 * lists both account names, the formatted amount and date, optional repeat rows and both
 * descriptions. The screen is tracked as the internal transfer confirm when the layout is
 * constructed.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.resources2.LocalizationManager;
import app.model.Notice;
import requests.TransferRequest;
import app.config.SessionViewFactory;

import java.util.ArrayList;

public final class InternalTransferConfirm extends TransferConfirmController.ConfirmLayout {
    public final InternalTransferController2 owner;

    public InternalTransferConfirm(InternalTransferController2 owner, SessionViewFactory factory) {
        owner.super(factory);
        this.owner = owner;

        owner.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.INTERNAL_TRANSFER_CONFIRM, owner.trackingLabel);
    }

    @Override
    public final ArrayList buildSummaryItems(SessionViewFactory factory) {
        final ArrayList<Notice> rows = new ArrayList<>();

        rows.add(new Notice("from", owner.fromAccount.getAccountName()));
        rows.add(new Notice("to", owner.toAccount.getAccountName()));

        // The owner's request is cast, so it must be a TransferRequest here.
        final TransferRequest request = (TransferRequest) owner.request;

        final MoneyFormatter formatter = ((LocalizationManager) factory.localizationManager).getFormatter();
        rows.add(new Notice("amount", formatter.formatCurrencyAmount(owner.currencyCode, request.getAmount())));

        rows.add(new Notice("date", ((LocalizationManager) factory.localizationManager).getFormatter().formatDate(request.getDate())));

        // When repeat is visible, a set repeat adds its name and end date (two rows) and an unset
        // one adds a single repeat_none row. When repeat is hidden, no rows are added.
        if (request.isRepeatVisible()) {
            if (request.getRepeat() != null) {
                rows.add(new Notice("repeat", request.getRepeat().toLocalizedString(factory)));
                rows.add(new Notice("end_date", ((LocalizationManager) factory.localizationManager).getFormatter().formatDate(request.getRepeatEndDate())));
            }
            else rows.add(new Notice("repeat", ((LocalizationManager) factory.localizationManager).getString("repeat_none")));
        }

        // Both descriptions are always added, even if empty, and are flagged dismissible.
        final Notice fromDescription = new Notice("from.description", request.getDescriptionFrom());
        fromDescription.dismissible = true;
        rows.add(fromDescription);
        final Notice toDescription = new Notice("to.description", request.getDescriptionTo());
        toDescription.dismissible = true;
        rows.add(toDescription);

        return rows;
    }
}
