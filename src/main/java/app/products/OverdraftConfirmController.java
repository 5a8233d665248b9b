/*
 * Confirmation step of the overdraft application, reported as stage 2. Its view lists the
 * request's account, overdraft type, optional expiry date, amount in the given currency and
 * credit-check answer, then adds either credit-check texts or a spacer, followed by a confirm
 * button. Tapping the button executes the request through the session's primary cookie store and
 * hands the result to OverdraftSubmitSubscriber, which opens the success screen. The screen is
 * reported to analytics each time the view is built.
 */
package app.products;

import android.text.SpannableString;
import android.view.View;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.more.apply.OverdraftApplication;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewWidget;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.analytics.AnalyticsTracker.Screen;
import app.model.Notice;
import app.context.ActivityContext;
import ui.details.DetailList;
import ws.requests.OverdraftRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.analytics.MoneyFormatter;

public final class OverdraftConfirmController
        extends SimpleController
        implements ProductSource {

    /**
     * The application to submit; the view also reads it as an OverdraftApplication to build the
     * summary rows.
     */
    public final OverdraftRequest application;
    /**
     * Currency passed with the amount to formatCurrencyAmount.
     */
    public final String currency;

    public OverdraftConfirmController(SessionController k, OverdraftRequest s, String t) {
        super(k);
        this.application = s;
        this.currency = t;
    }

    @Override
    public final int getStage() {
        return 2;
    }

    @Override
    public final Screen getEventType() {
        return Screen.OVERDRAFT_APPLICATION_CONFIRM;
    }

    @Override
    public final Selectable createView(ActivityContext cx) {

        SessionViewFactory v = (SessionViewFactory) cx;
        // The view is built from the factory that findController returns for
        // apply_overdraft.confirm.
        v = v.findController("apply_overdraft.confirm");
        return new OverdraftConfirmView(v);
    }

    public final class OverdraftConfirmView
            extends NavigationHeaderView<Serializable> {

        public OverdraftConfirmView(SessionViewFactory v) {
            super(v, OverdraftConfirmController.this);

            final int pad = getPadding();
            final ActivityContext cx = viewContext;
            LinearWidget.LinearWidgetParams params;
            // getCreditCheck is compared to this value with equals, so a null answer behaves like
            // false.
            Boolean b = Boolean.TRUE;

            header.setVisible(true);

            DetailList section = new DetailList(cx);
            section.setSpacing(pad);
            MoneyFormatter formatter = ((SessionViewFactory) cx).session.getMoneyFormatter();

            final OverdraftApplication s = OverdraftConfirmController.this.application;
            String text;

            String key = "account";
            text = s.getAccountNumber();
            final ArrayList<Notice> list = new ArrayList<Notice>();
            list.add(new Notice(key, text));

            key = "overdraft_type";
            text = s.getOverdraftType();
            list.add(new Notice(key, text));

            // The expiry row appears only when a date is set; every other row is always added.
            if (s.getExpiryDate() != null) {
                key = "expiry_date";
                text = formatter.formatDate(s.getExpiryDate());
                list.add(new Notice(key, text));
            }

            key = "amount";
            BigDecimal amount = s.getAmount();
            SpannableString ss;
            ss = formatter.formatCurrencyAmount(OverdraftConfirmController.this.currency, amount);
            list.add(new Notice(key, ss));

            key = "credit_check_allowed";
            // E.g. a getCreditCheck() of TRUE gives general.yes, while FALSE or null give
            // general.no.
            boolean allowed = b.equals(s.getCreditCheck());

            final SessionViewFactory texts = (SessionViewFactory) cx;
            String sf;
            sf = allowed ? texts.session.getString("general.yes") : texts.session.getString("general.no");
            text = sf;
            list.add(new Notice(key, text));

            section.setItems(list);
            addViewFrom(section);

            // The reminder and disclaimer texts are shown only when the credit-check answer is
            // TRUE.
            if (b.equals(s.getCreditCheck())) {

                SessionViewFactory vf = (SessionViewFactory) cx;
                StyledTextBuilder txt = androidx.fragment.app.m.g(vf, vf);
                text = "credit_check_reminder";
                txt.setTextKey(text, new String[0]);
                txt.setColorKey("graph_orange");
                txt.setStyleKey("text_small");
                params = addViewFrom(txt);
                params.setMargins(pad, 0, pad, 0);
                // -1 is MATCH_PARENT, so the text spans the full width inside the side margins.
                params.width = -1;

                ViewWidget vw = new ViewWidget(cx);
                // A weight of 1 lets this empty widget take the leftover space in the layout,
                // pushing the views after it to the far end.
                params = addViewFrom(vw);
                params.weight = 1.0f;

                vf = (SessionViewFactory) cx;
                StyledTextBuilder tx = androidx.fragment.app.m.g(vf, vf);
                text = "credit_check_disclaimer";
                tx.setTextKey(text, new String[0]);
                params = addViewFrom(tx);
                params.setMargins(pad, 0, pad, 0);
                params.width = -1;

            } else {

                ViewWidget vw = new ViewWidget(cx);
                params = addViewFrom(vw);
                params.weight = 1.0f;
            }
            SessionViewFactory vf = (SessionViewFactory) cx;
            LocalizedTextView tv = androidx.activity.e_2.f(vf, vf);
            View.OnClickListener cl;
            // Each tap executes the application again and attaches a new OverdraftSubmitSubscriber
            // to the controller's children.
            cl = view -> new OverdraftSubmitSubscriber(OverdraftConfirmController.this, OverdraftConfirmController.this.children, OverdraftConfirmController.this.getContext().primaryCookieStore.execute(application));
            tv.button.setOnClickListener(cl);

            text = "confirm_button";
            tv.setLabelKey(text);
            params = addViewFrom(tv);
            params.setMargins(pad, pad, pad, pad);
            params.width = -1;

            // This runs in the view constructor, so every rebuild records another screen view.
            OverdraftConfirmController.this.getContext().getAnalyticsTracker()
                    .trackScreen(Screen.OVERDRAFT_APPLICATION_CONFIRM, OverdraftConfirmController.this.scope);
        }
    }
}
