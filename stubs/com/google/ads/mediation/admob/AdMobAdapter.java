// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads, not served here):
// only the class, which the app names as the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
