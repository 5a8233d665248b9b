/*
 * Statement period shown as text, caching its label after the first lookup.
 */
package app.model;

import android.text.TextUtils;

import app.util.Encodings;
import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import java.nio.charset.Charset;

import app.model.LogoProvider;

public final class StatementPeriod implements LocalizedItem, LogoProvider {
    public String label;
    public final int month;

    public StatementPeriod(int month) {
        this.month = month;
    }

    @Override
    public final String getLogo() {
        return null;
    }

    @Override
    public final String toLocalizedString(ActivityContext c) {
        String label = this.label;
        Charset charset = Encodings.DEFAULT_CHARSET;
        // A label already set, whether cached here or assigned by a caller, wins, so later calls
        // skip the lookups and ignore c.
        if (!TextUtils.isEmpty(label)) {
            return this.label;
        }
        int month = this.month;
        // month 0 stands for the provisional statement
        if (month == 0) {
            return this.label = c.session.getString("statement_download.provisional_statement");
        }
        // For month 3 this joins the "statement_download.for" string, a space and the string at
        // key estatement.add.month.value_3, then caches it.
        return this.label = c.session.getString("statement_download.for") + " " + c.session.getString("estatement.add.month.value_" + month);
    }


}
