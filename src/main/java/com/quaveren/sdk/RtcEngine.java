package com.quaveren.sdk;

import android.hardware.Camera;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaveren.call.AudioTrack;
import com.quaveren.call.CameraCapturer;
import com.quaveren.call.IceCandidate;
import com.quaveren.call.Logging;
import com.quaveren.call.MediaStream;
import com.quaveren.call.PeerConnection;
import com.quaveren.call.PeerConnectionFactory;
import com.quaveren.call.SdpObserver;
import com.quaveren.call.SessionDescription;
import com.quaveren.call.VideoSink;
import com.quaveren.call.VideoSource;
import com.quaveren.call.VideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call connection. Every public call is queued as a task and run, in order, on the engine's own
 * worker thread; the media engine's callbacks are queued the same way. The listener is called on that
 * worker thread. Signalling goes out and comes in as JSON: {"type":"offer|pranswer|answer","sdp":...,
 * "connectionId":...} and {"type":"candidate","label":...,"id":...,"candidate":...,"connectionId":...}.
 */
public class RtcEngine {

    /** Told what happens on the connection; every method does nothing unless overridden. */
    public static class Listener {
        public void onLocalSdp(String json) {}

        public void onLocalCandidate(String json) {}

        /** The first time ICE connects. */
        public void onConnectionsetup() {}

        /** ICE connected again. */
        public void onConnected() {}

        public void onDisconnected() {}

        public void onClosed() {}

        public void onError(String message) {}
    }

    /** Takes the raw camera frames (CameraFrameListener). */
    public interface FrameProcessor {
        void onProcessData(byte[] data, Camera camera, int rotation, int width, int height);

        void setResolution(int width, int height);
    }

    /** Edits each local SDP after the codec preference: prepareSdp always, finalizeSdp for a provisional answer. */
    public static class SdpEditor {
        public String prepareSdp(String sdp) {
            return sdp;
        }

        public String finalizeSdp(String sdp) {
            return sdp;
        }
    }

    /** Media settings of a video connection; flag: the camera picture is sent. */
    static class MediaConfig {
        boolean flag = true;
    }

    /** Builds the signalling JSON sent to the listener and reads the one that comes in. */
    static class SignalingJson {
        static String build(SessionDescription sdp, String connectionId, String idKey) {
            JSONObject json = new JSONObject(true);
            json.put("type", sdp.type.canonicalForm());
            json.put("sdp", sdp.description);
            json.put(idKey, connectionId);
            return json.toJSONString();
        }

        static String build(IceCandidate candidate, String connectionId, String idKey) {
            JSONObject json = new JSONObject(true);
            json.put("type", "candidate");
            json.put("label", candidate.sdpMLineIndex);
            json.put("id", candidate.sdpMid);
            json.put("candidate", candidate.sdp);
            json.put(idKey, connectionId);
            return json.toJSONString();
        }

        static SessionDescription parseSdp(String text) {
            JSONObject json = JSON.parseObject(text);
            return new SessionDescription(SessionDescription.Type.fromCanonicalForm(json.getString("type")),
                    json.getString("sdp"));
        }
    }

    /** Hears the connection and queues what it hears. */
    class PeerObserver implements PeerConnection.Observer {
        final RtcEngine engine = RtcEngine.this;

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            execute(new IceStateTask(this, newState));
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            execute(new LocalCandidateTask(this, candidate));
        }

