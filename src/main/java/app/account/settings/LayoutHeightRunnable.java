/*
 * Applies a row size posted by ProgressObserver. It sets the row view's layout height and records
 * width and height on the row's image holder. It then posts an ImageSizeRunnable so the icon is
 * rescaled to match.
 */
package app.account.settings;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class LayoutHeightRunnable implements Runnable {
    /**
     * Height comes before width, the order ProgressObserver passes them.
     */
    public LayoutHeightRunnable(ProgressObserver holder, int height, int width) {
        this.holder = holder;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        SettingsScreen.WidthHolder rowHolder = holder.owner;

        // The params are fetched, changed and set back, because setLayoutParams is what makes the
        // view lay out again.
        final ViewGroup.LayoutParams rowParams = rowHolder.view.getLayoutParams();
        rowParams.height = height;
        rowHolder.view.setLayoutParams(rowParams);

        final SettingsScreen.ImageHolder imageHolder = rowHolder.imageHolder;
        imageHolder.width = width;
        imageHolder.height = height;
        ((ImageView)imageHolder.view).post(new ImageSizeRunnable(imageHolder, width, height));
    }

    public final ProgressObserver holder;
    public final int height;
    public final int width;
}
