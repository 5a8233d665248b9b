/*
 * Callback invoked with a VdrData value once such data is received.
 */
package events;

import vdr.VdrData;

public interface VdrDataListener {
    void onVdrDataReceived(VdrData vdrData);
}
