// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: see AdView.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context, null);
    }
}
