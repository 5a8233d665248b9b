/*
 * Shows a summary of a recurrence schedule before it is confirmed: a description, an optional info
 * line, the email, the localized frequency and, when one is present, the schedule's day, weekday
 * or month. createView builds a ConfirmView, an inner class that reads the outer screen's
 * schedule, showInfo flag and confirmState while it lays itself out. The confirm button is bound
 * to confirmState and given an action, and the state is set to TRUE as the last step of
 * construction.
 */
package estatement;

import android.view.Gravity;
import android.widget.LinearLayout;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.ObservableValue;
import com.evnorix.nedbank.roa.controllers.ActionListener;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementFrequency;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

public final class EstatementConfirmScreen extends BaseScreenController {
    /**
     * The schedule being confirmed; its email, frequency and day fields fill the summary rows.
     */
    public final RecurrenceSchedule account;
    /**
     * Drives the confirm button through bindState and becomes TRUE at the end of ConfirmView's
     * constructor.
     */
    public final ObservableValue<Boolean> confirmState = new ObservableValue<>();
    /**
     * When true, an extra small-text info_line row is added under the description.
     */
    public final boolean showInfo;

    public final class ConfirmView extends NavigationHeaderView<Boolean> {

        public ConfirmView(SessionViewFactory factory) {
            super(factory.withPath("estatement.confirm"), EstatementConfirmScreen.this);
            panel.setCloseable(true);
            // One padding value sizes the layout's inner padding, the gaps between rows and the
            // button margins.
            int dimensionPixelSize = getPadding();
            VerticalLayoutBuilder layout = new VerticalLayoutBuilder(factory);
            layout.view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);

            StyledTextBuilder descriptionText = androidx.fragment.app.m.g(context, context);
            descriptionText.setLocalizedText("screen_description", new String[0]);
            descriptionText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams descriptionParams = layout.addViewFrom(descriptionText);
            // -1 is MATCH_PARENT, so each row spans the full width of the layout.
            descriptionParams.width = -1;
            // The description and info rows get a double gap below them. With a padding of 16 px
            // that margin is 32 px, while the email, frequency and value rows use 16 px.
            int bottomPadding = dimensionPixelSize * 2;
            descriptionParams.bottomMargin = bottomPadding;

            if (showInfo) {
                StyledTextBuilder infoText = androidx.fragment.app.m.g(context, context);
                infoText.setLocalizedText("info_line", new String[0]);
                infoText.setTextSizeByName("text_small");
                infoText.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams infoParams = layout.addViewFrom(infoText);
                infoParams.width = -1;
                infoParams.bottomMargin = bottomPadding;
            }

            HorizontalLayout horizontalLayout = new HorizontalLayout(factory);
            StyledTextBuilder emailLabel = androidx.fragment.app.m.g(context, context);
            emailLabel.setLocalizedText("email", new String[0]);
            LinearWidget.LinearWidgetParams linearWidgetParams = horizontalLayout.addViewFrom(emailLabel);
            // Weight 1 lets the label take the remaining width, so the value sits at the end of
            // the row.
            linearWidgetParams.weight = 1.0f;
            StyledTextBuilder emailText = androidx.fragment.app.m.g(context, context);
            String email = account.getEmail();
            emailText.setText(email);
            horizontalLayout.addViewFrom(emailText);
            LinearLayout.LayoutParams emailRowParams = layout.addViewFrom(horizontalLayout);
            emailRowParams.width = -1;
            emailRowParams.bottomMargin = dimensionPixelSize;

            HorizontalLayout horizontalLayout2 = new HorizontalLayout(factory);
            StyledTextBuilder nedbankTextView = new StyledTextBuilder(factory);
            nedbankTextView.setLocalizedText("estatement.add.frequency", new String[0]);
            LinearWidget.LinearWidgetParams linearWidgetParams2 = horizontalLayout2.addViewFrom(nedbankTextView);
            linearWidgetParams2.weight = 1.0f;
            // The schedule's raw frequency is wrapped in an EstatementFrequency, and its value
            // code is reused below for the day value.
            EstatementFrequency estatementFrequency = new EstatementFrequency(account.getFrequency());
            StyledTextBuilder frequencyText = androidx.fragment.app.m.g(context, context);
            String localizedString = estatementFrequency.toLocalizedString(context);
            frequencyText.setText(localizedString);
            horizontalLayout2.addViewFrom(frequencyText);
            LinearLayout.LayoutParams frequencyRowParams = layout.addViewFrom(horizontalLayout2);

            Integer num = null;
            frequencyRowParams.width = -1;
            frequencyRowParams.bottomMargin = dimensionPixelSize;
            // Only the first non-null of day, day of week and month is used, checked in that
            // order. With day 5 and month 3 both set, only the day row appears, under the key
            // estatement.add.day_of_month.
            String str = null;
            if (account.getDay() != null) {
                num = account.getDay();
                str = "estatement.add.day_of_month";
            } else if (account.getDayWeek() != null) {
                num = account.getDayWeek();
                str = "estatement.add.day_of_week";
            } else if (account.getMonth() != null) {
                num = account.getMonth();
                str = "estatement.add.month";
            }
            // When all three are null, no value row is added.
            if (num != null) {
                // EstatementValue pairs the frequency's value code with the chosen number before
                // it is localized.
                EstatementValue estatementValue = new EstatementValue(estatementFrequency.getValueCode(), num);
                HorizontalLayout horizontalLayout3 = new HorizontalLayout(factory);
                StyledTextBuilder nedbankTextView2 = new StyledTextBuilder(factory);
                nedbankTextView2.setLocalizedText(str, new String[0]);
                LinearWidget.LinearWidgetParams linearWidgetParams3 = horizontalLayout3.addViewFrom(nedbankTextView2);
                linearWidgetParams3.weight = 1.0f;
                StyledTextBuilder nedbankTextView3 = new StyledTextBuilder(factory);
                String localizedString2 = estatementValue.toLocalizedString(context);
                nedbankTextView3.setText(localizedString2);
                horizontalLayout3.addViewFrom(nedbankTextView3);
                LinearLayout.LayoutParams valueRowParams = layout.addViewFrom(horizontalLayout3);
                valueRowParams.width = -1;
                valueRowParams.bottomMargin = dimensionPixelSize;
            }

            // The layout is added to the root before the button, which goes through addButtonView
            // instead of into the layout.
            addToRoot(layout);
            LocalizedTextView button = androidx.activity.e_2.f(context, context);
            button.setLocalizedFormat("confirm_button");
            ObservableValue<Boolean> state = confirmState;
            button.bindState(state);
            ActionListener action = new ActionListener(18, this);
            button.setAction(action);
            LinearWidget.LinearWidgetParams params = addButtonView(button);
            int padding = getPadding();
            params.setMargins(padding, padding, padding, padding);
            params.width = -1;
            // This is set last, after the button has been bound to this state and given its
            // action.
            state.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        // The context must be a SessionViewFactory, or this cast throws ClassCastException.
        SessionViewFactory factory = (SessionViewFactory) activityContext;
        return new ConfirmView(factory);
    }

    /**
     * z is stored as showInfo, and the schedule is kept as given and read only when the view is
     * built.
     */
    public EstatementConfirmScreen(SessionController controller, RecurrenceSchedule recurrenceSchedule, boolean z) {
        super(controller);
        account = recurrenceSchedule;
        showInfo = z;
    }
}
