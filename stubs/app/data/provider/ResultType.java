// Stands in for the ads SDK's internal result type whose Kind ResultTypeIndexMap indexes.
package app.data.provider;

public class ResultType {
    public enum Kind { BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN, UNKNOWN }
}