        @Override
        public void onAddStream(MediaStream stream) {
            execute(new AddStreamTask(this, stream));
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            execute(new RemoveStreamTask(this, stream));
        }
    }

    /** Creates offers and answers, edits them (SetLocalSdpTask) and, as the answerer's observer, sends them once set. */
    class SdpHandler implements SdpObserver {
        final RtcEngine engine = RtcEngine.this;

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            execute(new SetLocalSdpTask(this, sdp));
        }

        @Override
        public void onSetSuccess() {
            execute(new LocalSdpReadyTask(this));
        }

        @Override
        public void onCreateFailure(String error) {
            postError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            postError("setSDP error: " + error);
        }
    }

    /** The offerer's observer of both descriptions being set (SdpSetResultTask); a description it creates is set unedited. */
    class SdpResultHandler implements SdpObserver {
        final RtcEngine engine = RtcEngine.this;

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            execute(() -> {
                localDesc = sdp;
                new SetLocalSdpFromTask(this, sdp).run();
            });
        }

        @Override
        public void onSetSuccess() {
            execute(new SdpSetResultTask(this));
        }

        @Override
        public void onCreateFailure(String error) {
            postError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            postError("setSDP error: " + error);
        }
    }

    /** The answerer's observer of the remote description. */
    class RemoteSdpHandler implements SdpObserver {
        final RtcEngine engine = RtcEngine.this;

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // only ever given to setRemoteDescription
        }

        @Override
        public void onSetSuccess() {
            execute(new RemoteSdpTask(this));
        }

        @Override
        public void onCreateFailure(String error) {
            postError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            postError("setRemoteSDP error: " + error);
        }
    }

    public static Logging.LogCallback logger = AlogLogger::info;
    public static String logTag = "RtcEngine";
    /** Hands the media engine's trace lines to whichever logger is set. */
    static final Logging.LogCallback logCallback = (tag, message) -> logger.onLog(tag, message);
    static boolean frontCamera = true;
    static boolean libraryLoaded;
    static String libraryName = "quaverencall";
    static final Runnable loadCallback = () -> logger.onLog(logTag, "library loaded: " + libraryName);

    final String label;
    private final ExecutorService executor;
    private volatile Thread worker;
    private final SdpHandler sdpHandler = new SdpHandler();
    private final SdpResultHandler resultHandler = new SdpResultHandler();
    private final RemoteSdpHandler remoteSdpHandler = new RemoteSdpHandler();

    Listener listener = new Listener();
    boolean silent;
    final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    boolean agcEnabled = true;
    boolean nsEnabled = true;
    String audioCodec;
    String videoCodec;
    SdpEditor sdpEditor = new SdpEditor();
    boolean answerMode;

    private PeerConnectionFactory factory;
    private String connectionId;
    PeerConnection peerConnection;
    SdpObserver sdpObserver = sdpHandler;
    MediaStream localStream;
    /** The local audio track. */
    AudioTrack muteController;
    /** Holds !mute (MuteTask): true while the microphone is on. */
    boolean muted = true;
    private VideoTrack localVideoTrack;
    CameraCapturer camera;
    VideoSource videoSource;
    boolean cameraOpened;
    MediaConfig mediaConfig;
    FrameProcessor frameProcessor;
    CameraCapturer.TextureFrameListener frameListener;
    private VideoSink remoteSink;
    MediaStream remoteStream;
    VideoTrack remoteVideoTrack;
    SessionDescription localDesc;
    /** This side made the offer. */
    boolean localOffer;
    /** This side made the offer, so the remote description is the one set second (SdpSetResultTask). */
    boolean remoteSet;
    boolean connected;
    PeerConnection.IceConnectionState connectionState;
    /** "relay" when a TURN server is given, else "p2p". */
    String connectType;

    /** @param label names this engine in the log */
    public RtcEngine(String label) {
        this.label = label;
        executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "RtcEngine-" + this.label);
            thread.setDaemon(true);
            worker = thread;
            return thread;
        });
        // starts the worker thread
        execute(new NoOpTask(this));
    }

    /** Once per process, before the first engine: frame rate and tracing of the media engine. */
    public static void initGlobal(boolean useVideoCodecHw) {
        new InitGlobalTask(useVideoCodecHw).run();
    }

    static void loadLibrary(String name, String directory, Runnable callback) {
        PeerConnectionFactory.loadLibrary(directory == null ? name : directory + "/" + name);
        callback.run();
    }

    public void setListener(Listener listener) {
        execute(new SetListenerTask(this, listener));
    }

    public void addIceServer(String url, String username, String password) {
        execute(new AddIceServerTask(this, url, username, password));
    }

    public void clearIceServer() {
        execute(new ClearIceServersTask(this));
    }

    /** Applies to the connections created after it. */
    public void setEnableAgc(boolean enable) {
        execute(new EnableAgcTask(this, enable));
    }

    /** Applies to the connections created after it. */
    public void setEnableNs(boolean enable) {
        execute(new EnableNsTask(this, enable));
    }

    /** Codec names as in the SDP's rtpmap lines (e.g. "opus", "H264"); null keeps the engine's order. */
    public void setPreferredCodecs(String audio, String video) {
        execute(() -> {
            audioCodec = audio;
            videoCodec = video;
        });
    }

    public void setSdpEditor(SdpEditor editor) {
        execute(() -> sdpEditor = editor);
    }

    /**
     * In answer mode a remote offer is first answered with a provisional answer whose receive-only media are
     * inactive; turning it off sends the full answer.
     */
    public void setAnswerMode(boolean enable) {
        execute(() -> {
            answerMode = enable;
            if (peerConnection != null) {
                checkNegotiation();
            }
        });
    }

    public void setFrameProcessor(FrameProcessor processor) {
        execute(() -> frameProcessor = processor);
    }

    public void setFrameListener(CameraCapturer.TextureFrameListener frameListener) {
        execute(() -> this.frameListener = frameListener);
    }

    public void setRemoteSink(VideoSink sink) {
        execute(() -> remoteSink = sink);
    }

    /**
     * Creates the connection with the ICE servers added so far, a local audio track and, with video, a camera.
     * A remote offer then gets an answer; {@link #createOffer()} makes this side the offerer.
     */
    public void createConnection(String connectionId, boolean video) {
        execute(new CreateConnectionTask(this, connectionId));
        execute(() -> createPeerConnection(connectionId, video));
    }

    public void createOffer() {
        execute(() -> {
            logger.onLog(logTag, label + "::: " + "[rapi]-- createOffer");
            if (peerConnection == null) {
                return;
            }
            localOffer = true;
            remoteSet = true;
            sdpObserver = resultHandler;
            peerConnection.createOffer(sdpHandler);
        });
    }

    /** @param json the remote side's description, as {@link Listener#onLocalSdp} gives it there */
    public void setRemoteDescription(String json) {
        SessionDescription sdp = SignalingJson.parseSdp(json);
        execute(() -> {
            logger.onLog(logTag, label + "::: " + "[rapi]-- setRemoteDescription " + sdp.type);
            if (peerConnection != null) {
                peerConnection.setRemoteDescription(localOffer ? resultHandler : remoteSdpHandler, sdp);
            }
        });
    }

    public void setMute(boolean mute) {
        execute(new MuteTask(this, mute));
    }

    /** Sends (true) or holds back (false) the camera picture of a video connection. */
    public void updateFlag(boolean flag) {
        execute(new UpdateFlagTask(this, flag));
    }

    public void startCapture() {
        execute(new StartCaptureTask(this));
    }

    public void stopCapture() {
        execute(new StopCaptureTask(this));
    }

    public void changeResolution(float xScale, float yScale, int width, int height) {
        execute(new ResolutionChangeTask(this, xScale, yScale, width, height));
    }

    /** Queued when called by the app; SwitchCameraTask runs it on the worker. */
    public void switchCamera() {
        if (Thread.currentThread() != worker) {
            execute(new SwitchCameraTask(this));
            return;
        }
        if (camera == null) {
            logger.onLog(logTag, label + "::: " + "switchCamera: no camera");
            return;
        }
        camera.switchCamera(new CameraSwitchCallback(this));
    }

    /** Ends the connection and tells the listener onClosed; the engine can create a new one. */
    public void hangup() {
        execute(new HangupTask(this));
        // the camera went with the video source HangupTask disposed
        execute(() -> {
            camera = null;
            cameraOpened = false;
        });
    }

    /** Ends the connection without telling the listener and stops the worker; queued when called by the app. */
    public void close() {
        if (Thread.currentThread() != worker) {
            execute(new CloseTask(this));
            return;
        }
        silent = true;
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        camera = null;
        localStream = null;
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        executor.shutdown();
    }

    String getConnectionId() {
        return connectionId;
    }

    void execute(Runnable task) {
        executor.execute(task);
    }

    private void postError(String message) {
        execute(() -> reportError(message));
    }

    void reportError(String message) {
        logger.onLog(logTag, label + "::: " + "[rapi]++ onError: " + message);
        if (!silent) {
            listener.onError(message);
        }
    }

    private void createPeerConnection(String id, boolean video) {
        connectionId = id;
        localOffer = false;
        remoteSet = false;
        connected = false;
        connectionState = null;
        localDesc = null;
        remoteStream = null;
        remoteVideoTrack = null;
        sdpObserver = sdpHandler;
        connectType = "p2p";
        for (PeerConnection.IceServer server : iceServers) {
            if (server.uri.startsWith("turn")) {
                connectType = "relay";
            }
        }
        if (factory == null) {
            factory = new PeerConnectionFactory();
        }
        localStream = factory.createLocalMediaStream("ARDAMS");
        muteController = factory.createAudioTrack("ARDAMSa0", factory.createAudioSource(agcEnabled, nsEnabled));
        muteController.setEnabled(muted);
        localStream.addTrack(muteController);
        if (video) {
            camera = new CameraCapturer();
            videoSource = factory.createVideoSource(camera);
            localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            localStream.addTrack(localVideoTrack);
            mediaConfig = new MediaConfig();
        } else {
            camera = null;
            videoSource = null;
            localVideoTrack = null;
            mediaConfig = null;
        }
        cameraOpened = false;
        peerConnection = factory.createPeerConnection(iceServers, new PeerObserver());
        peerConnection.addStream(localStream);
        logger.onLog(logTag, label + "::: " + "connection " + id + " created, ice servers: " + iceServers.size());
    }

    /** Answers a remote offer that has no (full) answer yet; in answer mode a provisional answer waits. */
    void checkNegotiation() {
        if (localOffer) {
            return;
        }
        PeerConnection.SignalingState state = peerConnection.signalingState();
        if (state == PeerConnection.SignalingState.HAVE_REMOTE_OFFER
                || (state == PeerConnection.SignalingState.HAVE_LOCAL_PRANSWER && !answerMode)) {
            logger.onLog(logTag, label + "::: " + "create answer");
            peerConnection.createAnswer(sdpHandler);
        }
    }

    void logSignalingState(String prefix) {
        logger.onLog(logTag, label + "::: " + prefix + peerConnection.signalingState());
    }

    /** Rewrites the SDP to CRLF line ends, as SDP requires. */
    String transformSdp(String sdp) {
        return sdp.replaceAll("\r?\n", "\r\n");
    }

    /** Moves the payload type of the codec to the front of the first audio (or video) m= line. */
    static String setPreferredCodec(String sdp, String codec, boolean isAudio) {
        if (codec == null) {
            return sdp;
        }
        String[] lines = sdp.split("\r?\n");
        String media = isAudio ? "m=audio " : "m=video ";
        Pattern rtpmap = Pattern.compile("^a=rtpmap:(\\d+) " + Pattern.quote(codec) + "(/\\d+)+$",
                Pattern.CASE_INSENSITIVE);
        int mLine = -1;
        String payload = null;
        for (int i = 0; i < lines.length && payload == null; i++) {
            if (lines[i].startsWith("m=")) {
                if (mLine >= 0) {
                    break;
                }
                if (lines[i].startsWith(media)) {
                    mLine = i;
                }
            } else if (mLine >= 0) {
                Matcher matcher = rtpmap.matcher(lines[i]);
                if (matcher.matches()) {
                    payload = matcher.group(1);
                }
            }
        }
        if (payload == null) {
            logger.onLog(logTag, "no " + codec + " in the SDP");
            return sdp;
        }
        // m=<media> <port> <proto> <payload types...>
        String[] parts = lines[mLine].split(" ");
        StringBuilder line = new StringBuilder(parts[0] + " " + parts[1] + " " + parts[2] + " " + payload);
        for (int i = 3; i < parts.length; i++) {
            if (!parts[i].equals(payload)) {
                line.append(' ').append(parts[i]);
            }
        }
        lines[mLine] = line.toString();
        return String.join("\r\n", lines) + "\r\n";
    }

    /** Opens the camera on the side frontCamera names, with the frame listeners that are set. */
    void openCamera() {
        camera.setFrameDataListener(frameProcessor == null ? null : new CameraFrameListener(this));
        camera.setTextureFrameListener(frameListener == null ? null : new FrameForwarder(this));
        camera.open(frontCamera);
    }

    void setFrontCamera(boolean front) {
        frontCamera = front;
        logger.onLog(logTag, label + "::: " + "camera switched, front=" + front);
    }

    void attachRemoteVideo() {
        if (remoteSink != null) {
            remoteVideoTrack.addSink(remoteSink);
        }
    }

    /** Runs on every ICE CONNECTED, before connectionState is set, so that still holds the state before it. */
    void onConnectionReady() {
        logger.onLog(logTag, label + "::: " + "connection ready, was " + connectionState);
        updateMediaState();
    }

    /** Applies the media config's flag to the camera track. */
    void updateMediaState() {
        if (mediaConfig != null && localVideoTrack != null) {
            localVideoTrack.setEnabled(mediaConfig.flag);
        }
    }
}
