/*
 * Lazily created singleton whose methods only forward connect and disconnect calls to AppConfig.
 */
package com.veldania.juli.factory;

import android.content.Context;

import com.veldania.juli.application.AppConfig;

public class JuliConnect {
    private static JuliConnect juliConnect = null;

    private JuliConnect() {

    }

    public static JuliConnect getInstance() {
        if (juliConnect == null){
            // Locks only on first creation; the second null check stops two racing threads from
            // both constructing an instance.
            synchronized (JuliConnect.class){
                if (juliConnect == null){
                    juliConnect = new JuliConnect();
                }
            }
        }
        return juliConnect;
    }

    public void connectJuli(Context context, String appId, String appSecret){
        AppConfig.connect(context, appId, appSecret);
    }

    public void disConnectJuli(){
        AppConfig.disconnect();
    }
}
