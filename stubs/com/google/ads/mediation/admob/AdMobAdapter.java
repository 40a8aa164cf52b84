// Stand-in for the ad SDK's mediation adapter, which no registry here serves: only its class is
// used, as the key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
