/*
 * Menu page for the prepaid success screen. Construction records the screen and count with the
 * analytics and AppsFlyer trackers. The buttons put "make another purchase" ahead of OK, and the
 * label lists the voucher numbers.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.TextUtils;

import app.config.SessionViewFactory;

import java.util.List;

public final class VoucherListScreen extends TransferMenuController.TransferMenuItem {
    public final PrepaidPurchaseSuccessController outer;

    public VoucherListScreen(PrepaidPurchaseSuccessController prepaidPurchaseSuccessController, SessionViewFactory sessionViewFactory) {
        // Set first: the page's constructor reads the vouchers for its label.
        this.outer = prepaidPurchaseSuccessController;
        prepaidPurchaseSuccessController.super(sessionViewFactory);
        // Tracking happens once per page, at construction.
        this.outer.getContext().getAnalyticsTracker().trackScreen(this.outer.getEventType(), this.outer.screenName);
        this.outer.getContext().getAppsFlyerTracker().trackEvent(this.outer.getCount(), null, null);
    }

    @Override
    public void addOkButton() {
        // Added before the base OK button is added.
        addButton("make_another_purchase", view -> outer.makeAnotherPurchase());
        super.addOkButton();
    }

    @Override
    public String getLabelText() {
        List<String> list = this.outer.voucherNumbers;
        // For example ["123", "", "456"] yields the voucher_number text followed by "123, 456".
        // Empty entries are skipped, and a comma goes only between kept ones. A null or empty list
        // gives "".
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(str);
                }
            }
            // The joined numbers are appended directly to the resource text, with no separator
            // added.
            return factory.resources.getString("voucher_number") + sb.toString();
        }
        return "";
    }
}
