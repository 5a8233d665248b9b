/*
 * Wraps an unexpected exception as a WsException under the general.error message key, passing any
 * extra parameters to the base class.
 */
package app.webservice;

import app.context.ActivityContext;

import com.evnorix.zendroid.webservice.WsException;

/**
 * Should be thrown to represent an unexpected (exception) situation.
 *
 */
public final class GeneralError extends WsException {

    public GeneralError(final Throwable cause, final String... params) {
        super(cause, "general.error", params);
    }

    @Override
    public final String toLocalizedString(final ActivityContext context) {
        try {
            return super.toLocalizedString(context);
        } catch (final Exception ignore) {
            return super.toLocalizedString(context);
        }
    }
}
