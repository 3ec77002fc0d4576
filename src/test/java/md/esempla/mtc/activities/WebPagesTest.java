package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.AppStart.openedPage;
import static md.esempla.mtc.AppStart.read;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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

import com.google.android.material.navigation.NavigationView;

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
        // The eShop tab loads the redirect with the signed-in client's client_id, 1 here.
        assertTrue(page.toString().startsWith(server.baseUrl() + "Api/promo/EShopRedirect?"));
        assertEquals("1", page.getQueryParameter("client_id"));

        // the page the WebView loads is the shop of the client the token signed in
        String html = read(page.toString());
        assertTrue(html, html.contains("Ion Popescu, contract C100001"));
    }

    @Test
    public void aLinkToTheMinutesOpensTheNativeUnitsScreen() {
        WebActivity web = openTheEShop();
        WebView view = webView(web.getWindow().getDecorView());

        // the page's link to the minutes left, as the WebView hands it to its client when tapped
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://portal.example/details_minutes"));
        // A true from shouldOverrideUrlLoading means the WebView does not load the link itself;
        // the app starts SecondActivity instead.
        Intent units = nextStarted(web);
        assertEquals(SecondActivity.class.getName(), units.getComponent().getClassName());

        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class, units).setup().get();
        View root = screen.getWindow().getDecorView();
        // account 1001: 300 of 500 minutes left
        waitFor(() -> shows(root, "Minutes in all networks"));
        assertTrue(shows(root, "300") && shows(root, "500"));
    }

    @Test
    public void aPdfLinkOfTheEShopPageOpensTheClientsBill() throws Exception {
        WebActivity web = openTheEShop();
        WebView view = webView(web.getWindow().getDecorView());
        String page = read(shadowOf(view).getLastLoadedUrl());
        // Takes the href of the link whose text begins "Bill". With `<a href="/b/1.pdf">Bill`, end
        // points at `">Bill`, and the start is the last `href="` before it plus its 6 characters,
        // which yields /b/1.pdf.
        int end = page.indexOf("\">Bill");
        String bill = page.substring(page.lastIndexOf("href=\"", end) + 6, end);

        // the WebView hands the page's PDF link to its download listener, which opens it in a viewer
        shadowOf(view).getDownloadListener().onDownloadStart(bill, "Mozilla/5.0",
                "attachment; filename=bill.pdf", "application/pdf", 0);
        Intent viewer = nextStarted(web);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer gets the very URL the page linked to, unchanged.
        assertEquals(bill, viewer.getDataString());

        // the PDF there is the signed-in client's bill
        String pdf = read(viewer.getDataString());
        // The PDF is checked as raw text: the %PDF header, and the client's name drawn with the Tj
        // text operator.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(Ion Popescu, contract C100001) Tj"));
    }

    @Test
    public void theDrawersPromoEsimCashbackAndAboutItemsOpenTheirPages() throws Exception {
        MainActivity home = AppStart.openHome();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();

        // the promos of promo/List
        drawer.performIdentifierAction(R.id.item_promo, 0);
        String promo = openedPage(home);
        assertTrue(promo, promo.contains("promo/winter") && promo.contains("promo/tv"));
        // eSIM: the client this device is signed in to
        drawer.performIdentifierAction(R.id.item_esim, 0);
        String esim = openedPage(home);
        assertTrue(esim, esim.contains("<p>Ion Popescu</p>"));
        // cashback requests, in the browser
        drawer.performIdentifierAction(R.id.item_cashback, 0);
        assertTrue(openedPage(home).contains("<h1>Cashback requests</h1>"));
        // About's terms link
        drawer.performIdentifierAction(R.id.menu_about, 0);
        // Both the About fragment and its view are awaited, since requireView below throws while
        // the view is null.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("About Dialog") != null
                && home.getSupportFragmentManager().findFragmentByTag("About Dialog").getView() != null);
        View about = home.getSupportFragmentManager().findFragmentByTag("About Dialog").requireView();
        assertTrue(openedPage(home, about.findViewById(R.id.about_end_text)).contains("<h1>Terms and conditions</h1>"));
    }

    @Test
    public void theDrawersMtvItemOpensTheMtvPageOfThisDevice() throws Exception {
        MainActivity home = AppStart.openHome();

        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.item_mtv, 0);
        Intent started = nextStarted(home);
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        waitFor(() -> webView(web.getWindow().getDecorView()) != null
                && shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl() != null);

        // the page is asked for with this device's hardware id, and names the client it signed in
        String url = shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // The hardware id is appended as a query parameter and must match exactly.
        assertEquals(server.baseUrl() + "Api/MTV/MTV_Redirect?hardware_id=robolectric-device", url);
        String page = read(url);
        assertTrue(page, page.contains("<p>Ion Popescu</p>"));
    }

    /** Signs in, opens home and its eShop tab: WebActivity, once its WebView has loaded its page. */
    private static WebActivity openTheEShop() {
        MainActivity home = AppStart.openHome();

        // the bottom navigation's eShop tab (the build has no menu resource for its items)
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_payment));
        Intent web = nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // getLastLoadedUrl only records what the WebView was asked to load; the page content is
        // read separately by the tests.
        waitFor(() -> webView(activity.getWindow().getDecorView()) != null
                && shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl() != null);
        return activity;
    }

    /**
     * Depth first, it returns the first WebView under the view. Returns null when there is none,
     * which callers wait on.
     */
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
