package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        LoginActivity login = AppStart.signInAsDemo();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();

        // the bottom navigation's eShop tab (the build has no menu resource for its items)
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_payment));
        Intent web = nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView[] view = new WebView[1];
        waitFor(() -> (view[0] = webView(activity.getWindow().getDecorView())) != null
                && shadowOf(view[0]).getLastLoadedUrl() != null);
        Uri page = Uri.parse(shadowOf(view[0]).getLastLoadedUrl());
        assertTrue(page.toString().startsWith(server.baseUrl() + "Api/promo/EShopRedirect?"));
        assertEquals("1", page.getQueryParameter("client_id"));

        // the page the WebView loads is the shop of the client the token signed in
        try (InputStream in = new URL(page.toString()).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Ion Popescu, contract C100001"));
        }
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
