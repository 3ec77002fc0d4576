/*
 * Binds chat messages that carry a file to a recycled holder, showing either an image loaded
 * through Picasso or a file card with name, size and extension, plus a download section. The
 * public bindViewHolder runs the base binding first and then the private one. The private one
 * detaches the progress listener left on the holder by an earlier bind, asks the FileController
 * whether this file already has a download, and wires the download, open and full-screen image
 * clicks. Download state reaches the views through the inner ProgressListener, which posts each
 * update through the shared handler and drops it once removeSelf has been called.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.controller.file.ChatDownloadingFile;
import ru.weldalix.chat.chatsdk.controller.file.FileController;
import ru.weldalix.chat.chatsdk.controller.file.FileProgressListener;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithAttachment;
import ru.weldalix.chat.chatsdk.ui.conversation.AdapterEventListener;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageHolder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.MessageWithAttachmentHolder;
import ru.weldalix.chat.chatsdk.util.Utils;

public class ChatMessageWithAttachmentBinder extends ChatMessageBinder {
    private FileController fileController;
    private final AdapterEventListener listener;
    /**
     * Built with the looper of the thread that creates the binder; every ProgressListener posts
     * its view updates through this one handler.
     */
    private Handler handler = new Handler();

    public ChatMessageWithAttachmentBinder(
        Activity activityContext,
        AdapterEventListener listener,
        Config config,
        Picasso picasso,
        FileController fileController,
        boolean showTimeStatus,
        boolean showAvatar,
        boolean showDeliveredStatus,
        boolean showReadStatus
    ) {
        super(
            activityContext,
            config,
            picasso,
            showTimeStatus,
            showAvatar,
            showDeliveredStatus,
            showReadStatus
        );
        this.fileController = fileController;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    private void bindViewHolder(MessageWithAttachmentHolder holder, ChatMessageWithAttachment message) {
        ChatFile file = message.getFile();
        long dialogId = message.getConversationId();
        // Computed once and used twice: for the Picasso load and for the full-screen click below.
        String fileUrl = file.getURL(fileController.getConfig(), dialogId);
        if (file.isImage()) {
            holder.messageImageWrapper.setVisibility(View.VISIBLE);
            holder.messageFileWrapper.setVisibility(View.GONE);
            // The spinner is shown before the load starts, and both Picasso callbacks hide it, so
            // it also goes away when the image fails to load.
            holder.imageAttachmentProgress.setVisibility(View.VISIBLE);
            holder.imageAttachmentProgress.show();
            picasso.load(Uri.parse(fileUrl))
                   .fit()
                   .centerCrop()
                   .into(holder.messageAttachmentImage, new Callback() {
                       @Override
                       public void onSuccess() {
                           holder.imageAttachmentProgress.hide();
                       }

                       @Override
                       public void onError(Exception e) {
                           holder.imageAttachmentProgress.hide();
                       }
                   });
        } else {
            holder.messageImageWrapper.setVisibility(View.GONE);
            holder.messageFileWrapper.setVisibility(View.VISIBLE);
            String fileName = file.getFilename();
            // The fallback label when the name has no dot; "report.pdf" gives "PDF", "a.tar.gz"
            // gives "GZ", and a name ending in a dot gives an empty extension.
            String extension = "FILE";
            int index = fileName.lastIndexOf(".");
            if (index != -1) {
                extension = fileName.substring(index + 1).toUpperCase();
            }
            holder.messageFileName.setText(fileName);
            // The description reads as the formatted size, a space, then the extension, such as a
            // size followed by "PDF".
            String sizeText = Utils.humanReadableByteCount(file.getLength(), activityContext.getResources());
            holder.messageFileDescription.setText(
                sizeText + " " + extension
            );
        }
        // Only the visibility of the text view is decided here; this method does not set its
        // content.
        if (!TextUtils.isEmpty(message.getText())) {
            holder.messageText.setVisibility(View.VISIBLE);
        } else {
            holder.messageText.setVisibility(View.GONE);
        }
        {
            // Holders are reused, so the listener from a previous bind is removed first; otherwise
            // a download belonging to another message would keep redrawing this holder.
            FileProgressListener progressListener = holder.fileProgressListener;
            if (progressListener != null) {
                progressListener.removeSelf();
            }
        }
        // A non-null result means a download was started earlier, whether running, finished or
        // failed; null means nothing was requested yet, so only the download button shows.
        ChatDownloadingFile downloadingFile = fileController.getDownloadingFile(file);
        if (downloadingFile != null) {
            holder.downloadSection.setVisibility(View.VISIBLE);
            showAndSetListener(holder, downloadingFile);
        } else {
            showNotLoading(holder);
        }
        // Each click starts a download through the controller and attaches a fresh listener to the
        // returned object, which also replaces holder.fileProgressListener.
        holder.downloadButton.setOnClickListener(
            v -> showAndSetListener(holder, fileController.downloadFile(file, dialogId))
        );
        holder.openButton.setOnClickListener(v -> fileController.openFile(file));
        // запускаем фулскрин загрузку изображения
        holder.messageAttachmentImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.openActivity(holder.messageAttachmentImage, fileUrl);
            }
        });
    }

    /**
     * Registers a new listener on both the holder and the download, then draws the current state
     * at once, since the callbacks only report later changes. The error check runs last so it
     * overrides the progress view: a failed, unfinished download first shows progress, then
     * showError hides the bar and brings back the download button.
     */
    private void showAndSetListener(MessageWithAttachmentHolder holder, ChatDownloadingFile downloadingFile) {
        FileProgressListener listener = new ProgressListener(holder, downloadingFile);
        holder.fileProgressListener = listener;
        downloadingFile.setProgressListener(listener);

        boolean isDownloaded = downloadingFile.isDownloaded();
        boolean isError = downloadingFile.isError();

        if (!isDownloaded) {
            showProgress(holder, downloadingFile);
        } else {
            showFinish(holder, downloadingFile);
        }
        if (isError) {
            showError(holder, downloadingFile);
        }
    }

    /**
     * The download button becomes visible again, so a click calls downloadFile once more.
     */
    private void showError(MessageWithAttachmentHolder holder, ChatDownloadingFile downloadingFile) {
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.fileError.setVisibility(View.VISIBLE);
        holder.openButton.setVisibility(View.GONE);
        holder.fileDownloadProgress.setVisibility(View.GONE);
        holder.fileError.setText(R.string.nchat_file_error);
    }

    private void showFinish(MessageWithAttachmentHolder holder, ChatDownloadingFile downloadingFile) {
        holder.openButton.setVisibility(View.VISIBLE);
        holder.fileDownloadProgressStatus.setVisibility(View.VISIBLE);
        holder.fileError.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
        holder.fileDownloadProgress.setVisibility(View.GONE);
        holder.fileDownloadProgressStatus.setText(R.string.nchat_file_downloaded);
    }

    private void showNotLoading(MessageWithAttachmentHolder holder) {
        holder.openButton.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.fileDownloadProgress.setVisibility(View.GONE);
        holder.fileDownloadProgressStatus.setVisibility(View.GONE);
        holder.fileError.setVisibility(View.GONE);
    }

    private void showProgress(MessageWithAttachmentHolder holder, ChatDownloadingFile downloadingFile) {
        holder.fileDownloadProgress.setVisibility(View.VISIBLE);
        holder.fileDownloadProgressStatus.setVisibility(View.VISIBLE);
        holder.fileError.setVisibility(View.GONE);
        holder.openButton.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
        // Float division keeps the fraction: 512 of 2048 bytes gives 0.25 * 100 = 25. A size of
        // zero gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        int progress = (int) (((float) downloadingFile.getLoaded() / downloadingFile.getSize()) * 100);
        holder.fileDownloadProgress.setProgress(progress);
        holder.fileDownloadProgressStatus.setText(
            activityContext.getString(R.string.nchat_file_downloaded_percent, progress)
        );
    }

    /**
     * Base binding runs first; the casts require a MessageWithAttachmentHolder and a
     * ChatMessageWithAttachment, and any other pair throws ClassCastException.
     */
    @Override
    public void bindViewHolder(MessageHolder holder, ChatMessage message, int rollTimeSpanColor) {
        super.bindViewHolder(holder, message, rollTimeSpanColor);
        bindViewHolder((MessageWithAttachmentHolder) holder, (ChatMessageWithAttachment) message);
    }

    @Override
    public MessageWithAttachmentHolder newViewHolder(ViewGroup parent) {
        // The inherited fromOperator flag chooses the operator layout; every other message gets
        // the right-aligned layout.
        int layoutId = fromOperator
            ? R.layout.nchat_item_chat_message_attachment
            : R.layout.nchat_item_chat_message_attachment_right;
        View view = LayoutInflater.from(
            parent.getContext()
        ).inflate(layoutId, parent, false);
        super.inflateTimeStatusView(view);
        super.inflateOperatorNameView(view);
        return new MessageWithAttachmentHolder(view);
    }

    /**
     * Links one download to one holder; the removed flag stops updates once the holder has been
     * rebound.
     */
    private class ProgressListener extends FileProgressListener {
        private boolean removed = false;
        private MessageWithAttachmentHolder holder;

        public ProgressListener(MessageWithAttachmentHolder holder, ChatDownloadingFile downloadingFile) {
            super(downloadingFile);
            this.holder = holder;
        }

        /**
         * The flag is checked twice: before posting, and again when the posted runnable runs,
         * because removeSelf can be called in between, for example when the holder is rebound.
         */
        private void run(Runnable runnable) {
            if (removed) return;
            handler.post(() -> {
                if (removed) return;
                runnable.run();
            });
        }

        @Override
        public void onError(ChatDownloadingFile downloadingFile) {
            run(() -> showError(holder, downloadingFile));
        }

        @Override
        public void onFinish(ChatDownloadingFile downloadingFile) {
            run(() -> showFinish(holder, downloadingFile));
        }

        @Override
        public void onProgress(ChatDownloadingFile downloadingFile) {
            run(() -> showProgress(holder, downloadingFile));
        }

        /**
         * After the base removal, setting the flag makes any runnable that is already queued
         * return without touching the views.
         */
        @Override
        public void removeSelf() {
            super.removeSelf();
            removed = true;
        }
    }
}
