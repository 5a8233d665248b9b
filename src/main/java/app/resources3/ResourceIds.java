package app.resources3;

/**
 * Resource IDs.
 */
public final class ResourceIds
{
    // =========================================================================
    // Public Constants
    // =========================================================================
    
    public static int resources = 2131755011;
}
