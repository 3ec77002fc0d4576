/*
 * Rating dialog that shows a request text and a row of star LikeButtons built by RateBar, and
 * reports the choice to a StarDialogListener. Confirming with no star picked swaps the button area
 * for an info message. Confirming with a rating calls onSelect, and cancel calls onCancel. The
 * resultDelivered flag, reset in show, lets onDismiss call onCancel only when neither button has
 * reported, so each showing yields one callback. Text, star count and rating are set by get and
 * carried across recreation through the saved-instance bundle.
 */
package ru.weldalix.chat.chatsdk.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.ui.view.like.LikeButton;
import ru.weldalix.chat.chatsdk.ui.view.like.OnLikeListener;

public class StarRateDialog extends DialogFragment {

    private static final int SWITCHER_RATE_BUTTON = 0;
    private static final int SWITCHER_INFO_MESSAGE = 1;

    private static final String KEY_TEXT = "TEXT";
    private static final String KEY_STARS_COUNT = "STARS_COUNT";
    private static final String KEY_RATING = "RATING";

    private TextView rateRequestText;
    private LinearLayout ratingBarNew;
    private ViewSwitcher stateSwitcher;
    private Button okButton;
    private Button cancelButton;

    private String requestText;
    private int starsCount;
    private int rating;
    private StarDialogListener starDialogListener;

    private boolean isShowing;
    private boolean resultDelivered;

    /**
     * Maps a zero-based star index to its view id for stars 0 to 9. Any other index, negative or
     * 10 and above, hits the default label and gets the first star's id.
     */
    private static int idByNum(int number) {
        switch (number) {
            default:
            case 0:
                return R.id.nchat_star1;
            case 1:
                return R.id.nchat_star2;
            case 2:
                return R.id.nchat_star3;
            case 3:
                return R.id.nchat_star4;
            case 4:
                return R.id.nchat_star5;
            case 5:
                return R.id.nchat_star6;
            case 6:
                return R.id.nchat_star7;
            case 7:
                return R.id.nchat_star8;
            case 8:
                return R.id.nchat_star9;
            case 9:
                return R.id.nchat_star10;
        }
    }

