// Stand-in for the ad SDK's ad request, not the SDK itself: it carries nothing.
package com.google.android.gms.ads;

public class b_2 {
}
