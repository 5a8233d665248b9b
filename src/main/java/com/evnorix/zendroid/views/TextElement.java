package com.evnorix.zendroid.views;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.observable.EventValue;
import app.context.ActivityContext;
import app.observable.ObservableValue;
import app.resources.MissingResourceException;
import app.resources.PrefixedResources;
import app.util.AnnotationUtils;

/**
 * Base for text views styled from prefixed resources looked up by the element key.
 */
public abstract class TextElement<VC extends ActivityContext, SELF extends TextElement<VC, SELF>> extends ZenView {

  public TextElement(ActivityContext ctx) {
    super(ctx);
    PrefixedResources res = ctx.session;

    final String layoutStyle = name;
    applyTypeface(layoutStyle);

    // The colour resource is required here; only the text size below tolerates a missing entry.
    ColorStateList stablishedColor = res.getColorStateList(ctx, layoutStyle);
    ((TextView) this.view).setTextColor(stablishedColor);

    // A missing dimension becomes 0, and values of 0 or below keep the view's default text size.
    float dim = 0;
    try {
      dim = res.getDimension(name);
    } catch (MissingResourceException mex) {
      dim = 0;
    }
    if (dim > 0) {
      float finalDim = dim;
      setTextSizePx(finalDim);
    }

    // Padding keys are built from the element key, e.g. key "title" reads "title.icon.padding".
    setIconPadding(res.getDimensionPixelSize(name + ".icon.padding"));
    setPadding(res.getDimensionPixelSize(name + ".horizontal.padding"),
            res.getDimensionPixelSize(name + ".vertical.padding"));
  }

  /**
   * Subclasses override this to supply a different text view.
   */
  @Override
  public TextView createView(ActivityContext ctx) {
    return new AttachAwareTextView((VC) ctx);
  }

  public final void applyTypeface(String typefaceKey) {
    ((TextView) view).setTypeface(context.session.getTypeface(typefaceKey));
  }

  /** The same as {@link #applyTypeface}. */
  public final void setTypefaceByName(String typefaceKey) {
    applyTypeface(typefaceKey);
  }

  /** The same as {@link #applyTypeface}. */
  public final void setTypeface(String typefaceKey) {
    applyTypeface(typefaceKey);
  }

  public final void applyGravity(int position) {
    ((TextView) view).setGravity(AnnotationUtils.toGravity(position));
  }

  public final void setIconByName(String drawableName) {
    Drawable icon = context.session.getDrawable(drawableName);
    setLeftIcon(icon);
  }

  /**
   * Replaces only the left drawable; getCompoundDrawables returns left, top, right and bottom, so
   * the other three are kept.
   */
  public final void setLeftIcon(Drawable icon) {
    TextView textView = (TextView) view;
    Drawable[] d = textView.getCompoundDrawables();
    textView.setCompoundDrawablesWithIntrinsicBounds(icon, d[1], d[2], d[3]);
  }

  public final void setIconPadding(int padding) {
    ((TextView) view).setCompoundDrawablePadding(padding);
  }

