/*
 * Generic response envelope holding a status, a typed result that may be null, and a list of
 * errors.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import java.util.Collections;
import java.util.List;

public class ChatVisitorWebResponse<T> {
  private Result status;
  private T result;
  /**
   * Starts as an immutable empty list, so it is not null unless it is set to null.
   */
  private List<ChatVisitorWebError> errors = Collections.emptyList();

  public List<ChatVisitorWebError> getErrors() {
    return errors;
  }

  public T getResult() {
    return result;
  }

  public Result getStatus() {
    return status;
  }

  public void setErrors(List<ChatVisitorWebError> errors) {
    this.errors = errors;
  }

  public void setResult(T result) {
    this.result = result;
  }

  public void setStatus(Result status) {
    this.status = status;
  }

  public enum Result {
    OK,
    ERROR,
    NOT_AUTHORIZED,
    ACCESS_DENIED
  }
}
