/*
 * Decimal binding that also keeps a ServiceContext, in a field separate from the one that bind
 * sets.
 */
package app.binding;

import app.context.ServiceContext;

public class ContextualDecimalBinding extends DecimalBinding {

    public final ServiceContext serviceContext;

    public ContextualDecimalBinding(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

}
