/*
 * Stand-in for the operator's self-care API server (not available): a small HTTP server on a free
 * port of 127.0.0.1 answering the endpoints of api.ApiService that login, registration, password
 * reset, the home and account pages, payments (PaymentApi), billing (BillingApi), options
 * (OptionsApi), engagement (EngagementApi) and settings (SettingsApi) call, and the file endpoints
 * of ApiUrls (invoice PDFs, documents). It keeps users, accounts and tokens in memory (OperatorState,
 * which lists the seeded data) and computes every answer from the request and that state.
 *
 * Seeded per account (see OperatorState): 1001 (Ion's phone) — three invoices, three payments, option
 * "Extra 5 GB" on, 420 loyalty points, uTalk (password utalk01), one favourite number, one ported
 * number, a phone in installments, two documents, two daily gifts, eSIM and GB transfer enabled;
 * 1002 (Ion's home TV) — three invoices (the last unpaid), two payments, HBO on, Multiscreen
 * c100001.tv / tv-2026 with two devices, a TV box in installments, one document, four channels;
 * 2001 (Maria) — three invoices, one payment, 50 points. Shared: five packages, twelve options,
 * three roaming countries with four partners, three matches (one played, Ion's prognosis on it), a
 * three-question quiz, a FAQ of six nodes; three stores (store/List, StoresApi): MTC Centru and MTC
 * Botanica in group 1 "Shops", MTC Balti in group 2 "Partners", filtered by group_id (0: all).
 *
 * Files: account/getInvoicePdf, GetInvoicePDFByDate and GetDocumentsContent answer a PDF
 * (Content-Type application/pdf); their refusals are JSON as elsewhere. Calls are POST but for the
 * ApiService @GET ones (viewPortNumber, getOptionalPortAFriendServices, deletePortNumber) and
 * pay/checkout, the pay page a pay URL opens (once per order), and promo/EShopRedirect, the eShop web
 * page (HTML) WebActivity opens with the user's token, its bill promo/EShopBill (PDF) and the MTV page
 * MTV/MTV_Redirect (HTML), and the other web pages of ApiUrls (PagesApi).
 *
 * A transfer (balance or GB) to another client's account is held: the refusal carries
 * additional_check and a validation_id, the SMS code goes to OperatorServer.outbox, and
 * account/verificationOperation with it carries the transfer out.
 *
 * Authenticated endpoints take the token from the header "Authorization" ("Bearer <token>" or the
 * bare token) or "token", and answer 401 without a live one. The header "index" names the client
 * the call is for; it must be a client this device (the token's hardware_id) holds a token of.
 * Tokens are good for an hour; auth/requestToken swaps a token not yet swapped, live or expired,
 * for a new one. Refusals carry the app's Error shape (see OperatorJson.error).
 *
 * In a test:  OperatorServer server = OperatorServer.start();
 *             System.setProperty("mtc.api.url", server.baseUrl());  ...  server.stop();
 * By hand:    mvn -B -o -q -pl app exec:java -Dexec.mainClass=md.esempla.mtc.stub.OperatorServer [-Dexec.args=PORT]
 *             (after a build; it prints the base URL and serves until stopped; it needs only Gson)
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import md.esempla.mtc.stub.OperatorJson.ApiError;

public final class OperatorServer {

    /** One endpoint: computes the answer to a call, or refuses it with an ApiError. */
    interface Endpoint {
        JsonElement answer(Call call) throws ApiError;
    }

    private record Route(boolean authenticated, boolean get, Endpoint endpoint) {
    }

    private final OperatorState state = new OperatorState();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private OperatorServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        AuthApi auth = new AuthApi(state, this);
        route("auth/login", false, auth::login);
        route("auth/requestToken", false, auth::requestToken);
        route("auth/getNewUserParam", false, auth::newUserParam);
        route("auth/registerNewUserV2", false, auth::registerNewUser);
        route("auth/getAccountAditionalList", false, auth::additionalAccounts);
        route("auth/registerAccountAditionalList", false, auth::registerAdditionalAccounts);
        route("auth/registerNewUserWithEmail", false, auth::sendResetLink);
        route("auth/getPasswordReminderParameters", false, auth::resetParameters);
        route("auth/getPasswordReminderResponseFromURL", false, auth::resetPassword);
        AccountApi account = new AccountApi(state, this);
        route("account/getAllProfilesInfo", true, account::allProfiles);
        route("account/getAccountInfo", true, account::accountInfo);
        route("account/UpdateAccountname", true, account::rename);
        route("message/getList", true, account::messages);
        route("Firebase/addToken", true, account::addPushToken);
        route("account/GetGiftPromo", true, account::giftPromo);
        route("Account/GetSurveyUUID", true, account::survey);
        route("promo/List", false, account::promos);
        route("promo/ChallengesList", true, account::challenges);
        // Payments: balances to pay, pay URLs, transfers, their SMS verification and rating.
        PaymentApi payment = new PaymentApi(state, this);
        route("account/getPaymentBalance", true, payment::paymentBalance);
        route("account/getPaymentBalanceByContPhone", true, payment::paymentBalanceOf);
        route("account/getPayURL", true, payment::payUrl);
        route("account/getPayURLforAll", true, payment::payUrlForAll);
        routeGet("pay/checkout", false, payment::checkout);
        route("Account/transferBalance", true, payment::transferBalance);
        route("Account/OperationFeedback", true, payment::operationFeedback);
        route("account/TransferBDUValidatePhone", true, payment::validateBduPhone);
        route("account/TransferBDU", true, payment::transferBdu);
        route("account/TransferBDUHistory", true, payment::bduHistory);
        route("account/verificationOperation", true, payment::verify);
        routeGet("promo/EShopRedirect", false, payment::eShop);
        routeGet("promo/EShopBill", false, payment::eShopBill);
        routeGet("MTV/MTV_Redirect", false, payment::mtv);
        // Billing: invoices (info, chart lines, PDFs, list, statistics), payments, units, packages, installments, documents.
        BillingApi billing = new BillingApi(state, this);
        route("account/getInvoiceInfo2", true, billing::invoiceInfo);
        route("account/getCurrentInfoNew", true, billing::currentInfo);
        route("account/GetInvoiceList", true, billing::invoiceList);
        route("account/getInvoicePdf", true, billing::invoicePdf);
        route("account/GetInvoicePDFByDate", true, billing::invoicePdf);
        route("account/getInvoiceStatistics", true, billing::statistics);
        route("Account/getLastTransaction", true, billing::lastTransactions);
        route("Account/getAvailableUnitsDetails", true, billing::unitsDetails);
        route("account/getChangePackageNew", true, billing::packages);
        route("account/changePackage", true, billing::changePackage);
        route("account/cancelChangePackage", true, billing::cancelChangePackage);
        route("account/GetTerminalInRate", true, billing::installments);
        route("Account/GetDocumentsList", true, billing::documents);
        route("account/GetDocumentsContent", true, billing::documentContent);
        // Options: add-ons and their on/off, roaming, loyalty points, uTalk, Multiscreen, friends & family,
        // eSIM / One Number, port a friend, invoice by e-mail, IPTV channels, support tickets.
        OptionsApi options = new OptionsApi(state, this);
        route("Account/getOptionalServices", true, options::options);
        route("Account/getOptionalServicesLP", true, options::lpOptions);
        route("Account/getOptionalRoamingServices", true, options::roamingOptions);
        route("Account/getOptionalMultiscreenServices", true, options::multiscreenOptions);
        route("account/getOptionalInvoiceServices", true, options::invoiceOptions);
        route("Account/activateOptionalService", true, options::activate);
        route("Account/deactivateOptionalService", true, options::deactivate);
        route("Account/activateOptionalServiceLP", true, options::activateLp);
        route("Account/deactivateOptionalServiceLP", true, options::deactivateLp);
        route("Account/enableRoaming", true, options::enableRoaming);
        route("account/getRoamingRates", false, options::roamingRates);
        route("Account/loadStatus", true, options::loadStatus);
        route("account/enableInvoiceByEmail", true, options::invoiceByEmail);
        route("Account/GetLP", true, options::points);
        route("Account/GetLPHistory", true, options::pointsHistory);
        route("Account/enableUTalk", true, options::enableUTalk);
        route("Account/uTalkRememberPass", true, options::uTalkRemember);
        route("Account/uTalkChangePass", true, options::uTalkChangePassword);
        route("account/getMultiscreenCredentials", true, options::multiscreenCredentials);
        route("account/getMultiscreenDevicesList", true, options::multiscreenDevices);
        route("account/deleteMultiscreenDevice", true, options::deleteMultiscreenDevice);
        route("account/changeMultiscreenDevices", true, options::changeMultiscreenDevices);
        route("account/multiscreenChangePass", true, options::multiscreenChangePassword);
        route("account/getIPTVChannelsList", true, options::channels);
        route("Account/getCamaradInfo", true, options::friends);
        route("Account/updateCamaradNumber", true, options::updateFriend);
        route("Account/SendOTP", true, options::sendOtp);
        route("Account/ValidateOTP", true, options::validateOtp);
        route("Account/CheckESIMReserved", true, options::esimReserved);
        route("Account/GetActiveSIMInfo", true, options::activeSim);
        route("Account/ChangeSIM2ESIM", true, options::changeToEsim);
        route("Account/SendESIMEmail", true, options::sendEsimEmail);
        route("Account/CheckSharedNumber", true, options::sharedNumber);
        route("Account/DeactivateSharedNumber", true, options::deactivateShared);
        routeGet("Account/viewPortNumber", true, options::portNumbers);
        routeGet("Account/getOptionalPortAFriendServices", true, options::portServices);
        route("Account/addPortNumber", true, options::addPortNumber);
        routeGet("Account/deletePortNumber", true, options::deletePortNumber);
        route("account/InsertRequests", true, options::insertTicket);
        route("account/getMyMTCRequests", true, options::tickets);
        // Engagement: challenges and GoWin, quiz, gifts and promo terms, matches and prognoses, survey, feedback.
        EngagementApi engagement = new EngagementApi(state, this);
        route("Account/GetChallenges", true, engagement::challenges);
        route("promo/startchellenge", true, engagement::startChallenge);
        route("promo/GetGoWin", true, engagement::goWin);
        route("promo/ActivateServiceGowin", true, engagement::activateGoWin);
        route("Account/GetQuiz", true, engagement::quiz);
        route("Account/ResponseQuiz", true, engagement::answerQuiz);
        route("account/GetGift", true, engagement::gift);
        route("account/GetGiftHistory", true, engagement::giftHistory);
        route("account/ValidateGift", true, engagement::validateGift);
        route("account/AcceptPromoTerms", true, engagement::acceptTerms);
        route("account/GetMatches", true, engagement::matches);
        route("account/GetMatchesHistory", true, engagement::matchesHistory);
        route("account/PrognoseMatches", true, engagement::prognose);
        route("Account/CancelSurvey", true, engagement::cancelSurvey);
        route("account/sendFeedback", true, engagement::feedback);
        // Settings: username, password, e-mail, FAQ, messages read and deleted.
        SettingsApi settings = new SettingsApi(state, this);
        route("Account/changePass", true, settings::changePassword);
        route("Account/changeUser", true, settings::changeUsername);
        route("Account/changeEmail", true, settings::changeEmail);
        route("faq/getFaq", false, settings::faq);
        route("message/setRead", true, settings::setRead);
        route("message/delete", true, settings::delete);
        // Stores: the operator's shops and partners on the map and in the store list.
        StoresApi stores = new StoresApi(state);
        route("store/List", false, stores::stores);
        // Web pages the app opens (WebActivity, the browser) and port-a-friend's banner.
        PagesApi pages = new PagesApi(state, this);
        routeGet("promo/promo_redirect", false, pages::promos);
        routeGet("ESIM/ESIM_Redirect", false, pages::esim);
        routeGet("ESIM/GetESIMTerminal_Redirect", false, pages::esimTerminal);
        routeGet("About/Terms", false, pages::terms);
        routeGet("account/giftTerms", false, pages::giftTerms);
        routeGet("account/UpdatePackageTerms", false, pages::packageTerms);
        routeGet("Account/PortAFriendTerms", false, pages::portAFriendTerms);
        routeGet("Promo/cereri_redirect", false, pages::requests);
        routeGet("Promo/viewPortAFriendBanner", false, pages::portAFriendBanner);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static OperatorServer start() throws IOException {
        return start(0);
    }

    public static OperatorServer start(int port) throws IOException {
        OperatorServer server = new OperatorServer(port);
        server.http.start();
        return server;
    }

    /** The base URL for the setting mtc.api.url, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** What the operator would have sent by SMS or e-mail (registration codes, reset links), oldest first. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(state.outbox);
    }

    /** An account's balance in MDL, as payments and transfers left it. */
    public synchronized double balance(long accountId) {
        return state.accounts.get(accountId).balance;
    }

    /** The push tokens devices registered (Firebase/addToken), by "client id/hardware id". */
    public synchronized Map<String, String> pushTokens() {
        return new HashMap<>(state.pushTokens);
    }

    /** The quiz scores (right answers of Account/ResponseQuiz) by client id. */
    public synchronized Map<Long, Integer> quizScores() {
        return new HashMap<>(state.quizScores);
    }

    /** The challenges whose bonus an account took (activated), by code. */
    public synchronized Set<String> challengesTaken(long accountId) {
        return new HashSet<>(state.challengesStarted.getOrDefault(accountId, Set.of()));
    }

    /** The GoWin bonuses an account took: {description, time, steps, phone}. */
    public synchronized List<String[]> goWinTaken(long accountId) {
        return new ArrayList<>(state.goWin.getOrDefault(accountId, List.of()));
    }

    /** The gift numbers taken (account/ValidateGift) and the promos' accepted terms, by account. */
    public synchronized Set<String> giftsTaken() {
        return new HashSet<>(state.validatedGifts.keySet());
    }

    public synchronized boolean promoTermsAccepted(long accountId) {
        return state.promoTermsAccepted.contains(accountId);
    }

    /** The operator ends the gift promo and runs the match one: GetGiftPromo offers "Guess the score". */
    public synchronized void runMatchPromo() {
        state.runningPromo = 2;
    }

    /** The operator runs the quiz as its promo: GetGiftPromo offers the quiz. */
    public synchronized void runQuizPromo() {
        state.runningPromo = 3;
    }

    /** A client's prognoses (account/PrognoseMatches): match id → "left-right". */
    public synchronized Map<Integer, String> prognoses(long clientId) {
        Map<Integer, String> result = new HashMap<>();
        state.prognoses.getOrDefault(clientId, Map.of()).forEach((id, s) -> result.put(id, s[0] + "-" + s[1]));
        return result;
    }

    /** The operation ratings kept (Account/OperationFeedback): "account: question = answer". */
    public synchronized List<String> ratings() {
        return new ArrayList<>(state.ratings);
    }

    /** The app feedback kept (account/sendFeedback): "client (app version): text [with image]". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(state.feedback);
    }

    /** An account's tickets as sent (account/InsertRequests): ticket name → spec name → value. */
    public synchronized Map<String, Map<String, String>> tickets(long accountId) {
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        for (OperatorState.Ticket t : state.tickets) {
            if (t.accountId() != accountId) continue;
            Map<String, String> specs = new LinkedHashMap<>();
            t.specs().forEach(spec -> specs.put(Apis.text(spec.getAsJsonObject(), "name"), Apis.text(spec.getAsJsonObject(), "value")));
            result.put(t.name(), specs);
        }
        return result;
    }

    /** The accounts whose survey was cancelled (Account/CancelSurvey). */
    public synchronized Set<Long> surveysCancelled() {
        return new HashSet<>(state.surveysCancelled);
    }

    public static void main(String[] args) throws IOException {
        OperatorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void route(String path, boolean authenticated, Endpoint endpoint) {
        routes.put(("/Api/" + path).toLowerCase(Locale.ROOT), new Route(authenticated, false, endpoint));
    }

    /** An endpoint the app calls with GET (ApiService's @GET ones). */
    private void routeGet(String path, boolean authenticated, Endpoint endpoint) {
        routes.put(("/Api/" + path).toLowerCase(Locale.ROOT), new Route(authenticated, true, endpoint));
    }

    // One call at a time: the state needs no other locking.
    private synchronized void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        JsonElement body;
        int status = 200;
        try {
            Route route = routes.get(exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT));
            if (route == null) throw ApiError.notFound("No such endpoint: " + exchange.getRequestURI().getPath());
            String method = route.get ? "GET" : "POST";
            if (!method.equals(exchange.getRequestMethod())) {
                throw new ApiError(405, ApiError.BAD_REQUEST, "Use " + method);
            }
            if (route.authenticated) call.session = authenticate(call);
            body = route.endpoint.answer(call);
        } catch (ApiError e) {
            status = e.httpCode;
            body = OperatorJson.error(e);
        } catch (RuntimeException e) {
            status = 500;
            body = OperatorJson.error(new ApiError(500, ApiError.BAD_REQUEST, String.valueOf(e.getMessage())));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (status == 200 && call.file != null) {
            bytes = call.file;
            exchange.getResponseHeaders().set("Content-Type", call.fileType);
        }
        call.replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The live session of the call's token, and a check that its device holds the client "index" names. */
    OperatorState.Session authenticate(Call call) throws ApiError {
        String token = call.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token == null || token.isEmpty()) token = call.header("token");
        OperatorState.Session session = token == null ? null : state.sessions.get(token);
        if (session == null || !session.live(System.currentTimeMillis())) {
            throw ApiError.unauthorized("The token is missing, unknown or expired; sign in again.");
        }
        String index = call.header("index");
        if (index != null && !index.isEmpty()) {
            try {
                checkClient(session, Long.parseLong(index.trim()));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("Bad header index: " + index);
            }
        }
        return session;
    }

    void checkClient(OperatorState.Session session, long clientId) throws ApiError {
        if (!state.mayUse(session, clientId)) {
            throw ApiError.forbidden("This device is not signed in to client " + clientId + ".");
        }
    }

    /** One request: its query parameters, headers and JSON body, and the headers to add to the answer. */
    static final class Call {
        private final Map<String, List<String>> query = new LinkedHashMap<>();
        private final HttpExchange exchange;
        private final String body;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        OperatorState.Session session;
        /** A file answer (PDF and the like) sent instead of the JSON one. */
        byte[] file;
        String fileType;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
                }
            }
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The first value of a query parameter, or null. */
        String param(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        String required(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.isBlank()) throw ApiError.badRequest("Missing " + name + ".");
            return value.trim();
        }

        long longParam(String name) throws ApiError {
            try {
                return Long.parseLong(required(name));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("Bad " + name + ": " + param(name));
            }
        }

        double doubleParam(String name) throws ApiError {
            try {
                double value = Double.parseDouble(required(name).replace(',', '.'));
                if (Double.isNaN(value) || Double.isInfinite(value)) throw new NumberFormatException();
                return value;
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("Bad " + name + ": " + param(name));
            }
        }

        boolean flag(String name) {
            return "true".equalsIgnoreCase(param(name)) || "1".equals(param(name));
        }

        JsonElement body() throws ApiError {
            if (body.isBlank()) return JsonNull.INSTANCE;
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw ApiError.badRequest("The body is not JSON.");
            }
        }
    }
}
