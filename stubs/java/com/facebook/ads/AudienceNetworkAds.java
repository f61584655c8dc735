/*
 * Stand-in for the Audience Network ads SDK, which no registry serves: no ad ever loads or shows.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
