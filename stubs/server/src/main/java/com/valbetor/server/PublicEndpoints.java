package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** PublicNet: ad slots from the seed data, and SMS codes with a purpose (type). */
public final class PublicEndpoints implements Endpoints {

    @Override
    public void register(Api api) {
        api.handle("public", "sendSms", call -> {
            call.store.newSmsCode(OauthEndpoints.phone(call.str("tel")));
            return null;
        });

        api.handle("public", "queryAdListBySpaceId", call -> {
            List<String> spaces = call.strings("spaceIdArr");
            String areaId = call.str("areaId");
            JsonArray out = new JsonArray();
            for (JsonObject ad : call.store.seedRows("ads")) {
                if (!spaces.contains(Json.str(ad, "spaceId"))) continue;
                String adArea = Json.str(ad, "areaId");
                if (adArea != null && !adArea.isEmpty() && !adArea.equals(areaId)) continue;
                out.add(withUrls(call, ad));
            }
            return out;
        });
    }

    /**
     * A copy of a seed row whose server paths are made absolute for the caller: photoVo.photoUrl, and forward when it
     * is a web address (forwardType 1).
     */
    static JsonObject withUrls(Call call, JsonObject row) {
        JsonObject copy = Json.copy(row);
        if (Json.integer(copy, "forwardType", 0) == 1) {
            copy.addProperty("forward", call.url(Json.str(copy, "forward")));
        }
        if (copy.has("photoVo") && copy.get("photoVo").isJsonObject()) {
            JsonObject photo = copy.getAsJsonObject("photoVo");
            photo.addProperty("photoUrl", call.url(Json.str(photo, "photoUrl")));
        }
        return copy;
    }
}
