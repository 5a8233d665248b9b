/*
 * Looks up strings in Android resources by ID. Dots become double underscores, so 'login.title' is
 * sought as 'login__title', and null comes back when no string has that name.
 */
package app.resources;

import android.content.Context;

import app.model.Country;
import app.util.LocaleFormatter;
import app.util.LocaleParser;
import app.util.Logger;
import app.resources3.ResourceIds;

import java.util.regex.Pattern;

public abstract class StringResources<F extends LocaleFormatter, P extends LocaleParser>
        extends TextResources<F, P> {

    public static final Logger log = Logger.forClass(StringResources.class);

    public final Pattern numericPattern = Pattern.compile("\\d+");

    public StringResources(
            Context context,
            Country country,
            ResourceConfig source) {
        super(context, country, source);
    }

    @Override
    public String lookupString(String resourceID) {
        String realResourceID = resourceID;
        // purely numeric ids are not looked up
        if (numericPattern.matcher(realResourceID).matches()) {
            return null;
        } else  {
            realResourceID = realResourceID.replace(".", "__");
        }
        int id = ResourceIds.lookupId(context, realResourceID, ResourceType.STRING);
        return id == 0 ? null : context.getString(id);
    }
}
