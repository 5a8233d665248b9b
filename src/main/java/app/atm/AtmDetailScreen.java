/*
 * Shows one ATM location as a detail overlay. The controller builds an AtmInfoView with a header
 * row holding the name and formatted distance, then the address and country, then a footer of
 * tappable rows. Each footer row is an IconActionView: a full-width line with a stretching text
 * label and an icon at its right edge. Phone and email rows appear only when those fields are
 * non-empty, and the navigate row is always added. The screen keeps the NearbyAtmController that
 * created it, and dismissing the overlay sets that controller's visibility to false.
 */
package app.atm;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import app.util.Encodings;

import com.evnorix.nedbank.roa.controllers.ActionClickListener;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.views.DetailOverlay;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewWidget;

import java.io.Serializable;
import java.nio.charset.Charset;

import ui.controllers.ViewBinder;

public final class AtmDetailScreen extends SimpleController {

  public final AtmLocation atm;
  /**
   * The pager controller that created this screen; onDismiss hides it.
   */
  public final NearbyAtmController controller;

  /**
   * One footer row. The label gets width 0 and weight 1, so it takes whatever width the icon
   * leaves. The icon sits at the right edge with a right margin of one content padding.
   */
  public final class IconActionView extends HorizontalLayout {
    public IconActionView(ActivityContext activityContext, String label, String icon) {
      super(activityContext);
      int padding = this.context.session.getDimension("content.padding");
      ActivityContext activityContext2 = this.context;
      HorizontalLayout horizontalLayout = new HorizontalLayout(activityContext2);
      horizontalLayout.setBackgroundName("list_item_background");
      TextBuilder labelView = this.context.createText().setText(label);
      // The label has no left padding and content padding on the other three sides; the row's left
      // margin below supplies the left gap.
      labelView.setPadding(0,
          padding,
          padding,
          padding);
      LinearLayout.LayoutParams layoutParams = horizontalLayout.add(labelView);
      layoutParams.width = 0;
      layoutParams.weight = 1.0f;
      ActivityContext activityContext3 = this.context;
      ImageWidget imageWidget = new ImageWidget(activityContext3);
      imageWidget.setImageByName(icon);
      imageWidget.view.setPadding(0, padding, 0, padding);
      ViewGroup.MarginLayoutParams layoutParams2 = horizontalLayout.add(imageWidget);
      layoutParams2.rightMargin = padding;

      // The row is added with a left margin of one content padding and width -1 (MATCH_PARENT), so
      // its background runs from that margin to the right edge.
      ViewGroup.MarginLayoutParams params = add(horizontalLayout);
      params.leftMargin = padding;
      params.width = -1;
    }
  }

  public AtmDetailScreen(SessionController sessionController, AtmLocation atmLocation, NearbyAtmController nearbyAtmController) {
    super(sessionController);
    this.atm = atmLocation;
    this.controller = nearbyAtmController;
  }

  @Override
  public final Selectable createView(ActivityContext activityContext) {
    // The context is cast to SessionViewFactory, so callers must pass one; any other
    // ActivityContext fails with ClassCastException.
    return new AtmInfoView((SessionViewFactory) activityContext);
  }

  @Override
  public final int getStage() {
    // Same stage value as NearbyAtmController, the pager that creates these screens.
    return 5;
  }

  public final class AtmInfoView extends DetailOverlay<Serializable> implements ViewBinder.Dismissible {
    public AtmInfoView(SessionViewFactory sessionViewFactory) {
      // The factory path is the lower-cased name of the location's type, so a BRANCH location
      // builds under "branch". The outer screen is passed as the owner.
      super(sessionViewFactory.withPath(atm.getType().name().toLowerCase()), AtmDetailScreen.this);
      SessionViewFactory detailFactory = this.context;
      LayoutBuilder detailView = androidx.activity.e_2.g(detailFactory, detailFactory);
      SessionViewFactory nameFactory = this.context;
      StyledTextBuilder nameView = androidx.fragment.app.m.g(nameFactory, nameFactory);
      nameView.setText(atm.getName());
      nameView.setTypeface("bold");
      nameView.setTextColorName("white");
      // Width 0 and weight 1 let the name take the space left after the distance text, which keeps
      // its natural width.
      LinearLayout.LayoutParams nameLayoutParams = (LinearWidget.LinearWidgetParams) detailView.add(nameView);
      nameLayoutParams.width = 0;
      nameLayoutParams.weight = 1.0f;
      SessionViewFactory distanceFactory = this.context;
      StyledTextBuilder distanceView = androidx.fragment.app.m.g(distanceFactory, distanceFactory);
      // The session formatter must be a MoneyFormatter for this cast to succeed.
      distanceView.setSpannedText(((MoneyFormatter) this.context.session.getFormatter()).formatDistanceKm(atm.distanceFromDefault));
      distanceView.setTextColorName("white");
      detailView.add(distanceView);
      ViewGroup.MarginLayoutParams layoutParams = addSection(detailView);
      int padding = contentPadding();
      layoutParams.setMargins(padding, 0, padding, 0);
      SessionViewFactory addressFactory = this.context;
      StyledTextBuilder addressView = androidx.fragment.app.m.g(addressFactory, addressFactory);
      String address = atm.getAddress();
      String defaultText = NedbankFormatter.DEFAULT_TEXT;
      // Address and country go on two lines; a null part prints as "null" through string
      // concatenation.
      addressView.setText(address + "\n" + atm.getCountry());
      addressView.setTextColorName("white");
      addSection(addressView).setMargins(contentPadding(),
          0,
          contentPadding(),
          contentPadding());
      SessionViewFactory sessionViewFactory6 = this.context;
      VerticalLayoutBuilder layoutBuilder = new VerticalLayoutBuilder(sessionViewFactory6);
      setFooter(layoutBuilder);
      String phone = atm.getPhone();
      Charset defaultCharset = Encodings.DEFAULT_CHARSET;
      // TextUtils.isEmpty treats null and "" alike, so either skips the phone row.
      if (!TextUtils.isEmpty(phone)) {
        com.google.android.material.search.a_2 action = new com.google.android.material.search.a_2(1, this);
        IconActionView phoneButton = new IconActionView(this.context, atm.getPhone(), "ic_icophone");
        phoneButton.view.setOnClickListener(action);
        layoutBuilder.add(phoneButton).width = -1;
      }
      if (!TextUtils.isEmpty(atm.getEmail())) {
        ActionClickListener action = new ActionClickListener(2, this);
        IconActionView emailButton = new IconActionView(this.context, atm.getEmail(), "ic_icomail");
        emailButton.view.setOnClickListener(action);
        layoutBuilder.add(emailButton).width = -1;
      }
      // The navigate row is added unconditionally, so the footer always has at least this row. Its
      // label comes from the session string "navigate_button".
      IconActionView navigateButton = new IconActionView(this.context, this.context.session.getString("navigate_button"), "ic_iconavigate");
      com.google.android.material.textfield.c_2 action = new com.google.android.material.textfield.c_2(6, this);
      navigateButton.view.setOnClickListener(action);
      layoutBuilder.add(navigateButton).width = -1;
    }

    @Override
    public final void onDismiss() {
      // Runs when the overlay is dismissed and hides the owning pager through setVisible(FALSE).
      AtmDetailScreen.this.controller.setVisible(Boolean.FALSE);
    }
  }
}
