package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' MobileAds (play-services-ads): keeps the context and app id it was initialised with. */
public final class MobileAds {
    private static Context context;
    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        MobileAds.context = context;
        MobileAds.applicationId = applicationId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
