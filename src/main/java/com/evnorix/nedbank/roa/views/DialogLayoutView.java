/*
 * Builds the parts of an alert dialog for the base AlertDialogView: a centred, padded title, a
 * message with an optional icon, the content inside a scroll view, and a full-width row of
 * equal-width buttons; configureDialog then sizes the window. The parts share one piece of state,
 * contentReady, which addTitle sets and createMessage reads, so a message built after the title
 * has been added gets no top padding. Each button carries an IndexClickListener with its action
 * number, which writes that number into the dialog's buttonResult on a tap. configureDialog casts
 * the context's Android context to Activity to read its display.
 */
package com.evnorix.nedbank.roa.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.AlertDialogView;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.controller.BaseController;
import app.controller.BaseScreenView;
import ui.controllers.ControllerObserver;
import ui.controllers.ResultController;
import ui.controllers.ViewBinder;
import app.observable.PersistentValue;
import app.resources.PrefixedResources;
import app.context.ActivityContext;

/**
 * {@link AlertDialogView} whose dialog is 70% of the shorter display side wide, with buttons laid out in one row.
 *
 * @param <CONTEXT>      Type of the controller.
 * @param <VIEW_CONTEXT> Type of the view context used to create the view.
 */
public class DialogLayoutView<CONTEXT extends BaseController, VIEW_CONTEXT extends BaseScreenView> extends AlertDialogView<VIEW_CONTEXT> implements ViewBinder.DialogContent
{
    /**
     * Starts false and is only ever set to true in this class; createMessage turns it into a top
     * padding of 0 instead of the "content.padding" dimension.
     */
    public boolean contentReady = false;

    public DialogLayoutView(@NonNull VIEW_CONTEXT viewContext, @NonNull AlertDialogView.AlertModel model, @Nullable ControllerObserver observer, @Nullable PersistentValue persistentValue)
    {
        super(viewContext, model, observer, persistentValue);

        // Background and minimum width both come from the session's named resources; the view is
        // never laid out narrower than the "min.width" dimension in pixels.
        setBackgroundByName("background");

        final int minWidth = ((BaseScreenView) context).session.getDimensionPixelSize("min.width");
        view.setMinimumWidth(minWidth);
    }


    @Override
    @NonNull
    public final View createTitle(@NonNull String title)
    {
        final TextBuilder view = context.withPath("title").createTextBuilder();
        view.applyGravity(Gravity.CENTER_HORIZONTAL);

        // The same "content.padding" dimension pads all four sides, matching the spacing used by
        // the message and the buttons.
        final int padding = view.context.session.getDimensionPixelSize("content.padding");
        view.view.setPadding(padding, padding, padding, padding);

        view.setText(title);
        return view.getView();
    }


    @Override
    public final void addContent(@NonNull VerticalLayoutBuilder container, @NonNull View view)
    {
        final BaseScreenView screenContext = (BaseScreenView) context;
        // Wrapping the content in a scroll view lets content taller than the space left over
        // scroll inside the dialog instead of pushing the buttons out.
        final ZenScrollView scroll = new ZenScrollView(screenContext);
        // Over-scroll mode 0 (always) is passed to the scroll view as it stands.
        scroll.view.setOverScrollMode(0);

        final FrameLayout.LayoutParams contentParams = scroll.addScrollContent(view);
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        final LinearWidget.LinearWidgetParams params = container.addViewFrom(scroll);
        params.setGravity(Gravity.CENTER);
        // Weight 1 gives the scroll view whatever height the container's other children leave
        // over.
        params.weight = 1;
    }


    @Override
    public final void addTitle(@NonNull VerticalLayoutBuilder container, @NonNull View view)
    {
        super.addTitle(container, view);
        // Set only after the base class has added the title, so the flag means a title is already
        // in the container.
        contentReady = true;
    }


    @Override
    public void addButtons(@NonNull VerticalLayoutBuilder container, @NonNull ArrayList buttons)
    {
        // The list is copied before reversing, so the caller's list keeps its order; buttons [A,
        // B, C] appear left to right as C, B, A.
        final ArrayList children = new ArrayList<>(buttons);
        Collections.reverse(children);

        final BaseScreenView buttonContext = ((BaseScreenView) context).withPath("buttons");
        final HorizontalLayout layout = new HorizontalLayout(buttonContext);


        layout.setBackgroundByName("background");
        container.addViewFrom(layout).width = ViewGroup.LayoutParams.MATCH_PARENT;

        for (View v : (ArrayList<View>) children)
        {
            LinearWidget.LinearWidgetParams params = layout.addViewWithParams(v, -1);
            // Width 0 with weight 1 on every button splits the row evenly: three buttons on a
            // 756-pixel row get 252 pixels each.
            params.width = 0;
            params.weight = 1;
        }
    }


    /**
     * Creates a dialog button.
     *
     * @param label     Text to be printed on the button.
     * @param type      Type of button to be created.
     * @param actionNum Value stored as the selected action when the button is tapped.
     * @return The button's view.
     */
    @NonNull
    @Override
    public final View createButton(@NonNull String label, @NonNull AlertDialogView.ButtonType type, int actionNum)
    {
        final ActivityContext activityContext = context;
        // A DEFAULT button uses no extra path; any other type uses its constant's name lower-cased
        // with Locale.ROOT, so the path does not change with the device language.
        final BaseScreenView buttonContext = ((BaseScreenView) activityContext).withPath(type == AlertDialogView.ButtonType.DEFAULT ? null : type.name().toLowerCase(Locale.ROOT));
        final LocalizedTextView button = new LocalizedTextView(buttonContext);
        button.setFormattedText(label);
        // A transparent background lets the button row's "background" show behind each button.
        button.setBackgroundColor("transparent");

        final int buttonPadding = activityContext.session.getDimensionPixelSize("content.padding");
        final View buttonView = button.view;
        buttonView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

        button.setOnClick(new IndexClickListener(this, actionNum));

        return buttonView;
    }


    /**
     * Creates the message view; without a title above it the top padding is kept.
     */
    @NonNull
    @Override
    public final View createMessage(String message, @Nullable String iconName)
    {
        final BaseScreenView screenContext = (BaseScreenView) context;
        final StyledTextBuilder label = new StyledTextBuilder(screenContext);
        label.applyGravity(Gravity.CENTER);

        final PrefixedResources resources = label.context.session;
        // With contentReady true the top padding is 0, otherwise the full padding; a padding of 32
        // after a title gives (32, 0, 32, 32).
        final int padding = resources.getDimensionPixelSize("content.padding");
        label.setText(message);
        ((TextBuilder) label).setPadding(padding, contentReady ? 0 : padding, padding, padding);

        // With no icon name the message is plain text; otherwise the named drawable sits to the
        // left of the text, spaced from it by the same padding.
        if (iconName != null)
        {
            label.setLeftIcon(resources.getDrawable(iconName));
            label.setIconPadding(padding);
        }

        return label.getView();
    }


    @Override
    public final void configureDialog(@NonNull Dialog dialog)
    {
        // A context that does not wrap an Activity fails here with a ClassCastException.
        final Display display = ((Activity) ((BaseScreenView) context).context).getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        // Integer division runs before the multiply: a 1080×2340 display gives 1080 / 10 = 108,
        // times 7 = 756 pixels, and a shorter side of 1085 also gives 756.
        final int dialogWidth = Math.min(size.x, size.y) / 10 * 7;
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view, params);

        // getWindow can return null, in which case only the content view gets the width.
        if (dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }
}
