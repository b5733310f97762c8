/*
 * Listener interface handing a single String result to its implementer.
 */
package net.lannevio.gold.rusher.app.callback;

public interface StringCallback {
    public void onResult(String result);
}
