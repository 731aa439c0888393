/*
 * A lazily made singleton holds one JSONObject; SetData fills it and toString turns it into the
 * text the game reads. A repeated key overwrites the earlier value.
 */
package com.lgame.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's settings that the game reads as one JSON text.
 */
public class CustomJsonData {
    private static CustomJsonData m_Instance;
    private final JSONObject m_Data = new JSONObject();

    public static synchronized CustomJsonData Instance() {
        if (m_Instance == null) {
            m_Instance = new CustomJsonData();
        }
        return m_Instance;
    }

    public void SetData(String key, Object value) {
        try {
            // A null key or a non-finite number makes put throw; that entry is then only logged
            // and skipped.
            m_Data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return m_Data.toString();
    }
}
