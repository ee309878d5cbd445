/*
 * Stand-in for the channel SDK's game update check (the SDK's own internals, not rebuilt here):
 * there is no update server here, so it answers that there is no update.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class GameUpdateHelp {

    private static final GameUpdateHelp INSTANCE = new GameUpdateHelp();

    public static GameUpdateHelp getInstance() {
        return INSTANCE;
    }

    public void isGameUpdate(Activity activity, IResponse<Void> responser) {
        responser.onResponse(0, "no update", null);
    }
}
