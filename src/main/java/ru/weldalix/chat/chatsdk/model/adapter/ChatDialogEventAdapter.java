/*
 * Converts a server events response into the SDK's list of chat event models. adapt passes each
 * raw event to getChatEvent, which picks a converter by the event type and then copies the shared
 * fields onto the result: the account looked up by id, conversation, showcase, history flag,
 * user-generated uid, id, and read and deliver timestamps. The account and attachment maps come
 * from the same response and are handed down for lookups by id. Events whose type has no case
 * yield null and are dropped. adaptSubmittedMessage is a separate entry point that builds one
 * message from a single event and marks it as not from history.
 */
package ru.weldalix.chat.chatsdk.model.adapter;

import android.text.TextUtils;

import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatDialogEventsResponse;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatKeyValueEntry;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatLocation;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.model.event.ChatEvent;
import ru.weldalix.chat.chatsdk.model.event.ChatEventAgentHandling;
import ru.weldalix.chat.chatsdk.model.event.ChatEventAssign;
import ru.weldalix.chat.chatsdk.model.event.ChatEventRating;
import ru.weldalix.chat.chatsdk.model.event.ChatEventResolve;
import ru.weldalix.chat.chatsdk.model.event.ChatEventRouting;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageButton;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithAttachment;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithButtons;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithDetails;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithLocationRequest;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithLocationResponse;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithTooltip;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;
import ru.weldalix.chat.chatsdk.model.event.ChatSystemEvent;

/**
 * Класс-конвертер для событий
 */
public class ChatDialogEventAdapter {

  /**
   * Конвертер для событий
   *
   * @param eventsResponse - ответ с событиями
   * @param isHistory      isHistory - признак события из истории
   * @return - список событий
   */
  public static List<ChatEvent> adapt(ChatDialogEventsResponse eventsResponse, boolean isHistory, boolean isSystemEventEnabled) {
    // Both maps are read once per response and shared by every event in it, so ids resolve only
    // against this response's accounts and files.
    Map<Long, ChatAccount> accountMap = eventsResponse.getAccountMap();
    Map<Long, ChatFile> attachmentsMap = eventsResponse.getAttachmentsMap();
    // Event order is kept, and nulls from unhandled types are filtered out, so the result can be
    // shorter than the response's event list.
    return eventsResponse.getEvents().stream()
        .map(chatEvent -> getChatEvent(chatEvent, accountMap, attachmentsMap, isHistory))
        .filter(Objects::nonNull)
        .collect(Collectors.toList());
  }

  /**
   * The rating is parsed from the event text, and every failing case gives 0. For example, "5"
   * gives 5 and "abc" fails the digits-only match and stays 0. An empty string matches \d*, but
   * parseInt throws and the catch leaves 0. A digit string too long for an int also throws and
   * gives 0.
   */
  private static ChatEventRating adaptChatEventRating(ChatDialogEvent dialogEvent) {
    String text = null;
    if (dialogEvent.getTextView() != null) {
      text = dialogEvent.getTextView().getText();
    }
    int rating = 0;
    if ((text != null) && text.matches("\\d*")) {
      try {
        rating = Integer.parseInt(text);
      } catch (NumberFormatException ignored) {
        rating = 0;
      }
    }
    return new ChatEventRating(
        dialogEvent.getCreationTimestamp(),
        dialogEvent.getDirection(),
        rating);
  }

