/*
 * Loads prechat form fields for the current showcase from the chat API, keeps the values a user
 * enters, and submits them to start a conversation. start() requests welcome data, adapts the
 * offline and common online fields, seeds attributeValues from their defaults and fills
 * currentFields, then notifies the loaded and changed listeners. If both field lists are empty, it
 * passes the welcome text to ChatController instead. submitPrechat() flattens attributeValues into
 * string pairs and sends them, and on a validation error fills attributeValuesErrors for the view
 * to read. Both calls switch the controller's loading flag on around each request and report
 * outcomes only through listeners set beforehand.
 */
package ru.weldalix.chat.chatsdk.controller;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weldalix.chat.chatsdk.chatapi.ChatApi;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatConversationStartRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatConversationStartResult;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatVisitorWebError;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatVisitorWebResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatWelcomeDataResponse;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatKeyValueEntry;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;
import ru.weldalix.chat.chatsdk.model.adapter.ChatInitFieldAdapter;
import ru.weldalix.chat.chatsdk.model.attributes.ChatAttribute;
import ru.weldalix.chat.chatsdk.util.ActionListenerFunction;
import ru.weldalix.chat.chatsdk.util.Utils;

public class PrechatController {

  /** Набор общих полей онлайн предчата */
  private List<ChatAttribute> commonOnlineFields;
  /** Обработчик ошибки загрузки предчата. */
  private ActionListenerFunction loadFailedListener;
  /** Обработчик загрузки предчата. */
  private ActionListenerFunction loadedListener;
  /** Внутрипредчатные ошибки */
  private final Map<String, String> attributeValuesErrors;
  /** Набор полей выбранного оффлайн предчата */
  private List<ChatAttribute> offlineFields;
  /** Обработчик изменения полей предчата. */
  private ActionListenerFunction prechatChangedListener;
  /** Обработчик ошибки отправки формы предчата. */
  private ActionListenerFunction prechatSubmitFailureListener;
  /** Обработчик ошибки валидации данных в форме предчата. */
  private ActionListenerFunction prechatValidationErrorListener;
  /** Набор полей для рендеринга предчата */
  private List<ChatAttribute> currentFields;
  /** Флаг, показывающий, завершилась ли ошибкой попытка загрузки настроечной
   * информации подключения с сервера. */
  private boolean prechatLoadFailed;
  /** Флаг, показывающий, завершена ли загрузка настроечной информации подключения с сервера. */
  private boolean prechatLoaded;
  /**
   * Stops submitPrechat from sending overlapping requests; it is set before sending and cleared in
   * both the success and failure callbacks.
   */
  private boolean sendingPrechat;
  /**
   * Showcase whose welcome text is used; one already held by ChatController takes precedence over
   * the one in the welcome-data response.
   */
  private ChatShowcase showcase;
  private final ChatController chatController;
  /**
   * Entered values keyed by attribute, seeded from field defaults in start() and overwritten by
   * setAttributeValue; being a HashMap, its order is not the form order.
   */
  private Map<ChatAttribute, Object> attributeValues;
  private ChatApi chatApi;

  /**
   * Lists and maps start empty, so getters return empty collections before loading ends, while
   * commonOnlineFields and offlineFields stay null until welcome data arrives.
   */
  public PrechatController(final ChatController controller, @NonNull final ChatApi chatApi) {
    currentFields = new ArrayList<>();
    attributeValues = new HashMap<>();
    attributeValuesErrors = new HashMap<>();
    prechatLoadFailed = false;
    sendingPrechat = false;
    chatController = controller;
    this.chatApi = chatApi;
  }

  /**
   * Сборка списка полей предчата.
   */
  private void buildPrechatFields() {
    // Clearing first makes a repeated start() replace the list rather than append to it; only
    // common online fields go into it, while offline fields are loaded but not listed here.
    currentFields.clear();
    currentFields.addAll(commonOnlineFields);
  }

