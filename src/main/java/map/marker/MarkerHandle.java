/*
 * Wraps a map marker object so that equality and hashing are answered by the marker's remote side
 * through Parcels instead of by object identity. Both methods cast the marker to e_2 and use its B
 * and A members. A RemoteException is rethrown as an unchecked RuntimeRemoteException.
 */
package map.marker;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import m6.e_2;
import m6.g_2;

public final class MarkerHandle {
    public final g_2 marker;

    public MarkerHandle(g_2 marker) {
        this.marker = marker;
    }

    // 원격 객체에 비교를 요청 (트랜잭션 코드 16)
    @Override
    public final boolean equals(Object o) {
        // This also covers null, which returns false before any remote call.
        if (!(o instanceof MarkerHandle)) {
            return false;
        }
        boolean result = false;
        try {
            F_2 proxy = (e_2) marker;
            Parcel data = proxy.B();
            m6.a_2.b(data, ((MarkerHandle) o).marker);
            Parcel reply = proxy.A(data, 16);
            // A non-zero int in the reply means the two markers are equal.
            if (reply.readInt() != 0) {
                result = true;
            }
            reply.recycle();
            return result;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    // 원격 객체에 해시 값을 요청 (트랜잭션 코드 17)
    @Override
    public final int hashCode() {
        try {
            F_2 proxy = (e_2) marker;
            Parcel reply = proxy.A(proxy.B(), 17);
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
