// Stand-in for the ads SDK's listener, which is not served here: only the load callback is called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
