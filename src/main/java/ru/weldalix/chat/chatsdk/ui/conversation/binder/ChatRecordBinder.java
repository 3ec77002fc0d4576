/*
 * Binds audio record events to playlist items held by a PlayListItemManager. prepare, given the
 * current record list, decides which item backs each record. That item is either the record's own
 * item, an item already stored under the record's fake id, or a new item built from a loader.
 * prepare then drops manager items that no record uses. bindViewHolder resolves the item through
 * the proxy map filled by prepare, creates one if it is missing, and hands the record, item and
 * holder to the adapter delegate. The delegate also creates and recycles the holders.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItem;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemManager;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemRecordLoader;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;
import ru.weldalix.chat.chatsdk.ui.conversation.PlayListItemAdapterDelegate;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.RecordHolder;
import ru.weldalix.chat.chatsdk.ui.presentation.audioplayer.list.PlayListItemRecordLoaderFactory;

public final class ChatRecordBinder extends BaseConversationBinder<RecordHolder, ChatRecord> {

    /**
     * map (id записи) - (id фейковой записи, уже имеющейся в плейлисте)
     */
    private final Map<Long, Long> recordIdProxyMap = new HashMap<>();

    private final PlayListItemManager playListItemManager;
    private final PlayListItemRecordLoaderFactory playListItemRecordLoaderFactory;
    private final PlayListItemAdapterDelegate playListItemAdapterDelegate = new PlayListItemAdapterDelegate();

    public ChatRecordBinder(final Activity activity,
                            final PlayListItemManager playListItemManager,
                            final PlayListItemRecordLoaderFactory loaderFactory) {
        super(activity);
        this.playListItemManager = playListItemManager;
        this.playListItemRecordLoaderFactory = loaderFactory;
    }

    /**
     * A loader is built for the record and registered in the manager under the record's own id,
     * not its fake id.
     */
    private PlayListItem add(final ChatRecord chatRecord) {
        final PlayListItemRecordLoader loader = playListItemRecordLoaderFactory.createLoader(chatRecord);
        return playListItemManager.add(chatRecord.getId(), loader);
    }

    /**
     * For example, record 42 mapped to fake id 7 resolves to 7, and record 43 with no entry
     * resolves to 43.
     */
    private long getPlayListItemId(final ChatRecord record) {
        final Long playListItemId = recordIdProxyMap.get(record.getId());
        return playListItemId == null ? record.getId() : playListItemId;
    }

    @Override
    public void bindViewHolder(final RecordHolder holder, final ChatRecord chatRecord, final int position) {
        long playListItemId = getPlayListItemId(chatRecord);
        PlayListItem currentPlayListItem = playListItemManager.get(playListItemId);
        // If no item exists yet, for example because prepare has not seen this record, one is
        // created on demand under the record's id.
        if (currentPlayListItem == null) {
            currentPlayListItem = add(chatRecord);
        }
        playListItemAdapterDelegate.onBindViewHolder(chatRecord, currentPlayListItem, holder);
    }

    @Override
    public RecordHolder newViewHolder(final ViewGroup parent) {
        return playListItemAdapterDelegate.onCreateViewHolder(parent);
    }

    public void onViewRecycled(final RecordHolder holder) {
        // The recycled holder is passed on so the delegate can handle it.
        playListItemAdapterDelegate.onViewRecycled(holder);
    }

    public void prepare(final List<ChatRecord> records) {
        // Clearing the map first drops proxies left over from an earlier list.
        recordIdProxyMap.clear();

        final Set<Long> usedIdSet = new HashSet<>();
        for (ChatRecord record : records) {
            final long recordId = record.getId();
            // A record already in the manager under its own id is kept as it is and only marked as
            // used.
            if (!playListItemManager.contains(recordId)) {
                final Long fakeRecordId = record.getFakeRecordId();
                // For example, record 42 with fake id 7, where the manager holds 7, maps 42 to 7
                // and marks 7 as used. No item is added for 42.
                if (fakeRecordId != null && playListItemManager.contains(fakeRecordId)) {
                    recordIdProxyMap.put(recordId, fakeRecordId);
                    usedIdSet.add(fakeRecordId);
                    continue;
                }
                // Otherwise a new item is created under the record's id, and execution falls
                // through to mark that id as used.
                add(record);
            }
            usedIdSet.add(recordId);
        }

        // Очищаем PlayListItemManager от элементов, которые больше не используются
        for (PlayListItem playListItem : playListItemManager.getItems()) {
            // Any item whose id no record claimed is removed. With an empty record list, every
            // item is removed.
            if (!usedIdSet.contains(playListItem.getId())) {
                playListItemManager.remove(playListItem.getId());
            }
        }
    }

}
