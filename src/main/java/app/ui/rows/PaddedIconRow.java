/*
 * Builds a horizontal row padded on every side by the session's content padding. The row holds an
 * icon, then a weighted vertical body with a title, a subtitle and an arrow widget. The
 * constructor calls overridable factory methods for the icon and the arrow, so subclass overrides
 * run before the subclass's own fields are set.
 */
package app.ui.rows;

import app.config.SessionViewFactory;
import app.util.AnnotationUtils;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

public class PaddedIconRow extends HorizontalLayout {

    public final ViewProvider icon;
    public final StyledTextBuilder titleView, subtitleView;
    public final LinearWidget<?, ?> arrowView;

    public PaddedIconRow(SessionViewFactory ctx) {
        super(ctx);

        final int margin = ctx.session.getDimension("content.padding");
        setPadding(margin);

        icon = createIcon(ctx);

        final LinearWidget.LinearWidgetParams lp = addViewFrom(icon);
        // The gap goes on the side that faces the body: the left in right-to-left layouts, the
        // right otherwise. It uses the same value as the padding.
        if (AnnotationUtils.isRtl()) {
            lp.leftMargin = margin;
        } else {
            lp.rightMargin = margin;
        }

        final VerticalLayoutBuilder body = new VerticalLayoutBuilder(ctx);
        // Weight 1 lets the body take the width left over after the icon.
        addViewFrom(body).weight = 1;
        titleView = androidx.fragment.app.m.g(ctx, ctx);
        body.addViewFrom(titleView);
        subtitleView = new StyledTextBuilder(ctx);
        body.addViewFrom(subtitleView);

        arrowView = createArrow(ctx);
        // The arrow goes into the body below the subtitle, not into the row beside it.
        body.addViewFrom(arrowView).width = -1;
    }

    /**
     * By default the arrow is an empty horizontal layout.
     */
    public HorizontalLayout createArrow(SessionViewFactory ctx) {
        return new HorizontalLayout(ctx);
    }

    public ViewProvider createIcon(SessionViewFactory ctx) {
        ImageWidget image = new ImageWidget(ctx);
        // The image is looked up by the resource name "icon".
        image.setImageByName("icon");
        return image;
    }
}
