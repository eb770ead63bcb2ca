// Stands in for the ads SDK's internal adapter creator (short name nb).
package app.data.provider;

public class nb {}
