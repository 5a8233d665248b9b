/*
 * Click listener for a contact row that either composes an email to the stored address or dials
 * the stored number. It gets the context for the intent from the session controller of the screen
 * that owns the contact view.
 */
package app.more;

import android.content.Context;
import android.view.View;

import app.config.SessionController;
import intents.IntentUtils;

public final class ContactLinkListener implements View.OnClickListener {

    public final int action;

    public final ContactUsScreen.ContactUsView contactView;

    public final String value;

    public ContactLinkListener(ContactUsScreen.ContactUsView contactUsView, String str, int i) {
        this.action = i;
        this.contactView = contactUsView;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens an email draft addressed to value. Any other code dials it, so the third
        // phone entry passes 1 to reach the dial branch.
        switch (this.action) {
            case 0:
                ContactUsScreen.ContactUsView contactUsView = this.contactView;
                String str = this.value;
                Context context = contactUsView.outer.getSessionController().context;
                IntentUtils.start(context, IntentUtils.composeEmail(context, str));
                return;
            default:
                ContactUsScreen.ContactUsView contactUsView2 = this.contactView;
                String str2 = this.value;
                Context context2 = contactUsView2.outer.getSessionController().context;
                IntentUtils.start(context2, IntentUtils.dial(context2, str2));
                return;
        }
    }
}
