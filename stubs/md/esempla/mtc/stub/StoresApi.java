/*
 * Stand-in for the operator's self-care API server (not available): the store endpoint of
 * api.ApiService — store/List?group_id, the operator's shops and BTS points (model
 * api.model.options.Store). group_id 0 asks for every store; any other asks for that group's.
 * It is public: no token needed.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Store;

final class StoresApi {

    private final OperatorState state;

    StoresApi(OperatorState state) {
        this.state = state;
    }

    /** store/List?group_id: the stores of the group, or all of them for 0. */
    JsonElement stores(Call call) throws ApiError {
        long group = call.param("group_id") == null ? 0 : call.longParam("group_id");
        JsonArray list = new JsonArray();
        for (Store store : state.stores) {
            if (group != 0 && store.groupId() != group) continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", store.id());
            json.addProperty("name", store.name());
            json.addProperty("address", store.address());
            json.addProperty("latitude", store.latitude());
            json.addProperty("longitude", store.longitude());
            json.addProperty("info", store.info());
            json.addProperty("w_opening_time", store.hours()[0]);
            json.addProperty("w_closing_time", store.hours()[1]);
            json.addProperty("sat_opening_time", store.hours()[2]);
            json.addProperty("sat_closing_time", store.hours()[3]);
            json.addProperty("sun_opening_time", store.hours()[4]);
            json.addProperty("sun_closing_time", store.hours()[5]);
            json.addProperty("group_id", store.groupId());
            json.addProperty("group_name", store.groupName());
            json.addProperty("zona", store.zone());
            list.add(json);
        }
        return list;
    }
}
