package com.fleethunt.model;

import com.google.gson.JsonObject;

public class GeocoderModels {

    /**
     * The token call's answer: a status, the token the geocoder sends, and "gs", the geocoder
     * settings.
     */
    public static class GetJwtTokenResponse {
        int status;
        String token;
        JsonObject gs;

        public int getStatus() { return status; }
        public String getToken() { return token; }
        public JsonObject getGs() { return gs; }
    }
}
