package ru.weldalix.chat.chatsdk.chatapi.dto.request;

public class ChatAttachmentRequest {

  private String text;
  private long fileId;
  private long duration;

  /**
   * Attachment to a message without duration
   * @param message    not null message, could be an empty string
   * @param attachment id of the file from ChatAttachment
   */
  public ChatAttachmentRequest(String message, long attachment) {
    this(message, attachment, 0);
  }

  /**
   * Attachment to a message
   * @param message    not null message, could be an empty string
   * @param attachment id of the file from ChatAttachment
   * @param duration duration of the attached voice/video file
   */
  public ChatAttachmentRequest(String message, long attachment, long duration) {
    this.text = message;
    this.fileId = attachment;
    this.duration = duration;
  }

  public long getDuration() {
    return duration;
  }

  public long getFileId() {
    return fileId;
  }

  public String getText() {
    return text;
  }
}
