/*
 * Applies a reusable description of input behaviour (input type, optional transformation, input
 * filters and an optional text watcher) to an EditInputField's EditText. configure runs in a fixed
 * order: select-all on focus, filters, input type, then the transformation again, because setting
 * the input type can replace it. It swaps out any watcher a previous configure stored in a view
 * tag, marks password fields, and finally restores the typeface the view had on entry. Subclasses
 * extend configure or override createWatcher to add behaviour.
 */
package numberinput;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.EditText;

import app.resources3.ViewIds;

import com.evnorix.zendroid.views.EditFieldBase;

import inputfields.EditInputField;

import java.util.ArrayList;

public class InputConfig implements InputConfigurer {

    public int inputType;
    public TransformationMethod transformationMethod;
    /**
     * Filters collected by addMaxLength; configure applies them only when the list is non-empty.
     */
    public final ArrayList<InputFilter> filters = new ArrayList<>();

    /**
     * Plain single-line text without suggestions, kept single-line by the transformation method.
     */
    public static InputConfig createSingleLine() {
        return new InputConfig(
                InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                SingleLineTransformationMethod.getInstance());

    }

    public InputConfig(int inputType) {
        this.inputType = inputType;
    }

    public InputConfig(int inputType, TransformationMethod transformationMethod) {
        this.inputType = inputType;
        this.transformationMethod = transformationMethod;
    }

    /**
     * Each call adds another LengthFilter rather than replacing one, and it returns this so calls
     * can be chained.
     */
    public InputConfig addMaxLength(final int len) {
        final InputFilter.LengthFilter filter = new InputFilter.LengthFilter(len);
        filters.add(filter);
        return this;
    }

    @Override
    public void configure(EditInputField f) {
        final EditText edit = f.view;
        // Captured before setInputType, which can change the typeface, so the original can be put
        // back at the end.
        final Typeface font = edit.getTypeface();

        //  Enable select all when focus gained.
        edit.setSelectAllOnFocus(true);

        // When no transformation is configured, the view's transformation is set to null before
        // the input type is applied.
        if (transformationMethod == null) {
            edit.setTransformationMethod(transformationMethod);
        }
        // Set input filter(s) if any.
        if (!filters.isEmpty()) {
            // When the list is empty the view keeps whatever filters it already has.
            edit.setFilters(filters.toArray(new InputFilter[filters.size()]));
        }
        // Configure input type.
        edit.setInputType(inputType);

        // Reset transformation after applying input type.
        if (transformationMethod != null) {
            edit.setTransformationMethod(transformationMethod);
        }

        // Remove any custom text change listener and create set custom listener when required.
        int textChangeKey = ViewIds.zen_tag_edit_view_text_change_listener;
        // A previous configure on the same view stored its watcher under this tag; removing it
        // first keeps repeated configuration from stacking several watchers on the view.
        if (f.view.getTag(textChangeKey) instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) f.view.getTag(textChangeKey));
            f.view.setTag(textChangeKey, null);
        }
        // Both password variations are checked as bit masks, so a type carrying either variation
        // bit marks the field as a password; the flag is only ever set to true here, never
        // cleared.
        if ((inputType & InputType.TYPE_NUMBER_VARIATION_PASSWORD) == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || (inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            f.password = true;
        }

        // A watcher is stored in the tag only when it is added, so the next configure can find and
        // remove exactly that one.
        final TextChangeWatcher watcher = createWatcher(f);
        if (watcher != null) {
            edit.addTextChangedListener(watcher);
            f.view.setTag(textChangeKey, watcher);
        }

        // Restores the typeface captured on entry if any of the steps above changed it.
        if (edit.getTypeface() != font) {
            edit.setTypeface(font);
        }
    }

    /**
     * Hook for subclasses; returning null means no watcher is attached.
     */
    public TextChangeWatcher createWatcher(EditInputField f) {
        return null;
    }

    /**
     * Base watcher that records the text as it was before each change; beforeTextChanged is final
     * so previousText is always kept current, and onChangedValue is an empty hook for subclasses.
     */
    public abstract static class TextChangeWatcher implements TextWatcher {
        public String previousText = "";
        public void onChangedValue(EditFieldBase<?, ?> field) {}

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
