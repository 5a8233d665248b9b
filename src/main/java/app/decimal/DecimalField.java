/*
 * Decimal input configuration that limits and formats a number as it is typed into an EditText.
 * DecimalWatcher reverts text that is not a number, strips spaces and trims digits beyond the
 * whole-part and decimal limits. When the view is not focused, it rewrites the text as a formatted
 * amount. The zero digit, decimal separator and parser come from the resource's locale parser, and
 * the formatter comes from the resource itself. The editing flag is cleared around each
 * programmatic rewrite, so the watcher's own replace calls return early instead of running its
 * logic again.
 */
package app.decimal;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.util.LocaleParser.ConversionException;
import app.util.LocaleFormatter;
import app.util.LocaleParser;
import app.resources.PrefixedResources;
import app.resources.ResourceSet;

import com.evnorix.zendroid.views.EditFieldBase;

import inputfields.EditInputField;

import numberinput.DecimalInputConfig;
import numberinput.InputConfig;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;

public final class DecimalField extends DecimalInputConfig {

    /**
     * A value of -1 for maxIntegerDigits or decimalPlaces lifts that limit in afterTextChanged.
     */
    public final int maxIntegerDigits;
    public final int decimalPlaces;
    public final char zeroDigit;
    public final char decimalSeparator;
    public final boolean allowEmpty;
    public final BigDecimal maximum = null;

    public final LocaleParser numberFormat;
    public final LocaleFormatter formatter;

    public DecimalField(ResourceSet resource, int maxIntegerDigits, int decimalPlaces, boolean allowEmpty) {
        super(resource, maxIntegerDigits, decimalPlaces, allowEmpty);
        this.maxIntegerDigits = maxIntegerDigits;
        this.decimalPlaces = decimalPlaces;
        this.allowEmpty = allowEmpty;

        formatter = resource.getFormatter();
        numberFormat = ((PrefixedResources) resource).getProvider();

        DecimalFormatSymbols symbols = numberFormat.symbols;

        // Taken from the parser's symbols, so typed text is checked against the same separator the
        // parser expects.
        zeroDigit = symbols.getZeroDigit();
        decimalSeparator = symbols.getDecimalSeparator();
    }

    @Override
    public final InputConfig.TextChangeWatcher createWatcher(EditInputField field) {
        // An inner instance, so the watcher reads this configuration's limits, parser and
        // formatter.
        return this.new DecimalWatcher(field);
    }

    public static DecimalField create(ResourceSet resource, int maxIntegerDigits, int decimalPlaces, boolean allowEmpty) {

        return new DecimalField(resource, maxIntegerDigits, decimalPlaces, allowEmpty);
    }

    public final class DecimalWatcher extends InputConfig.TextChangeWatcher {

        public final EditFieldBase<?, ?> viewHolder;

        /**
         * The first text change formats the whole text rather than trimming it.
         */
        public boolean initialized = false;
        /**
         * True while user edits may be processed; false while the watcher itself is rewriting the
         * text.
         */
        public boolean editing = true;

        public DecimalWatcher(EditInputField viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onChangedValue(EditFieldBase<?, ?> view) {
            View editNumberView = view.view;

            // A focused field shows bare text with everything selected. An unfocused field shows
            // the formatted amount.
            if (((EditText) editNumberView).hasFocus()) {
                EditText et = ((EditText) editNumberView);
                String input = et.getText().toString();
                // The spaces a formatted amount may hold are removed before the user edits it.
                input = input.replace(" ", "");
                et.setText(input);

                et.selectAll();

            } else {
                EditText et = ((EditText) editNumberView);
                String input = et.getText().toString();

                // Empty text is formatted only when allowEmpty is set; formatAndSet then shows it
                // as zero.
                if (!input.isEmpty()) {

                    formatAndSet(et.getText());
                } else {
                    if (allowEmpty) {
                        formatAndSet(et.getText());
                    }
                }

                // The soft keyboard is hidden on every change that arrives while the view has no
                // focus.
                InputMethodManager imm = (InputMethodManager) editNumberView.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editNumberView.getApplicationWindowToken(), 0);
            }
        }


