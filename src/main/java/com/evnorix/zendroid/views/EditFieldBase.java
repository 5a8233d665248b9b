/*
 * Base for text-input widgets. It builds an AppCompatEditText subclass, styles it from session
 * resources keyed by the widget name, and keeps its text in step with a PersistentValue in both
 * directions. bindValue registers a ValueBinding that writes model changes into the view and, for
 * a property with an error holder, a ConstraintViolationBinding. Text typed into the view flows
 * back through EditTextView.onTextChanged as a fresh SecureTextValue copy. suppressTextChange is
 * raised around programmatic setText calls, and valueProperty is briefly set to null on detach, so
 * those changes do not act like user edits.
 */
package com.evnorix.zendroid.views;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.Binding;
import app.binding.HasErrorHolder;
import app.util.Logger;
import app.context.ActivityContext;
import app.resources3.ViewIds;
import inputfields.EditInputField;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.resources.MissingResourceException;
import app.resources.PrefixedResources;
import app.util.AnnotationUtils;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.binding.Wipeable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;

public abstract class EditFieldBase<VC extends ActivityContext, SELF extends EditFieldBase<VC, SELF>> extends ZenView<VC, EditText, SELF>
{

    /** The bound text property, or null. */
    public PersistentValue<TextValue> valueProperty;

    /**
     * When set and holding false, the next edit not made under suppressTextChange switches it to
     * true.
     */
    public ObservableValue<Boolean> visibilityBinding;

    /**
     * Read on detach: while true, the view's text is cleared as it leaves the window.
     */
    public boolean bindingActive;

    @Override
    public EditText createView(ActivityContext context)
    {
        return createEditText(context);
    }

    /**
     * Subclasses override this to supply a different edit text.
     */
    public EditText createEditText(ActivityContext context)
    {
        return new EditTextView((VC) context);
    }

    /**
     * True while this code sets the text itself. onTextChanged then leaves visibilityBinding
     * alone.
     */
    public boolean suppressTextChange = false;

    public EditFieldBase(VC context)
    {
        super(context);
        // Runs after super(context) because the style lookups read name and write to view.
        applyStyle(name);
    }

