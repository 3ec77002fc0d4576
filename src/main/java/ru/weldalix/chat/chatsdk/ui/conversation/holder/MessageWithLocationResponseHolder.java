/*
 * Extends the message row holder with the views of a location response. These are a map image with
 * its loading progress inside a wrapper, a buttons container, a fetching wrapper with its own
 * progress bar, and OK and edit buttons. Each view is final and looked up once in the constructor.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import ru.weldalix.chat.chatsdk.R;

public class MessageWithLocationResponseHolder extends MessageHolder {
    public final ImageView mapImageView;
    public final ContentLoadingProgressBar mapImageProgressBar;

    public final ViewGroup mapWrapper;

    public final ViewGroup buttonsWrapper;
    /**
     * Hides MessageHolder.messageText with a same-named field from the same id; which one code
     * reads depends on the static type of its reference.
     */
    public final TextView messageText;
    public final ViewGroup fetchingWrapper;
    public final ContentLoadingProgressBar fetchingProgress;
    public final Button okButton;
    public final Button editButton;

    public MessageWithLocationResponseHolder(View itemView) {
        super(itemView);

        // Map
        mapImageView = (ImageView) findViewById(R.id.message_map_image);
        mapImageProgressBar = (ContentLoadingProgressBar) findViewById(R.id.message_map_image_progress);
        mapWrapper = (ViewGroup) findViewById(R.id.map_image_wrapper);

        // Text
        buttonsWrapper = (ViewGroup) findViewById(R.id.buttons_wrapper);
        messageText = (TextView) findViewById(R.id.message_text);

        // Fetching location
        fetchingWrapper = (ViewGroup) findViewById(R.id.location_fetching_wrapper);
        fetchingProgress = (ContentLoadingProgressBar) findViewById(R.id.location_fetching_progress);

        // Buttons
        okButton = (Button) findViewById(R.id.ok_button);
        editButton = (Button) findViewById(R.id.edit_button);
    }
}
