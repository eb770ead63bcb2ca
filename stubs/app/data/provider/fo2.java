// Stands in for the ads SDK's internal interstitial delegate (short name fo2): e is the load in
// progress, if any; a load here fills at once, so there is never one.
package app.data.provider;

import android.os.RemoteException;

public class fo2 {
    public Loading e;

    public interface Loading {
        boolean A() throws RemoteException;
    }
}
