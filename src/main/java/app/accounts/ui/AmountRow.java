/*
 * Builds a stacked amount block: a single-line primary amount, an optional single-line secondary
 * amount, and a bottom line with a hidden dot icon and a label set from type. Amounts are
 * formatted as currency spans by the session formatter. The secondary line appears only once a
 * non-null value is set. The other methods adjust alignment, primary text sizing and light-theme
 * colours.
 */
package app.accounts.ui;

import android.os.Build;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.AutoSizeableTextView;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.math.BigDecimal;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.util.AnnotationUtils;
import app.context.ActivityContext;

public final class AmountRow extends VerticalLayoutBuilder {
    /**
     * Field initialisers run after the super constructor, so context.session is already set when
     * the formatter is fetched.
     */
    public final MoneyFormatter formatter = (MoneyFormatter) this.context.session.getFormatter();
    public final StyledTextBuilder labelText;

    public final StyledTextBuilder primaryAmount;
    public final StyledTextBuilder secondaryAmount;

    public final ImageWidget dotIcon;

    public AmountRow(ActivityContext activity, String type) {

        super(activity.withPath("amount"));

        primaryAmount = this.context.createLabel();
        primaryAmount.setTextColorByName("white");
        ((TextView) primaryAmount.view).setSingleLine();
        addViewFrom(primaryAmount);


        secondaryAmount = this.context.createLabel();
        secondaryAmount.setTextColorByName("white");
        ((TextView) secondaryAmount.view).setSingleLine();
        // Stays gone until setSecondaryAmount receives a non-null value.
        secondaryAmount.view.setVisibility(View.GONE);
        addViewFrom(secondaryAmount);

        HorizontalLayout bottomLine = new HorizontalLayout(context);

        ActivityContext labelContext = context.withPath("label");


        dotIcon = new ImageWidget(labelContext);
        dotIcon.setImageName("ic_icodot");

        // Half the content padding, using integer division, so 15 px gives 7.
        int padding = activity.session.getDimensionPixelSize("content.padding")/2;

        // the spacing goes on the side facing the label
        if(AnnotationUtils.isRtl()){
            dotIcon.setLeftSpacing(padding);
        }else {
            dotIcon.setRightSpacing(padding);
        }
        dotIcon.view.setVisibility(View.GONE);

        bottomLine.addViewFrom(dotIcon).setGravity(Gravity.CENTER);

        labelText = (StyledTextBuilder) this.context.withPath("label").createLabel().setFormattedText(type);
        bottomLine.addViewFrom(labelText);

        addViewFrom(bottomLine);

    }

    /** Centres the lines across and down the block, e.g. in the middle of a ring. */
    public final void centre() {
        setGravityValue(Gravity.CENTER);
        // Each child is centred horizontally through its own layout params, which must be
        // LinearLayoutCompat.LayoutParams.
        for (int i = 0; i < view.getChildCount(); i++) {
            ((LinearLayoutCompat.LayoutParams) view.getChildAt(i).getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * Lets the primary amount shrink to fit. Sizes range from the "text_small" dimension up to the
     * dimension named by maxSizeValue, in 1-pixel steps (unit 0 is pixels).
     */
    public final void applyAutoSize(String maxSizeValue) {
        TextView view = (TextView) primaryAmount.getView();
        int minSize = context.session.getDimensionPixelSize("text_small");
        int maxSize = context.session.getDimensionPixelSize(maxSizeValue);
        // API 27 and later have this TextView method built in. Earlier, only views implementing
        // AutoSizeableTextView support it; any other view keeps its fixed size.
        if (Build.VERSION.SDK_INT >= 27) {
            view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 1, 0);
        } else if (view instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) view).setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 1, 0);
        }
    }

    public final void setSecondaryAmount(String currency, BigDecimal value) {

        // The formatted text is set even for a null value, but only a non-null value switches the
        // line on. This method never hides it again.
        SpannableString spannableString = formatter.formatCurrencyAmount(currency, value);

        secondaryAmount.setSpannable(spannableString);
        if (value != null) {
            secondaryAmount.setVisibility(View.VISIBLE);
        }
    }

    public final void applyLightTheme() {
        // Recolours only when the session reports a light theme; otherwise the white text set in
        // the constructor stays. Calling it after construction overrides those colours.
        if(((SessionController)context.getServiceContext()).isLightTheme()){
            primaryAmount.setTextColorByName("text");
            secondaryAmount.setTextColorByName("text");
            labelText.setTextColorByName("transparent_grey");
        }
    }

    public final void setPrimaryAmount(String currency, BigDecimal value) {
        SpannableString spannableString = formatter.formatCurrencyAmount(currency, value);
        primaryAmount.setSpannable(spannableString);
    }
}
