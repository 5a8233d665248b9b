/*
 * Vertical slider that keeps an integer property in step with a seek bar. The constructor adds an
 * optional localized hint, then a right-aligned row with the current value next to a type label.
 * Below that it adds a full-width ThemedSeekBar whose range runs from 0 to max and which starts at
 * the property's value. Every progress change, including one forced at the end of construction,
 * writes progress plus offset into the property. It also writes the value's text into sliderState,
 * which the first label in the row is bound to.
 */
package app.slider;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import app.config.DrawableIds;
import app.config.SessionViewFactory;
import app.observable.ObservableValue;
import app.observable.StringValue;
import app.resources.PrefixedResources;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import properties.IntegerProperty;

public final class SliderView extends LinearWidget<SessionViewFactory, SliderView>
  implements SeekBar.OnSeekBarChangeListener {


  /**
   * Receives each progress value and is read once in the constructor to place the thumb.
   */
  public final ObservableValue<Integer> value;
  /**
   * offset is always 0, so the stored value equals the seek bar progress. For example, progress 12
   * stores 12.
   */
  public final int offset;
  public final StringValue sliderState = new StringValue();
  public final HorizontalLayout row;
  public final ThemedSeekBar seekBar;

  public SliderView(SessionViewFactory p, String hint, String type, int max, IntegerProperty value) {
    super(p.findView("slider"));
    // p is switched to the inherited provider field, so every later lookup goes through that field
    // instead of the argument.
    p = provider;
    view.setOrientation(LinearLayout.VERTICAL);
    this.value = value;
    this.offset = 0;
    PrefixedResources res = p.resources;
    // A null hint adds no headline, which leaves the value row at the top.
    if (hint != null) {
      StyledTextBuilder headline = new StyledTextBuilder(p);
      headline.setLocalizedText(hint);
      LinearWidgetParams headlineParams = addViewFrom(headline);
      headlineParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
      headlineParams.bottomMargin = res.getDimensionPixelSize("vertical.space");
    }

    StyledTextBuilder card;

    row = new HorizontalLayout(p);
    card = new StyledTextBuilder(p);
    // This label is bound to sliderState, so it shows the number that onProgressChanged writes.
    card.bindValue(sliderState);
    row.addViewFrom(card);
    card = new StyledTextBuilder(p);
    card.setText(type);
    LinearWidgetParams params = row.addViewFrom(card);
    params.leftMargin = res.getDimensionPixelSize("horizontal.space");

    LinearWidgetParams rowParams = addViewFrom(row);
    // END gravity places the value and type row at the trailing edge.
    rowParams.setGravity2(Gravity.END);
    seekBar = new ThemedSeekBar(p);
    rowParams = (LinearWidgetParams) addViewWithParams(seekBar, LinearLayout.LayoutParams.MATCH_PARENT);
    rowParams.leftMargin = 0;
    rowParams.rightMargin = 0;
    rowParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    int padding = res.getDimensionPixelSize("slider_thumb_offset");
    // Horizontal padding of slider_thumb_offset on each side, with none vertically.
    seekBar.setPadding(padding, 0, padding, 0);
    // The range is 0 to max inclusive. For example, max 100 gives 101 positions.
    seekBar.setMax(max - 0);
    seekBar.setThumb(ResourcesCompat.getDrawable(p.context.getResources(), DrawableIds.slider_progress, null));
    // The property is unboxed here, so a null value throws NullPointerException. SeekBar clamps
    // values outside 0 to max.
    seekBar.setProgress(value.getValue() - 0);
    seekBar.setOnSeekBarChangeListener(this);

    // setProgress ran before the listener was attached and so produced no callback. This call
    // fills value and sliderState once and writes any clamped progress back to the property.
    onProgressChanged(seekBar, seekBar.getProgress(), false);
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is ignored, so programmatic and touch changes update the property in the same way.
    int value = progress + offset;
    this.value.setValue(value);
    sliderState.setValue(String.valueOf(value));
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final String getOrientation() {
    return "vertical";
  }


  /**
   * Seek bar whose progress drawable is tinted with SRC_IN, using the "value" color from the
   * "seekBar" view's resources.
   */
  public static final class ThemedSeekBar extends AppCompatSeekBar {
    public ThemedSeekBar(SessionViewFactory provider) {
      super(provider.context, null);
      PrefixedResources res = provider.findView("seekBar").resources;
      Drawable progressDrawable = this.getProgressDrawable();
      int color = res.getColor("value");
      PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
      progressDrawable.setColorFilter(filter);
    }
  }
}
