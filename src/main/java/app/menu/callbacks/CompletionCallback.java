/*
 * Single-method callback run when a step, such as showing an ad, ends.
 */
package app.menu.callbacks;

public interface CompletionCallback { void onComplete(); }
