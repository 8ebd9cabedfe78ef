/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/** Answers later on the main thread, as the service does: code 1000, or 27 with no connected network. */
public class SearchService {
    public interface Answer { void send(boolean online, int code); }

    public static void answer(Context context, Answer answer) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> answer.send(online, online ? 1000 : 27));
    }
}
