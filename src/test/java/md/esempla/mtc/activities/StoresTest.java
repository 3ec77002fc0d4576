/*
 * Robolectric tests that sign in through AppStart against an OperatorServer started before and
 * stopped after each test, open MapActivity from home's navigation drawer, and check its store
 * list and map. The list test waits for group rows, taps the Shops row and checks which addresses
 * then show. The map test takes the GoogleMap from the SupportMapFragment nested in
 * StoreMapFragment, waits for three markers, taps one by its coordinates and checks that only its
 * store's address shows. The helpers walk the fragment and view trees depth-first.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.store.ui.StoreListFragment;
import app.store.ui.StoreMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 11: the drawer's store map and store list, loaded from the operator's store/List. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storeListShowsTheServersGroupsAndAGroupsStores() {
        MapActivity activity = openMap(R.id.menu_map_bts);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Shops") && shows(screen, "Partners"));

        clickRowShowing(activity, "Shops");

        waitFor(() -> shows(screen, "bd. Stefan cel Mare 1, Chisinau") && shows(screen, "bd. Dacia 20, Chisinau"));
        // After the tap, this address is asserted to be absent while the two above show.
        assertEquals(false, shows(screen, "str. Independentei 5, Balti"));
    }

    @Test
    public void mapShowsAMarkerPerStoreAndATappedMarkerShowsItsStore() {
        MapActivity activity = openMap(R.id.menu_map_provider);
        GoogleMap[] map = new GoogleMap[1];
        // The map fragment is added by StoreMapFragment as a child, so it can be null at first;
        // getMapAsync may deliver the map later, hence the one-element array polled by the wait.
        waitFor(() -> mapFragment(activity) != null);
        mapFragment(activity).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].getMarkers().size() == 3);

        // Exact double equality picks the marker placed at these coordinates; orElseThrow fails
        // the test if no marker matches.
        Marker balti = map[0].getMarkers().stream()
                .filter(m -> m.getPosition().latitude == 47.7617 && m.getPosition().longitude == 27.9289)
                .findFirst().orElseThrow();
        map[0].performMarkerClick(balti);

        View screen = activity.getWindow().getDecorView();
        waitFor(() -> balti.isInfoWindowShown() && shows(screen, "str. Independentei 5, Balti"));
        assertEquals(false, shows(screen, "bd. Dacia 20, Chisinau"));
    }

    /** Signs in as demo; home's drawer item opens MapActivity. */
    private static MapActivity openMap(int item) {
        MainActivity home = AppStart.openHome();
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    private static SupportMapFragment mapFragment(MapActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreMapFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof SupportMapFragment) return (SupportMapFragment) child;
                }
            }
        }
        return null;
    }

    private static void clickRowShowing(MapActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreListFragment) {
                View row = findShowing(fragment.getView(), text);
                while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
                clickable(row).performClick();
                return;
            }
        }
        // Reached only when no StoreListFragment is among the activity's fragments.
        throw new AssertionError("no store list");
    }

    /** The view of a list row that takes the row's tap. */
    private static View clickable(View view) {
        // Depth-first, pre-order: the view itself if it has a click listener, otherwise the first
        // such descendant, or null if none has one.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findShowing(View view, String text) {
        // contentEquals compares the whole text, so "Shops" matches only a TextView showing
        // exactly that, not one containing it.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShowing(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
