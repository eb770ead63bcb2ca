// Stands in for the ads SDK's internal client factory (short name hl2).
package app.data.provider;

public class hl2 {}
