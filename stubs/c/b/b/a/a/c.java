// Stands in for the ads SDK's AdListener under its other short name: the same listener as c_2.
package c.b.b.a.a;

public class c extends c_2 {}
