// Stands in for the ads SDK's LoadAdError (a load here never fails, so none is made).
package com.google.android.gms.ads;

public class LoadAdError {}