  /**
   * Expects a non-null text view. The most specific subtype is chosen by testing, in order,
   * detailed text, tooltip text, a LOCATION attribute and then a location, and the first match
   * wins. For example, an event with both details and a location becomes a details message with no
   * coordinates. If nothing matches, a plain ChatMessage is returned.
   */
  private static ChatMessage adaptChatMessage(ChatDialogEvent dialogEvent) {
    final ChatDialogEvent.EventTextView textView = dialogEvent.getTextView();
    final String details = textView.getDetailedText();
    if (!TextUtils.isEmpty(details)) {
      ChatMessageWithDetails chatMessageWithDetails = new ChatMessageWithDetails(
          dialogEvent.getCreationTimestamp(),
          dialogEvent.getDirection(),
          dialogEvent.getTextView().getText(),
          dialogEvent.getTextView().isHtml()
      );
      chatMessageWithDetails.setDetails(details);
      return chatMessageWithDetails;
    }
    final String tooltipText = textView.getTooltipText();
    if (!TextUtils.isEmpty(tooltipText)) {
      ChatMessageWithTooltip chatMessageWithTooltip = new ChatMessageWithTooltip(
          dialogEvent.getCreationTimestamp(),
          dialogEvent.getDirection(),
          dialogEvent.getTextView().getText(),
          dialogEvent.getTextView().isHtml()
      );
      chatMessageWithTooltip.setTooltipText(tooltipText);
      return chatMessageWithTooltip;
    }

    ChatKeyValueEntry attribute = dialogEvent.getAttribute();
    // Putting the literal first makes a null attribute key simply not match.
    if (attribute != null && "LOCATION".equals(attribute.getKey())) {
      return new ChatMessageWithLocationRequest(
          dialogEvent.getCreationTimestamp(),
          dialogEvent.getDirection(),
          dialogEvent.getTextView().getText(),
          dialogEvent.getTextView().isHtml()
      );
    }

    ChatLocation chatLocation = dialogEvent.getLocation();
    if (chatLocation != null) {
      ChatMessageWithLocationResponse chatMessageWithLocationResponse = new ChatMessageWithLocationResponse(
          dialogEvent.getCreationTimestamp(),
          dialogEvent.getDirection(),
          dialogEvent.getTextView().getText(),
          dialogEvent.getTextView().isHtml()
      );
      // Coordinates are copied from the event's location, and every location response built here
      // is given the SENT state.
      chatMessageWithLocationResponse.setLatitude(chatLocation.getLocLatitude());
      chatMessageWithLocationResponse.setLongitude(chatLocation.getLocLongitude());
      chatMessageWithLocationResponse.setState(ChatMessageWithLocationResponse.State.SENT);
      return chatMessageWithLocationResponse;
    }
    return new ChatMessage(
        dialogEvent.getCreationTimestamp(),
        dialogEvent.getDirection(),
        dialogEvent.getTextView().getText(),
        dialogEvent.getTextView().isHtml()
    );
  }

  /**
   * The attachment is looked up by the text view's attach id. If that id is absent from the map, a
   * null file is passed into the message.
   */
  private static ChatMessageWithAttachment adaptChatMessageWithAttachment(ChatDialogEvent event, Map<Long,
      ChatAccount> accountMap, Map<Long, ChatFile> attachmentMap) {
    ChatFile chatFile = attachmentMap.get(event.getTextView().getAttachId());
    return new ChatMessageWithAttachment(
        event.getCreationTimestamp(),
        event.getDirection(),
        event.getTextView().getText(),
        chatFile,
        event.getTextView().isHtml()
    );
  }

  private static ChatMessageWithButtons adaptChatMessageWithButtons(ChatDialogEvent event, Map<Long,
      ChatAccount> accountMap, Map<Long, ChatFile> attachmentMap) {
    ChatFile chatFile = attachmentMap.get(event.getTextView().getAttachId());
    // For each button entry, the value becomes the first constructor argument and the key the
    // second.
    List<ChatMessageButton> buttons = event.getTextView().getButtons().stream()
        .map(e -> new ChatMessageButton(e.getValue(), e.getKey())).collect(Collectors.toList());
    return new ChatMessageWithButtons(
        event.getCreationTimestamp(),
        event.getDirection(),
        event.getTextView().getText(),
        event.getTextView().isHtml(),
        buttons
    );
  }

  /**
   * The record starts with no source file and zero duration. These are filled only when the
   * attachment map, the text view and the looked-up file are all present; otherwise a record
   * without a source is returned.
   */
  private static ChatRecord adaptChatVoiceMessage(ChatDialogEvent dialogEvent, Map<Long, ChatFile> attachmentMap) {
    final ChatRecord chatRecord = new ChatRecord(
        dialogEvent.getCreationTimestamp(),
        dialogEvent.getDirection(),
        null,
        null,
        0
    );
    if (attachmentMap != null) {
      ChatDialogEvent.EventTextView textView = dialogEvent.getTextView();
      if (textView != null) {
        final ChatFile chatFile = attachmentMap.get(textView.getAttachId());
        if (chatFile != null) {
          chatRecord.setSourceFile(chatFile);
          // The duration is narrowed to int by the cast.
          chatRecord.setDurationMillis((int) textView.getDuration());
        }
      }
    }
    return chatRecord;
  }

