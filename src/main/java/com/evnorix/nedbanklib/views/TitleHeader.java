package com.evnorix.nedbanklib.views;

import android.view.Gravity;
import android.view.View;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenView;
import ui.controllers.ResultController;

public class TitleHeader extends FrameBinding {
    public final ResultController model;
    public final TextBuilder titleStyle;
    /**
     * Field initializers run before the constructor body, so this reads "height" from the
     * inherited context.
     */
    public final int titleHeight = context.session.getDimensionPixelSize("height");
    
    public TitleHeader(ActivityContext activityContext, ResultController resultController) {
        super(activityContext.withPath("screen_title"));
        TextBuilder createTextBuilder = context.createTextBuilder();
        createTextBuilder.setTextSizeByName("text_xsmall");
        this.titleStyle = createTextBuilder;
        this.model = resultController;
        // Runs last, after titleStyle and model are set, so initViews can use both.
        initViews();
    }

    @Override
    public GravityFrameParams addViewFrom(ViewProvider zenView) {
        GravityFrameParams gravityFrameParams = super.addViewFrom(zenView);
        gravityFrameParams.height = this.titleHeight;
        // Gravity.END places the child at the layout-direction end.
        gravityFrameParams.setGravity(Gravity.END);
        return gravityFrameParams;
    }

    /** Shows the title of the controller. */
    public void setController(ResultController controller) {
        titleStyle.bindText(controller.title);
    }

    /** The back button that the screen put into this header, or null. */
    public ZenView backButton;

    /** Shows or hides the header's back button, where it has one. */
    public void setBackEnabled(boolean enabled) {
        if (backButton != null) {
            backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the action's icon at the end of the header; its description ("action.content_description"
     * under the screen's path) names it for accessibility.
     */
    public void setAction(android.graphics.drawable.Drawable icon, View.OnClickListener listener) {
        com.evnorix.zendroid.views.ImageWidget button = new com.evnorix.zendroid.views.ImageWidget(context);
        button.setDrawable(icon);
        button.setContentDescription("action.content_description");
        button.setOnClick(listener);
        addViewFrom(button).width = titleHeight;
    }

    public void initViews() {
        // The base implementation always throws, so subclasses must override initViews or
        // construction fails.
        throw null;
    }

    /** Shows or hides the header. */
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