  /**
   * Установка начальных значений из настроечной информации для предчата.
   */
  private void setInitialValues() {
    // Puts only attributes with a non-null default, so any entry already stored for a field
    // without a default is kept; both field lists must be assigned before this runs.
    Stream.of(commonOnlineFields, offlineFields)
        .flatMap(List::stream)
        .filter(attribute -> attribute.getValueObject() != null)
        .forEach(attribute -> attributeValues.put(attribute, attribute.getValueObject()));
  }

  /**
   * Maps a field key to its server message; the main text field appears under "#main".
   */
  public Map<String, String> getAttributeValuesErrors() { return attributeValuesErrors; }

  /**
   * Returns the same list that buildPrechatFields refills, not a copy.
   */
  public List<ChatAttribute> getCurrentFields() { return currentFields; }
  public ChatShowcase getShowcase() { return showcase; }

  /**
   * Null when the attribute has no default and nothing has been set for it.
   */
  public Object getValueObject(ChatAttribute attribute) {
    return attributeValues.get(attribute);
  }

  public boolean isPrechatLoadFailed() {
    return prechatLoadFailed;
  }

  public boolean isPrechatLoaded() {
    return prechatLoaded;
  }

  /**
   * Устанавливает значение для поля предчата.
   *
   * @param attribute поле предчата, для которого нужно обновить значение
   * @param attributeValue новое значение атрибута.
   */
  public void setAttributeValue(final ChatAttribute attribute, final Object attributeValue) {
    // A null value is stored as well; for collection types it is sent as an empty string.
    attributeValues.put(attribute, attributeValue);
  }

  /**
   * Affects only start and submit calls made after it.
   */
  public void setChatApi(@NonNull ChatApi chatApi) {
    this.chatApi = chatApi;
  }

  /**
   * Установка обработчика ошибки загрузки предчата.
   *
   * @param listener обработчик
   */
  public void setLoadFailedListener(final ActionListenerFunction listener) {
    loadFailedListener = listener;
  }

  /**
   * Установка обработчика загрузки предчата.
   *
   * @param listener обработчик
   */
  public void setLoadedListener(final ActionListenerFunction listener) {
    loadedListener = listener;
  }

  /**
   * Установка обработчика изменения полей предчата.
   *
   * @param listener обработчик
   */
  public void setPrechatChangedListener(final ActionListenerFunction listener) {
    prechatChangedListener = listener;
  }

  /**
   * Установка обработчика ошибки отправки формы предчата.
   *
   * @param listener обработчик
   */
  public void setPrechatSubmitFailureListener(final ActionListenerFunction listener) {
    prechatSubmitFailureListener = listener;
  }

  /**
   * Установка обработчика ошибки валидации данных в форме предчата.
   *
   * @param listener обработчик
   */
  public void setPrechatValidationErrorListener(final ActionListenerFunction listener) {
    prechatValidationErrorListener = listener;
  }

  /**
   * Загрузка настроечной информации для предчата.
   */
  public void start() {
    // Both values are read before the request, so the response handler uses the showcase held when
    // loading began.
    final long showcaseId = chatController.getShowcaseId();
    ChatShowcase chatShowcase = chatController.getShowcase();
    // Reset so a retry after a failure starts clean; prechatLoaded is left unchanged.
    prechatLoadFailed = false;
    chatController.setLoading(true);
    chatApi.welcomeData(showcaseId,
      response -> {
        chatController.setLoading(false);

        showcase = chatShowcase != null ? chatShowcase : response.getShowcase();
        offlineFields = ChatInitFieldAdapter.adapt(response.getOfflineFields());
        commonOnlineFields = ChatInitFieldAdapter.adapt(response.getCommonOnlineFields());
        // With no fields on either list there is no form, so the welcome text goes to the
        // controller as an inline prechat, prechatLoaded is not set and neither listener fires.
        if (offlineFields.size() + commonOnlineFields.size() < 1) {
          chatController.setPrechatInline(showcase.getWelcomeText());
          return;
        }
        // Defaults are stored before the flag and the field list are set, so the listeners see
        // complete state.
        setInitialValues();
        prechatLoaded = true;
        buildPrechatFields();
        if (loadedListener != null) {
          loadedListener.onAction();
        }
        if (prechatChangedListener != null) {
          prechatChangedListener.onAction();
        }
      },
      (response, e) -> {
        // The failure callback may receive no exception, in which case nothing is logged.
        if (e != null) {
          Log.d(PrechatController.class.getSimpleName(), e.getMessage(), e);
        }
        chatController.setLoading(false);
        prechatLoadFailed = true;
        if (loadFailedListener != null) {
          loadFailedListener.onAction();
        }
      }
    );
  }

