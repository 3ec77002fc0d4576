/*
 * Stand-in for the operator's self-care API server (not available): the JSON shapes of its answers,
 * named after the @SerializedName fields of the app's models (AccessToken, Client, Service, MtcAccount,
 * GeneralResponse, Error). The models themselves need android.os.Parcel to be built, so the stand-in
 * writes Gson trees instead.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class OperatorJson {

    private OperatorJson() {
    }

    /** com.library.nicklibrary.network.models.AccessToken; "client" carries the Client the app stores. */
    static JsonObject accessToken(OperatorState state, OperatorState.Session session) {
        OperatorState.Client client = state.clients.get(session.clientId);
        JsonObject json = new JsonObject();
        json.addProperty("token", session.token);
        json.addProperty("create_datetime", session.created);
        json.addProperty("hardware_id", session.hardwareId);
        json.addProperty("client_id", session.clientId);
        json.addProperty("user_name", session.username);
        json.addProperty("name", client.name);
        json.add("client", client(state, client));
        return json;
    }

    /** md.esempla.mtc.api.model.account.Client with one Service per service type. */
    static JsonObject client(OperatorState state, OperatorState.Client client) {
        JsonObject json = new JsonObject();
        json.addProperty("id", client.id);
        json.addProperty("name", client.name);
        json.addProperty("short_name", client.shortName);
        json.addProperty("account_code", client.contract);
        json.addProperty("language", client.language);
        OperatorState.User user = state.userOf(client.id);
        if (user != null) {
            json.addProperty("user_name", user.username);
            json.addProperty("email", user.email);
        }
        Map<Integer, JsonArray> byType = new LinkedHashMap<>();
        double balance = 0;
        boolean payable = false;
        for (OperatorState.Account account : client.accounts) {
            byType.computeIfAbsent(account.serviceType, t -> new JsonArray()).add(account(account));
            balance += account.balance;
            payable |= account.features.contains("balance_enabled");
        }
        JsonArray services = new JsonArray();
        byType.values().forEach(accounts -> {
            JsonObject service = new JsonObject();
            service.add("accounts", accounts);
            services.add(service);
        });
        json.add("services", services);
        json.addProperty("service_type", client.accounts.isEmpty() ? 0 : client.accounts.get(0).serviceType);
        json.addProperty("balance", Math.round(balance * 100) / 100.0);
        json.addProperty("balance_enabled", payable);
        json.addProperty("version", client.version);
        return json;
    }

    /** md.esempla.mtc.api.model.account.MtcAccount; each feature it has is a flag set to 1. */
    static JsonObject account(OperatorState.Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("account_id", account.id);
        json.addProperty("service_type", account.serviceType);
        json.addProperty("account_level", 1);
        json.addProperty("phone_number", account.phone);
        json.addProperty("sa_name", account.name);
        account.features.forEach(feature -> json.addProperty(feature, 1));
        return json;
    }

    /** md.esempla.mtc.api.model.options.GeneralResponse. */
    static JsonObject ok(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("STATUS", "OK");
        json.addProperty("status", 1);
        json.addProperty("message", message);
        return json;
    }

    /** com.library.nicklibrary.network.models.Error, the body of every refusal. */
    static JsonObject error(ApiError error) {
        JsonObject json = new JsonObject();
        json.addProperty("http_code", error.httpCode);
        json.addProperty("internal_code", error.internalCode);
        json.addProperty("message", error.getMessage());
        json.addProperty("additional_check", error.validationId != 0);
        json.addProperty("validation_id", error.validationId);
        return json;
    }

    /** A refusal: the HTTP status, the Error's internal code and its message. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;

        static final int BAD_REQUEST = 1;
        static final int WRONG_CREDENTIALS = 2;
        static final int UNAUTHORIZED = 3;
        static final int FORBIDDEN = 4;
        static final int NOT_FOUND = 5;
        static final int CONFLICT = 6;

        final int httpCode;
        final int internalCode;
        /** Not 0 when the operation waits for the code sent by SMS (account/verificationOperation). */
        int validationId;

        ApiError(int httpCode, int internalCode, String message) {
            super(message);
            this.httpCode = httpCode;
            this.internalCode = internalCode;
        }

        static ApiError badRequest(String message) {
            return new ApiError(400, BAD_REQUEST, message);
        }

        static ApiError unauthorized(String message) {
            return new ApiError(401, UNAUTHORIZED, message);
        }

        static ApiError forbidden(String message) {
            return new ApiError(403, FORBIDDEN, message);
        }

        static ApiError notFound(String message) {
            return new ApiError(404, NOT_FOUND, message);
        }

        static ApiError conflict(String message) {
            return new ApiError(409, CONFLICT, message);
        }

        /** The operation is held until account/verificationOperation gets the code sent for it. */
        static ApiError verification(int validationId, String message) {
            ApiError error = new ApiError(403, FORBIDDEN, message);
            error.validationId = validationId;
            return error;
        }
    }
}
