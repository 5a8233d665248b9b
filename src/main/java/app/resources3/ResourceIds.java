package app.resources3;

import android.content.Context;

import app.resources.ResourceType;

/**
 * Resource IDs.
 */
public final class ResourceIds
{
    // =========================================================================
    // Public Constants
    // =========================================================================
    
    public static int resources = 2131755011;

    /**
     * Id of the app's resource of that type and name, or 0 when there is none.
     */
    public static int lookupId(Context context, String name, ResourceType type)
    {
        return context.getResources().getIdentifier(name, type.getTypeName(), context.getPackageName());
    }
}
