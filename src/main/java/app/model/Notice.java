package app.model;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * A notice with either a plain body or a styled body, depending on the constructor.
 */
public final class Notice {
    public boolean dismissible;
    public final String title;
    public Spanned spannedBody;
    public String body;
	public boolean visible;

    /** The value may take several lines: its label is shown above it. */
    public boolean multiline;

    public Notice(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public Notice(String title, SpannableString spannedBody) {
        this.title = title;
        this.spannedBody = spannedBody;
    }
}