        @Override
        public final void afterTextChanged(Editable text) {

            // Skip while the text is being modified programmatically
            if (!editing) {
                return;
            }

            // Start manual text edit mode
            editing = false;

            // While the view holder suppresses text changes, the text is only reformatted, and no
            // trimming or reverting takes place.
            if (viewHolder.suppressTextChange) {

                formatAndSet(text);

                // Finish manual text edit mode
                editing = true;
                return;
            }

            String origin = text.toString();
            String clean = origin.replace(" ", "");

            // With allowEmpty off, empty text on the first change is left as it is.
            if (!initialized) {
                initialized = true;

                if (!clean.isEmpty()) {
                    formatAndSet(text);
                } else {
                    if(allowEmpty){
                        formatAndSet(text);
                    }
                }

                // Finish manual text edit mode
                editing = true;
            } else {
                // Empty text never counts as changed, so clearing the field leaves it empty
                // without reformatting or reverting.
                boolean textChanged = !origin.isEmpty() && !origin.equals(previousText);

                if (!textChanged) {
                    editing = true;
                } else {
                    if (!origin.equals(clean)) {
                        // The replace call re-enters this method while editing is false, so that
                        // call returns early. This change stores only the space-free text and
                        // skips the limit checks.
                        text.replace(0, text.length(), clean);

                        // Finish manual text edit mode
                        editing = true;
                        return;
                    }

                    boolean isDecimal = true;

                    try {
                        // Text that Double.parseDouble rejects, such as "12a", is put back to
                        // previousText.
                        Double.parseDouble(clean);

                    } catch (final NumberFormatException e) {
                        isDecimal = false;
                    }

                    if (!isDecimal) {
                        text.replace(0, text.length(), previousText);
                    } else {
                        String wholePart = "";
                        String decimalPart = "";

                        // The backslash makes the separator literal in the regex, so a '.' does
                        // not match any character. A trailing separator, as in "12.", yields one
                        // part.
                        String[] split = clean.split(String.format("\\%1$s", decimalSeparator));
                        int decimalSeparatorIndex = clean.indexOf(decimalSeparator);

                        // From here, origin equals clean, because text with spaces returned above;
                        // so indexes taken from clean are valid on text.
                        if (split.length == 1) {
                            wholePart = split[0];
                        } else if (split.length == 2) {
                            wholePart = split[0];
                            decimalPart = split[1];
                        }

                        //Check Independently
                        boolean isWholePartTooBig = (maxIntegerDigits != -1) && (wholePart.length() > maxIntegerDigits);
                        boolean isDecimalPartTooBig = (decimalPlaces != -1) && (decimalPart.length() > decimalPlaces);

                        // With maxIntegerDigits 3 and "12345.6": difference 2 and separator index
                        // 5, so replace(3, 5) leaves "123.6". Without a separator, "12345" loses
                        // its last two characters and becomes "123".
                        if (isWholePartTooBig) {
                            int difference = wholePart.length() - maxIntegerDigits;

                            if(decimalSeparatorIndex == -1){
                                text.replace(text.length() - difference, text.length(), "");
                            }else {
                                text.replace((decimalSeparatorIndex-difference), decimalSeparatorIndex, "");
                            }

                        }

                        if ( isDecimalPartTooBig ) {

                            int difference = decimalPart.length() - decimalPlaces;

                            // Removes from the end of the current text, which stays right after a
                            // whole-part trim. For example, with decimalPlaces 2, "1.2345" loses
                            // two characters and becomes "1.23".
                            text.replace((text.length()-difference), text.length(),"");
                        }
                    }

                    // Finish manual text edit mode
                    editing = true;
                }
            }
        }


        public final void formatAndSet(Editable text) {
            // The leading zero digit lets empty text parse as 0 and ".5" parse as 0.5.
            BigDecimal typedDecimal = numberFormat.parse(zeroDigit + text.toString());

            if (maximum != null && maximum.compareTo(typedDecimal) < 0) {
                typedDecimal = maximum;
            }

            // Only a positive limit is checked here, while afterTextChanged checks any limit other
            // than -1. For example, with a limit of 3, 1234.5 throws.
            if (maxIntegerDigits > 0 && typedDecimal.toBigInteger().toString().length() > maxIntegerDigits) {
                throw new ConversionException(null);
            }
            if (decimalPlaces >= 0) {
                // ROUND_DOWN truncates and padding adds zeros: with 2 places, 1.239 becomes 1.23
                // and 1.5 becomes 1.50.
                typedDecimal = typedDecimal.setScale(decimalPlaces, BigDecimal.ROUND_DOWN);
            }

            String formatted = formatter.formatAmount(decimalPlaces, typedDecimal);

            // Start programmed text modification
            editing = false;

            // editing is false during replace, so the afterTextChanged this triggers returns at
            // once. This matters when the call comes from onChangedValue.
            text.replace(0, text.length(), formatted);

            // Finish programmed text modification
            editing = true;
        }

    }

}
