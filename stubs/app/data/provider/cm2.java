// Stands in for the ads SDK's native ad loader builder (short name cm2): b2 sets the native ad
// listener, l3 builds the loader. The options (u3) and the ad listener (Y1) are taken and not
// needed: the plain ad has no video and its load never fails.
package app.data.provider;

import android.os.RemoteException;

public class cm2 {
    public l5 nativeAdListener;

    public void b2(l5 listener) throws RemoteException { nativeAdListener = listener; }

    public void u3(q2 options) throws RemoteException {}

    public void Y1(rk2 listener) throws RemoteException {}

    public cm2 l3() throws RemoteException { return this; }
}
