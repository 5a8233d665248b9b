/*
 * Text input limited by a regular expression and optionally forced to upper case. Input filters
 * built by the base class come first; when a pattern is set configure installs a
 * PatternKeyListener, and when uppercase is set it appends an all-caps filter to whatever filters
 * the view already has. Length limits go through limitLength because addMaxLength throws here.
 */
package numberinput;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import inputfields.EditInputField;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternInputConfig extends InputConfig {

    public Pattern pattern;

    /**
     * Calls the base addMaxLength directly, bypassing this class's override that throws.
     */
    public final void limitLength(final int len) {
        super.addMaxLength(len);
    }

    public boolean uppercase = false;

    public PatternInputConfig(String pattern) {
        this();
        this.pattern = Pattern.compile(pattern);
    }

    public PatternInputConfig() {
        super(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    // Not supported for pattern input
    @Override
    public final InputConfig addMaxLength(final int len) {
        // Throwing null raises a NullPointerException, so any caller using this method fails at
        // once.
        throw null;
    }

    /**
     * An inner class that reads the enclosing config's pattern and input type each time, so
     * changes to those fields after construction still take effect.
     */
    public final class PatternKeyListener extends DigitsKeyListener implements InputFilter {

        @Override
        public int getInputType() {
            return PatternInputConfig.this.inputType;
        }

        @Override
        public CharSequence filter(CharSequence src, int st, int en, Spanned dst, int dst_st, int dst_en) {
            if (PatternInputConfig.this.pattern == null) {
                return null;
            }
            // Builds the text as it would look after the edit: the old text before the replaced
            // range, the new source, then the old text after the range.
            String dstStr = dst.subSequence(0, dst_st) + src.toString() + dst.subSequence(dst_en, dst.length());

            if ("".equals(dstStr))
                return null;
            Matcher matcher = PatternInputConfig.this.pattern.matcher(dstStr);
            if (!matcher.matches()) {
                // Rejects the edit by returning the replaced span of the old text, leaving the
                // content unchanged; e.g. with pattern "[A-Z]{0,3}" and "AB" typing "1" at the end
                // gives "AB1", which fails, and dst(2,2) is returned, which is empty.
                return dst.subSequence(dst_st, dst_en);
            }
            return null;
        }
    }


    @Override
    public void configure(EditInputField f) {
        super.configure(f);

        final EditText edit = f.view;

        if (this.pattern != null) {
            edit.setKeyListener(new PatternKeyListener());
        }

        if (uppercase) {
            // The view's current filters, including any length filter set by the base configure,
            // are copied and AllCaps is appended so it runs after them.
            InputFilter[] filters = edit.getFilters();
            InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
            newFilters[newFilters.length-1] = new InputFilter.AllCaps();
            edit.setFilters(newFilters);
        }
    }

}
