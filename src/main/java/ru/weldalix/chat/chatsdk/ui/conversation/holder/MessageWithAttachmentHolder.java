/*
 * Extends the message row holder with the views of an attached file. These are an image preview
 * inside a card, a second card with the file name and description, and a download section with a
 * progress bar, status and error labels and download and open buttons. The constructor resolves
 * each view once. Only fileProgressListener is mutable and left unset, so it is null until other
 * code assigns it.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.controller.file.FileProgressListener;

/**
 * @role Visualize message with attached file.
 */
public class MessageWithAttachmentHolder extends MessageHolder{
    public final ImageView messageAttachmentImage;
    /**
     * Hides MessageHolder.messageText with a same-named field looked up from the same id; code
     * holding this object through a MessageHolder reference reads the superclass field instead.
     */
    public final TextView messageText;
    public final CardView messageImageWrapper;
    public final CardView messageFileWrapper;

    public final TextView messageFileName;
    public final TextView messageFileDescription;

    /**
     * Not final and not set in the constructor, so it stays null until assigned and keeps its
     * value until replaced.
     */
    public FileProgressListener fileProgressListener;

    public final ContentLoadingProgressBar imageAttachmentProgress;

    public final ViewGroup downloadSection;

    public final ProgressBar fileDownloadProgress;

    public final Button downloadButton;
    public final Button openButton;

    public final TextView fileDownloadProgressStatus;

    public final TextView fileError;

    public MessageWithAttachmentHolder(View itemView) {
        super(itemView);
        // Image
        messageAttachmentImage = (ImageView) findViewById(R.id.message_attachment_image);
        messageText = (TextView) findViewById(R.id.message_text);

        // Image wrapper
        messageImageWrapper = (CardView) findViewById(R.id.message_image_wrapper);

        // File
        messageFileWrapper = (CardView) findViewById(R.id.message_file_wrapper);
        messageFileName = (TextView) findViewById(R.id.message_file_name);
        messageFileDescription = (TextView) findViewById(R.id.message_file_description);

        // Progress
        imageAttachmentProgress = (ContentLoadingProgressBar) findViewById(R.id.message_attachment_image_progress);
        downloadSection = (ViewGroup) findViewById(R.id.message_file_download_section);
        fileDownloadProgress = (ProgressBar) findViewById(R.id.message_file_download_percent);
        downloadButton = (Button) findViewById(R.id.message_file_download);
        openButton = (Button) findViewById(R.id.message_file_open);
        fileDownloadProgressStatus = (TextView) findViewById(R.id.message_file_download_status);
        fileError = (TextView) findViewById(R.id.message_file_error_status);
    }
}
