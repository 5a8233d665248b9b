/*
 * Comparator for camera sizes that puts larger pixel areas first.
 */
package vision.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class SizeComparator implements Comparator
{
    // orders sizes by descending area
    @Override
    public final int compare(Object o1, Object o2)
    {
        Camera.Size a = (Camera.Size) o1;
        Camera.Size b = (Camera.Size) o2;
        // Comparing 1920x1080 with 1280x720 gives 921600 minus 2073600, a negative result, so the
        // larger size sorts first.
        return b.width * b.height - a.width * a.height;
    }
}
