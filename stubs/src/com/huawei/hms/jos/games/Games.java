package com.huawei.hms.jos.games;

import android.app.Activity;

/** Stand-in for HMS: the game service's clients. */
public class Games {
    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
