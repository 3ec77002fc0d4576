/*
 * Stand-in for the operator's self-care API server (not available): the auth/ endpoints of
 * api.ApiService — login, token refresh, registration, linking the device's other users, and the
 * password reset by e-mailed link.
 *
 * Registration and reset start with auth/getNewUserParam: paramcode PHONE (a phone number of one of
 * the client's accounts) or CONTRACT (the client's contract code) and paramvalue name the client; a
 * six-digit key goes by SMS (see OperatorServer.outbox) and is good for five minutes.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Client;
import md.esempla.mtc.stub.OperatorState.PendingKey;
import md.esempla.mtc.stub.OperatorState.Reset;
import md.esempla.mtc.stub.OperatorState.Session;
import md.esempla.mtc.stub.OperatorState.User;

final class AuthApi {

    /** The secret questions of the password-reset page (md.esempla.mtc.api.model.account.Question). */
    private static final List<String> QUESTIONS = List.of(
            "Your mother's maiden name", "Your first school", "Your first pet's name", "Your favourite book");

    private final OperatorState state;
    private final OperatorServer server;

    AuthApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    /** auth/login?login&password&hardware_id&client: an AccessToken, or 401 for a wrong login or password. */
    JsonElement login(Call call) throws ApiError {
        String hardwareId = call.required("hardware_id");
        User user = state.user(call.param("login"));
        if (user == null || !user.password.equals(call.param("password"))) {
            throw new ApiError(401, ApiError.WRONG_CREDENTIALS, "Wrong username or password.");
        }
        return OperatorJson.accessToken(state, state.newSession(user, hardwareId));
    }

    /** auth/requestToken?client, body = the old AccessToken: a new token in its place, or 401. */
    JsonElement requestToken(Call call) throws ApiError {
        JsonElement body = call.body();
        Session old = body.isJsonObject() ? state.sessions.get(text(body.getAsJsonObject(), "token")) : null;
        if (old == null || old.replaced
                || !Objects.equals(String.valueOf(old.clientId), text(body.getAsJsonObject(), "client_id"))
                || !old.hardwareId.equals(text(body.getAsJsonObject(), "hardware_id"))) {
            throw ApiError.unauthorized("Unknown token; sign in again.");
        }
        String index = call.header("index");
        if (index != null && !index.isEmpty() && !index.trim().equals(String.valueOf(old.clientId))) {
            throw ApiError.unauthorized("The token belongs to another client.");
        }
        old.replaced = true;
        return OperatorJson.accessToken(state, state.newSession(state.user(old.username), old.hardwareId));
    }

    /** auth/getNewUserParam?paramcode&paramvalue&reset&imsi1&imsi2: sends a key by SMS. */
    JsonElement newUserParam(Call call) throws ApiError {
        Client client = client(call);
        boolean reset = call.flag("reset");
        User user = state.userOf(client.id);
        if (!reset && user != null) throw ApiError.conflict("This number already has a user; sign in or reset the password.");
        if (reset && user == null) throw ApiError.notFound("This number has no user yet; register first.");
        String phone = phone(call, client);
        String key = state.newKey(client.id, reset, where(call));
        state.send("SMS to " + phone + ": your code is " + key);
        JsonObject json = OperatorJson.ok("A code was sent by SMS to " + phone + ".");
        json.addProperty("phone", phone);
        json.addProperty("key_timeout", (int) (OperatorState.KEY_LIFETIME_MS / 1000));
        return json;
    }

    /**
     * auth/registerNewUserV2?paramcode&paramvalue&username&key&email&pass&contactphone&reset&hardware_id&client:
     * with the SMS key, makes the client's user (or, with reset, sets its new password) and signs it in.
     */
    JsonElement registerNewUser(Call call) throws ApiError {
        String hardwareId = call.required("hardware_id");
        String password = call.required("pass");
        boolean reset = call.flag("reset");
        PendingKey key = key(call, reset);
        User user = state.userOf(key.clientId());
        if (reset) {
            if (user == null) throw ApiError.notFound("This number has no user yet; register first.");
            user.password = password;
            state.endSessions(user.username);
        } else {
            if (user != null) throw ApiError.conflict("This number already has a user.");
            String username = call.required("username");
            if (state.user(username) != null) throw ApiError.conflict("The username " + username + " is taken.");
            user = new User(username, password, call.param("email"), key.clientId());
            user.contactPhone = call.param("contactphone");
            state.users.put(username.toUpperCase(Locale.ROOT), user);
            state.clients.get(key.clientId()).version++;
        }
        state.keys.remove(where(call));
        return OperatorJson.accessToken(state, state.newSession(user, hardwareId));
    }

    /**
     * auth/getAccountAditionalList?username&hardware_id, body = the usernames the device already has:
     * the other users who signed in on this device or share the user's contact phone (the same
     * person's other logins), as AdditionalAccount rows; hardware_id lists the devices each used.
     */
    JsonElement additionalAccounts(Call call) throws ApiError {
        String hardwareId = call.required("hardware_id");
        User asking = state.user(call.required("username"));
        if (asking == null) throw ApiError.notFound("Unknown user " + call.param("username") + ".");
        List<String> known = strings(call.body());
        JsonArray rows = new JsonArray();
        if (!asking.devices.contains(hardwareId)) return rows;
        for (User other : state.users.values()) {
            if (other == asking || !(other.devices.contains(hardwareId) || sharesPhone(asking, other))
                    || known.contains(other.username.toUpperCase(Locale.ROOT))) continue;
            Client client = state.clients.get(other.clientId);
            JsonObject row = new JsonObject();
            row.addProperty("accountname", client.name);
            row.addProperty("username", other.username);
            row.addProperty("hardware_id", String.join(",", other.devices));
            row.addProperty("typeofservice", client.accounts.isEmpty() ? 0 : client.accounts.get(0).serviceType);
            row.addProperty("accountid", client.accounts.isEmpty() ? 0 : client.accounts.get(0).id);
            row.addProperty("key", client.id);
            rows.add(row);
        }
        return rows;
    }

    /**
     * auth/registerAccountAditionalList?hardware_id&token, body = AdditionalAccount rows: a token for
     * each listed user who signed in on this device before or shares the caller's contact phone. The
     * caller's token comes as the header or as the query parameter token. With none to give, the
     * header "message" says why.
     */
    JsonElement registerAdditionalAccounts(Call call) throws ApiError {
        Session session;
        if (call.header("Authorization") != null || call.header("token") != null) {
            session = server.authenticate(call);
        } else {
            session = state.sessions.get(call.param("token"));
            if (session == null || !session.live(System.currentTimeMillis())) {
                throw ApiError.unauthorized("The token is missing, unknown or expired; sign in again.");
            }
        }
        String hardwareId = call.required("hardware_id");
        if (!hardwareId.equals(session.hardwareId)) throw ApiError.forbidden("The token belongs to another device.");
        JsonArray tokens = new JsonArray();
        JsonElement body = call.body();
        if (body.isJsonArray()) {
            for (JsonElement row : body.getAsJsonArray()) {
                User user = row.isJsonObject() ? state.user(text(row.getAsJsonObject(), "username")) : null;
                if (user != null && (user.devices.contains(hardwareId) || sharesPhone(state.user(session.username), user))
                        && !user.username.equals(session.username)) {
                    tokens.add(OperatorJson.accessToken(state, state.newSession(user, hardwareId)));
                }
            }
        }
        if (tokens.isEmpty()) call.replyHeaders.put("message", "No account of this device can be linked.");
        return tokens;
    }

    /**
     * auth/registerNewUserWithEmail?paramcode&paramvalue&key&email: with the SMS key of a reset and the
     * user's e-mail, mails a password-reset link.
     */
    JsonElement sendResetLink(Call call) throws ApiError {
        String email = call.required("email");
        User user = state.userOf(key(call, true).clientId());
        if (user == null || user.email == null || !user.email.equalsIgnoreCase(email)) {
            throw ApiError.badRequest("This e-mail is not the one of the user.");
        }
        state.keys.remove(where(call));
        String url = server.baseUrl() + "Api/auth/passwordReminder?id=" + state.secret(12);
        state.resets.put(url, new Reset(url, user.username, state.secret(8), state.secret(8)));
        state.send("Mail to " + user.email + ": reset your password at " + url);
        JsonObject json = OperatorJson.ok("A password-reset link was sent to " + user.email + ".");
        json.addProperty("EMAIL", user.email);
        return json;
    }

    /** auth/getPasswordReminderParameters?url: the reset form (PasswordReset) of a mailed link. */
    JsonElement resetParameters(Call call) throws ApiError {
        Reset reset = reset(call.required("url"));
        JsonObject json = new JsonObject();
        json.addProperty("Title", "New password for " + reset.username);
        JsonArray questions = new JsonArray();
        for (int i = 0; i < QUESTIONS.size(); i++) {
            JsonObject question = new JsonObject();
            question.addProperty("text", QUESTIONS.get(i));
            question.addProperty("index", i);
            question.addProperty("texttosubmit", "Q" + i);
            questions.add(question);
        }
        json.add("questions", questions);
        json.addProperty("ViewState", reset.viewState);
        json.addProperty("Cookie", reset.cookie);
        json.addProperty("username", reset.username);
        return json;
    }

    /**
     * auth/getPasswordReminderResponseFromURL?url&NewPassword&ConfirmedNewPassword&PasswordHintValue
     * &SecretQuestion&Answer&ViewState&SecretQuestionId&Cookie&Username: sets the new password once.
     */
    JsonElement resetPassword(Call call) throws ApiError {
        Reset reset = reset(call.required("url"));
        if (!reset.viewState.equals(call.param("ViewState")) || !reset.cookie.equals(call.param("Cookie"))) {
            throw ApiError.badRequest("The form has expired; open the link again.");
        }
        if (!reset.username.equalsIgnoreCase(call.required("Username"))) {
            throw ApiError.badRequest("The username does not match the link.");
        }
        String password = call.required("NewPassword");
        if (!password.equals(call.param("ConfirmedNewPassword"))) throw ApiError.badRequest("The passwords differ.");
        int question;
        try {
            question = Integer.parseInt(call.required("SecretQuestion"));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Bad SecretQuestion.");
        }
        if (question < 0 || question >= QUESTIONS.size()) throw ApiError.badRequest("Choose a secret question.");
        User user = state.user(reset.username);
        user.password = password;
        user.hint = call.param("PasswordHintValue");
        user.secretQuestion = question;
        user.secretAnswer = call.required("Answer");
        reset.used = true;
        state.endSessions(user.username);
        JsonObject json = new JsonObject();
        json.addProperty("STATUS", "OK");
        json.addProperty("message", "The password of " + user.username + " was changed.");
        return json;
    }

    private static boolean sharesPhone(User one, User other) {
        return one != null && one.contactPhone != null && one.contactPhone.equals(other.contactPhone);
    }

    private Client client(Call call) throws ApiError {
        String code = call.required("paramcode").toUpperCase(Locale.ROOT);
        String value = call.required("paramvalue");
        for (Client client : state.clients.values()) {
            boolean match = switch (code) {
                case "PHONE" -> client.accounts.stream().anyMatch(a -> a.phone.equals(value));
                case "CONTRACT" -> client.contract.equalsIgnoreCase(value);
                default -> throw ApiError.badRequest("Unknown paramcode " + code + "; use PHONE or CONTRACT.");
            };
            if (match) return client;
        }
        throw ApiError.notFound("No client has " + code + " " + value + ".");
    }

    /** The number the SMS goes to: the PHONE given, else the client's first account's number. */
    private static String phone(Call call, Client client) {
        return "PHONE".equalsIgnoreCase(call.param("paramcode")) ? call.param("paramvalue").trim()
                : client.accounts.get(0).phone;
    }

    private static String where(Call call) {
        return call.param("paramcode").toUpperCase(Locale.ROOT) + ":" + call.param("paramvalue").trim().toUpperCase(Locale.ROOT);
    }

    /** The SMS key the call gives, checked; the caller removes it once it has been used. */
    private PendingKey key(Call call, boolean reset) throws ApiError {
        String given = call.required("key");
        client(call);
        PendingKey key = state.keys.get(where(call));
        if (key == null || key.reset() != reset || !key.key().equals(given)
                || System.currentTimeMillis() > key.expires()) {
            throw ApiError.badRequest("Wrong or expired code.");
        }
        return key;
    }

    private Reset reset(String url) throws ApiError {
        Reset reset = state.resets.get(url);
        if (reset == null || reset.used) throw ApiError.notFound("This link is not valid any more.");
        return reset;
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static List<String> strings(JsonElement body) {
        return body.isJsonArray()
                ? body.getAsJsonArray().asList().stream()
                        .filter(e -> !e.isJsonNull()).map(e -> e.getAsString().toUpperCase(Locale.ROOT)).toList()
                : List.of();
    }
}