    /**
     * Values go into fields, not fragment arguments, so after recreation they come back only from
     * onSaveInstanceState.
     */
    public static StarRateDialog get(int starsCount, int rating, String text) {
        StarRateDialog dialog = new StarRateDialog();
        dialog.starsCount = starsCount;
        dialog.setRating(rating);
        dialog.requestText = text;
        return dialog;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TypedValue themeId = new TypedValue();
        requireContext().getTheme().resolveAttribute(R.attr.nchat_rating_dialog_theme, themeId, true);
        Dialog dialog = new Dialog(requireContext(), themeId.resourceId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @SuppressWarnings("AnonymousInnerClass")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nchat_fragment_rating_dialog, container, false);
        rateRequestText = view.findViewById(R.id.rate_request_text);
        ratingBarNew = view.findViewById(R.id.rate_request_stars_new);
        stateSwitcher = view.findViewById(R.id.switcher);
        okButton = view.findViewById(R.id.ok_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        // A saved bundle overrides the values from get. The restored rating is the field value,
        // which taps on the stars do not change.
        if (savedInstanceState != null) {
            requestText = savedInstanceState.getString(KEY_TEXT);
            starsCount = savedInstanceState.getInt(KEY_STARS_COUNT);
            rating = savedInstanceState.getInt(KEY_RATING);
        }

        if (requestText != null) rateRequestText.setText(requestText);

        // Picking any star after the info message has appeared switches back to the rate buttons.
        RateBar rateBar = new RateBar(getContext(), ratingBarNew, rb -> {
            if (rb.getRating() > 0) stateSwitcher.setDisplayedChild(SWITCHER_RATE_BUTTON);
        });
        // setNumStars must run first, because it creates the stars and the rec array that
        // setRating uses.
        rateBar.setNumStars(starsCount);
        rateBar.setRating(rating);

        okButton.setOnClickListener(v -> {
            if (rateBar.getRating() == 0) {
                stateSwitcher.setDisplayedChild(SWITCHER_INFO_MESSAGE);
            } else {
                // Set before dismiss so that onDismiss does not also report a cancel.
                resultDelivered = true;
                if (starDialogListener != null) {
                    starDialogListener.onSelect(rateBar.getRating());
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(v -> {
            resultDelivered = true;
            if (starDialogListener != null) starDialogListener.onCancel();
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports a cancel for any dismissal that went through neither button.
        if (!resultDelivered && starDialogListener != null) starDialogListener.onCancel();
        isShowing = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TEXT, requestText);
        outState.putInt(KEY_STARS_COUNT, starsCount);
        outState.putInt(KEY_RATING, rating);
    }

    @Override
    public void onDestroyView() {
        // The listener is dropped with the view and is not saved, so a recreated dialog reports
        // nothing until setStarDialogListener is called again.
        starDialogListener = null;
        super.onDestroyView();
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setStarDialogListener(StarDialogListener starDialogListener) {
        this.starDialogListener = starDialogListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Cleared on every show so a reused instance reports its next result again. isShowing
        // becomes true only after super.show returns.
        resultDelivered = false;
        super.show(manager, tag);
        isShowing = true;
    }

    /**
     * Keeps a zero-based selected index in rating, where -1 means none. It mirrors that index on
     * the stars: stars up to the index are liked and later ones unliked.
     */
    static class RateBar {
        interface StartClickListener {
            void onStarClicked(RateBar ratingBar);
        }

        private Context context;
        private Handler handler = new Handler();
        private List<LikeButton> stars = new ArrayList<>();
        private ViewGroup parent;
        private StartClickListener starOnClickListener;
        // Отмечает звёзды, переключённые программно, чтобы их слушатель не менял рейтинг повторно
        private boolean[] rec;
        private int rating = -1;
        private int starsCount;

        RateBar(Context context, ViewGroup parent, StartClickListener starOnClickListener) {
            this.context = context;
            this.parent = parent;
            this.starOnClickListener = starOnClickListener;
        }

        /**
         * Stores the index, likes stars from 0 up to the top one and unlikes the rest. With
         * currentSelected false the tapped star is already liked, so the loop stops one short.
         * With true the tapped star is liked again too, so tapping a lit star keeps it as the top.
         * Example: setRating(3) gives index 2 with true, liking stars 0 to 2 and unliking 3
         * onward, and getRating then returns 3.
         */
        private void setRatingByClick(final int rating, boolean currentSelected) {
            this.rating = rating;

            for (int i = 0; i <= (currentSelected ? rating : rating - 1); i++) {
                LikeButton likeButton = stars.get(i);
                final int finalI = i;
                // Likes are posted to the handler, so they run after the current click completes.
                // Each star is flagged in rec first, so the liked callback its programmatic click
                // raises is swallowed instead of starting another setRatingByClick.
                handler.postDelayed(() -> {
                    if (!likeButton.isLiked()) {
                        rec[finalI] = true;
                        likeButton.onClick(likeButton);
                    }
                }, 0);
            }

            for (int i = rating + 1; i < starsCount; i++) {
                stars.get(i).setLiked(false);
            }

            // Clears any flags still set after (index + 1) × 100 ms, for example 300 ms for index
            // 2.
            handler.postDelayed(() -> Arrays.fill(rec, false), (rating + 1) * 100L);
            // Runs at once, before the posted likes, but getRating already returns the new value.
            if (starOnClickListener != null) {
                starOnClickListener.onStarClicked(this);
            }
        }

        /**
         * Turns the index into a star count, so no selection gives 0.
         */
        int getRating() {
            return rating + 1;
        }

        void setNumStars(int num) {
            parent.removeAllViews();
            this.starsCount = num;
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < starsCount; i++) {
                LikeButton likeBtn = (LikeButton) inflater.inflate(R.layout.nchat_star_item, parent, false);
                likeBtn.setId(idByNum(i));
                parent.addView(likeBtn);
                final int count = i;
                likeBtn.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void disliked(LikeButton likeButton) {
                        if (rec[count]) {
                            rec[count] = false;
                        } else {
                            setRatingByClick(count, true);
                        }
                    }

                    @Override
                    public void liked(LikeButton likeButton) {
                        if (rec[count]) {
                            rec[count] = false;
                        } else {
                            setRatingByClick(count, false);
                        }
                    }
                });
                stars.add(likeBtn);
            }
            // rec exists only after this runs, sized to the stars list, so setNumStars must
            // precede setRating.
            rec = new boolean[stars.size()];
        }

        /**
         * Takes a one-based count. A count of 0 gives index -1, which likes nothing and unlikes
         * every star.
         */
        void setRating(int rating) {
            setRatingByClick(rating - 1, true);
        }
    }

    public interface StarDialogListener {
        void onSelect(int rating);

        void onCancel();
    }
}
