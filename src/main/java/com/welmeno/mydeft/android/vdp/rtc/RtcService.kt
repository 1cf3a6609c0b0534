/*
 * Builds one local camera and microphone pipeline and shares it across several WebRTC peer
 * connections, which are kept in a map keyed by peer id. startStream must run before anything
 * else: it binds the renderer, initializes the factory and creates the local tracks that
 * createPeerConnection later attaches. Signalling messages arrive as JSON through addIceCandidate,
 * onOfferReceived and onAnswerReceived, and each one looks up its peer by id. Answers made in
 * doAnswer are sent back through the injected signalling client. If an id has no entry in the map,
 * the WebRTC call for it is skipped by the safe-call lookup, but the JSON is still parsed first.
 */
package com.welmeno.mydeft.android.vdp.rtc

import android.content.Context

import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.vdp.WebrtcConnection.CustomPeerConnectionObserver
import com.welmeno.mydeft.android.vdp.WebrtcConnection.CustomSdpObserver
import com.welmeno.mydeft.android.vdp.WebrtcConnection.SignallingClient

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule

class RtcService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val eglContext: EglBase.Context,
    private val signalingClient: SignallingClient
) {

    private val TAG = "RtcService"
    private val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
    private val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
    private val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
    private val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
    /**
     * Open connections keyed by the signalling peer id. removePeer closes and drops an entry.
     * Whether the map is empty when a peer is created decides which local tracks that peer gets.
     */
    private val peerList = HashMap<String, PeerConnection>()

    private val peerIceServers = ArrayList<PeerConnection.IceServer>()
    private val remoteIceCandidates = ArrayList<JSONObject>()
    private var localAudioTrack: AudioTrack? = null
    private var localVideoTrack: VideoTrack? = null
    private var audioSource: AudioSource? = null
    private var videoCapturer: VideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var peerConnectionFactory: PeerConnectionFactory? = null
    /**
     * The factory must be built before createAudioVideoTrack. Every source and track is created
     * through peerConnectionFactory with safe calls, so they would all stay null without it.
     */
    fun startStream(videoView: SurfaceViewRenderer){
        initVideos(videoView)
        val options = PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
        PeerConnectionFactory.initialize(options)
        val javaAudioDeviceModule = createJavaAudioDevice()
        // The encoder and decoder factories get the same EGL context that the renderer and capture
        // thread use. The two true flags ask DefaultVideoEncoderFactory to enable the Intel VP8
        // encoder and H.264 High Profile.
        peerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(PeerConnectionFactory.Options())
            .setVideoEncoderFactory( DefaultVideoEncoderFactory(eglContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglContext))
            .setAudioDeviceModule(javaAudioDeviceModule)
            .createPeerConnectionFactory()
        createAudioVideoTrack()
    }

    /** Stops the camera capture that `startStream` started and frees the capturer and its thread. */
    fun stopStream() {
        videoCapturer?.stopCapture()
        videoCapturer?.dispose()
        surfaceTextureHelper?.dispose()
    }

    private fun initVideos(videoView: SurfaceViewRenderer) {
        // Aspect-fit is used for both matching and mismatching orientations, so frames are
        // letterboxed, not cropped. The Z-order overlay places this surface above other media
        // surfaces in the window.
        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT, RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        videoView.init(eglContext, null)
        videoView.setZOrderMediaOverlay(true)
        videoView.setMirror( false)
    }

    private fun createAudioVideoTrack() {
        // Passing false to Camera1Enumerator means frames arrive as byte buffers rather than as
        // textures.
        videoCapturer = createCameraCapture(Camera1Enumerator(false))
        val audioConstraints = MediaConstraints()
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"))
        // CPU overuse detection is turned off here as an optional constraint. The RTC
        // configuration in createPeerConnection turns it off as well.
        audioConstraints.optional.add(MediaConstraints.KeyValuePair("googCpuOveruseDetection", "false"))
        audioSource = peerConnectionFactory?.createAudioSource(audioConstraints)
        localAudioTrack = peerConnectionFactory?.createAudioTrack("101", audioSource)
        // The microphone starts muted, and only enableMic turns it on.
        localAudioTrack?.setEnabled(false)
        // On a device where createCameraCapture finds no camera, it returns null, and the !! here
        // then throws a NullPointerException.
        val videoSource = peerConnectionFactory?.createVideoSource(videoCapturer!!.isScreencast)
        // Output is scaled to at most 768x540 and capped at 30 fps. Capture itself is started at
        // 15 fps further down, so 15 is the effective rate.
        videoSource?.adaptOutputFormat(768, 540, 30)
        // Capture runs on its own thread named CaptureThread, which shares the EGL context.
        // stopStream disposes of this helper.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglContext)
        // The capturer must be initialized before startCapture. capturerObserver is what passes
        // captured frames into videoSource.
        videoCapturer?.initialize(surfaceTextureHelper, context, videoSource?.capturerObserver)
        localVideoTrack = peerConnectionFactory?.createVideoTrack("100", videoSource)
        videoCapturer?.startCapture(768, 540, 15)
    }
    /**
     * Makes two passes over the device list. Every front-facing camera is tried first, then every
     * other camera, and the first non-null capturer is returned. For example, with devices [back0,
     * front1], the first pass returns front1. With an empty list, or if every createCapturer call
     * returns null, the result is null.
     */
    private fun createCameraCapture(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                val videoCapture = enumerator.createCapturer(deviceName, null)
                if (videoCapture != null) {
                    return videoCapture
                }
            }
        }
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                val videoCapture = enumerator.createCapturer(deviceName, null)
                if (videoCapture != null) {
                    return videoCapture
                }
            }
        }
        return null
    }
    /**
     * Requests the platform's hardware echo canceller and noise suppressor in the audio device
     * module that startStream hands to the factory.
     */
    private fun createJavaAudioDevice(): JavaAudioDeviceModule {
        return JavaAudioDeviceModule.builder(context)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .createAudioDeviceModule()
    }

    /**
     * Creates a connection whose events go to observer, stores it under peerId and attaches local
     * media. In VDP_CALL_VIEW, the first peer gets the audio track only, and later peers get audio
     * plus video. For example, peer A then peer B: A gets audio only, B gets both. Any other
     * viewType always gets audio only.
     */
    fun createPeerConnection(viewType:Int,peerId : String, index : Int, observer : CustomPeerConnectionObserver){
        val configuration = PeerConnection.RTCConfiguration(peerIceServers)
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        configuration.enableCpuOveruseDetection = false
        // The backup candidate pair is pinged every 3000 ms.
        configuration.iceBackupCandidatePairPingInterval = 3000
        configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL
        configuration.keyType = PeerConnection.KeyType.ECDSA
        // This is read before the new peer is inserted, so the new peer does not count itself.
        val isFirstPeer = peerList.isEmpty()
        var peerConnection = peerConnectionFactory?.createPeerConnection(configuration, observer)
        // If the factory is null or creation fails, nothing is stored. The track-adding calls
        // below then find no peer and do nothing.
        if (peerConnection != null) {
            peerList[peerId] = peerConnection
        }
        if (viewType == Constant.VDP_CALL_VIEW){
            if (isFirstPeer){
                sendAudioStreamToCamera(peerId)
            }else{
                addStreamToLocalPeer(peerId)
            }
        }else{
            sendAudioStreamToCamera(peerId)
        }
    }

    /**
     * Asks for an offer that wants to receive both audio and video. The resulting SDP is delivered
     * to sdpObserver.
     */
    private fun doCall(peerId: String, sdpObserver: CustomSdpObserver) {
        val sdpMediaConstraints = MediaConstraints()
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        peerList[peerId]?.createOffer(sdpObserver, sdpMediaConstraints)
    }

    @Throws(JSONException::class)
    fun addIceCandidate(peerId: String,data: JSONObject){
        // Expects an "ice_candidate" object holding "id" (used as sdpMid), "sdpMLineIndex" and
        // "candidate". A missing key throws JSONException before the peer is looked up.
        val iceCandidate = data.getJSONObject("ice_candidate")
        peerList[peerId]?.addIceCandidate(
            IceCandidate(iceCandidate.getString("id"),
                iceCandidate.getInt("sdpMLineIndex"),iceCandidate.getString("candidate"))
        )
    }

    @Throws(JSONException::class)
    fun onAnswerReceived(peerId: String,data: JSONObject){
        // The remote SDP is applied as an answer. The string passed to CustomSdpObserver is only a
        // label for that observer.
        val session_description = data.getJSONObject("session_description")
        peerList[peerId]?.setRemoteDescription(CustomSdpObserver("localSetRemote"),
            SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"),
                session_description.getString("sdp")))
    }

    @Throws(JSONException::class)
    fun onOfferReceived(peerId: String, data: JSONObject) {
        val session_description = data.getJSONObject("session_description")
                peerList[peerId]?.setRemoteDescription(CustomSdpObserver("localSetRemote"),
            SessionDescription(SessionDescription.Type.fromCanonicalForm("offer"),
                session_description.getString("sdp")))
        doAnswer(peerId)
    }

    private fun doAnswer(peerId: String) {
        // When the answer is created, it becomes the local description and is then emitted to the
        // signalling client for the same peer. No extra answer constraints are given.
        peerList[peerId]?.createAnswer(object : CustomSdpObserver("localCreateAns"){
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                super.onCreateSuccess(sessionDescription)
                peerList[peerId]?.setLocalDescription(CustomSdpObserver("localSetLocal"), sessionDescription)
                signalingClient.emitMessage(sessionDescription, peerId)
            } },MediaConstraints())
    }


    /** The microphone stays off until the user turns it on (push to talk). */
    fun enableMic(enabled: Boolean) {
        localAudioTrack?.setEnabled(enabled)
    }

    /**
     * Closing comes before removal. An unknown id leaves the map unchanged.
     */
    fun removePeer(peerId: String) {
        peerList[peerId]?.close()
        peerList.remove(peerId)
    }

    /**
     * Wraps the audio track in stream "102" and adds each of the stream's audio tracks to the peer
     * with addTrack. No video track is sent on this path.
     */
    private fun sendAudioStreamToCamera(peerId: String){
        val localStream = peerConnectionFactory?.createLocalMediaStream("102")
        localStream?.addTrack(localAudioTrack)
        localStream?.audioTracks?.forEach {
            peerList[peerId]?.addTrack(it)
        }

    }

    /**
     * Attaches audio and video together through the stream-based addStream API. The stream id is
     * "102", the same as on the audio-only path.
     */
    private fun addStreamToLocalPeer(peerId: String){
        //creating local mediastream
        val stream = peerConnectionFactory?.createLocalMediaStream("102")
        stream?.addTrack(localAudioTrack)
        stream?.addTrack(localVideoTrack)
        peerList[peerId]?.addStream(stream)
    }
}
