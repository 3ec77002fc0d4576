/*
 * Stand-in for the operator's self-care API server (not available): the payment endpoints of
 * api.ApiService — balances to pay, pay URLs (one account or all), balance and GB transfers between
 * accounts the server holds, the SMS verification of a transfer to another client, and the rating
 * asked after an operation.
 *
 * A pay URL points at Api/pay/checkout on this server and names the contract and the amount; opening
 * it (GET, once) stands in for the bank's page: the amount is credited to the client's first account.
 * A transfer to an account of another client is held: the answer is a refusal with additional_check
 * and a validation_id, a six-digit code goes by SMS (OperatorServer.outbox) and
 * account/verificationOperation with that code carries the transfer out. The eShop page
 * (promo/EShopRedirect) is a small HTML page for the token's client, linking its bill as a PDF
 * (promo/EShopBill); the MTV page (MTV/MTV_Redirect) names the clients the device is signed in to.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Account;
import md.esempla.mtc.stub.OperatorState.Client;
import md.esempla.mtc.stub.OperatorState.Unit;

final class PaymentApi {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Top up by card (PaymentPresenter): 50..5000 MDL; pay all (PayAllFragment): over 0, at most 5000 each. */
    static final double CARD_MIN = 50;
    static final double CARD_MAX = 5000;
    /** GB one transfer may move. */
    static final int BDU_MAX = 5;

    private final OperatorState state;
    private final OperatorServer server;
    /** Pay orders not yet paid: order id → (contract → amount). */
    private final Map<String, Map<String, Double>> orders = new HashMap<>();

    PaymentApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    // --- balances to pay -------------------------------------------------------------------------

    /**
     * account/getPaymentBalance?account_id: the PaymentBalance of the account's client — balance is what
     * its accounts in debt owe (the sum PaymentDialog offers to pay), fullbalance the client's balance.
     */
    JsonElement paymentBalance(Call call) throws ApiError {
        return balance(state.clients.get(Apis.account(state, server, call, "account_id").clientId));
    }

    /**
     * account/getPaymentBalanceByContPhone?account_id&number&type: the PaymentBalance of the client
     * with that contract (type "cont") or phone number (type "phone"), whoever holds it.
     */
    JsonElement paymentBalanceOf(Call call) throws ApiError {
        Apis.account(state, server, call, "account_id");
        String number = call.required("number");
        String type = call.required("type").toLowerCase(Locale.ROOT);
        Client client;
        if (type.startsWith("cont")) {
            client = state.byContract(number);
        } else if (type.startsWith("phone")) {
            Account account = state.byPhone(number);
            client = account == null ? null : state.clients.get(account.clientId);
        } else {
            throw ApiError.badRequest("Bad type: " + type + " (cont or phone).");
        }
        if (client == null) throw ApiError.notFound("No client has " + (type.startsWith("cont") ? "contract " : "number ") + number + ".");
        return balance(client);
    }

    private static JsonObject balance(Client client) {
        double total = 0;
        double due = 0;
        for (Account account : client.accounts) {
            total += account.balance;
            if (account.balance < 0) due -= account.balance;
        }
        JsonObject json = new JsonObject();
        json.addProperty("balance", Apis.money(due));
        json.addProperty("cnt", client.accounts.size());
        json.addProperty("fullbalance", Apis.money(total));
        json.addProperty("maaccountcode", client.contract);
        json.addProperty("maaccountname", client.name);
        return json;
    }

    // --- pay URLs ----------------------------------------------------------------------------------

    /** account/getPayURL?maaccountcode&suma: {PAYURL} of a card payment of 50..5000 MDL to that contract. */
    JsonElement payUrl(Call call) throws ApiError {
        Client client = contract(call.required("maaccountcode"));
        double sum = call.doubleParam("suma");
        if (sum < CARD_MIN || sum > CARD_MAX) {
            throw ApiError.badRequest(String.format(Locale.ROOT, "The amount must be from %.0f to %.0f MDL.", CARD_MIN, CARD_MAX));
        }
        Map<String, Double> order = new LinkedHashMap<>();
        order.put(client.contract, Apis.money(sum));
        return order(order);
    }

    /**
     * account/getPayURLforAll, body = [{suma, maaccountcode}]: {PAYURL} of one payment for all the listed
     * contracts of this device's clients, each over 0 and at most 5000 MDL.
     */
    JsonElement payUrlForAll(Call call) throws ApiError {
        JsonElement body = call.body();
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) throw ApiError.badRequest("The body must list {suma, maaccountcode}.");
        Map<String, Double> order = new LinkedHashMap<>();
        for (JsonElement row : body.getAsJsonArray()) {
            JsonObject json = row.isJsonObject() ? row.getAsJsonObject() : new JsonObject();
            Client client = contract(Apis.text(json, "maaccountcode"));
            server.checkClient(call.session, client.id);
            double sum;
            try {
                sum = json.get("suma").getAsDouble();
            } catch (RuntimeException e) {
                throw ApiError.badRequest("A row has no suma.");
            }
            if (sum <= 0 || sum > CARD_MAX) {
                throw ApiError.badRequest(client.name + ": the amount must be over 0 and at most 5000 MDL.");
            }
            order.merge(client.contract, Apis.money(sum), Double::sum);
        }
        return order(order);
    }

    private JsonObject order(Map<String, Double> order) {
        String id = state.secret(6);
        orders.put(id, order);
        StringBuilder url = new StringBuilder(server.baseUrl()).append("Api/pay/checkout?order=").append(id);
        order.forEach((contract, sum) -> url.append("&maaccountcode=").append(enc(contract))
                .append("&suma=").append(String.format(Locale.ROOT, "%.2f", sum)));
        JsonObject json = new JsonObject();
        json.addProperty("PAYURL", url.toString());
        json.addProperty("total", Apis.money(order.values().stream().mapToDouble(Double::doubleValue).sum()));
        return json;
    }

    /** pay/checkout?order (GET, public): the bank's page stand-in; credits each contract once. */
    JsonElement checkout(Call call) throws ApiError {
        Map<String, Double> order = orders.remove(call.required("order"));
        if (order == null) throw ApiError.notFound("Unknown or already paid order.");
        JsonArray paid = new JsonArray();
        order.forEach((contract, sum) -> {
            Client client = state.byContract(contract);
            Account account = client.accounts.stream().filter(a -> a.balance < 0).findFirst().orElse(client.accounts.get(0));
            account.balance = Apis.money(account.balance + sum);
            account.payments.add(new OperatorState.Payment(sum, "Card", "Online", LocalDateTime.now().format(MINUTE)));
            account.invoices.stream().filter(i -> !i.paid && i.total() <= sum).forEach(i -> i.paid = true);
            client.version++;
            paid.add(contract + ": " + String.format(Locale.ROOT, "%.2f", sum) + " MDL");
        });
        JsonObject json = OperatorJson.ok("Paid.");
        json.add("paid", paid);
        return json;
    }

    /**
     * promo/EShopRedirect?token&client_id&language (GET, the in-app eShop page WebActivity opens): a small
     * HTML page for the client the token signed in, with what its accounts owe and the app's link to the
     * minutes left (http://portal.example/details_minutes, which the app opens natively).
     */
    JsonElement eShop(Call call) throws ApiError {
        Client client = eShopClient(call);
        return PagesApi.page(call, "eShop", String.format(Locale.ROOT, "<p>%s, contract %s</p><p>To pay: %.2f MDL</p><p><a href=\"http://portal.example/details_minutes\">Minutes left</a></p><p><a href=\"%sApi/promo/EShopBill?token=%s\">Bill (PDF)</a></p>",
                client.name, client.contract, balance(client).get("balance").getAsDouble(), server.baseUrl(), call.required("token")));
    }

    /** promo/EShopBill?token (GET, the eShop page's download): what the token's client owes, as a PDF. */
    JsonElement eShopBill(Call call) throws ApiError {
        Client client = eShopClient(call);
        call.file = BillingApi.pdf(List.of(client.name + ", contract " + client.contract,
                String.format(Locale.ROOT, "To pay: %.2f MDL", balance(client).get("balance").getAsDouble())));
        call.fileType = "application/pdf";
        return OperatorJson.ok("bill");
    }

    private Client eShopClient(Call call) throws ApiError {
        OperatorState.Session session = state.sessions.get(call.required("token"));
        if (session == null || !session.live(System.currentTimeMillis())) throw ApiError.unauthorized("The token is missing, unknown or expired.");
        return state.clients.get(session.clientId);
    }

    /** MTV/MTV_Redirect?hardware_id (GET, the drawer's MTV page): the clients that device holds a live token of. */
    JsonElement mtv(Call call) throws ApiError {
        String hardwareId = call.required("hardware_id");
        StringBuilder body = new StringBuilder();
        state.signedIn(hardwareId).forEach(name -> body.append("<p>").append(name).append("</p>"));
        return PagesApi.page(call, "MTV", body);
    }

    // --- balance transfer, rating ------------------------------------------------------------------

    /**
     * Account/transferBalance?account_id&maaccountcode&suma: moves suma MDL from the account to the
     * account with that phone number (or the first other account of that contract). To another client it is
     * held for the SMS code. Done: a GeneralResponse asking for a rating (feedback, uuid, question).
     */
    JsonElement transferBalance(Call call) throws ApiError {
        Account from = Apis.account(state, server, call, "account_id");
        String target = call.required("maaccountcode");
        Account to = state.byPhone(target);
        if (to == null) {
            Client client = state.byContract(target);
            if (client != null) to = client.accounts.stream().filter(a -> a != from).findFirst().orElse(null);
        }
        if (to == null) throw ApiError.notFound("No account has number or contract " + target + ".");
        if (to == from) throw ApiError.badRequest("The balance cannot go to the same account.");
        double sum = Apis.money(call.doubleParam("suma"));
        if (sum <= 0) throw ApiError.badRequest("The amount must be over 0.");
        if (sum > from.balance) {
            throw ApiError.badRequest(String.format(Locale.ROOT, "The balance is %.2f MDL, less than %.2f.", from.balance, sum));
        }
        Account receiver = to;
        Runnable move = () -> {
            from.balance = Apis.money(from.balance - sum);
            receiver.balance = Apis.money(receiver.balance + sum);
            String now = LocalDateTime.now().format(MINUTE);
            from.payments.add(new OperatorState.Payment(-sum, "Transfer to " + receiver.phone, "MTC", now));
            receiver.payments.add(new OperatorState.Payment(sum, "Transfer from " + from.phone, "MTC", now));
            state.clients.get(from.clientId).version++;
            state.clients.get(receiver.clientId).version++;
        };
        String what = String.format(Locale.ROOT, "transfer of %.2f MDL to %s", sum, to.phone);
        if (to.clientId != from.clientId) hold(from, what, move);
        move.run();
        return rated(from, "The " + what + " is done.");
    }

    /**
     * Account/OperationFeedback, body = NewFeedback {survey: [{id, question, answer}]} as the rating
     * dialog builds it: one row with question "uuid" and the uuid the operation's answer gave, the
     * others the answers. Keeps them, once per operation.
     */
    JsonElement operationFeedback(Call call) throws ApiError {
        JsonElement body = call.body();
        JsonArray survey = body.isJsonObject() && body.getAsJsonObject().has("survey") && body.getAsJsonObject().get("survey").isJsonArray()
                ? body.getAsJsonObject().getAsJsonArray("survey") : null;
        if (survey == null || survey.isEmpty()) throw ApiError.badRequest("The body must carry survey answers.");
        String uuid = null;
        List<String> answers = new ArrayList<>();
        for (JsonElement row : survey) {
            if (!row.isJsonObject()) continue;
            JsonObject answer = row.getAsJsonObject();
            JsonElement value = answer.get("answer");
            String text = value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            if ("uuid".equalsIgnoreCase(Apis.text(answer, "question"))) uuid = text;
            else answers.add(Apis.text(answer, "question") + " = " + text);
        }
        if (uuid == null) throw ApiError.badRequest("The survey has no uuid row.");
        Long accountId;
        try {
            accountId = state.ratingsAsked.get(Integer.parseInt(uuid.trim()));
        } catch (NumberFormatException e) {
            accountId = null;
        }
        if (accountId == null) throw ApiError.notFound("No rating " + uuid + " is waiting.");
        if (answers.isEmpty()) throw ApiError.badRequest("The survey has no answer.");
        server.checkClient(call.session, state.accounts.get(accountId).clientId);
        state.ratingsAsked.remove(Integer.parseInt(uuid.trim()));
        for (String answer : answers) state.ratings.add(accountId + ": " + answer);
        return OperatorJson.ok("Thank you: " + answers.size() + " answer(s) kept.");
    }

    private JsonObject rated(Account account, String message) {
        int id = state.nextId();
        state.ratingsAsked.put(id, account.id);
        JsonObject json = OperatorJson.ok(message);
        json.addProperty("feedback", true);
        json.addProperty("uuid", String.valueOf(id));
        json.addProperty("question", "How easy was this operation, from 1 to 5?");
        return json;
    }

    // --- GB transfer (BDU) -------------------------------------------------------------------------

    /** account/TransferBDUValidatePhone?account_id&phone&servicecode: the number can receive GB. */
    JsonElement validateBduPhone(Call call) throws ApiError {
        Account from = Apis.account(state, server, call, "account_id");
        Account to = bduReceiver(from, call.required("phone"));
        JsonObject json = OperatorJson.ok("Number " + to.phone + " can receive internet.");
        json.addProperty("phone", to.phone);
        return json;
    }

    /**
     * account/TransferBDU?account_id&phone&amount&unit&servicecode: moves amount GB (unit GB, or MB in
     * whole GB) of the account's mobile internet to that number's; to another client it is held for the
     * SMS code.
     */
    JsonElement transferBdu(Call call) throws ApiError {
        Account from = Apis.account(state, server, call, "account_id");
        if (!from.features.contains("enableTransferBDU")) throw ApiError.forbidden("This account cannot transfer internet.");
        Account to = bduReceiver(from, call.required("phone"));
        long amount = call.longParam("amount");
        String unit = call.param("unit") == null || call.param("unit").isBlank() ? "GB" : call.param("unit").trim().toUpperCase(Locale.ROOT);
        float gb = unit.startsWith("MB") ? amount / 1024f : amount;
        if (!unit.startsWith("MB") && !unit.startsWith("GB")) throw ApiError.badRequest("Bad unit: " + unit + " (GB or MB).");
        if (gb <= 0 || gb > BDU_MAX) throw ApiError.badRequest("One transfer moves over 0 and at most " + BDU_MAX + " GB.");
        Unit data = data(from);
        if (data == null || data.available() < gb) {
            throw ApiError.badRequest(String.format(Locale.ROOT, "Only %.1f GB are left.", data == null ? 0 : data.available()));
        }
        Runnable move = () -> {
            replace(from, data, data.available() - gb, data.total());
            Unit theirs = data(to);
            if (theirs == null) to.units.add(new Unit("Mobile internet", "DATA", 64, 3, gb, gb));
            else replace(to, theirs, theirs.available() + gb, theirs.total());
            from.bduTransfers.add(new OperatorState.BduTransfer(amount + " " + unit, to.phone, LocalDateTime.now().format(MINUTE)));
        };
        String what = amount + " " + unit + " to " + to.phone;
        if (to.clientId != from.clientId) hold(from, "transfer of " + what, move);
        move.run();
        return rated(from, "Sent " + what + ".");
    }

    /** account/TransferBDUHistory?account_id&servicecode: the GB sent, newest first (HistoryBdu). */
    JsonElement bduHistory(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "account_id");
        JsonArray list = new JsonArray();
        for (int i = account.bduTransfers.size() - 1; i >= 0; i--) {
            OperatorState.BduTransfer transfer = account.bduTransfers.get(i);
            JsonObject json = new JsonObject();
            json.addProperty("bdu", transfer.amount());
            json.addProperty("to_phone", transfer.toPhone());
            json.addProperty("tranfer_date", transfer.date());
            list.add(json);
        }
        return list;
    }

    private Account bduReceiver(Account from, String phone) throws ApiError {
        Account to = state.byPhone(phone);
        if (to == null) throw ApiError.notFound("Number " + phone + " is not in this network.");
        if (to == from) throw ApiError.badRequest("Internet cannot go to the same number.");
        if (to.serviceType != 3 && to.serviceType != 5) throw ApiError.badRequest("Number " + phone + " has no mobile internet.");
        return to;
    }

    private static Unit data(Account account) {
        return account.units.stream().filter(u -> "DATA".equals(u.destType())).findFirst().orElse(null);
    }

    private static void replace(Account account, Unit unit, float available, float total) {
        account.units.set(account.units.indexOf(unit), new Unit(unit.description(), unit.destType(), unit.unitCode(),
                unit.group(), Math.round(available * 100) / 100f, total));
    }

    // --- SMS verification --------------------------------------------------------------------------

    /** Holds an operation: sends a code to the account's number and refuses with its validation_id. */
    private void hold(Account from, String what, Runnable action) throws ApiError {
        OperatorState.Verification verification =
                new OperatorState.Verification(state.nextId(), state.code(), from.clientId, what, action);
        state.verifications.put(verification.id(), verification);
        state.send("SMS to " + from.phone + ": code " + verification.code() + " confirms the " + what);
        throw ApiError.verification(verification.id(), "Enter the code sent by SMS to " + from.phone + " to confirm the " + what + ".");
    }

    /** account/verificationOperation?verification_id&secret_key: carries out the held operation. */
    JsonElement verify(Call call) throws ApiError {
        OperatorState.Verification verification = state.verifications.get((int) call.longParam("verification_id"));
        if (verification == null) throw ApiError.notFound("No operation waits for verification " + call.param("verification_id") + ".");
        server.checkClient(call.session, verification.clientId());
        if (!verification.code().equals(call.required("secret_key"))) throw ApiError.badRequest("Wrong code.");
        state.verifications.remove(verification.id());
        verification.action().run();
        return OperatorJson.ok("The " + verification.what() + " is done.");
    }

    private Client contract(String code) throws ApiError {
        Client client = state.byContract(code);
        if (client == null) throw ApiError.notFound("Unknown contract " + code + ".");
        return client;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
