/*
 * Interface the live room's control views call into, so they need not know the room view that
 * implements it. Most methods are one-way requests taking a flag, a stream type or a user id and
 * returning nothing. Only getSuperPlayerModel returns data: the room's PlayModel.
 */
package control;

import chat.ChatMessage;
import model.PlayModel;

/**
 * What a live room's controls ask of the room view: the toolbar, the member list and the chat.
 */
public interface LiveController {

    PlayModel getSuperPlayerModel();

    /**
     * Adds a line to the chat shown on this device only.
     */
    void onAddMessage(ChatMessage message);

    void onClose();

    /**
     * false asks the anchor to link the mic, true ends the link.
     */
    void onLinkMic(boolean isStart);

    /**
     * Turns this device's camera stream (stream type, 0 the camera) off or back on.
     */
    void onMemberMute(int streamType, boolean mute);

    /**
     * Silences every other user's sound on this device, or lets it play again.
     */
    void onMuteAll(boolean mute);

    /**
     * Mutes or unmutes the anchor's microphone.
     */
    void onMuteAnchor(boolean mute);

    /**
     * Switches between the front and the back camera.
     */
    void onPauseStream();

    void onRecord(boolean isRecording);

    void onScreenCapture(boolean isStart);

    void onShowMemberList();

    void onShowMessageInput();

    /**
     * Opens the card of the given user.
     */
    void onWarning(String userId);

    void setMemberCount(int memberCount);
}
