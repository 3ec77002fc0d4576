/*
 * Stand-in for the operator's self-care API server (not available): the endpoints of api.ApiService
 * behind the home and account pages — profiles and balances, account details and units, renaming,
 * messages, the push token, gift promo, survey, promo banners and challenges.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Account;
import md.esempla.mtc.stub.OperatorState.Client;
import md.esempla.mtc.stub.OperatorState.Message;
import md.esempla.mtc.stub.OperatorState.Unit;

final class AccountApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private final OperatorState state;
    private final OperatorServer server;

    AccountApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * account/getAllProfilesInfo?pay_all&first, body = [{client_id}]: the Client of each listed client
     * this device is signed in to; with pay_all only those whose balance can be paid. (first is not used.)
     */
    JsonElement allProfiles(Call call) throws ApiError {
        JsonElement body = call.body();
        if (!body.isJsonArray()) throw ApiError.badRequest("The body must list client ids.");
        boolean payAll = call.flag("pay_all");
        JsonArray clients = new JsonArray();
        for (JsonElement row : body.getAsJsonArray()) {
            JsonElement id = row.isJsonObject() ? row.getAsJsonObject().get("client_id") : null;
            if (id == null || id.isJsonNull()) throw ApiError.badRequest("A row has no client_id.");
            long clientId;
            try {
                clientId = Long.parseLong(id.getAsString());
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("Bad client_id: " + id);
            }
            check(call, clientId);
            Client client = state.clients.get(clientId);
            JsonObject json = OperatorJson.client(state, client);
            if (!payAll || json.get("balance_enabled").getAsBoolean()) clients.add(json);
        }
        return clients;
    }

    /** account/getAccountInfo?accountid&typeofservice: balance rows, package and units (AccountInfo). */
    JsonElement accountInfo(Call call) throws ApiError {
        Account account = account(call, "accountid");
        Client client = state.clients.get(account.clientId);
        JsonArray balance = new JsonArray();
        balance.add(keyValue("status", "Status", "A", 0, null));
        balance.add(keyValue("balance", "Balance", String.format(Locale.ROOT, "%.2f MDL", account.balance),
                (float) account.balance, account.balance < 0 ? "#D32F2F" : "#388E3C"));
        balance.add(keyValue("PHONENUMBER", "Number", account.phone, 0, null));
        balance.add(keyValue("contract", "Contract", client.contract, 0, null));
        LocalDate billingDay = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        JsonObject info = new JsonObject();
        info.addProperty("pachet", account.packageName);
        info.addProperty("daysuntilbc", ChronoUnit.DAYS.between(LocalDate.now(), billingDay));
        info.addProperty("abonament", account.fee);
        JsonArray units = new JsonArray();
        for (Unit unit : account.units) {
            JsonObject json = new JsonObject();
            json.addProperty("description", unit.description());
            json.addProperty("desttype", unit.destType());
            json.addProperty("actual_unit_code", unit.unitCode());
            json.addProperty("groupid", unit.group());
            json.addProperty("available_quantity", unit.available());
            json.addProperty("total_quantity", unit.total());
            json.addProperty("next_rc_date", billingDay.format(DAY));
            units.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("balance", balance);
        json.add("package_info", info);
        json.add("account_units", units);
        return json;
    }

    /** account/UpdateAccountname?account_id&accountname: the new name shows in the next profiles. */
    JsonElement rename(Call call) throws ApiError {
        Account account = account(call, "account_id");
        if (!account.features.contains("enableUpdateAccountName")) {
            throw ApiError.forbidden("This account cannot be renamed.");
        }
        String name = call.required("accountname");
        if (name.length() > 40) throw ApiError.badRequest("The name is longer than 40 characters.");
        account.name = name;
        state.clients.get(account.clientId).version++;
        return OperatorJson.ok("The account is now called " + name + ".");
    }

    /** message/getList?client_id: the client's messages, newest first (MtcMessage). */
    JsonElement messages(Call call) throws ApiError {
        long clientId = call.longParam("client_id");
        check(call, clientId);
        List<Message> messages = new ArrayList<>(state.clients.get(clientId).messages);
        messages.sort((a, b) -> b.created.compareTo(a.created));
        JsonArray list = new JsonArray();
        for (Message message : messages) {
            JsonObject json = new JsonObject();
            json.addProperty("id", message.id);
            json.addProperty("title", message.title);
            json.addProperty("content", message.content);
            json.addProperty("client_id", clientId);
            json.addProperty("create_datetime", message.created);
            json.addProperty("read", message.read);
            json.addProperty("link", message.link);
            list.add(json);
        }
        return list;
    }

    /** Firebase/addToken?token&client_id&hardware_id: keeps the device's push token for the client. */
    JsonElement addPushToken(Call call) throws ApiError {
        long clientId = call.longParam("client_id");
        check(call, clientId);
        String hardwareId = call.required("hardware_id");
        boolean known = call.required("token").equals(state.pushTokens.put(clientId + "/" + hardwareId, call.param("token")));
        return OperatorJson.ok(known ? "The push token was known." : "The push token was saved.");
    }

    /** account/GetGiftPromo?accountid: the running promo, gifts, match scores or the quiz (GiftPromo), of an account that has one. */
    JsonElement giftPromo(Call call) throws ApiError {
        Account account = account(call, "accountid");
        if (!account.features.contains("enableGift")) throw ApiError.notFound("No gift promo for this account.");
        LocalDate today = LocalDate.now();
        JsonObject json = new JsonObject();
        boolean matches = state.runningPromo == 2;
        boolean quiz = state.runningPromo == 3;
        json.addProperty("id", state.runningPromo);
        json.addProperty("promo_code", matches ? "SCORE" : quiz ? "QUIZ" : "WINTER");
        json.addProperty("promo_name", matches ? "Guess the score" : quiz ? "The quiz" : "Winter gifts");
        json.addProperty("motto", matches ? "Guess a match, win a prize" : quiz ? "Answer three questions" : "A gift every day");
        json.addProperty("start_date", state.giftStart.format(DAY));
        json.addProperty("end_date", state.giftEnd.format(DAY));
        json.addProperty("promo_image", server.baseUrl() + "images/gift-promo.png");
        json.addProperty("promo_link", server.baseUrl() + "promo/gifts");
        json.addProperty("active", !today.isBefore(state.giftStart) && !today.isAfter(state.giftEnd));
        json.addProperty("isgift", state.runningPromo == 1);
        json.addProperty("ismatches", matches);
        json.addProperty("isquiz", quiz);
        json.addProperty("accept_terms", state.promoTermsAccepted.contains(account.id) ? 1 : 0);
        return json;
    }

    /** Account/GetSurveyUUID?account_id: the survey waiting for an account that has one (SurveyResponse). */
    JsonElement survey(Call call) throws ApiError {
        Account account = account(call, "account_id");
        if (!account.features.contains("enableSurvey") || state.surveysCancelled.contains(account.id)) {
            throw ApiError.notFound("No survey for this account.");
        }
        String uuid = UUID.nameUUIDFromBytes(("survey-" + account.id).getBytes()).toString();
        JsonObject json = new JsonObject();
        json.addProperty("title", "How do you like " + account.packageName + "?");
        json.addProperty("description", "Three questions about number " + account.phone + ".");
        json.addProperty("survey_uuid", uuid);
        json.addProperty("survey_url", server.baseUrl() + "Api/Survey/Open?survey_uuid=" + uuid);
        return json;
    }

    /** promo/List?type_service&accountid (public): the banners for that service type and for all (Promo). */
    JsonElement promos(Call call) throws ApiError {
        long type = call.longParam("type_service");
        JsonArray list = new JsonArray();
        for (OperatorState.Promo promo : state.promos) {
            if (promo.serviceType() != 0 && promo.serviceType() != type) continue;
            JsonObject json = new JsonObject();
            json.addProperty("url", server.baseUrl() + promo.url());
            json.addProperty("type", promo.type());
            json.addProperty("image", server.baseUrl() + promo.image());
            list.add(json);
        }
        return list;
    }

    /**
     * promo/ChallengesList?accountid, body = the challenge types the app shows (all when empty): the
     * challenges open to the account (PromoChallenge); with accountid 0 (home, no account chosen yet),
     * those open to an account of the client the header "index" names.
     */
    JsonElement challenges(Call call) throws ApiError {
        boolean home = call.longParam("accountid") == 0;
        if (home && call.header("index") == null) throw ApiError.badRequest("Neither an accountid nor the header index.");
        List<Account> accounts = home
                ? state.clients.get(Long.parseLong(call.header("index").trim())).accounts : List.of(account(call, "accountid"));
        JsonElement body = call.body();
        List<String> types = body.isJsonArray()
                ? body.getAsJsonArray().asList().stream().filter(e -> !e.isJsonNull()).map(JsonElement::getAsString).toList()
                : List.of();
        JsonArray list = new JsonArray();
        if (accounts.stream().noneMatch(account -> account.features.contains("enableChallenge"))) return list;
        for (OperatorState.Challenge challenge : state.challenges) {
            if (!types.isEmpty() && !types.contains(challenge.type())) continue;
            JsonObject json = new JsonObject();
            json.addProperty("url", server.baseUrl() + challenge.url());
            json.addProperty("type", challenge.type());
            json.addProperty("banner", server.baseUrl() + challenge.banner());
            list.add(json);
        }
        return list;
    }

    private void check(Call call, long clientId) throws ApiError {
        if (!state.clients.containsKey(clientId)) throw ApiError.notFound("Unknown client " + clientId + ".");
        server.checkClient(call.session, clientId);
    }

    private Account account(Call call, String param) throws ApiError {
        Account account = state.accounts.get(call.longParam(param));
        if (account == null) throw ApiError.notFound("Unknown account " + call.param(param) + ".");
        check(call, account.clientId);
        return account;
    }

    private static JsonObject keyValue(String key, String label, String value, float number, String color) {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.addProperty("value", label);
        json.addProperty("property_value", value);
        json.addProperty("property_float", number);
        if (color != null) json.addProperty("color", color);
        return json;
    }
}
