package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/** Stand-in for HMS: the signed-in account's player. */
public class PlayersClient {
    /**
     * Unlike HMS, the player id is built locally from the openId.
     */
    public Task<Player> getGamePlayer() {
        if (HuaweiIdAuthManager.signedIn == null) {
            return Task.failure(new ApiException(new Status(HuaweiIdAuthService.NOT_SIGNED_IN, null)));
        }
        return Task.success(new Player("player-" + HuaweiIdAuthManager.signedIn.getOpenId()));
    }
}
