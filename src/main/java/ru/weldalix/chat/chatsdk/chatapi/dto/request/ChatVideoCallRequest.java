/*
 * Payload of five string values, all final and fixed at construction.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

public class ChatVideoCallRequest {
  private final String candidate;
  private final String type;
  private final String sdpMid;
  private final String sdpMLineIndex;
  private final String sdp;


  /**
   * Argument order differs from field order: sdp comes third, before sdpMid and sdpMLineIndex.
   * sdpMLineIndex is passed as a string rather than a number.
   */
  public ChatVideoCallRequest(String candidate, String type, String sdp, String sdpMid, String sdpMLineIndex) {
    this.candidate = candidate;
    this.sdp = sdp;
    this.sdpMid = sdpMid;
    this.sdpMLineIndex = sdpMLineIndex;
    this.type = type;
  }

  public String getCandidate() {
    return candidate;
  }

  public String getSdp() {
    return sdp;
  }

  public String getSdpMLineIndex() {
    return sdpMLineIndex;
  }

  public String getSdpMid() {
    return sdpMid;
  }

  public String getType() {
    return type;
  }
}
