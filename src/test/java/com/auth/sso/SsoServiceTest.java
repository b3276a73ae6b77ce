package com.auth.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller reads the token and uid from the SSO service's binder, through the parcels that
 * cross processes; a binder of its own process is used directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoServiceTest {

    @Test
    public void callerReadsTokenAndUidAcrossTheBinder() throws Exception {
        SsoService.Stub service = new SsoService.Stub() {
            @Override
            public String getAccessToken() {
                return "token-1";
            }

            @Override
            public String getUid() {
                return "uid-2";
            }
        };
        // As the caller sees a service of another app: no local interface, only transact.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        SsoService sso = SsoService.Stub.asInterface(remote);
        assertEquals("token-1", sso.getAccessToken());
        assertEquals("uid-2", sso.getUid());
        assertSame(service, SsoService.Stub.asInterface(service));
    }
}
