/*
 * Stand-in for the operator's self-care API server (not available): helpers the endpoint groups
 * share — the account a call names (checked against the device's clients), money rounding, JSON text.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Account;

final class Apis {

    private Apis() {
    }

    /** The account the query parameter names; 404 when unknown, 403 when the device does not hold its client. */
    static Account account(OperatorState state, OperatorServer server, Call call, String param) throws ApiError {
        Account account = state.accounts.get(call.longParam(param));
        if (account == null) throw ApiError.notFound("Unknown account " + call.param(param) + ".");
        server.checkClient(call.session, account.clientId);
        return account;
    }

    /** The client the query parameter names, checked the same way. */
    static OperatorState.Client client(OperatorState state, OperatorServer server, Call call, String param) throws ApiError {
        OperatorState.Client client = state.clients.get(call.longParam(param));
        if (client == null) throw ApiError.notFound("Unknown client " + call.param(param) + ".");
        server.checkClient(call.session, client.id);
        return client;
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String text(JsonObject json, String name) {
        JsonElement value = json == null ? null : json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
