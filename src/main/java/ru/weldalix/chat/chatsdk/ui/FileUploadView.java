/*
 * Horizontal row built in code from a file name, a progress bar on a 0 to 100 scale and a remove
 * button. The bar starts hidden. Callers show it with setProgressVisible, feed it with setProgress
 * and hand the remove action to setRemoveAttachClickListener.
 */
package ru.weldalix.chat.chatsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Прикреплённый к сообщению файл: имя, ход загрузки и кнопка «убрать».
 */
public class FileUploadView extends LinearLayout {
    private final TextView fileName;
    private final ProgressBar progress;
    private final ImageButton remove;

    public FileUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        fileName = new TextView(context);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        remove = new ImageButton(context);
        remove.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Zero width with weight 1 makes the name and the bar share the free width equally; the
        // button keeps its own size.
        addView(fileName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(progress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(remove);
        setProgressVisible(false);
    }

    public void setFile(FileInfo file) {
        // A null file clears the name.
        fileName.setText(file != null ? file.name : null);
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int value) {
        // Uses the 0 to 100 scale set in the constructor, so 45 fills 45% of the bar.
        progress.setProgress(value);
    }

    public void setRemoveAttachClickListener(OnClickListener listener) {
        remove.setOnClickListener(listener);
    }
}
