package com.jaldalix.eRewards;

import android.app.Application;

import c.g.h2;

public class Myapplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        h2.g gVar = new h2.g(this, null);

        gVar.e = h2.n.Notification;
        gVar.d = true;
        gVar.a();
    }

}
