/*
 * Abstract base keeping a report title and a ReportMode policy, with a nested ReportSink that
 * writes messages under one fixed tag through LogUtils.
 */
package report;

import app.log.Logger;
import app.logging.LogUtils;
import app.report.ReportSink;

import java.text.MessageFormat;

public abstract class ReportHandler {
    public final ReportMode policy;
    public final String title;

    public ReportHandler(final String title, final ReportMode policy) {
        this.policy = policy;
        this.title = title;
    }

    public static final class CredentialLogger implements ReportSink {

        public final String tag;

        public CredentialLogger() {
            tag = "UCS-Credential";
        }

        public final void log(final String message) {
            LogUtils.log(this.tag, message, (Object[]) new Object[0]);
        }

        public final void logFormatted(String key) {
            // No arguments are passed, so formatting only applies MessageFormat's quote rules,
            // e.g. it's becomes its. A malformed pattern such as an unmatched brace throws, and
            // the fallback text is logged instead.
            Object[] arguments = (Object[]) new Object[0];
            String tag = this.tag;
            Logger logger = LogUtils.logger;
            // Without a LogUtils logger nothing is written.
            if (logger != null) {
                tag = LogUtils.formatTag(tag);
                try {
                    key = MessageFormat.format(key, arguments);
                } catch (Throwable e) {
                    e.getMessage();
                    key = "return default";
                }
                logger.warn(tag, key);
            }
        }
    }
}
