package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The in-app web pages: WebActivity hosting WebViewFragment, on the stand-in's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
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
    public void theEShopTabOpensTheShopPageOfTheSignedInClient() throws Exception {
        WebView view = webView(openTheEShop().getWindow().getDecorView());
        Uri page = Uri.parse(shadowOf(view).getLastLoadedUrl());
        assertTrue(page.toString().startsWith(server.baseUrl() + "Api/promo/EShopRedirect?"));
        assertEquals("1", page.getQueryParameter("client_id"));

        // the page the WebView loads is the shop of the client the token signed in
        try (InputStream in = new URL(page.toString()).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Ion Popescu, contract C100001"));
        }
    }

    @Test
    public void aLinkToTheMinutesOpensTheNativeUnitsScreen() {
        WebActivity web = openTheEShop();
        WebView view = webView(web.getWindow().getDecorView());

        // the page's link to the minutes left, as the WebView hands it to its client when tapped
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://portal.example/details_minutes"));
        Intent units = nextStarted(web);
        assertEquals(SecondActivity.class.getName(), units.getComponent().getClassName());

        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class, units).setup().get();
        View root = screen.getWindow().getDecorView();
        // account 1001: 300 of 500 minutes left
        waitFor(() -> shows(root, "Minutes in all networks"));
        assertTrue(shows(root, "300") && shows(root, "500"));
    }

    /** Signs in, opens home and its eShop tab: WebActivity, once its WebView has loaded its page. */
    private static WebActivity openTheEShop() {
        LoginActivity login = AppStart.signInAsDemo();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();

        // the bottom navigation's eShop tab (the build has no menu resource for its items)
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_payment));
        Intent web = nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        waitFor(() -> webView(activity.getWindow().getDecorView()) != null
                && shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl() != null);
        return activity;
    }

    private static Intent nextStarted(android.app.Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
