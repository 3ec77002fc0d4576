package md.esempla.mtc.activities;

import static md.esempla.mtc.AppStart.shown;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.find;
import static md.esempla.mtc.Waits.idle;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.parentOf;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.time.Duration;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.login.NavigationTarget;
import md.esempla.mtc.fragments.mainPages.AccountPageFragment;
import md.esempla.mtc.fragments.mainPages.PayAllFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the login on a phone of 360 by 740 dp, by touch: each control on the way has a size,
 * lies on the screen (after scrolling its page) and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {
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
    public void theControlsFromTheLoginToTheTabsAreOnScreenAndTakeTouches() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(login) instanceof LoginFragment);
        controlsOnScreen(login);
        touch(login.findViewById(R.id.registerButton));
        waitFor(() -> shown(login) instanceof NavigationTarget);
        controlsOnScreen(login);
        login.onBackPressed();
        waitFor(() -> shown(login) instanceof LoginFragment);

        touch(login.findViewById(R.id.emailInput));
        ((EditText) login.findViewById(R.id.emailInput)).setText("demo");
        touch(login.findViewById(R.id.passwordInput));
        ((EditText) login.findViewById(R.id.passwordInput)).setText("demo1234");
        touch(login.findViewById(R.id.termsCheckBox));
        assertTrue(((CheckBox) login.findViewById(R.id.termsCheckBox)).isChecked());
        touch(login.findViewById(R.id.loginButton));
        waitFor(() -> accounts().length == 1);

        // home: the client's row opens its accounts, the account's row its page
        MainActivity home = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));
        controlsOnScreen(home);
        touch(clickable(find(root, "Ion Popescu")));
        waitFor(() -> shows(root, "My phone"));
        touch(clickable(find(root, "My phone")));
        waitFor(() -> page(home) instanceof AccountPageFragment && shows(page(home).requireView(), "C100001"));
        controlsOnScreen(home);

        // the tabs
        touch(home.findViewById(R.id.nav_payments));
        waitFor(() -> page(home) instanceof PayAllFragment && page(home).getView() != null);
        controlsOnScreen(home);

        // the drawer, swiped in from the screen's edge, and its About dialog
        swipeFromStartEdge(root);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // the drawer settles as the screen draws its frames
        waitFor(() -> drawFrame(root) && drawer.isDrawerOpen(GravityCompat.START));
        controlsOnScreen(root);
        touch(clickable(find(root, "About")));
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("About Dialog") instanceof DialogFragment);
        DialogFragment about = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("About Dialog");
        waitFor(() -> about.getDialog() != null && about.getDialog().isShowing());
        controlsOnScreen(about.getDialog().getWindow().getDecorView());
        about.dismiss();
        // a tap beside the drawer closes it
        tapAt(root, root.getWidth() - 8, root.getHeight() / 2f);
        waitFor(() -> drawFrame(root) && !drawer.isDrawerVisible(GravityCompat.START));
        drawFrame(root);

        touch(home.findViewById(R.id.nav_settings));
        Intent settings = nextStarted(home);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        controlsOnScreen(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().getWindow().getDecorView());
    }

    /** Draws the window once, as the display does each frame. */
    private static boolean drawFrame(View root) {
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** A finger's swipe from the start edge across the screen. */
    private static void swipeFromStartEdge(View root) {
        long now = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, 2 + i * 28, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, 282, y, 0));
        idle(Duration.ofMillis(600));
    }

    private static Fragment page(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void controlsOnScreen(Activity activity) {
        controlsOnScreen(activity.getWindow().getDecorView());
    }

    /** Every control shown in the window has a size and lies across the screen's width. */
    private static void controlsOnScreen(View root) {
        idle(Duration.ofMillis(300));
        dismissTutorial(root);
        checkControls(root, root.getWidth(), false);
    }

    private static void checkControls(View view, int screenWidth, boolean paged) {
        if (!view.isShown()) return;
        if (view.hasOnClickListeners() || view instanceof EditText) {
            assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name(view) + " lies off the screen", paged || at[0] >= 0 && at[0] + view.getWidth() <= screenWidth);
        }
        if (view instanceof ViewGroup) {
            // the pages of a pager or a sideways list lie beside the screen until swiped in
            boolean pages = paged || view instanceof ViewPager || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(((ViewGroup) view).getChildAt(i), screenWidth, pages);
            }
        }
    }

    /** Taps the view's centre as a finger does, after scrolling it into sight, and checks that the tap reached it. */
    private static void touch(View view) {
        View root = view.getRootView();
        idle(Duration.ofMillis(200));
        dismissTutorial(root);
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name(view) + " lies off the screen", x >= 0 && x < root.getWidth() && y >= 0 && y < root.getHeight());
        boolean[] clicked = new boolean[1];
        View.AccessibilityDelegate own = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
                if (own != null) own.sendAccessibilityEvent(host, eventType);
                else super.sendAccessibilityEvent(host, eventType);
            }
        });
        tapAt(root, x, y);
        if (!clicked[0] && tutorial(root) != null) {
            // the tutorial came up over the screen: tapped away, the control takes the next touch
            dismissTutorial(root);
            tapAt(root, x, y);
        }
        view.setAccessibilityDelegate(own);
        // a first touch on a field that is not focused focuses it instead of clicking
        assertTrue(name(view) + " did not take the touch", clicked[0] || view instanceof EditText && view.isFocused());
    }

    /** Taps away the first-start tutorial, as its user does. */
    private static void dismissTutorial(View root) {
        // a tap outside its circles closes a step; the corners take turns, as the circles move
        float[][] corners = {{4, root.getHeight() - 4}, {4, 4}, {root.getWidth() - 4, 4}, {root.getWidth() - 4, root.getHeight() - 4}};
        for (int i = 0; i < 12 && tutorial(root) != null; i++) {
            tapAt(root, corners[i % 4][0], corners[i % 4][1]);
        }
    }

    private static View tutorial(View root) {
        ViewGroup decor = (ViewGroup) root;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return decor.getChildAt(i);
        }
        return null;
    }

    private static void tapAt(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofMillis(400));
    }

    private static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
    }
}
