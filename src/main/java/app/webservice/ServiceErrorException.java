/*
 * Carries an error response from the service: the HTTP status and status text go to WsException,
 * and the parsed error model is kept so callers can test for particular message codes or post
 * actions. toLocalizedString turns each error detail into user text by formatting its parameters
 * for the session locale and resolving a gw.-prefixed resource string. When there are no details,
 * it falls back to the general error text.
 */
package app.webservice;

import app.util.LocaleFormatter.DatePatterns;
import app.resources.PrefixedResources;
import app.context.ActivityContext;

import com.evnorix.nedbank.roa.ws.model.error.ErrorDetail;
import com.evnorix.nedbank.roa.ws.model.error.ErrorResponse;
import com.evnorix.nedbank.roa.ws.model.error.PostAction;
import com.evnorix.nedbanklib.util.TextFormatter;
import com.evnorix.zendroid.webservice.WsException;

import app.model.ApiDate;
import app.util.LocaleFormatter;
import app.util.TimeFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Represents an error response returned by the service.
 *
 */

public final class ServiceErrorException extends WsException {
    /**
     * May be null; every method here checks for that before reading the list.
     */
    public final ErrorResponse errorModel;
    public final boolean serverError;

    /**
     * No message parameters are passed to the base class, and every instance built here has
     * serverError set to true.
     */
    public ServiceErrorException(int errorCode, String error, ErrorResponse errorModel) {
        super(new String[0], errorCode, error);
        this.serverError = true;
        this.errorModel = errorModel;
    }

    /**
     * True only if some detail's msgCode equals errorCode exactly; a null or empty list gives
     * false, and errorCode must not be null because equals is called on it.
     */
    public final boolean hasErrorCode(String errorCode) {
        boolean errorFound = false;
        if (errorModel != null
                && errorModel.getErrorList() != null
                && !errorModel.getErrorList().isEmpty()) {
            errorFound = true;
        }

        if (errorFound) {
            for (ErrorDetail error : errorModel.getErrorList()) {
                if (errorCode.equals(error.getMsgCode())) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean hasErrorType(PostAction type) {
        if (errorModel != null && errorModel.getErrorList() != null) {
            for (ErrorDetail e : errorModel.getErrorList()) {
                // PostAction values are compared by identity, so a detail with no post action
                // matches only a null type.
                if (e.getPostAction() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {

        if (errorModel != null && errorModel.getErrorList() != null && !errorModel.getErrorList().isEmpty()) {
            final StringBuilder bld = new StringBuilder();
            for (final ErrorDetail error : errorModel.getErrorList()) {
                if (error.getMsgCode() != null) {
                    final Object[] msgParams = error.getMsgParams();
                    final String[] formattedMsgParams;
                    if (msgParams != null) {
                        formattedMsgParams = new String[msgParams.length];
                        final LocaleFormatter formatter = context.session.getFormatter();
                        for (int i = 0; i < msgParams.length; i++) {
                            final Object msgParam = msgParams[i];
                            String stringParam = "";
                            if (msgParam != null) {
                                final String rawParam = msgParam.toString();
                                if (msgParam instanceof Number) {
                                    // Numbers without a decimal point get grouping only, e.g.
                                    // 1234567 becomes 1,234,567 with the locale's separators;
                                    // others keep at most one fraction digit, e.g. 1234.56 becomes
                                    // 1,234.6 and 5.0 becomes 5.
                                    if (rawParam.indexOf('.') < 0) {
                                        final Long param = Long.valueOf(rawParam);
                                        if (param != null) {
                                            stringParam = new DecimalFormat("#,##0", formatter.symbols).format(param);
                                        }
                                    } else {
                                        final BigDecimal param = new BigDecimal(rawParam);
                                        stringParam = new DecimalFormat("#,##0.#", formatter.symbols).format(param);
                                    }
                                } else {
                                    try {
                                        // Any non-number is tried as a date and shown in the
                                        // locale's date pattern; text that fails to parse is shown
                                        // unchanged, and null parameters become empty strings.
                                        ApiDate paramAsDate = ApiDate.fromCalendar(TimeFormat.parse(rawParam));
                                        final DatePatterns patterns;
                                        // Date patterns are created lazily on first use
                                        synchronized (formatter) {
                                            // Checking and creating inside the formatter's lock
                                            // makes concurrent callers share one DatePatterns
                                            // instance.
                                            if (formatter.datePatterns == null) {
                                                formatter.datePatterns = new DatePatterns(formatter.locale);
                                            }
                                            patterns = formatter.datePatterns;
                                        }
                                        stringParam = formatter.formatDate(paramAsDate, patterns.datePattern);
                                    } catch (ParseException ignore) {
                                        stringParam = rawParam;
                                    }
                                }
                            }
                            formattedMsgParams[i] = stringParam;
                        }
                    } else {
                        formattedMsgParams = null;
                    }

                    final PrefixedResources resources = context.session;
                    // The key is gw. plus the detail's msgCode, qualified by the session
                    // resources; the detail's error text is passed along with the formatted
                    // parameters.
                    bld.append(resources.textFormatters.resolveStringWithArgs(resources.theme, resources.qualify("gw." + error.getMsgCode()), formattedMsgParams, error.getError()));
                } else {
                    bld.append(error.getError());
                }

                if (error.getDescription() != null) {
                    final String circle = TextFormatter.BLACK_CIRCLE;
                    bld.append("\n(").append(error.getDescription()).append(")");
                }
                final String circle = TextFormatter.BLACK_CIRCLE;
                // Every detail ends with a blank line as separator.
                bld.append("\n\n");
            }
            final String circle = TextFormatter.BLACK_CIRCLE;

            // Drops the trailing pair of newlines, since the second lastIndexOf finds the one
            // before the first removed; two details A and B end up separated by a blank line with
            // nothing after B. The list is non-empty here, so both newlines exist.
            bld.deleteCharAt(bld.lastIndexOf("\n")).deleteCharAt(bld.lastIndexOf("\n"));
            return bld.toString();
        } else {
            // Without error details, the general error (the message is only the HTTP status text).
            return context.session.getString("general.error");
        }
    }
}
