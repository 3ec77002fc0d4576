/*
 * Request payload carrying a single int rating, fixed at construction with no setter.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

public class ChatRatingRequest {
  private int rating;

  public ChatRatingRequest(int rating) {
    this.rating = rating;
  }

  public int getRating() {
    return rating;
  }
}
