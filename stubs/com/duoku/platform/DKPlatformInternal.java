/*
 * Stand-in for the older platform's internals (the channel SDK's internals, not rebuilt here):
 * only its game downloads, which it hands to Android's DownloadManager.
 */
package com.duoku.platform;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.baidu.gamesdk.impl.SDKContext;

public class DKPlatformInternal {

    private static final DKPlatformInternal INSTANCE = new DKPlatformInternal();
    private final DownloadTasks downloadTasks = new DownloadTasks();

    public static DKPlatformInternal getInstance() {
        return INSTANCE;
    }

    public DownloadTasks getDownloadTasks() {
        return downloadTasks;
    }

    public static class DownloadTasks {

        public void startDownloadGame(String name, String gamename, String gameid, String size, String url,
                String logouri) {
            Context context = SDKContext.getInstance().getAppContext();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(gamename);
            request.setDescription(name + " " + size);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }
}
