/*
 * Drives RtcEngine through one answered call. A listener records each callback into a list, and
 * latches wait for the connection and the close. The engine is given an ICE server and a
 * connection before the remote offer. The answer's SDP and a local candidate are expected before
 * the connection callback, and the close is expected to come last.
 */
package com.quaveren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's example of the call engine: a connection answers a remote offer, then is muted
 * and hung up; it prints what the listener was told, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcEngineTest {

    @Test
    public void answersAnOfferThenHangsUp() throws Exception {
        // The test waits on latches rather than calling back itself, so callbacks may come from
        // other threads; a copy-on-write list lets them add while the test later reads it.
        List<String> told = new CopyOnWriteArrayList<>();
        CountDownLatch connected = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        RtcEngine engine = new RtcEngine("demo");
        engine.setListener(new RtcEngine.Listener() {
            @Override public void onLocalSdp(String json) { told.add("onLocalSdp " + json); }
            @Override public void onLocalCandidate(String json) { told.add("onLocalCandidate " + json); }
            @Override public void onConnectionsetup() { told.add("onConnectionsetup"); connected.countDown(); }
            @Override public void onClosed() { told.add("onClosed"); closed.countDown(); }
        });
        // A STUN server on the local host, with an empty user name and password.
        engine.addIceServer("stun:127.0.0.1:3478", "", "");
        engine.createConnection("call-1", false);
        // The offer is JSON whose sdp value carries escaped CRLF line endings and a single audio
        // line with payload 0 mapped to PCMU at 8000 Hz.
        engine.setRemoteDescription("{\"type\":\"offer\",\"sdp\":\"v=0\\r\\nm=audio 9 RTP/AVP 0\\r\\na=rtpmap:0 PCMU/8000\\r\\n\"}");
        // await returns false once 5 seconds pass without a countdown, so a stalled connection
        // fails the assertion instead of hanging the test.
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        engine.setMute(true);
        engine.hangup();
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        engine.close();
        told.forEach(System.out::println);

        assertTrue(told.get(0).startsWith("onLocalSdp {\"type\":\"answer\""));
        assertTrue(told.get(1).startsWith("onLocalCandidate "));
        assertEquals("onConnectionsetup", told.get(2));
        // More candidates may be reported after the first, so only the first three entries and the
        // last one are fixed.
        assertEquals("onClosed", told.get(told.size() - 1));
    }
}
