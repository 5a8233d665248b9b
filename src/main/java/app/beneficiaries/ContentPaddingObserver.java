/*
 * Updates the picker page's content padding from an observed integer, adding half of that value to
 * the default content padding.
 */
package app.beneficiaries;

import app.events.Binder;
import app.observable.EventValue;
import app.values.IntegerValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class ContentPaddingObserver extends Binder.ValueCallback<Integer>
{
    public final PickerContentPage outer;
    
    public ContentPaddingObserver(final PickerContentPage outer, final LifecycleBinding binding, final IntegerValue value) {
        binding.super(value);
        this.outer = outer;
    }
    
    @Override
    public final void onChanged(final EventValue<Integer> e) {
        // Nothing happens until the page's content exists and a value is present.
        if (this.outer.content == null || e.getValue() == null) {
            return;
        }
        // Half of the observed height is added on top of the default content padding
        this.outer.content.setContentPadding(e.getValue() / 2 + this.outer.context.resources.getDimension("content.padding"));
    }
}
