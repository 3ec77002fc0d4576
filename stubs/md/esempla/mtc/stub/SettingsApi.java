/*
 * Stand-in for the operator's self-care API server (not available): the settings endpoints of
 * api.ApiService — the user's name, password and e-mail, the FAQ, and reading and deleting messages.
 *
 * The user is the one of the call's token. A new password is the one auth/login takes from then on;
 * the user's other sessions end (this one stays). A new username is the one to sign in with.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Message;
import md.esempla.mtc.stub.OperatorState.User;

final class SettingsApi {

    private final OperatorState state;
    private final OperatorServer server;

    SettingsApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    // --- the user ----------------------------------------------------------------------------------

    /** Account/changePass?currpass&newpass: the current password must match; the new one signs in next time. */
    JsonElement changePassword(Call call) throws ApiError {
        User user = user(call);
        if (!user.password.equals(call.param("currpass"))) throw new ApiError(400, ApiError.WRONG_CREDENTIALS, "The current password is wrong.");
        String password = OptionsApi.newPassword(call);
        if (password.equals(user.password)) throw ApiError.badRequest("The new password is the current one.");
        user.password = password;
        state.sessions.values().stream().filter(s -> s.username.equals(user.username) && s != call.session).forEach(s -> s.replaced = true);
        JsonObject json = OperatorJson.ok("The password is changed.");
        json.addProperty("USERNAME", user.username);
        return json;
    }

    /** Account/changeUser?username&curruser&newuser: renames the token's user; the new name must be free. */
    JsonElement changeUsername(Call call) throws ApiError {
        User user = user(call);
        String current = call.required("curruser");
        if (!user.username.equalsIgnoreCase(current)) throw ApiError.badRequest("The current username is " + user.username + ", not " + current + ".");
        String name = call.required("newuser");
        if (!name.matches("[A-Za-z0-9._-]{3,30}")) throw ApiError.badRequest("A username has 3 to 30 letters, digits, '.', '_' or '-'.");
        User other = state.user(name);
        if (other != null && other != user) throw ApiError.conflict("The username " + name + " is taken.");
        String old = user.username;
        state.users.remove(old.toUpperCase(Locale.ROOT));
        user.username = name;
        state.users.put(name.toUpperCase(Locale.ROOT), user);
        state.sessions.values().stream().filter(s -> s.username.equals(old)).forEach(s -> s.username = name);
        state.clients.get(user.clientId).version++;
        JsonObject json = OperatorJson.ok("The username is now " + name + ".");
        json.addProperty("USERNAME", name);
        return json;
    }

    /** Account/changeEmail?username&newemail: the token's user's e-mail. */
    JsonElement changeEmail(Call call) throws ApiError {
        User user = user(call);
        String email = call.required("newemail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.badRequest("Bad e-mail: " + email);
        user.email = email;
        state.clients.get(user.clientId).version++;
        state.send("Mail to " + email + ": this is now the e-mail of user " + user.username);
        JsonObject json = OperatorJson.ok("The e-mail is now " + email + ".");
        json.addProperty("EMAIL", email);
        return json;
    }

    /** The token's user; the query's username, when given, must be that user. */
    private User user(Call call) throws ApiError {
        User user = state.user(call.session.username);
        if (user == null) throw ApiError.unauthorized("The token's user is gone; sign in again.");
        String named = call.param("username");
        if (named != null && !named.isBlank() && !named.trim().equalsIgnoreCase(user.username)) {
            throw ApiError.forbidden("The token is not user " + named + "'s.");
        }
        return user;
    }

    // --- FAQ ---------------------------------------------------------------------------------------

    /** faq/getFaq (public): the FAQ tree (FaqItem with node_childs). */
    JsonElement faq(Call call) {
        return children(0);
    }

    private JsonArray children(long parent) {
        JsonArray list = new JsonArray();
        for (OperatorState.Faq node : state.faq) {
            if (node.parent() != parent) continue;
            JsonObject json = new JsonObject();
            json.addProperty("node_id", node.id());
            json.addProperty("node_parent", node.parent());
            json.addProperty("node_type", node.type());
            json.addProperty("node_name", node.name());
            json.addProperty("node_url", node.url() == null ? null : server.baseUrl() + node.url());
            json.add("node_childs", children(node.id()));
            list.add(json);
        }
        return list;
    }

    // --- messages ----------------------------------------------------------------------------------

    /** message/setRead?client_id&id: the message is read (no longer unread in message/getList). */
    JsonElement setRead(Call call) throws ApiError {
        Message message = message(call);
        boolean was = message.read;
        message.read = true;
        return OperatorJson.ok(was ? "The message was read already." : "The message is read.");
    }

    /** message/delete?client_id&id: the message is gone from message/getList. */
    JsonElement delete(Call call) throws ApiError {
        OperatorState.Client client = Apis.client(state, server, call, "client_id");
        Message message = message(call);
        client.messages.remove(message);
        return OperatorJson.ok("The message is deleted.");
    }

    private Message message(Call call) throws ApiError {
        OperatorState.Client client = Apis.client(state, server, call, "client_id");
        long id = call.longParam("id");
        List<Message> messages = client.messages;
        return messages.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> ApiError.notFound("No message " + id + "."));
    }
}
