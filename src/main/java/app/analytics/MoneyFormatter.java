/*
 * Formats amounts, currency labels, masked account numbers, dates and distances for display.
 * Amounts pass through formatAmount, which builds a DecimalFormat from the inherited pattern and
 * symbols after forcing space grouping and a dot decimal separator. The currency methods prefix a
 * localized label, bold only the figure, and turn spaces inside the figure into non-breaking ones
 * so amounts don't wrap.
 */
package app.analytics;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import app.model.Country;
import app.resources.StringResources;
import app.resources2.LocalizationManager;
import app.model.ApiDate;
import app.util.Encodings;

import com.evnorix.nedbanklib.util.NedbankFormatter;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class MoneyFormatter extends NedbankFormatter {
    public final LocalizationManager localizer;

    public MoneyFormatter(StringResources strings, Country country, LocalizationManager localizer) {
        super(strings, country);

        this.localizer = localizer;
    }

    // keeps the first four and the last four digits, masks the rest
    public static String maskDigits(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        int defaultIndex = StringUtil.DEFAULT_INDEX;

        // Non-digits are dropped before masking, so positions count digits only: 1234 5678 9012
        // 3456 becomes 1234********3456, and eight digits or fewer come back unmasked.
        s = s == null ? null : s.toString().replaceAll("\\D+", "");

        StringBuilder sb = new StringBuilder(s.length());

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);

            if (i > 3 && i < s.length() - 4) {
                c = '*';
            }

            sb.append(c);
        }

        return sb.toString();
    }

    /** An account number as the app shows it: the digits, masked but for the first and last four. */
    public final String formatAccountNumber(String accountNumber) {
        return maskDigits(accountNumber);
    }

    public static String formatDate2(ApiDate date) {
        Integer d = date.getDay();
        Integer m = date.getMonth();
        Integer y = date.getYear();

        StringBuilder sb = new StringBuilder();

        // ApiDate's month is treated as zero-based: month 0 with day 5 gives -01-05 after the
        // unpadded year. All three fields must be non-null, since they are unboxed here.
        m += 1;

        sb.append(y);

        sb.append("-");

        if (m < 10) {
            sb.append("0");
        }

        sb.append(m);

        sb.append("-");

        if (d < 10) {
            sb.append("0");
        }

        sb.append(d);

        return sb.toString();
    }

    public static String parenthesize(String s) {
        return "(" + s + ")";
    }

    @Override
    public final String formatAmount(int decimalPlaces, BigDecimal v) {
        DecimalFormatSymbols symbols = this.symbols;

        // The shared symbols are changed on every call, before the null check, and
        // formatDistanceKm formats with the same object.
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');

        if (v == null) {
            return "";
        }

        DecimalFormat formatter = new DecimalFormat(getPattern(decimalPlaces), symbols);

        if (decimalPlaces < 0) {
            // minimum 1 decimal place
            formatter.setMinimumFractionDigits(Math.max(1, v.scale()));
        }

        return formatter.format(v);
    }

    public final SpannableString formatCurrencyAmount(String currencyCode, BigDecimal amount) {
        String currency = currencyLabel(currencyCode);
        String formatted = formatAmount(2, amount);
        //Extract negative value, remove it and pass it separately
        if(amount != null && amount.compareTo(BigDecimal.ZERO)<0){
            formatted = formatAmount(2, amount.abs());
            //If currency code is empty, pass the -ve sign
            currency = TextUtils.isEmpty(currency)?"-":String.format("%s%s", "-", currency);
        } else {
            currency = TextUtils.isEmpty(currency)? "" : currency;
        }
        formatted = formatted.replaceAll(" ", "\u00A0");

        String both = currency + formatted;

        SpannableString totalAmount = new SpannableString(both);
        // Bold starts after the label and any minus, so only the figure is bold; with a null
        // amount the text is just the label.
        totalAmount.setSpan(new StyleSpan(Typeface.BOLD), currency.length(), totalAmount.length(), 0);
        return totalAmount;
    }

    /** An amount in the currency with the decimals it has, at least two (a rate such as 18.3456), bold like {@link #formatCurrencyAmount}. */
    public final SpannableString format(String currencyCode, BigDecimal amount) {
        final String currency = currencyLabel(currencyCode);
        // setScale only ever raises the scale here, so nothing is rounded: 5 becomes 5.00 and
        // 18.3456 stays as it is. A negative sign stays inside the bold figure.
        final String figure = amount == null ? "" : formatAmount(-1, amount.setScale(Math.max(2, amount.scale())));
        final SpannableString text = new SpannableString(currency + figure.replaceAll(" ", "\u00A0"));
        text.setSpan(new StyleSpan(Typeface.BOLD), currency.length(), text.length(), 0);
        return text;
    }

    public final String currencyLabel(String currencyCode) {
        Charset charset = Encodings.DEFAULT_CHARSET;

        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }

        // Locale.ROOT keeps the lowercasing independent of the device locale; USD becomes
        // general.currency.usd.
        String key = "general.currency." + currencyCode.toLowerCase(Locale.ROOT);
        return localizer.getString(key);
    }

    public final SpannableString formatDistanceKm(final Double distanceMeters) {
        if (distanceMeters == null) {
            return null;
        }

        // 1234 metres gives 1.234 km, printed as 1.2 km with exactly one decimal; a null distance
        // returns null rather than empty text.
        double km = distanceMeters / 1000.0;

        DecimalFormat f = new DecimalFormat("#,##0.0", symbols);

        String unitString = " km";
        String distance = f.format(km);
        String both = distance + unitString;

        SpannableString srt = new SpannableString(both);

        srt.setSpan(new StyleSpan(Typeface.BOLD), 0, distance.length(), 0);

        return srt;
    }
}
