/*
 * Renders rating event rows as a row of star buttons. newViewHolder clears the rating layout,
 * inflates maxRating disabled LikeButton stars into it and hands that list to a RatingHolder.
 * bindViewHolder only passes the item's rating to the holder. The star count is fixed for each
 * binder and is five with the one-argument constructor.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.model.event.ChatEventRating;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.RatingHolder;
import ru.weldalix.chat.chatsdk.ui.view.like.LikeButton;

public class ChatEventRatingBinder extends BaseConversationBinder<RatingHolder, ChatEventRating> {

    /**
     * Number of stars built for every row; it also sizes the list passed to the holder.
     */
    private int maxRating;

    public ChatEventRatingBinder(Activity activityContext) {
        this(activityContext, 5);
    }

    public ChatEventRatingBinder(Activity activityContext, int maxRating) {
        super(activityContext);
        this.maxRating = maxRating;
    }

    @Override
    public void bindViewHolder(RatingHolder holder, ChatEventRating item, int position) {
        holder.setRating(item.getRating());
    }

    @Override
    public RatingHolder newViewHolder(ViewGroup parent) {
        @SuppressWarnings("all") LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.nchat_item_chat_event_rating, parent, false);
        ViewGroup ratingLayout = view.findViewById(R.id.rating_layout);
        ArrayList<LikeButton> starButtons = new ArrayList<>(maxRating);
        // Drops any children the layout file already holds, so the row ends up with exactly
        // maxRating stars; zero or less leaves it empty.
        ratingLayout.removeAllViews();
        for (int i = 0; i < maxRating; i++) {
            LikeButton starLikeButton = (LikeButton) inflater.inflate(R.layout.nchat_star_item, parent, false);
            // Disabled, so the stars display the rating without reacting to taps.
            starLikeButton.setEnabled(false);
            ratingLayout.addView(starLikeButton);
            starButtons.add(starLikeButton);
        }
        return new RatingHolder(view, starButtons);
    }
}
