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
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes up to LAST_CALL_TRANSACTION are this interface's own calls and must carry its
        // token. Higher codes are offered to the base Binder first.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        final com.google.android.gms.signin.internal.zad callbacks = (com.google.android.gms.signin.internal.zad) this;
        switch (code) {
            // Unknown codes, including system codes the base class declined, return false and
            // write no reply.
            default: {
                return false;
            }
            case 3: {
                // Arguments are read to advance the parcel; the values are not used.
                zac.zaa(data, ConnectionResult.CREATOR);
                zac.zaa(data, com.google.android.gms.signin.internal.zaa.CREATOR);
                break;
            }
            case 9: {
                zac.zaa(data, zag.CREATOR);
                break;
            }
            case 8: {
                final zak response = (zak) zac.zaa(data, zak.CREATOR);
                ((zact) callbacks).zab(response);
                break;
            }
            case 7: {
                zac.zaa(data, Status.CREATOR);
                zac.zaa(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 6: {
                zac.zaa(data, Status.CREATOR);
                break;
            }
            case 4: {
                zac.zaa(data, Status.CREATOR);
                break;
            }
        }
        // Marks the reply as exception-free, which the caller's readException expects before any
        // result.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
