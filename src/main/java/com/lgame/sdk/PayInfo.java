package com.lgame.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's JSON purchase parameters; "PayCode" is the product id.
 */
public class PayInfo {
    private final String m_PayParams;
    private String m_PayCode = "";

    public PayInfo(String PayParams) {
        m_PayParams = PayParams;
        try {
            m_PayCode = new JSONObject(PayParams).optString("PayCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String GetPayCode() {
        return m_PayCode;
    }

    /**
     * The parameters as the game gave them.
     */
    @Override
    public String toString() {
        return m_PayParams;
    }
}