  public final void setRightIcon(Drawable icon) {
    TextView textView = (TextView) view;
    Drawable[] d = textView.getCompoundDrawables();
    textView.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], icon, d[3]);
  }

  /**
   * In right-to-left layouts the info icon goes on the right so it still leads the text.
   */
  public final TextElement withInfoIcon() {
    if (AnnotationUtils.isRtl()) {
      setRightIcon(
              context.session.getDrawable("ic_icoinfo"));
    } else {
      setIconByName("ic_icoinfo");
    }
    return this;
  }

  public SELF setTopIcon(Drawable icon) {
    TextView textView = (TextView) view;
    Drawable[] d = textView.getCompoundDrawables();
    textView.setCompoundDrawablesWithIntrinsicBounds(d[0], icon, d[2], d[3]);
    // Unchecked cast; it is valid only while each subclass passes itself as SELF.
    return (SELF) this;
  }

  public SELF setTopIconByName(String title) {
    // A null name clears the top icon instead of looking up a drawable.
    return setTopIcon(title == null ? null : context.session.getDrawable(title));
  }

  public TextElement bindLocalizedText(ObservableValue textObservable) {
    // Casts to TextBuilder, so this throws ClassCastException on any subclass that does not extend
    // TextBuilder.
    new LocalizedTextBinding((TextBuilder) this, binding, textObservable);
    return this;
  }


  public SELF setSpannedText(Spanned spannedText) {
    // Registers "localizedText" so static text shares the slot that localized bindings use.
    this.binding.unsubscribe("localizedText");
    ((TextView) view).setText(spannedText);
    return (SELF) this;
  }

  /** The text in the style of the name: "bold" or "italic", otherwise normal. */
  public SELF setFontStyle(String style) {
    int typeface = "bold".equals(style) ? Typeface.BOLD : "italic".equals(style) ? Typeface.ITALIC : Typeface.NORMAL;
    ((TextView) view).setTypeface(((TextView) view).getTypeface(), typeface);
    return (SELF) this;
  }

  /** The same as {@link #setSpannedText}. */
  public SELF setSpannable(Spanned spannedText) {
    return setSpannedText(spannedText);
  }

  /** The same as {@link #setSpannedText}: an amount formatted with its currency. */
  public SELF setAmountText(Spanned amount) {
    return setSpannedText(amount);
  }

  /** The same as {@link #setSpannedText}. */
  public SELF setSpanned(Spanned spannedText) {
    return setSpannedText(spannedText);
  }

  /** The same as {@link #setSpannedText}: a text the formatter made. */
  public SELF setFormatted(Spanned formatted) {
    return setSpannedText(formatted);
  }

  /** The same as {@link #setSpannedText}. */
  public SELF setRichText(Spanned spannedText) {
    return setSpannedText(spannedText);
  }

  public SELF setText(String text) {
    this.binding.unsubscribe("localizedText");
    ((TextView) view).setText(text);
    return (SELF) this;
  }

  public SELF bindText(EventValue<String> text) {
    // Same TextBuilder cast restriction as bindLocalizedText.
    new LocalizedStringBinding((TextBuilder) this, binding, text);
    return (SELF) this;
  }


  /**
   * Looks up the resource string for key, formatted with values.
   */
  public SELF setFormattedText(String key, String... values) {
    this.binding.unsubscribe("localizedText");
    ((TextView) view).setText(context.session.getString(key, values));
    return (SELF) this;
  }

  /** The same as {@link #setFormattedText}. */
  public SELF setLocalizedText(String key, String[] values) {
    return setFormattedText(key, values);
  }

  /** The text colour of the style of that name. */
  public final void applyStyle(String styleName) {
    setTextColorByName(styleName);
  }

  /** The same as {@link #setLeftIcon}. */
  public final void setIcon(Drawable icon) {
    setLeftIcon(icon);
  }

  /** The same as {@link #setFormattedText} without values: the text of the key. */
  public SELF setKey(String key) {
    return setFormattedText(key);
  }

  /** The text style by name: the size of that name. */
  public SELF setStyle(String styleName) {
    setTextSizeByName(styleName);
    return (SELF) this;
  }

  /** The same as {@link #applyGravity}. */
  public SELF setGravity(int gravity) {
    applyGravity(gravity);
    return (SELF) this;
  }

  public final void setTextColorByName(String colorName) {
    ((TextView) view).setTextColor(context.session.getColor(colorName));
  }

  /** The same as {@link #setTextColorByName}. */
  public final void setTextColorName(String colorName) {
    setTextColorByName(colorName);
  }

  /** The same as {@link #setTextColorByName}. */
  public final void setTextColor(String colorName) {
    setTextColorByName(colorName);
  }

  /** The same as {@link #setText}. */
  public final SELF setTextValue(String text) {
    return setText(text);
  }

  /**
   * The size is in raw pixels, not scaled sp.
   */
  public final void setTextSizePx(float sizePx) {
    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
  }

  /** The text of the key (with its arguments), under the names the screens use. */
  public SELF setTextKey(String key) {
    return setFormattedText(key);
  }

  /** The text of the key. */
  public SELF bindLocalizedText(String key) {
    return setFormattedText(key);
  }

  /** Shows the value as the text, while it lasts. */
  public SELF setTitle(EventValue<String> title) {
    new LocalizedStringBinding(this, binding, title);
    return (SELF) this;
  }

  public SELF setTextKey(String key, String[] args) {
    return setFormattedText(key, args);
  }

  /** The same as {@link #setFormattedText}: the text of the key with its arguments. */
  public SELF setText(String key, String[] args) {
    return setFormattedText(key, args);
  }

  public SELF setTextResource(String key, String[] args) {
    return setFormattedText(key, args);
  }

  /** The same as {@link #setStyle}: the text size of that name. */
  public SELF setTextStyle(String styleName) {
    return setStyle(styleName);
  }

  /** The same as {@link #applyGravity}. */
  public SELF setTextGravity(int gravity) {
    applyGravity(gravity);
    return (SELF) this;
  }

  public SELF setLabelKey(String key) {
    return setFormattedText(key);
  }

  public SELF setLabel(String key) {
    return setFormattedText(key);
  }

  public SELF setMessageKey(String key, String[] args) {
    return setFormattedText(key, args);
  }

  /** The same as {@link #applyGravity}: 1 centres the text across the width. */
  public SELF setAlignment(int gravity) {
    applyGravity(gravity);
    return (SELF) this;
  }

  /** The same as {@link #setPadding(int, int, int, int)}. */
  public SELF setInsets(int left, int top, int right, int bottom) {
    return (SELF) setPadding(left, top, right, bottom);
  }

  public final void setTextSizeByName(String sizeName) {
    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.session.getDimension(sizeName));
  }

  @Override
  public String getTypeName() {
    return "text";
  }


  /**
   * Text view that attaches the lifecycle bindings while it is in a window.
   */
  public class AttachAwareTextView extends AppCompatTextView {
    public AttachAwareTextView(VC ctx) {
      super(ctx.context, null);
    }

    @Override
    public final void drawableStateChanged() {
      super.drawableStateChanged();
    }

    @Override
    public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Bindings are attached only after the superclass attach completes.
      binding.attachBinding();
    }

    @Override
    public final void onDetachedFromWindow() {
      // Detaches before the superclass teardown, the reverse of the attach order.
      binding.detachBinding();
      super.onDetachedFromWindow();
    }
  }

  /** The same as {@link #setTextColorByName}. */
  public final void setColorKey(String colorName) {
    setTextColorByName(colorName);
  }

  /** The same as {@link #setStyle}. */
  public final SELF setStyleKey(String styleName) {
    return setStyle(styleName);
  }
}
