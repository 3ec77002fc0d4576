/*
 * Stand-in for the operator's self-care API server (not available): the web pages of
 * md.esempla.mtc.util.ApiUrls that the app opens in WebActivity or the browser — promo/promo_redirect
 * (the promos of promo/List), ESIM/ESIM_Redirect (the clients the device is signed in to),
 * ESIM/GetESIMTerminal_Redirect (eSIM or One Number), the terms pages (About/Terms,
 * account/giftTerms, account/UpdatePackageTerms, Account/PortAFriendTerms), Promo/cereri_redirect
 * (cashback requests), each a small HTML page titled in the language asked (en, ro or ru; en
 * otherwise), and Promo/viewPortAFriendBanner, a plain orange PNG standing in for port-a-friend's banner.
 * All are GET and public.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonElement;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.imageio.ImageIO;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;

final class PagesApi {

    private final OperatorState state;
    private final OperatorServer server;

    PagesApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    /** promo/promo_redirect: the promos promo/List serves, each a link with its banner. */
    JsonElement promos(Call call) {
        StringBuilder body = new StringBuilder();
        for (OperatorState.Promo promo : state.promos) {
            body.append("<p><a href=\"").append(server.baseUrl()).append(promo.url()).append("\"><img src=\"")
                    .append(server.baseUrl()).append(promo.image()).append("\"/>").append(promo.url()).append("</a></p>");
        }
        return page(call, "Promotions", body);
    }

    /** ESIM/ESIM_Redirect?hardware_id&supportsESim: the clients that device holds a live token of, and whether it takes an eSIM. */
    JsonElement esim(Call call) throws ApiError {
        String hardwareId = call.required("hardware_id");
        StringBuilder body = new StringBuilder();
        state.signedIn(hardwareId).forEach(name -> body.append("<p>").append(name).append("</p>"));
        body.append(call.flag("supportsESim") ? "<p>This phone takes an eSIM.</p>" : "<p>This phone takes no eSIM: ask for a SIM card.</p>");
        return page(call, "eSIM", body);
    }

    /** ESIM/GetESIMTerminal_Redirect?type: the page of the connection, esim (eSIM) or shared (One Number). */
    JsonElement esimTerminal(Call call) throws ApiError {
        String type = call.required("type");
        if (!type.equals("esim") && !type.equals("shared")) throw ApiError.badRequest("Bad type: " + type);
        String name = type.equals("esim") ? "eSIM" : "One Number";
        return page(call, name, "<p>Activate " + name + " on this phone with the code in the app.</p>");
    }

    /** About/Terms?language */
    JsonElement terms(Call call) {
        return page(call, title(call, "Terms and conditions", "Termeni și condiții", "Условия и положения"), "");
    }

    /** account/giftTerms?language */
    JsonElement giftTerms(Call call) {
        return page(call, title(call, "Gift promo terms", "Regulamentul campaniei cadou", "Правила акции подарков"), "");
    }

    /** account/UpdatePackageTerms?language */
    JsonElement packageTerms(Call call) {
        return page(call, title(call, "Package change terms", "Condiții de schimbare a pachetului", "Условия смены пакета"), "");
    }

    /** Account/PortAFriendTerms */
    JsonElement portAFriendTerms(Call call) {
        return page(call, title(call, "Port a friend terms", "Regulamentul Adu un prieten", "Правила акции Приведи друга"), "");
    }

    /** Promo/cereri_redirect?language */
    JsonElement requests(Call call) {
        return page(call, title(call, "Cashback requests", "Cereri cashback", "Заявки на кэшбэк"), "");
    }

    /** Promo/viewPortAFriendBanner: a plain orange 320×120 PNG. */
    JsonElement portAFriendBanner(Call call) {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xEF6C00));
        graphics.fillRect(0, 0, 320, 120);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        call.file = out.toByteArray();
        call.fileType = "image/png";
        return OperatorJson.ok("banner");
    }

    private static String title(Call call, String en, String ro, String ru) {
        return Map.of("ro", ro, "ru", ru).getOrDefault(String.valueOf(call.param("language")), en);
    }

    /** Answers the call with a plain HTML page: the title as its heading, then the body. */
    static JsonElement page(Call call, String title, CharSequence body) {
        call.file = ("<html><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        call.fileType = "text/html; charset=utf-8";
        return OperatorJson.ok(title);
    }
}
