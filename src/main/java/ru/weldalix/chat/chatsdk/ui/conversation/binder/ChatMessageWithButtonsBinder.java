/*
 * Renders a message's answer options inside the holder's buttons wrapper and reports a picked
 * option through MessageButtonClick with its text and value. Binding clears the wrapper first.
 * Only when the message has buttons enabled are options added: fewer than six become separate
 * buttons, and six or more collapse into one searchable spinner backed by StringSpinnerAdapter.
 * When buttons are disabled the wrapper stays empty.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageButton;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithButtons;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithButtonsHolder;
import ru.weldalix.chat.chatsdk.ui.view.searchablespinner.SearchableSpinner;

public class ChatMessageWithButtonsBinder extends ChatMessageBinder {
    private final MessageButtonClick buttonClickListener;

    public ChatMessageWithButtonsBinder(
        Activity context,
        Config config,
        Picasso picasso,
        MessageButtonClick clickListener,
        boolean showTimeStatus,
        boolean showAvatar,
        boolean showDeliveredStatus,
        boolean showReadStatus
    ) {
        super(
            context,
            config,
            picasso,
            showTimeStatus,
            showAvatar,
            showDeliveredStatus,
            showReadStatus
        );
        this.buttonClickListener = clickListener;
    }

    private void bindViewHolder(MessageWithButtonsHolder holder, ChatMessageWithButtons message) {
        // Holders are recycled, so the previous message's views are removed first; without this,
        // buttons from several messages would pile up in one wrapper.
        holder.buttonsWrapper.removeAllViews();
        final List<ChatMessageButton> buttonList = message.getButtonList();
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        if (message.isButtonsEnabled()) {
            // Five options give five buttons; six give a single spinner.
            if (buttonList.size() < 6) {
                simpleButtonView(buttonList, inflater, holder);
            } else {
                searchableButtonView(buttonList, inflater, holder);
            }
        }
    }

    private void searchableButtonView(
        final List<ChatMessageButton> buttonList,
        LayoutInflater inflater,
        MessageWithButtonsHolder holder
    ) {
        // The labels keep the order of buttonList, so a spinner position maps straight back to the
        // matching button.
        List<String> stringList = new ArrayList<>();
        for (ChatMessageButton chatMessageButton : buttonList) {
            stringList.add(chatMessageButton.getText());
        }
        SearchableSpinner spinner = (SearchableSpinner) inflater.inflate(
            R.layout.nchat_item_chat_attribute_searchable_spinner,
            holder.buttonsWrapper,
            false
        );

        // The resource argument is -1, but getView and getDropDownView both inflate their own
        // layouts, so that resource is never used for drawing.
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(activityContext, -1, stringList);
        spinner.setTitle(activityContext.getString(R.string.nchat_dropdown_hint));
        spinner.setPositiveButton(activityContext.getString(R.string.nchat_dropdown_close));
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The first onItemSelected call is skipped. This absorbs the selection a spinner
            // reports for its initial item, so no option is sent without a user choice.
            private boolean initialSelection = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (initialSelection) {
                    initialSelection = false;
                    return;
                }
                // Position indexes buttonList directly, because stringList was built from it in
                // the same order.
                ChatMessageButton chatMessageButton = buttonList.get(position);
                String value = chatMessageButton.getValue();
                String text = chatMessageButton.getText();
                buttonClickListener.onClick(text, value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        holder.buttonsWrapper.addView(spinner);
    }

    private void simpleButtonView(
        List<ChatMessageButton> buttonList,
        LayoutInflater inflater,
        MessageWithButtonsHolder holder
    ) {
        for (final ChatMessageButton buttonData : buttonList) {
            final Button button = (Button) inflater.inflate(
                R.layout.nchat_in_message_button,
                holder.buttonsWrapper,
                false
            );
            button.setText(buttonData.getText());
            holder.buttonsWrapper.addView(button);
            // Each lambda captures its own buttonData, so a click reports the text and value of
            // the button that was pressed.
            button.setOnClickListener(view -> {
                String value = buttonData.getValue();
                String text = buttonData.getText();
                buttonClickListener.onClick(text, value);
            });
        }
    }

    @Override
    public void bindViewHolder(MessageHolder holder, ChatMessage message, int rollTimeSpanColor) {
        super.bindViewHolder(holder, message, rollTimeSpanColor);
        bindViewHolder((MessageWithButtonsHolder) holder, (ChatMessageWithButtons) message);
    }

    @Override
    public MessageWithButtonsHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.nchat_item_chat_message_buttons,
            parent,
            false
        );
        super.inflateTimeStatusView(view);
        super.inflateOperatorNameView(view);
        return new MessageWithButtonsHolder(view);
    }

    /**
     * Receives the label shown to the user and the value attached to that option.
     */
    public interface MessageButtonClick {
        void onClick(String text, String value);
    }

    private class StringSpinnerAdapter extends ArrayAdapter<String> {
        public StringSpinnerAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        /**
         * A new TextView is inflated on every call and convertView is ignored; getDropDownView
         * below does the same with the item layout.
         */
        @Override
        public TextView getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.nchat_dropdown_selected, parent, false);
            textView.setText(getItem(position));
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.nchat_dropdown_item, parent, false);
            textView.setText(getItem(position));
            return textView;
        }
    }
}
