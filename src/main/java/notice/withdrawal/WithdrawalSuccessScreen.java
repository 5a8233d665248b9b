/*
 * Shows the confirmation screen after a withdrawal notice is submitted. SuccessFormView stacks a
 * success icon, a title, info text and two checkmark rows of points to be aware of, then adds a
 * contact-us button and an OK button at the bottom. Closing and the back key both call finish,
 * which sets Boolean.TRUE as the screen's result. The contact button opens ContactUsScreen
 * instead. Texts are looked up under the notice_withdrawal.success scope.
 */
package notice.withdrawal;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.transfer.request.ActionClickListener;
import app.util.AnnotationUtils;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.views.ResultScreenView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewProvider;

import ui.controllers.ScreenHost;

public final class WithdrawalSuccessScreen extends BaseScreenController implements ProductSource {

    public final class SuccessFormView extends ResultScreenView<Boolean> implements ScreenHost.BackListener {
        /**
         * Side and top margin of the content, from the content.padding dimension.
         */
        public final int padding;
        /**
         * Space below each bottom button, from the button_divider dimension.
         */
        public final int buttonSpacing;

        public SuccessFormView(SessionViewFactory sessionViewFactory) {
            // The context is scoped to success, so the title, info and things_aware keys below are
            // read under that scope.
            super((SessionViewFactory) sessionViewFactory.scope("success"), WithdrawalSuccessScreen.this);
            setHeaderVisible(false);
            this.padding = this.context.localization.getDimension("content.padding");
            this.buttonSpacing = this.context.localization.getDimension("button_divider");
            ImageWidget imageWidget = new ImageWidget(this.context);
            imageWidget.setImageByName("ic_icosuccessful");
            imageWidget.setScaleTypeValue(ImageView.ScaleType.CENTER);
            // The icon, title and info text get twice the padding above them, overriding the
            // single padding set by addContentView.
            addContentView(imageWidget).topMargin = this.padding * 2;
            StyledTextBuilder titleView = new StyledTextBuilder((SessionViewFactory) this.context.scope("title"));
            titleView.setText(this.context.localization.getString("title"));
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            addContentView(titleView).topMargin = this.padding * 2;
            StyledTextBuilder infoView = new StyledTextBuilder((SessionViewFactory) this.context.scope("label"));
            infoView.setText(this.context.localization.getString("info"));
            addContentView(infoView).topMargin = this.padding * 2;
            StyledTextBuilder awareView = new StyledTextBuilder((SessionViewFactory) this.context.scope("label"));
            awareView.setText(this.context.localization.getString("things_aware"));
            // This heading keeps the single-padding top margin from addContentView, so it sits
            // closer to the info text.
            addContentView(awareView);
            addContentView(addCheckmarkRow("things_aware.days"));
            // The last checkmark row gets a bottom margin of one padding below the content.
            addContentView(addCheckmarkRow("things_aware.contact")).bottomMargin = this.padding;
            // The contact button navigates to ContactUsScreen in the same session without calling
            // finish.
            addButton("contact_us_button", v -> { app.more.ContactUsScreen contact = new app.more.ContactUsScreen(WithdrawalSuccessScreen.this.getSession()); contact.navigate(contact, 0); });
            addButton("ok_button", new ActionClickListener(this, 2));
            WithdrawalSuccessScreen.this.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.WITHDRAWAL_NOTICE_SUCCESS, WithdrawalSuccessScreen.this.screenName);
        }

        @Override
        public final void onClose() {
            finish();
        }

        @Override
        public final boolean onBackPressed() {
            finish();
            // Returning true reports the back press as handled after finish has set the TRUE
            // result.
            return true;
        }

        @Override
        public final LinearWidget.LinearWidgetParams addContentView(ViewProvider viewProvider) {
            // Each content view gets padding on the start, top and end sides and none below.
            // Callers override topMargin or bottomMargin afterwards where needed.
            LinearWidget.LinearWidgetParams params = super.addContentView(viewProvider);
            int i = this.padding;
            params.setRelativeMargins(i, i, i, 0);
            return params;
        }

        public final ZenButton addButton(String str, View.OnClickListener onClickListener) {
            SessionViewFactory sessionViewFactory = this.context;
            LocalizedTextView button = androidx.activity.e_2.f(sessionViewFactory, sessionViewFactory);
            button.setLocalizedFormat(str);
            button.setClickListener(onClickListener);
            // Buttons go into the bottom area at full width, with side padding and buttonSpacing
            // below each.
            LinearWidget.LinearWidgetParams params = addBottomView(button);
            int i = this.padding;
            params.setMargins(i, 0, i, 0);
            params.bottomMargin = this.buttonSpacing;
            params.width = -1;
            return button;
        }

        /** The flow is done: the success screen ends with TRUE. */
        public final void finish() {
            WithdrawalSuccessScreen.this.setResult(Boolean.TRUE);
        }

        /**
         * Builds one row: a centred checkmark icon followed by the localized text for the given
         * key.
         */
        public final HorizontalLayout addCheckmarkRow(String str) {
            ActivityContext activityContext = this.context;
            SessionViewFactory viewFactory = (SessionViewFactory) activityContext;
            HorizontalLayout horizontalLayout = new HorizontalLayout(viewFactory);
            ImageWidget imageWidget = new ImageWidget(viewFactory);
            imageWidget.setImageByName("ic_checkmark");
            horizontalLayout.addViewFrom(imageWidget).setGravity(Gravity.CENTER);
            StyledTextBuilder labelView = new StyledTextBuilder((SessionViewFactory) viewFactory.scope("label"));
            labelView.setText(activityContext.localization.getString(str));
            LinearWidget.LinearWidgetParams linearWidgetParams = horizontalLayout.addViewFrom(labelView);
            // The gap goes on the side of the label that faces the checkmark
            if (AnnotationUtils.isRtl()) {
                linearWidgetParams.rightMargin = this.padding;
            } else {
                linearWidgetParams.leftMargin = this.padding;
            }
            // The label takes the full width setting so its text fills the row beside the icon.
            linearWidgetParams.width = -1;
            return horizontalLayout;
        }
    }

    protected WithdrawalSuccessScreen(SessionController sessionController) {
        super(sessionController);
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        SessionViewFactory viewFactory = (SessionViewFactory) activityContext;
        // The factory is scoped to notice_withdrawal here, and SuccessFormView scopes it further
        // to success.
        return new SuccessFormView((SessionViewFactory) viewFactory.scope("notice_withdrawal"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.WITHDRAWAL_NOTICE_SUCCESS;
    }

    @Override
    public final int getStage() {
        return 5;
    }
}
