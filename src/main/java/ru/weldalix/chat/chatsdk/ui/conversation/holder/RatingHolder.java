/*
 * Shows a rating as a row of like buttons supplied by the caller; the list is kept by reference
 * and setRating marks a prefix of it as liked.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.holder;

import android.view.View;

import java.util.ArrayList;

import ru.weldalix.chat.chatsdk.ui.BaseHolder;
import ru.weldalix.chat.chatsdk.ui.view.like.LikeButton;

/**
 * @role Visualizes rating view.
 */
public class RatingHolder extends BaseHolder {
    private ArrayList<LikeButton> stars;

    public RatingHolder(View itemView, ArrayList<LikeButton> stars) {
        super(itemView);
        this.stars = stars;
    }

    /**
     * Star i is liked when i < rating. With five stars and rating 3, stars 0 to 2 are liked and 3
     * to 4 are not. Rating 0 or below clears every star, and a rating above the count marks them
     * all.
     */
    public void setRating(int rating) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setLiked(i < rating);
        }
    }
}
