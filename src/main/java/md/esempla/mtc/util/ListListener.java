/*
 * Same shape as ListCallback, but a separate type, so the two are not interchangeable.
 */
package md.esempla.mtc.util;

import java.util.List;

public interface ListListener {

    void onStart();

    void onItemsLoaded(List list);
}
