/*
 * Stand-in for the channel SDK's game-exit listener (the SDK's own internals, not rebuilt here).
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