  /**
   * Here the LOCATION attribute is checked before anything else, so it takes precedence over
   * detailed or tooltip text. In adaptChatMessage those two are checked first. Without the
   * attribute, the event goes through the usual message selection.
   */
  private static ChatMessage adaptInputRequest(ChatDialogEvent event, Map<Long, ChatAccount> accountMap, Map<Long,
      ChatFile> attachmentMap) {
    ChatKeyValueEntry attribute = event.getAttribute();
    if (attribute != null && "LOCATION".equals(attribute.getKey())) {
      return new ChatMessageWithLocationRequest(
          event.getCreationTimestamp(),
          event.getDirection(),
          event.getTextView().getText(),
          event.getTextView().isHtml()
      );
    }
    return adaptChatMessage(event);
  }

  /**
   * Always builds through adaptChatMessage, whatever the event type. Unlike getChatEvent, it sets
   * neither the account nor the user-generated uid, and history is forced to false.
   */
  public static ChatEvent adaptSubmittedMessage(ChatDialogEvent dialogEvent) {
    ChatEvent chatEvent = null;
    chatEvent = adaptChatMessage(dialogEvent);
    if (chatEvent != null) {
      chatEvent.setConversationId(dialogEvent.getConversationId());
      chatEvent.setShowcaseId(dialogEvent.getShowcaseId());
      chatEvent.setHistory(false);
      chatEvent.setId(dialogEvent.getId());
      chatEvent.setReadTimestamp(dialogEvent.getReadTimestamp());
      chatEvent.setDeliverTimestamp(dialogEvent.getDeliverTimestamp());
    }
    return chatEvent;
  }

  private static ChatEvent getChatEvent(
      ChatDialogEvent event,
      Map<Long, ChatAccount> accountMap,
      Map<Long, ChatFile> attachmentMap,
      boolean isHistory
  ) {
    ChatEvent chatEvent = null;
    // eventText stays null when the event has no text view, and that null is passed into the
    // system, routing, assign and agent-handling events.
    ChatDialogEvent.EventTextView textView = event.getTextView();
    String eventText = null;
    if (textView != null) {
      eventText = textView.getText();
    }

    switch (event.getType()) {
      case TEXT: case SELECTION_ANSWER:
        chatEvent = adaptChatMessage(event);
        break;

      // A voice message that carries text is shown as a text message. Only a textless one becomes
      // a record backed by its attachment.
      case VOICE_MESSAGE:
        if (event.getTextView().getText() != null) {
          chatEvent = adaptChatMessage(event);
        } else {
          chatEvent = adaptChatVoiceMessage(event, attachmentMap);
        }
        break;

      case ATTACH:
        chatEvent = adaptChatMessageWithAttachment(event, accountMap, attachmentMap);
        break;

      // Both system types map to the same ChatSystemEvent.
      case SYSTEM: case CHAT_SYSTEM:
        chatEvent = new ChatSystemEvent(event.getCreationTimestamp(), event.getDirection(), eventText);
        break;

      case ROUTING:
        chatEvent = new ChatEventRouting(event.getCreationTimestamp(), event.getDirection(), eventText);
        break;

      case ASSIGN:
        chatEvent = new ChatEventAssign(event.getCreationTimestamp(), event.getDirection(), eventText);
        break;

      case RESOLVE:
        chatEvent = new ChatEventResolve(event.getCreationTimestamp(), event.getDirection());
        break;

      case SELECTION:
        chatEvent = adaptChatMessageWithButtons(event, accountMap, attachmentMap);
        break;

      case AGENT_HANDLING:
        chatEvent = new ChatEventAgentHandling(event.getCreationTimestamp(), event.getDirection(), eventText);
        break;
      case RATE_RESPONSE:
        chatEvent = adaptChatEventRating(event);
        break;
      case INPUT_REQUEST:
        chatEvent = adaptInputRequest(event, accountMap, attachmentMap);
        break;
      // Any other type leaves chatEvent null, and adapt removes it from the list.
      default:
        break;
    }

    if (chatEvent != null) {
      // The account is null when the event's account id is not in the response's account map.
      chatEvent.setAccount(accountMap.get(event.getAccountId()));
      chatEvent.setConversationId(event.getConversationId());
      chatEvent.setShowcaseId(event.getShowcaseId());
      chatEvent.setHistory(isHistory);
      // The user-generated uid is copied only when a text view exists, so events without one keep
      // whatever the model defaults to.
      if (textView != null) {
        chatEvent.setUserGeneratedUid(textView.getUserGeneratedUid());
      }
      chatEvent.setId(event.getId());
      chatEvent.setReadTimestamp(event.getReadTimestamp());
      chatEvent.setDeliverTimestamp(event.getDeliverTimestamp());
    }
    return chatEvent;
  }
}
