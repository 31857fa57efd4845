/*
 * Answers map calls from the seed data. `districts` walks the seed "areas" tree from province to
 * city to district. It keeps each district whose id has a [lat, lng] centre in geo.json, which is
 * read once when the class loads. `geo2Address` picks the district nearest the point by haversine
 * distance and fails beyond 100 km. `searchPoi` filters the seed stores by keyword in name or
 * address, then sorts them by distance, giving -1 when the point is 0,0.
 */
package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the map service, which can't be had (the app's map package calls /map/{method}): reverse geocoding
 * to the nearest district of the seed's areas (district centres in geo.json), the districts with their centres, and
 * places (the seed's stores) near a point.
 */
public final class MapEndpoints implements Endpoints {

    /** Farther than this from every known district centre, a point has no address here. */
    private static final double MAX_DISTANCE_M = 100_000;

    private static final JsonObject CENTRES = loadCentres();

    @Override
    public void register(Api api) {
        api.handle("map", "geo2Address", call -> {
            double lat = call.dbl("lat", 0);
            double lng = call.dbl("lng", 0);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject d : districts(call.store)) {
                double distance = distance(lat, lng, Json.dbl(d, "lat", 0), Json.dbl(d, "lng", 0));
                if (distance < best) {
                    best = distance;
                    nearest = d;
                }
            }
            if (nearest == null || best > MAX_DISTANCE_M) throw ApiException.notFound("无法解析该位置");
            JsonObject out = Json.copy(nearest);
            out.addProperty("address", Json.str(out, "province").equals(Json.str(out, "city"))
                    ? Json.str(out, "city") + Json.str(out, "district")
                    : Json.str(out, "province") + Json.str(out, "city") + Json.str(out, "district"));
            out.addProperty("lat", lat);
            out.addProperty("lng", lng);
            return out;
        });

        api.handle("map", "queryDistricts", call -> {
            JsonArray out = new JsonArray();
            districts(call.store).forEach(out::add);
            return out;
        });

        api.handle("map", "searchPoi", call -> {
            double lat = call.dbl("lat", 0);
            double lng = call.dbl("lng", 0);
            String keyword = call.str("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject store : call.store.seedRows("stores")) {
                String name = Json.str(store, "name");
                String address = Json.str(store, "address");
                if (keyword != null && !keyword.isBlank()
                        && !(contains(name, keyword.trim()) || contains(address, keyword.trim()))) continue;
                double pLat = Json.dbl(store, "latitude", 0);
                double pLng = Json.dbl(store, "longitude", 0);
                list.add(Json.obj("name", name, "address", address, "lat", pLat, "lng", pLng,
                        "distance", lat == 0 && lng == 0 ? -1 : Math.round(distance(lat, lng, pLat, pLng))));
            }
            list.sort(Comparator.comparingLong(p -> Json.lng(p, "distance", 0)));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        });
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** The districts of the seed's areas that have a centre: province, city, cityCode, district, districtCode, lat, lng. */
    static List<JsonObject> districts(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject province : store.seedRows("areas")) {
            for (JsonObject city : children(province)) {
                for (JsonObject district : children(city)) {
                    JsonElement centre = CENTRES.get(Json.str(district, "id"));
                    if (centre == null || !centre.isJsonArray()) continue;
                    JsonArray latLng = centre.getAsJsonArray();
                    out.add(Json.obj("province", province.get("name"), "city", city.get("name"), "cityCode", city.get("id"),
                            "district", district.get("name"), "districtCode", district.get("id"),
                            "lat", latLng.get(0), "lng", latLng.get(1)));
                }
            }
        }
        return out;
    }

    private static List<JsonObject> children(JsonObject area) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = area.get("childList");
        if (list == null || !list.isJsonArray()) return out;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static JsonObject loadCentres() {
        try (InputStream in = MapEndpoints.class.getResourceAsStream("/geo.json")) {
            if (in == null) throw new IllegalStateException("geo.json is missing from the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("districts");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
