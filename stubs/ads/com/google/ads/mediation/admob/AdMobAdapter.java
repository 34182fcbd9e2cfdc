/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): only what CategoriasFragment calls.
 */
package com.google.ads.mediation.admob;

/** Names the network whose extras an AdRequest carries. */
public final class AdMobAdapter {
}
