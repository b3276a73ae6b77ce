// Stand-in for the call media engine's PeerConnection: keeps the descriptions and streams, writes plain SDP,
// and tells its observer what the calls imply (a host candidate per media section, a remote stream per
// sending remote section, ICE connected once both descriptions are set, closed on close); no media flows.
package com.quaveren.call;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);
    }

    private static int sessions = 1000;

    final List<IceServer> iceServers;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final long sessionId;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private MediaStream remoteStream;
    private boolean gathered;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = new ArrayList<>(iceServers);
        this.observer = observer;
        synchronized (PeerConnection.class) {
            sessionId = ++sessions;
        }
    }

    public void addStream(MediaStream stream) {
        localStreams.add(stream);
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public void createOffer(SdpObserver sdpObserver) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("Connection is closed.");
            return;
        }
        StringBuilder sdp = header();
        if (hasLocal("audio")) {
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111 0 8\r\na=mid:audio\r\na=sendrecv\r\n")
                    .append("a=rtpmap:111 opus/48000/2\r\na=rtpmap:0 PCMU/8000\r\na=rtpmap:8 PCMA/8000\r\n");
        }
        if (hasLocal("video")) {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96 98 100\r\na=mid:video\r\na=sendrecv\r\n")
                    .append("a=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\na=rtpmap:100 H264/90000\r\n");
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /** Answers each section of the remote offer: sendrecv where a local track of its kind exists, else recvonly. */
    public void createAnswer(SdpObserver sdpObserver) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER
                || signalingState == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("No remote offer to answer.");
            return;
        }
        StringBuilder sdp = header();
        for (List<String> section : sections(remoteDescription.description)) {
            String kind = kind(section);
            sdp.append(section.get(0)).append("\r\na=mid:").append(kind).append("\r\n")
                    .append(hasLocal(kind) ? "a=sendrecv" : "a=recvonly").append("\r\n");
            for (String line : section) {
                if (line.startsWith("a=rtpmap:")) {
                    sdp.append(line).append("\r\n");
                }
            }
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onSetFailure("Connection is closed.");
            return;
        }
        localDescription = sdp;
        signalingState = nextState(sdp.type, true);
        sdpObserver.onSetSuccess();
        if (!gathered) {
            gathered = true;
            List<List<String>> sections = sections(sdp.description);
            for (int i = 0; i < sections.size(); i++) {
                observer.onIceCandidate(new IceCandidate(kind(sections.get(i)), i,
                        "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host"));
            }
        }
        connectWhenReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onSetFailure("Connection is closed.");
            return;
        }
        remoteDescription = sdp;
        signalingState = nextState(sdp.type, false);
        // the remote stream holds one track per section the remote side sends
        MediaStream stream = new MediaStream("remote");
        for (List<String> section : sections(sdp.description)) {
            if (section.contains("a=recvonly") || section.contains("a=inactive")) {
                continue;
            }
            if (kind(section).equals("audio")) {
                stream.addTrack(new AudioTrack("remote-audio", null));
            } else if (kind(section).equals("video")) {
                stream.addTrack(new VideoTrack("remote-video", null));
            }
        }
        boolean sends = !stream.audioTracks.isEmpty() || !stream.videoTracks.isEmpty();
        if (remoteStream == null && sends) {
            remoteStream = stream;
            observer.onAddStream(stream);
        } else if (remoteStream != null && !sends) {
            observer.onRemoveStream(remoteStream);
            remoteStream = null;
        }
        sdpObserver.onSetSuccess();
        connectWhenReady();
    }

    public void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        signalingState = SignalingState.CLOSED;
        setIceState(IceConnectionState.CLOSED);
    }

    private void connectWhenReady() {
        if (localDescription != null && remoteDescription != null && iceState == IceConnectionState.NEW) {
            setIceState(IceConnectionState.CHECKING);
            setIceState(IceConnectionState.CONNECTED);
        }
    }

    private void setIceState(IceConnectionState state) {
        iceState = state;
        observer.onIceConnectionChange(state);
    }

    private static SignalingState nextState(SessionDescription.Type type, boolean local) {
        switch (type) {
            case OFFER:
                return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
            case PRANSWER:
                return local ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.HAVE_REMOTE_PRANSWER;
            default:
                return SignalingState.STABLE;
        }
    }

    private boolean hasLocal(String kind) {
        for (MediaStream stream : localStreams) {
            if (!(kind.equals("audio") ? stream.audioTracks : stream.videoTracks).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private StringBuilder header() {
        return new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
    }

    /** The lines of each m= section, its m= line first. */
    private static List<List<String>> sections(String sdp) {
        List<List<String>> sections = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sections.add(new ArrayList<>());
            }
            if (!sections.isEmpty() && !line.isEmpty()) {
                sections.get(sections.size() - 1).add(line);
            }
        }
        return sections;
    }

    private static String kind(List<String> section) {
        String mLine = section.get(0);
        int space = mLine.indexOf(' ');
        return space < 0 ? mLine.substring(2) : mLine.substring(2, space);
    }
}
