/*
 * Receives the new state of a LikeButton after each click.
 */
package ru.weldalix.chat.chatsdk.ui.view.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void disliked(LikeButton likeButton);
}
