/*
 * Callback for a refresh request and for page selection, where position is the selected page's int
 * index.
 */
package md.esempla.mtc.util;

public interface ViewCallback {

    void onRefresh();

    void onPageSelected(int position);
}
