/*
 * The named senders differ only in the CallBack value. SendCallBack builds the JSON and
 * SendMessage delivers it, so the Unity scene needs an object named SDKManager with a method
 * OnSDKCallBack.
 */
package com.lgame.sdk;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every answer to the game goes to one Unity object and method as {"CallBack":...,"Data":...}.
 */
public class UnityCallBackMsg {
    public static final String GAME_OBJECT = "SDKManager";
    public static final String METHOD = "OnSDKCallBack";

    public void SendMessage(String json) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, json);
    }

    public void SendLoginCallBack(String data) {
        SendCallBack("Login", data);
    }

    public void SendLoginOutCallBack(String data) {
        SendCallBack("LoginOut", data);
    }

    public void SendPayCallBack(String data) {
        SendCallBack("Pay", data);
    }

    public void SendExitGame() {
        SendCallBack("ExitGame", null);
    }

    private void SendCallBack(String callBack, String data) {
        JSONObject obj = new JSONObject();
        try {
            // Data is stored as a string, so a JSON payload arrives escaped:
            // SendLoginCallBack("{\"a\":1}") sends {"CallBack":"Login","Data":"{\"a\":1}"}, and
            // Unity has to parse Data a second time.
            obj.put("CallBack", callBack);
            // A null data leaves the key out.
            obj.put("Data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessage(obj.toString());
    }
}