    /**
     * Applies the typeface, text colours, text size and paddings kept under the style name.
     */
    public final void applyStyle(String name)
    {
        PrefixedResources session = this.context.session;

        view.setTypeface(session.getTypeface(name));

        ColorStateList textColorStateList = session.getColorStateList(this.context, name);
        view.setTextColor(textColorStateList);
        // The hint colour is optional; if the resource is missing, the view keeps its default.
        try
        {
            ColorStateList hintTextColorStateList = session.getColorStateList(this.context, name + ".hint");
            view.setHintTextColor(hintTextColorStateList);
        }
        catch (MissingResourceException ignored)
        {
        }

        // Text size is optional: it stays 0 when the resource is missing. Only a positive size,
        // given in pixels, replaces the view's own.
        float textSize = 0f;

        try
        {
            textSize = session.getDimension(name);
        }
        catch (MissingResourceException ignored)
        {
        }

        if (textSize > 0f)
        {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        int iconPadding = session.getDimensionPixelSize(name + ".icon.padding");
        view.setCompoundDrawablePadding(iconPadding);

        int hPadding = session.getDimensionPixelSize(name + ".horizontal.padding");
        int vPadding = session.getDimensionPixelSize(name + ".vertical.padding");

        setPadding(hPadding, vPadding);
    }

    public final void setTextGravity(int paramsGravity)
    {
        view.setGravity(AnnotationUtils.toGravity(paramsGravity));
    }

    /** The same as {@link #setTextGravity}. */
    public final void setGravity(int gravity)
    {
        setTextGravity(gravity);
    }

    public final void setHintText(String hint, String... args)
    {
        hint = context.session.getString(hint, args);
        view.setHint(hint);
    }

    /** The same as {@link #setHintText}. */
    public final void setPlaceholderKey(String hint, String... args)
    {
        setHintText(hint, args);
    }

    public void onValueChanged(TextValue value) {}

    public final void setTextColorFrom(String textColor)
    {
        view.setTextColor(context.session.getColor(textColor));
    }

    public final void bindValue(
            PersistentValue textProperty)
    {
        // Both keys are unsubscribed before the new property is stored. With a null property no
        // value binding is made, and onTextChanged writes nothing back.
        LifecycleBinding controller = binding;

        controller.unsubscribe("value");
        controller.unsubscribe("constraintViolation");

        valueProperty = textProperty;

        if (textProperty instanceof HasErrorHolder)
        {

            new ConstraintViolationBinding(this,
                    controller,
                    ((HasErrorHolder) textProperty).getErrorHolder());
        }
        if (textProperty != null)
        {
            // Shows the property's current text at once. The flag stops this programmatic change
            // from setting the visibility binding.
            suppressTextChange = true;
            view.setText((CharSequence) textProperty.getValue());
            suppressTextChange = false;

            new ValueBinding(this, controller, textProperty);
        }
    }

    public final void bindModel(Binding binding)
    {
        // An optional input configurer adjusts the field before the value is bound. This path
        // needs the concrete field to be an EditInputField.
        InputConfigurer inputConfigurer = binding.getValueType();
        if (inputConfigurer != null)
        {
            inputConfigurer.configure((EditInputField) this);
        }

        bindValue(binding.getInputProperty());
    }

    @Override
    public final String getTypeName()
    {
        return "edit";
    }

    public class EditTextView extends AppCompatEditText
    {
        public EditTextView(VC context)
        {
            super(context.context, null);

            // Stops the soft keyboard from replacing the screen with its full-screen extract
            // editor.
            setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();

            // Ties the binding to the window: attached after the framework's attach, and detached
            // before the framework's detach.
            binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            // Clears the text on detach while a binding is active; the cleared text is not
            // copied back to the bound property.
            if (bindingActive)
            {
                PersistentValue<TextValue> property = valueProperty;
                valueProperty = null;
                try
                {
                    setText("");
                }
                finally
                {
                    // Restored in finally, so the property is back even if setText throws.
                    valueProperty = property;
                }
            }
            binding.detachBinding();

            super.onDetachedFromWindow();
        }

        @Override
        public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
        {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);

            // A watcher stored as a view tag under the text-change-listener id is told about every
            // focus change, whether focus is gained or lost.
            Object object = view.getTag(ViewIds.zen_tag_edit_view_text_change_listener);

            if (object instanceof InputConfig.TextChangeWatcher)
            {
                ((InputConfig.TextChangeWatcher) object).onChangedValue(EditFieldBase.this);
            }
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
        {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);

            ObservableValue textBinding = valueProperty;

            //test if changed only when we have an active binding
            if (textBinding != null && !text.equals(textBinding.getValue()))
            {
                // A visibility binding that is explicitly false is switched to true by an
                // unsuppressed edit. A null or true value is left as it is.
                if (!suppressTextChange
                        && visibilityBinding != null
                        && visibilityBinding.getValue() != null
                        && !visibilityBinding.getValue())
                {
                    visibilityBinding.setValue(true);
                }
                // Stores a copy of the text rather than the live Editable, so later edits do not
                // change the stored value.
                valueProperty.setValue(new SecureTextValue(text));
            }
        }

    }

    /**
     * A text value holding its own char copy, which wipe overwrites with zeros.
     */
    public static final class SecureTextValue extends BufferValue implements Wipeable
    {

        private static final long serialVersionUID = -4270667586076948318L;

        public final Logger logger = Logger.forClass(SecureTextValue.class);

        public SecureTextValue(CharSequence sequence)
        {
            super(CharBuffer.wrap(copyChars(sequence)));
        }

        private static char[] copyChars(CharSequence sequence)
        {
            // Copies char by char into a new array, so the buffer shares no storage with the
            // source sequence. An empty sequence gives an empty buffer.
            char[] chars = new char[sequence.length()];
            for (int i = 0, s = sequence.length(); i < s; i++)
            {
                chars[i] = sequence.charAt(i);
            }
            return chars;
        }

        @Override
        public final void wipe()
        {
            Object chars = content;
            if (chars instanceof CharBuffer)
            {
                CharBuffer charBuffer = (CharBuffer) chars;
                if (charBuffer != null)
                {
                    // length() counts from the buffer's position, while put(i, ...) writes by
                    // absolute index. clear() then resets the position and limit.
                    int length = charBuffer.length();
                    for (int i = 0; i < length; i++)
                    {
                        charBuffer.put(i, (char) 0);
                    }
                    ((Buffer) charBuffer).clear();
                }
            }
            else if (chars instanceof ByteBuffer)
            {
                ByteBuffer byteBuffer = (ByteBuffer) chars;
                if (byteBuffer != null)
                {
                    // Zeros the whole backing array, not only the remaining bytes.
                    Arrays.fill(byteBuffer.array(), (byte) 0);
                    ((Buffer) byteBuffer).clear();
                }
            }
        }
    }
}
