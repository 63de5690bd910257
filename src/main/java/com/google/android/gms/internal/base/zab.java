package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

/**
 * Binder stub that dispatches incoming calls by transaction code. Only code 8 passes its argument
 * on; the other codes just consume theirs.
 */
public class zab extends Binder implements IInterface {
    // Subclasses name their interface, and the token of each own call is checked against it.
    protected zab(final String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // Codes up to 16777215 are this interface's own calls and must carry its token. Higher
        // codes are offered to the base Binder first.
        if (n <= 16777215) {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        else if (super.onTransact(n, parcel, parcel2, n2)) {
            return true;
        }
        final com.google.android.gms.signin.internal.zad callbacks = (com.google.android.gms.signin.internal.zad) this;
        switch (n) {
            // Unknown codes, including system codes the base class declined, return false and
            // write no reply.
            default: {
                return false;
            }
            case 3: {
                // Arguments are read to advance the parcel; the values are not used.
                zac.zaa(parcel, ConnectionResult.CREATOR);
                zac.zaa(parcel, com.google.android.gms.signin.internal.zaa.CREATOR);
                break;
            }
            case 9: {
                zac.zaa(parcel, zag.CREATOR);
                break;
            }
            case 8: {
                final zak response = (zak) zac.zaa(parcel, zak.CREATOR);
                ((zact) callbacks).zab(response);
                break;
            }
            case 7: {
                zac.zaa(parcel, Status.CREATOR);
                zac.zaa(parcel, GoogleSignInAccount.CREATOR);
                break;
            }
            case 6: {
                zac.zaa(parcel, Status.CREATOR);
                break;
            }
            case 4: {
                zac.zaa(parcel, Status.CREATOR);
                break;
            }
        }
        // Marks the reply as exception-free, which the caller's readException expects before any
        // result.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
