/*
 * Ends a flow with a full-screen success page. The page is a white column: a watermark, then a
 * centred image, title, optional message and label, then buttons at the bottom. SuccessPage calls
 * its own overridable hooks in its constructor, in this order: title key, title visibility,
 * message, label, extra views, OK button. Subclasses reshape the page by overriding these hooks.
 * Controller subclasses can replace the whole page through createSessionView. Every exit from the
 * page leads to goBack, which asks the context's handler to navigate back.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenButton;
import ui.controllers.ViewBinder;

public class SuccessController extends BaseScreenController<Boolean> {

    /**
     * Passes a null session to the super constructor.
     */
    protected SuccessController() {
        super(null);
    }

    public SuccessController(SessionController session) {
        super(session);
    }

    /** The key of the page's message, for a controller made with one; null for the page's own. */
    public String messageKey;

    /** A success page whose message is the text of the key. */
    public SuccessController(SessionController session, String messageKey) {
        super(session);
        this.messageKey = messageKey;
    }

    @Override
    public Selectable<SessionViewFactory> createView(SessionViewFactory sessionViewFactory) {
        // The cast only succeeds if createSessionView returns an object that is also Selectable.
        // An override that returns a plain ViewProvider fails here with ClassCastException.
        return (Selectable<SessionViewFactory>) createSessionView(sessionViewFactory);
    }

    /** The page; subclasses that build another one override this. */
    public ViewProvider<SessionViewFactory> createSessionView(SessionViewFactory sessionViewFactory) {
        return new SuccessPage(sessionViewFactory);
    }

    /** Opens the page; the callback gets its result. The same as {@link #startForResult}. */
    public final void load(final navigation.ResultCallback callback) {
        startForResult(callback);
    }

    /** The flow is done: the OK button of a {@link SuccessView}; here the same as goBack(). */
    public void done() {
        goBack();
    }

    @Override
    public int getStage() {
        return 5;
    }

    public void goBack() {
        // The OK button, back navigation and dismissal all reach this method. done() also reaches
        // it unless overridden.
        getContext().getHandler().goBack();
    }

    public class SuccessPage extends NavigationHeaderView<Boolean> {

        /**
         * The outer full-size column. Content sits in it with weight 1, and buttons added later
         * stack below the content at the bottom.
         */
        public final VerticalLayoutBuilder container;

        /** The centred column of the page: image, title and texts. */
        public VerticalLayoutBuilder content;
        /**
         * Field initializers run after the super constructor returns and before the constructor
         * body, so both sizes are ready for the layout code below.
         */
        public final int padding = factory.resources.getDimension("content.padding");
        public final int buttonDividerPadding = factory.resources.getDimension("button_divider");
        /** The same as {@link #padding} and {@link #buttonDividerPadding}: beside and below a button. */
        public final int horizontalMargin = padding, verticalMargin = buttonDividerPadding;

        public SuccessPage(SessionViewFactory factory) {
            // Title, message and label resources are looked up through this "success" child
            // factory, not the factory passed in.
            super((SessionViewFactory) factory.child("success"), SuccessController.this);

            container = new VerticalLayoutBuilder(this.factory);
            container.setBackgroundColor("white");
            LinearLayout.LayoutParams containerLp = addContent(container);
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            content = new VerticalLayoutBuilder(this.factory);
            content.setGravity(Gravity.CENTER);

            ImageWidget watermark = new ImageWidget(this.factory);
            watermark.setImage("ic_nedbank_watermark");
            watermark.setScaleType(ImageView.ScaleType.CENTER);

            LinearWidget.LinearWidgetParams watermarkLp =
                    container.add(watermark);
            // The watermark sits three paddings from the top. For example, a padding of 16 gives a
            // margin of 48.
            watermarkLp.topMargin = 3 * padding;
            watermarkLp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            LinearWidget.LinearWidgetParams contentLp =
                    container.add(content);
            contentLp.setGravity(Gravity.CENTER);
            contentLp.setMargins(padding, padding, padding, padding);
            contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Weight 1 gives content the height left between the watermark and the buttons.
            contentLp.weight = 1;

            ImageWidget image = new ImageWidget(this.factory);
            image.setImage("ic_icosuccessful");
            image.setScaleType(ImageView.ScaleType.CENTER);

            LinearWidget.LinearWidgetParams imageLp =
                    content.add(image);
            imageLp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            StyledTextBuilder title =
                    new StyledTextBuilder(
                            (SessionViewFactory) this.factory.child("title")
                    );
            title.setText(this.factory.resources.getText(getTitleKey()));
            title.setAlignment(1);
            // INVISIBLE still reserves the title's space, so the texts below it do not move up.
            // The label uses GONE instead.
            title.view.setVisibility(shouldShowLabel() ? View.VISIBLE : View.INVISIBLE);
            LinearWidget.LinearWidgetParams titleLp = content.add(title);
            titleLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleLp.topMargin = 2 * padding;

            // These hooks run during the SuccessPage constructor. An override runs before its own
            // subclass's fields are initialised and must not depend on them.
            if (showsMessage()) {
                StyledTextBuilder message =
                        new StyledTextBuilder(
                                (SessionViewFactory) this.factory.child("label")
                        );
                // With no messageKey on the controller, this falls back to the "message" resource.
                message.setText(this.factory.resources.getText(getMessageKey()));
                message.setAlignment(1);
                LinearWidget.LinearWidgetParams messageLp = content.add(message);
                messageLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                messageLp.topMargin = 2 * padding;
            }

            StyledTextBuilder label =
                    new StyledTextBuilder(
                            (SessionViewFactory) this.factory.child("label")
                    );
            label.setText(getLabelText());
            label.setAlignment(1);
            // getLabelText is called twice, so an override must return the same text both times.
            // The default "" hides the label entirely.
            label.view.setVisibility(getLabelText().isEmpty() ? View.GONE : View.VISIBLE);
            LinearWidget.LinearWidgetParams labelLp = content.add(label);
            labelLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            labelLp.topMargin = padding;

            setScrollable(false);
            // Called after the content is built and before the OK button. Anything added to
            // container here appears between the content and that button.
            addExtraViews();
            addOkButton();
        }

        public boolean shouldShowLabel() {
            return true;
        }

        /** False for a warning page, which shows no generic message. */
        public boolean showsMessage() {
            return true;
        }

        public String getTitleKey() {
            return "title";
        }

        public String getMessageKey() {
            return messageKey != null ? messageKey : "message";
        }

        public void addExtraViews() {

        }

        public String getLabelText() {
            return "";
        }

        @Override
        public final boolean isToolbarVisible() {
            return false;
        }

        @Override
        public final void onNavigateBack() {
            goBack();
        }

        @Override
        public final boolean isDismissable() {
            // Navigates back before returning true, so by the time this returns the dismissal has
            // already happened.
            goBack();
            return true;
        }

        public final ZenButton addButton(String label, View.OnClickListener listener) {
            SessionViewFactory sessionFactory = this.factory;
            LocalizedTextView okButton = androidx.activity.e_2.f(sessionFactory, sessionFactory);
            okButton.setLabel(label);
            okButton.setOnClick(listener);
            // Each call appends a full-width button to container, in call order. It has side
            // margins of padding and a bottom margin of buttonDividerPadding.
            LinearWidget.LinearWidgetParams lp = container.add(okButton);
            lp.setMargins(padding, 0, padding, 0);
            lp.bottomMargin = buttonDividerPadding;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return okButton;
        }

        public void addOkButton(){
            // The plain page's OK calls goBack directly, so an overridden done() changes only
            // SuccessView's button.
            addButton("ok_button", view ->{
                goBack();
            });
        }

    }

    /** A success page whose OK button ends the flow ({@link #done}). */
    public class SuccessView extends SuccessPage {

        public SuccessView(SessionViewFactory factory) {
            super(factory);
        }

        @Override
        public void addOkButton() {
            // Goes through done(), so a controller that overrides done() changes what OK does on
            // this page.
            addButton("ok_button", view -> done());
        }
    }
}
