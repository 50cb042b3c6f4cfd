/*
 * Collects request parameters as strings in one ordered map, which every getter exposes.
 */
package com.norrenix.video.live.utils.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters as text, kept in the order they are put. HttpClient sends them as a form
 * body; the *PageList and *Params holders turn them into "/key/value" path segments or a query
 * string.
 */
public class RequestParams {

    /**
     * LinkedHashMap keeps the order in which keys were first put; putting a key again replaces its
     * value but keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        params.put(key, value);
    }

    public void putInt(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * All three getters return this same map, not a copy, so changes made through them alter the
     * params.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getParamMap() {
        return params;
    }

    public Map<String, String> getMap() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
