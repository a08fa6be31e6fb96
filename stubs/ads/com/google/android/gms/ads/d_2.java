// Stand-in for the ad SDK's request builder, not the SDK itself.
package com.google.android.gms.ads;

public class d_2 {

	/** Builds the request. */
	public b_2 a() {
		return new b_2();
	}
}
