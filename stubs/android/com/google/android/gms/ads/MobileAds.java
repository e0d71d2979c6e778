// Stand-in for the Google Mobile Ads SDK's MobileAds (not served by any registry here): the ad
// service is not rebuilt, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
