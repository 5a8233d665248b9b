/*
 * The confirmation screen shown before a recurrence schedule is unsubscribed from estatements. Its
 * view is a full-size, vertically centred layout holding a square icon and a small description
 * naming the schedule's email, with the unsubscribe button placed separately through
 * addButtonView. After a successful unsubscribe response, UnsubscribeResponseHandler clears this
 * screen's loading flag and opens the success page; a TRUE result from that page closes this
 * screen.
 */
package estatement;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

public final class UnsubscribeFragment extends SimpleController {
    /**
     * The schedule to unsubscribe; only its email is read, to fill in the description.
     */
    public final RecurrenceSchedule account;

    public UnsubscribeFragment(SessionController controller, RecurrenceSchedule recurrenceSchedule) {
        super(controller);
        account = recurrenceSchedule;
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        // The context must be a SessionViewFactory, or this cast throws ClassCastException.
        SessionViewFactory factory = (SessionViewFactory) activityContext;
        return new UnsubscribeView(factory);
    }

    public final class UnsubscribeView extends NavigationHeaderView<Serializable> {

        public UnsubscribeView(SessionViewFactory factory) {
            super(factory.withPath("estatement.unsubscribe.confirm"), UnsubscribeFragment.this);
            // One padding from content.padding sizes the layout padding and every margin here. The
            // icon's bottom margin is doubled, so 16 px becomes 32 px.
            int dimensionPixelSize = this.context.resources.getDimensionPixelSize("content.padding");
            panel.setCloseable(true);
            VerticalLayoutBuilder layout = androidx.activity.e_2.h(context, context);
            layout.view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            // The content sits vertically centred in the
            // full-screen layout.
            layout.setGravityValue(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams rootParams = addToRoot(layout);
            // Both sizes are MATCH_PARENT (-1); without them the vertical centring would have no
            // spare height to work with.
            rootParams.width = -1;
            rootParams.height = -1;

            ImageWidget imageWidget = new ImageWidget(context);
            imageWidget.setImageByName("ic_iconone_big");
            imageWidget.setScaleTypeValue(ImageView.ScaleType.FIT_XY);
            LinearWidget.LinearWidgetParams params = layout.addViewFrom(imageWidget);
            params.setMarginsRtl(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 2 * dimensionPixelSize);
            // The same chat_avatar_big dimension sets both width and height, so the icon is square
            // and FIT_XY stretches it to fill that square.
            int integerDimension = this.context.resources.getDimensionPixelSize("chat_avatar_big");
            params.width = integerDimension;
            params.height = integerDimension;
            params.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

            StyledTextBuilder nedbankTextView = androidx.fragment.app.m.g(context, context);
            // String.replace swaps every {{email}} marker, so a template with two markers shows
            // the email twice. A null email would make replace throw NullPointerException.
            String replace = UnsubscribeFragment.this.getController().localization.getString("estatement.unsubscribe.confirm.screen_description").replace("{{email}}", account.getEmail());
            nedbankTextView.setText(replace);
            nedbankTextView.setTextSizeByName("text_small");
            nedbankTextView.setGravity(Gravity.CENTER);

            LinearWidget.LinearWidgetParams textParams = layout.addViewFrom(nedbankTextView);
            textParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            textParams.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

            LocalizedTextView button = androidx.activity.e_2.f(context, context);
            com.google.android.material.search.a_2 clickListener = new com.google.android.material.search.a_2(13, this);
            button.view.setOnClickListener(clickListener);
            button.setLocalizedFormat("button_unsubscribe");

            // The button goes into the button area through addButtonView, outside the centred
            // layout, and spans the full width.
            LinearWidget.LinearWidgetParams buttonParams = addButtonView(button);
            buttonParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            buttonParams.width = -1;
        }
    }
}
