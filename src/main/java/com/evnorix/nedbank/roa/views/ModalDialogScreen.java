/*
 * Runs a screen whose view, ModalDialogContent, is placed in a dialog: a transparent frame holding
 * a white, padded vertical layout anchored to the bottom. The content reads the display size once
 * in its constructor and derives a cached size (half the shorter side plus twice the padding) and
 * maxHeight (80% of the shorter side). configureDialog uses them for a centred box on tablets, and
 * on phones shows a full-width dialog at the bottom. Selecting the content finishes the screen
 * with a cancel result.
 */
package com.evnorix.nedbank.roa.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.ActivityView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

import controller.CancelResult;
import ui.controllers.ResultController;
import app.resources2.LocalizationManager;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.util.AnnotationUtils;

/**
 * Screen controller whose content is shown in a dialog: centred on tablets, at the bottom edge on phones.
 */
public class ModalDialogScreen<RESULT extends Serializable> extends BaseScreenController<RESULT>
{
    // ================================== Internal classes =================================

    public class ModalDialogContent extends ActivityView<SessionViewFactory> implements ResultController.DialogContent
    {
        @NonNull
        public final VerticalLayoutBuilder contentView;

        public final int screenHeight;

        public final int screenWidth;

        public final int maxHeight;

        /**
         * Filled from the "content.padding" dimension on first use; if that dimension is 0 it is
         * read again on every use.
         */
        public int cachedPadding = 0;

        public final int contentHeight;


        public ModalDialogContent(@NonNull SessionViewFactory factory)
        {
            super(factory, ModalDialogScreen.this);

            setBackgroundByName("transparent");

            final VerticalLayoutBuilder cv = new VerticalLayoutBuilder(factory);
            cv.setBackgroundByName("white");

            // Field initializers have already run, so cachedPadding is 0 here and the dimension is
            // read and cached on this line.
            final int padding = cachedPadding == 0 ? cachedPadding = ((LocalizationManager) ((SessionViewFactory) context).session).getDimensionPixelSize("content.padding") : cachedPadding;
            cv.view.setPadding(padding, padding, padding, padding);

            contentView = cv;

            final FrameLayout.LayoutParams params = add(contentView);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = AnnotationUtils.toGravity(Gravity.BOTTOM);

            // The display size is read once and kept in final fields, so size changes after
            // construction are not reflected.
            final Display display = ((Activity) ((SessionViewFactory) context).context).getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            // contentHeight still holds its default 0 here, so computeContentHeight computes the
            // value; afterwards it returns this stored value.
            contentHeight = computeContentHeight();

            // A 1080×2340 display gives 1080 / 10 * 8 = 864 pixels.
            maxHeight = Math.min(screenWidth, screenHeight) / 10 * 8;
        }


        @Override
        public final void configureDialog(@NonNull Dialog dialog)
        {
            // tablets get a centred dialog of fixed size, phones a full-width one at the bottom
            if (((SessionController) ModalDialogScreen.this.getAppController()).isTablet())
            {
                // On tablets computeContentHeight gives the width: with 1080×2340 and a padding of
                // 48 it is 1080 / 2 + 2 * 48 = 636 pixels.
                int dialogWidth = computeContentHeight();
                int dialogHeight = maxHeight == 0 ? Math.min(screenWidth, screenHeight) / 10 * 8 : maxHeight;

                dialog.setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT));

                if (dialog.getWindow() != null)
                {
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                }
            }
            else
            {
                // On phones the dialog spans the full width and takes its content's own height.
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                if (dialog.getWindow() != null)
                {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                }
            }
        }


        @Override
        public final boolean isSelected()
        {
            // Any selection finishes the screen with CancelResult.create(), cast unchecked to
            // RESULT, and reports true.
            ModalDialogScreen.this.finishWithResult((RESULT) CancelResult.create());
            return true;
        }


        public final int computeContentHeight()
        {
            if (contentHeight != 0)
                return contentHeight;

            int dialogWidth = Math.min(screenWidth, screenHeight) / 2;
            int padding = cachedPadding == 0 ? cachedPadding = ((LocalizationManager) ((SessionViewFactory) context).session).getDimensionPixelSize("content.padding") : cachedPadding;

            return padding * 2 + dialogWidth;
        }


        @Override
        public final int getDialogHeight()
        {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        @Override
        public final void onDismiss()
        {
        }
    }

    // ======================================== Overrides ======================================

    @NonNull
    @Override
    public Selectable<SessionViewFactory> createView(@NonNull SessionViewFactory factory)
    {
        return new ModalDialogContent(factory);
    }


    @Override
    public final int getDialogStyle()
    {
        return 5;
    }


    protected ModalDialogScreen()
    {
        super(null);
    }
}