  /**
   * Вызов отправки формы предчата.
   */
  public void submitPrechat() {
    // A second submit while a request is still in flight is ignored.
    if (sendingPrechat) {
      return;
    }
    sendingPrechat = true;
    final long showcaseId = chatController.getShowcaseId();
    final String requestToken = Utils.guid();
    ChatConversationStartRequest prechatRequest = new ChatConversationStartRequest(requestToken);
    // Each value becomes a string under its attribute key: collection types join list items with
    // "|", so ["a","b"] becomes "a|b" and a non-list becomes ""; other types use toString.
    // Attribute keys must be distinct, since toMap throws on a duplicate.
    final Map<String, String> values = attributeValues.entrySet().stream()
        .collect(Collectors.toMap(
            e -> e.getKey().getKey(),
            e -> {
              ChatAttribute attribute = e.getKey();
              Object value = e.getValue();
              switch (attribute.getType()) {
                case COLLECTION:
                case STRING_COLLECTION:
                  if (value != null && value instanceof List) {
                    return ((List<String>) value).stream().collect(Collectors.joining("|"));
                  } else {
                    return "";
                  }
                default:
                  return value.toString();
              }
            }));
    // The "#main" entry is removed and sent as the message text rather than as a form field; if it
    // is absent, the text is null.
    String text = values.remove("#main");
    prechatRequest.setText(text);

    // The remaining pairs become form fields in the map's iteration order.
    final List<ChatKeyValueEntry> fields = values.entrySet().stream()
        .map(entry -> new ChatKeyValueEntry(entry.getKey(), entry.getValue()))
        .collect(Collectors.toList());
    prechatRequest.setFormFields(fields);

    chatController.setLoading(true);
    chatApi.submitPrechat(
      showcaseId, prechatRequest,
      response -> {
        sendingPrechat = false;
        chatController.setLoading(false);
        // Earlier errors are cleared on every response, so an OK response empties them too.
        attributeValuesErrors.clear();
        switch (response.getStatus()) {
          case OK:
            ChatConversationStartResult result = response.getResult();
            // On OK the controller receives the new conversation and visitor ids; no listener here
            // fires.
            chatController.onPrechatSent(result.getConversationId(), result.getVisitorId());
            break;
          case ERROR:
            for (final ChatVisitorWebError e : (List<ChatVisitorWebError>) response.getErrors()) {
              // The server names the main text field "initialText"; it is mapped back to "#main"
              // so error keys match the keys built at submit.
              final String key = "initialText".equals(e.getField()) ? "#main" : e.getField();
              final String msg = e.getMessage();
              attributeValuesErrors.put(key, msg);
            }
            if (prechatValidationErrorListener != null) {
              prechatValidationErrorListener.onAction();
            }
            break;
        }
      },
      (response, e) -> {
        // The guard is released on failure too, allowing a resubmit, while errors from an earlier
        // response remain in attributeValuesErrors.
        sendingPrechat = false;
        chatController.setLoading(false);
        if (prechatSubmitFailureListener != null) {
          prechatSubmitFailureListener.onAction();
        }
      }
    );
  }
}
