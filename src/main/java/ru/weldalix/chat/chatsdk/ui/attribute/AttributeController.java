/*
 * Builds the pre-dialog attribute form and keeps it in sync with an AttributeConnector. For each
 * attribute passed to setAttributes, it inflates a titled wrapper and picks an input by type: a
 * spinner for single choice, a token field for multiple choice, or a text field otherwise. It then
 * appends a required free-text main question. Stored values are read from the connector only while
 * views are being built, so set the connector before setAttributes if the fields should be
 * prefilled. Listeners read the connector field on every change, and setErrors and removeErrors
 * reach inputs through their wrapper keys.
 */
package ru.weldalix.chat.chatsdk.ui.attribute;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeClassifier;
import ru.weldalix.chat.chatsdk.chatapi.model.attribute.ChatAttributeType;
import ru.weldalix.chat.chatsdk.model.attributes.ChatAttribute;
import ru.weldalix.chat.chatsdk.model.attributes.ChatCollectionAttribute;
import ru.weldalix.chat.chatsdk.ui.internal.AttributesView;
import ru.weldalix.chat.chatsdk.ui.internal.ChatAttributeWrapperView;
import ru.weldalix.chat.chatsdk.ui.internal.ChatCollectionMultiselectView;

/**
 * Контроллер для отображения аттрибутов до начала диалога.
 */
public class AttributeController {
    /**
     * Watches a simple text input and sends the whole current text to the connector after every
     * edit, converted to an Integer when the attribute type is NUMBER.
     */
    private class PrechatTextChangeListener implements TextWatcher {
        private ChatAttribute attribute;

