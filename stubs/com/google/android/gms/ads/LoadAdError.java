package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's load error, given when no ad can be had.
 */
public class LoadAdError {
}
