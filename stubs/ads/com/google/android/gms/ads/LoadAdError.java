/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): only what CategoriasFragment calls.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
