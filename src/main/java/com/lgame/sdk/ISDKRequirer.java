package com.lgame.sdk;

import android.content.Intent;

/**
 * What the Unity game calls on the channel's SDK; LGameActivity hands it the activity's events.
 */
public interface ISDKRequirer {
    void Init();

    void Exit();

    void OnGameStart();

    void ShowAds(String AdsParams);

    String CallEvent(int EventType, String kvs);

    void Pay(String PayParams);

    void Login();

    void Logout();

    int GetDisplayCutoutValue();

    boolean CheckLoginState();

    String GetCustomData();

    void OnDestroy();

    void OnPause();

    void OnResume();

    void Share();

    void OnActivityResult(int requestCode, int resultCode, Intent data);

    String GetPayConfig();
}