        PrechatTextChangeListener(ChatAttribute attribute) {
            this.attribute = attribute;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The raw text is the value for every type except NUMBER.
            Object value = s.toString();
            switch (attribute.getType()) {
                case NUMBER:
                    try {
                        // Cleared before parsing so that an unparsable entry stores null instead
                        // of the text: "42" stores Integer 42, while "", "4a" or "99999999999"
                        // (beyond int range) throw NumberFormatException and leave null.
                        value = null;
                        int intValue = Integer.parseInt(s.toString());
                        value = intValue;
                    } catch (NumberFormatException e) {
                        // не число: значение остается null
                    }
                    break;
                default:
                    break;
            }
            // With no connector set, the edit is not stored anywhere.
            if (attributeConnector != null) {
                attributeConnector.setAttribute(attribute, value);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Ключ для главного вопроса в обращении
     */
    public static final String MAIN_ATTRIBUTE_KEY = "#main";

    /**
     * Коннектор для заполнения аттрибутов.
     */
    private AttributeConnector attributeConnector;

    /**
     * Контекст отображения.
     */
    private final Context context;

    /**
     * Вью, в которой отображаются все аттрибуты.
     */
    private AttributesView attributesView;

    /**
     * Список отображаемых аттрибутов.
     */
    private List<ChatAttribute> attributes = new ArrayList<>();

    /**
     * Создает контроллер аттрибутов.
     *
     * @param context       контекст, из которого открыт контроллер
     * @param attributesLay корневая вью, в которой надо разместить все отображаемые аттрибуты
     */
    public AttributeController(Context context, AttributesView attributesLay) {
        this.context = context;
        this.attributesView = attributesLay;
    }

    /**
     * Создает отображение аттрибута с множественным выбором.
     *
     * @param inflater      inflater
     * @param attribute     аттрибут
     * @param resourceLayId layout вью для отображения аттрибута
     */
    private void createMultiselectAttributeItem(LayoutInflater inflater, final ChatCollectionAttribute attribute, int resourceLayId) {
        // The wrapper is inflated without attaching (false), because addAttributeView at the end
        // of the method adds it to the container.
        final ChatAttributeWrapperView wrapper = (ChatAttributeWrapperView) inflater.inflate(R.layout.nchat_item_chat_attribute_wrapper, attributesView, false);
        wrapper.setAttributeKey(attribute.getKey());
        wrapper.inflateInputView(resourceLayId);
        // The adapter gets the attribute's list of available values, so suggestions and key
        // lookups use the same classifiers.
        MultiselectViewAdapter valuesAdapter = new MultiselectViewAdapter(context, -1, attribute.getAttributeAvailableValues());

        setTitle(attribute, wrapper);

        ChatCollectionMultiselectView completionView = (ChatCollectionMultiselectView) wrapper.getInputView();
        completionView.setAdapter(valuesAdapter);
        // Suggestions appear after a single typed character.
        completionView.setThreshold(1);
        valuesAdapter.getFilter().filter(null);


        Object value = null;
        if (attributeConnector != null) {
            value = attributeConnector.getAttribute(attribute);
        }
        // The stored value is expected to be a list of classifier keys. Keys that no available
        // classifier matches are skipped silently.
        if (value != null && value instanceof List) {
            List<String> keys = (List<String>) value;
            for (String key : keys) {
                ChatAttributeClassifier classifier = valuesAdapter.getClassifierByKey(key);
                if (classifier != null) {
                    completionView.addObject(classifier);
                }
            }
        }


        completionView.setTokenListener(new TokenCompleteTextView.TokenListener<ChatAttributeClassifier>() {
            // Holds the keys of the current tokens in the order they were added, and the same list
            // instance goes to the connector on every change. Example: adding "a" then "b" gives
            // ["a","b"], and removing "a" then leaves ["b"].
            private List<String> tokens = new ArrayList<>();

            @Override
            public void onTokenAdded(ChatAttributeClassifier token) {
                tokens.add(token.getKey());
                if (attributeConnector != null) {
                    attributeConnector.setAttribute(attribute, tokens);
                }
            }

            @Override
            public void onTokenRemoved(ChatAttributeClassifier token) {
                // List.remove(Object) drops only the first equal key.
                tokens.remove(token.getKey());
                if (attributeConnector != null) {
                    attributeConnector.setAttribute(attribute, tokens);
                }
            }
        });


        // Views are appended, so the form keeps the order of the attributes list.
        attributesView.addAttributeView(wrapper);
    }

    /**
     * Создает вью с полем ввода текста для аттрибута.
     *
     * @param inflater      inflater
     * @param attribute     аттрибут
     * @param resourceLayId layout для отображения аттрибута
     */
    private void createSimpleAttributeItem(LayoutInflater inflater, final ChatAttribute attribute, final int resourceLayId) {
        final ChatAttributeWrapperView wrapper = (ChatAttributeWrapperView) inflater.inflate(R.layout.nchat_item_chat_attribute_wrapper, attributesView, false);
        wrapper.setAttributeKey(attribute.getKey());
        wrapper.inflateInputView(resourceLayId);
        setTitle(attribute, wrapper);
        EditText inputView = (EditText) wrapper.getInputView();
        // Limits the field to 2000 characters. TextView filters also run on setText, so a longer
        // stored value is cut when it is prefilled below.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});

        Object value = null;
        if (attributeConnector != null) {
            value = attributeConnector.getAttribute(attribute);
        }
        if (value != null) {
            // Prefilled before the watcher is added, so restoring the value does not echo it back
            // to the connector as an edit.
            inputView.setText(value.toString());
        }

        inputView.addTextChangedListener(new PrechatTextChangeListener(attribute));
        attributesView.addAttributeView(wrapper);
    }

    /**
     * Создает вью выбора из возможных для аттрибута значений.
     *
     * @param inflater       inflater
     * @param stringSelectAttribute аттрибут
     * @param resourceLayId      layout для отображения аттрибута
     */
    private void createStringSelectionAttributeItem(LayoutInflater inflater, final ChatCollectionAttribute stringSelectAttribute, int resourceLayId) {
        final ChatAttributeWrapperView wrapper = (ChatAttributeWrapperView) inflater.inflate(R.layout.nchat_item_chat_attribute_wrapper, attributesView, false);
        wrapper.setAttributeKey(stringSelectAttribute.getKey());
        wrapper.inflateInputView(resourceLayId);
        setTitle(stringSelectAttribute, wrapper);
        Spinner inputView = (Spinner) wrapper.getInputView();
        // The adapter and the selection listener share this list, so a spinner position always
        // maps to the same classifier.
        final List<ChatAttributeClassifier> attributeAvailableValues = stringSelectAttribute.getAttributeAvailableValues();
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, -1, attributeAvailableValues);
        inputView.setAdapter(adapter);
        Object value = null;
        if (attributeConnector != null) {
            value = attributeConnector.getAttribute(stringSelectAttribute);
        }
        // The stored value is matched as a classifier key through its string form. An unknown key
        // leaves the spinner on its default first position.
        if (value != null) {
            int position = adapter.getPositionByKey(value.toString());
            if (position != -1) {
                inputView.setSelection(position);
            }
        }
        // A Spinner also reports its initial selection once it is laid out. The connector
        // therefore receives the key of the shown item, which is the first one when nothing was
        // restored, even without a user choice.
        inputView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ChatAttributeClassifier classifier = attributeAvailableValues.get(position);
                if (attributeConnector != null) {
                    attributeConnector.setAttribute(stringSelectAttribute, classifier.getKey());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        attributesView.addAttributeView(wrapper);
    }

    /**
     * Обновляет аттрибуты.
     */
    private void refresh() {
        // Removes the previous views so that each call rebuilds the whole form instead of
        // appending a second copy.
        attributesView.clearAttributeViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        for (ChatAttribute attribute : attributes) {
            // Zero means no layout was chosen, so attribute types not listed in the switch get no
            // view.
            int resourceLayId = 0;

            switch (attribute.getType()) {
                case EMAIL:
                    resourceLayId = R.layout.nchat_item_chat_attribute_email;
                    break;

                case PHONE:
                    resourceLayId = R.layout.nchat_item_chat_attribute_phone;
                    break;

                // These types are cast to ChatCollectionAttribute, so the attribute objects must
                // be of that class or the cast throws.
                case SELECT:
                case STRING_SELECT:
                case RATING:
                    resourceLayId = R.layout.nchat_item_chat_attribute_string_selection;
                    createStringSelectionAttributeItem(inflater, (ChatCollectionAttribute) attribute, resourceLayId);
                    // continue skips the simple-field step after the switch, since the item was
                    // already created.
                    continue;

                case COLLECTION:
                case STRING_COLLECTION:
                    resourceLayId = R.layout.nchat_item_chat_attribute_multiselect;
                    createMultiselectAttributeItem(inflater, (ChatCollectionAttribute) attribute, resourceLayId);
                    continue;

                // NUMBER uses the plain string layout; the conversion to Integer happens in
                // PrechatTextChangeListener.
                case NUMBER:
                case STRING:
                    resourceLayId = R.layout.nchat_item_chat_attribute_string;
                    break;
            }

            if (resourceLayId != 0) {
                createSimpleAttributeItem(inflater, attribute, resourceLayId);
            }
        }

        // The main question is created anew on every refresh, always comes last and is always
        // required. Its text reaches the connector under MAIN_ATTRIBUTE_KEY through the same text
        // watcher.
        ChatAttribute mainQuestionAttribute = new ChatAttribute(MAIN_ATTRIBUTE_KEY, context.getString(R.string.nchat_main_question_label));
        mainQuestionAttribute.setType(ChatAttributeType.STRING);
        mainQuestionAttribute.setRequired(true);
        createSimpleAttributeItem(inflater, mainQuestionAttribute, R.layout.nchat_item_chat_attribute_textarea);
    }

    /**
     * Устанавливает заголовок для аттрибута.
     *
     * @param attribute  аттрибут
     * @param attrWrapper обертка из wrapper
     */
    private void setTitle(ChatAttribute attribute, ChatAttributeWrapperView attrWrapper) {
        // A required title gets a space and a red asterisk, e.g. "Email" becomes "Email *" with
        // only the "*" colored.
        if (attribute.isRequired()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append(attribute.getTitle()).append(" ");
            SpannableString redSpannable = new SpannableString("*");
            // The span covers the whole one-character string; flags 0 means no special span
            // behaviour.
            redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, redSpannable.length(), 0);
            builder.append(redSpannable);
            attrWrapper.setTitle(builder);
        } else {
            attrWrapper.setTitle(attribute.getTitle());
        }
    }

    /**
     * Убирает все ошибки из всех аттрибутов.
     */
    public void removeErrors() {
        // Only wrappers currently in the container are reached, so this has no effect before
        // setAttributes builds the form.
        for (ChatAttributeWrapperView wrapper : attributesView.getAttributeWrapperViews()) {
            wrapper.setError(null);
        }
    }

    /**
     * Устанавливает коннектор для заполнения аттрибутов.
     *
     * @param attributeConnector коннектор
     */
    public void setAttributeConnector(AttributeConnector attributeConnector) {
        this.attributeConnector = attributeConnector;
    }

    /**
     * Устанавливает аттрибуты, которые надо также отобразить.
     *
     * @param attributes аттрибуты
     */
    public void setAttributes(List<ChatAttribute> attributes) {
        // The list is kept by reference and the views are rebuilt at once, reading values from
        // whichever connector is set at this moment.
        this.attributes = attributes;
        refresh();
    }

    /**
     * Позваолет связать обтображение аттрибутов с хранилищем заполненных значений.
     */
    public interface AttributeConnector {
        /**
         * Возвращает значение заполненного аттрибута.
         *
         * @param attribute аттрибут
         * @return значение аттрибута или null, если значение не заполнено
         */
        Object getAttribute(ChatAttribute attribute);

        /**
         * Устанавливает значение аттрибута.
         *
         * @param attribute аттрибут
         * @param value     значение
         */
        void setAttribute(ChatAttribute attribute, Object value);
    }

    /**
     * Устанавливает ошибки к тем аттрибутам, у которых ошибки указаны.
     *
     * @param v ключ аттрибута - текст ошибки
     */
    public void setErrors(Map<String, String> v) {
        // Every shown wrapper gets the entry for its key. A key missing from the map yields null,
        // which clears that wrapper's error just as removeErrors does.
        for (ChatAttributeWrapperView wrapper : attributesView.getAttributeWrapperViews()) {
            String error = v.get(wrapper.getAttributeKey());
            wrapper.setError(error);
        }
    }
}
