/*
 * Confirmation view for a mobile beneficiary. It supplies three label/value rows taken from its
 * MobileProviderController (name, mobile number and localized provider), and onBind adds nothing
 * further to the layout.
 */
package app.ralvetia;

import app.config.SessionViewFactory;
import app.model.Notice;
import com.evnorix.nedbank.roa.controllers.transfer.ConfirmController;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class PrepaidProviderSummary extends ConfirmController.ConfirmView {
    public final MobileProviderController parent;

    public PrepaidProviderSummary(MobileProviderController confirmController, SessionViewFactory d) {
        // The qualified super call binds the view as an inner instance of the given controller.
        confirmController.super(d);
        this.parent = confirmController;
    }

    @Override
    public final void onBind(SessionViewFactory context, VerticalLayoutBuilder verticalLayoutBuilder) {
    }

    @Override
    public final ArrayList getRows(SessionViewFactory context) {
        // Labels are passed as keys; the ArrayList copy makes the returned list resizable.
        return new ArrayList(Arrays.asList(new Notice("name_label", this.parent.item.getName()), new Notice("number_label", this.parent.item.getMobileNumber()), new Notice("provider_label", this.parent.provider.toLocalizedString(context))));
    }
}
