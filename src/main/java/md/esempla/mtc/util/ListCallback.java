/*
 * Two-step callback: onStart, then onItemsLoaded with a raw List whose element type is unchecked.
 */
package md.esempla.mtc.util;

import java.util.List;

public interface ListCallback {

    void onStart();

    void onItemsLoaded(List list);
}
