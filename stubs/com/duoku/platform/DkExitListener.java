/*
 * Stand-in for the older platform's exit listener (the channel SDK's internals, not rebuilt here).
 */
package com.duoku.platform;

public interface DkExitListener {
    void exitGame();
}
