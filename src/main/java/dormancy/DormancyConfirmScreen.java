/*
 * Confirmation step for reactivating one dormant account. The inner view shows a description, the
 * account's name and formatted number, and an important notice in a scrolling column, with a
 * confirm button in the bottom area. The account and its optional source list are kept on the
 * screen so DormancyConfirmCallback can clear the dormant flag, remove the account from the list
 * and pass the list on to the success screen.
 */
package dormancy;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

public final class DormancyConfirmScreen extends SimpleController implements ProductSource {

      /**
       * Must not be null; the view reads its name and number while it is built.
       */
      public final Account account;
      /**
       * May be null; the callback then skips removing the account.
       */
      public final AccountList accounts;

      public DormancyConfirmScreen(SessionController controller, @NonNull Account account, AccountList accounts) {
         super(controller);
         this.account = account;
         this.accounts = accounts;
      }

      /**
       * Text keys used by the view, such as description and confirm_button, are set against the
       * factory scoped to dormancy_uplifment.confirm.
       */
      @Override
      public final Selectable createView(ActivityContext activityContext) {
         SessionViewFactory factory = (SessionViewFactory)activityContext;
         return new DormancyConfirmView((SessionViewFactory)factory.child("dormancy_uplifment.confirm"));
      }

      @Override
      public final AnalyticsTracker.Screen getEventType() {
         return AnalyticsTracker.Screen.DORMANCY_CONFIRM;
      }

      /**
       * Returns the same stage value as DormancySelectAccountScreen.
       */
      @Override
      public final int getStage() {
         return 5;
      }

      public final class DormancyConfirmView extends NavigationHeaderView<Serializable> {

         public DormancyConfirmView(SessionViewFactory factory) {
            super(factory, DormancyConfirmScreen.this);

            int padding = this.context.resources.getDimension("content.padding");

            setScrollable(true);

            VerticalLayoutBuilder verticalLayout = new VerticalLayoutBuilder(factory);
            // content.padding insets the column on all four sides; the rows below add their own
            // margins on top of it.
            verticalLayout.view.setPadding(padding, padding, padding, padding);

            // -1 is MATCH_PARENT, so the column fills the header view's body in both directions.
            LinearLayout.LayoutParams layoutParams = appendFill(verticalLayout);
            layoutParams.width = -1;
            layoutParams.height = -1;


            StyledTextBuilder description = new StyledTextBuilder(factory);
            description.setTextKey("description", new String[0]);
            description.setBackground("list_item_background");
            description.setGravity(Gravity.CENTER_HORIZONTAL);
            // The last spacing value is twice the padding, for example 32 when content.padding is
            // 16.
            description.setSpacing(padding, padding, padding, padding * 2);

            LinearWidget.LayoutParams horizontalLayoutParams = (LinearWidget.LayoutParams)verticalLayout.add(description);
            horizontalLayoutParams.setMargins(padding, 0, padding, 0);

            horizontalLayoutParams.setGravity(Gravity.CENTER_HORIZONTAL);

            StyledTextBuilder name = new StyledTextBuilder(factory);
            name.setText(account.getAccountName());
            name.setTypeface("bold");
            name.setGravity(Gravity.CENTER);
            name.setSpacing(padding);

            horizontalLayoutParams = (LinearWidget.LayoutParams)verticalLayout.add(name);
            horizontalLayoutParams.setMargins(padding, padding, padding, padding);
            horizontalLayoutParams.width = -1;


            StyledTextBuilder number = new StyledTextBuilder(factory);
            // The resources' formatter is cast to MoneyFormatter only to format the raw account
            // number before it is shown.
            MoneyFormatter moneyFormatter = (MoneyFormatter)this.context.resources.getFormatter();
            String accountNumber = account.getAccountNumber();
            number.setText(moneyFormatter.formatAccountNumber(accountNumber));
            number.setTypeface("bold");
            number.setGravity(Gravity.CENTER);

            horizontalLayoutParams = (LinearWidget.LayoutParams)verticalLayout.add(number);
            // No top margin, so the number sits right under the name block.
            horizontalLayoutParams.setRelativeMargins(padding, 0, padding, padding);

            horizontalLayoutParams.width = -1;

            // Headline and text are grouped in a nested column so they share one outer margin,
            // with getSpacing() between them.
            VerticalLayoutBuilder important = new VerticalLayoutBuilder(factory);
            StyledTextBuilder headline = new StyledTextBuilder(factory);
            headline.setTextKey("important_headline", new String[0]);
            headline.setTypeface("bold");
            LinearLayout.LayoutParams headlineParams = (LinearWidget.LayoutParams)important.add(headline);
            headlineParams.bottomMargin = getSpacing();
            headlineParams.width = -1;

            StyledTextBuilder text = new StyledTextBuilder(factory);
            text.setTextKey("important_text", new String[0]);
            important.add(text).width = -1;

            horizontalLayoutParams = (LinearWidget.LayoutParams)verticalLayout.add(important);
            int dp = getSpacing();
            // Only vertical margins, so the notice spans the padded column's full inner width.
            horizontalLayoutParams.setMargins(0, dp, 0, dp);
            horizontalLayoutParams.width = -1;

            LocalizedTextView button = new LocalizedTextView(factory);
            button.view.setOnClickListener(new com.google.android.material.search.a_2(11, this));
            button.setLabel("confirm_button");

            // Placed through addBottomView rather than added to the column, so it is not part of
            // the column built above.
            horizontalLayoutParams = this.addBottomView(button);
            horizontalLayoutParams.setMargins(padding, padding, padding, padding);
            horizontalLayoutParams.width = -1;

            // Tracking runs in the constructor, so each view built by createView records one
            // screen event.
            DormancyConfirmScreen.this.getContext().getAnalytics().trackScreen(AnalyticsTracker.Screen.DORMANCY_CONFIRM, DormancyConfirmScreen.this.trackingData);
         }
      }
}
