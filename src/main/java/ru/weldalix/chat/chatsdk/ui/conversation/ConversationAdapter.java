/*
 * Turns a list of chat events into RecyclerView rows. showChatEvents can insert day separators,
 * then clones each event, drops blank ones and wraps the rest with optional header, footer and
 * error rows; the result goes to an AsyncListDiffer that diffs it off the main thread and applies
 * the changes to this adapter. Each row's view type is a number built from its wrapper type, event
 * type and direction, and that number selects a binder registered in the constructor to create and
 * fill the views. The last shown events are kept so that the header, footer and error setters can
 * rebuild the rows without new input. Clicks and shown events from binders go to optional
 * listeners.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.function.BiConsumer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ru.weldalix.chat.chatsdk.ChatClient;
import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemManager;
import ru.weldalix.chat.chatsdk.chatapi.config.RetrofitConfig;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;
import ru.weldalix.chat.chatsdk.controller.file.FileController;
import ru.weldalix.chat.chatsdk.model.errors.ChatError;
import ru.weldalix.chat.chatsdk.model.event.ChatDate;
import ru.weldalix.chat.chatsdk.model.event.ChatEvent;
import ru.weldalix.chat.chatsdk.model.event.ChatMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;
import ru.weldalix.chat.chatsdk.model.event.ChatSystemEvent;
import ru.weldalix.chat.chatsdk.ui.BaseBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatDateBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatEventAgentHandlingBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatEventAssignBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatEventRatingBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatEventResolveBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatEventRoutingBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageWithAttachmentBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageWithButtonsBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageWithDetailsBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageWithLocationResponseBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageWithRequestLocationBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatMessageWithTooltipBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatRecordBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ChatSystemEventBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.ErrorBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.FooterBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.HeaderBinder;
import ru.weldalix.chat.chatsdk.ui.conversation.holder.RecordHolder;
import ru.weldalix.chat.chatsdk.ui.presentation.audioplayer.list.PlayListItemRecordLoaderFactory;
import ru.weldalix.chat.chatsdk.util.Utils;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the history header row, which is the Header ordinal; it is public so the layout
     * manager can find that row among its children.
     */
    public static final int HEADER_VIEW_TYPE;

    static {
        HEADER_VIEW_TYPE = binderId(ConversationListItemWrapper.Type.Header);
    }

    /**
     * Non-event rows use their wrapper type's ordinal, 0 to 3. Event rows start after all wrapper
     * types and add 100 per direction: event type ordinal 2 with direction ordinal 1 gives 4 + 2 +
     * 100 = 106. The two ranges never overlap, and event ids stay distinct while the event type
     * has at most 100 values.
     */
    private static int binderId(ConversationListItemWrapper.Type type, ChatEvent.EventType eventType, ChatDialogEventDirection dir) {
        if (type == ConversationListItemWrapper.Type.ChatEvent) {
            return ConversationListItemWrapper.Type.values().length + eventType.ordinal() + dir.ordinal() * 100;
        }
        return type.ordinal();
    }

    private static int binderId(ChatEvent.EventType type, ChatDialogEventDirection dir) {
        return binderId(ConversationListItemWrapper.Type.ChatEvent, type, dir);
    }

    /**
     * Only for non-event wrapper types: the null event type and direction are read only on the
     * ChatEvent branch, so passing Type.ChatEvent here would throw.
     */
    private static int binderId(ConversationListItemWrapper.Type type) {
        return binderId(type, null, null);
    }

    /**
     * Maps view type to binder. It is filled once in the constructor and read by
     * onCreateViewHolder and onBindViewHolder, so every event type and direction pair that reaches
     * the list needs an entry here, because SparseArray.get returns null for a missing key.
     */
    private SparseArray<BaseBinder> binderMap = new SparseArray<>();

    /**
     * Holds the list currently shown; submitList diffs against it on a background thread, and
     * AdapterListUpdateCallback replays the resulting inserts, removals, moves and changes on this
     * adapter.
     */
    private final AsyncListDiffer<ConversationListItemWrapper> listDiffer =
            new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(
                    new DiffUtil.ItemCallback<ConversationListItemWrapper>() {
                        // Two rows count as the same item when they are the same wrapper, two
                        // events with equal ids, or two error rows with equal messages, where two
                        // null messages are equal. Header and footer wrappers are created anew on
                        // every submission, so they never match and are replaced each time.
                        @Override
                        public boolean areItemsTheSame(ConversationListItemWrapper oldItem, ConversationListItemWrapper newItem) {
                            if (oldItem == newItem) {
                                return true;
                            }
                            if (oldItem.type == ConversationListItemWrapper.Type.ChatEvent &&
                                    newItem.type == ConversationListItemWrapper.Type.ChatEvent) {
                                return ((ChatEvent) oldItem.item).getId() == ((ChatEvent) newItem.item).getId();
                            } else if (oldItem.type == ConversationListItemWrapper.Type.Error &&
                                    newItem.type == ConversationListItemWrapper.Type.Error) {
                                String old = ((ErrorItem) oldItem.item).getErrorMessage();
                                String newS = ((ErrorItem) newItem.item).getErrorMessage();

                                if (old == null) {
                                    return newS == null;
                                }
                                return old.equals(newS);
                            } else {
                                return false;
                            }
                        }

                        // Called only for pairs that areItemsTheSame accepted; it relies on the
                        // wrapper's equals, so a changed event is rebound only if the event's own
                        // equals sees the difference.
                        @Override
                        public boolean areContentsTheSame(ConversationListItemWrapper oldItem, ConversationListItemWrapper newItem) {
                            return oldItem.equals(newItem);
                        }
                    })
                    .build());
    /**
     * Also kept outside the map because records need extra calls: prepare with each new list, and
     * onViewRecycled for record holders.
     */
    private final ChatRecordBinder chatRecordBinder;
    private View.OnClickListener historyButtonClickListener;
    private BiConsumer<String, String> buttonListener = null;
    private LocationShareClickListener locationShareClickListener;
    private HeaderItem headerItem = new HeaderItem();
    private FooterItem footerItem = new FooterItem();
    private ErrorItem errorItem = new ErrorItem();
    /**
     * Unmodifiable view of the clones shown by the last showChatEvents call, with blank events
     * removed and any date separators already included; the header, footer and error setters pass
     * it back into showChatEvents to rebuild the rows.
     */
    private List<ChatEvent> chatEventsSnapshot = Collections.emptyList();
    /**
     * Read from the theme once; it turns on day separators in showChatEvents and is also passed to
     * the message binders.
     */
    private boolean areMessagesGroupedByDate;
    private MessageShownListener messageShownListener;
    private ChatShowcase chatShowcase;
    private FileController fileController;

    public ConversationAdapter(Activity activity,
                               AdapterEventListener openAttachmentListener,
                               ChatShowcase chatShowcase,
                               FileController fileController,
                               PlayListItemManager playListItemManager,
                               PlayListItemRecordLoaderFactory factory) {
        this.chatShowcase = chatShowcase;

        boolean showTimeStatus = Utils.getBooleanFromTheme(activity, R.attr.nchat_is_time_status_inside_bubble);
        boolean isOperatorNameInsideBubble = Utils.getBooleanFromTheme(activity, R.attr.nchat_is_operator_name_inside_bubble);
        areMessagesGroupedByDate = Utils.getBooleanFromTheme(activity, R.attr.nchat_are_messages_grouped_by_date);
        // Stable ids are off, so row identity is left to the diff callbacks above.
        setHasStableIds(false);
        ChatClient chatClient = ChatClient.get(activity);
        OkHttp3Downloader downloader = new OkHttp3Downloader(RetrofitConfig.getClient(activity));

        // One Picasso instance is shared by every message binder; it uses the client's shared
        // memory cache and downloads through the OkHttp client from RetrofitConfig.
        Picasso picasso = new Picasso.Builder(activity)
            .memoryCache(chatClient.getPicassoCache())
            .downloader(downloader)
            .build();

        this.fileController = fileController;

        this.binderMap.put(binderId(ConversationListItemWrapper.Type.Header), new HeaderBinder(activity));
        this.binderMap.put(binderId(ConversationListItemWrapper.Type.Footer), new FooterBinder(activity));
        this.binderMap.put(binderId(ConversationListItemWrapper.Type.Error), new ErrorBinder(activity));
        
        // Each message binder gets a boolean that is true in its TO_VISITOR entry and false in its
        // FROM_VISITOR entry.
        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE, ChatDialogEventDirection.TO_VISITOR),
                new ChatMessageBinder(activity,
                   fileController.getConfig(),
                   picasso, true,
                   showTimeStatus,
                   isOperatorNameInsideBubble,
                   areMessagesGroupedByDate
                )
        );

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_ATTACHMENT, ChatDialogEventDirection.TO_VISITOR),
                new ChatMessageWithAttachmentBinder(activity,
                    openAttachmentListener,
                    fileController.getConfig(),
                    picasso,
                    fileController,
                    true,
                    showTimeStatus,
                    isOperatorNameInsideBubble,
                    areMessagesGroupedByDate
                )
        );

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE, ChatDialogEventDirection.FROM_VISITOR),
                new ChatMessageBinder(activity,
                    fileController.getConfig(),
                    picasso,
                    false,
                    showTimeStatus,
                    isOperatorNameInsideBubble,
                    areMessagesGroupedByDate
                )
        );

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_ATTACHMENT, ChatDialogEventDirection.FROM_VISITOR),
                new ChatMessageWithAttachmentBinder(activity,
                    openAttachmentListener,
                    fileController.getConfig(),
                    picasso,
                    fileController,
                    false,
                    showTimeStatus,
                    isOperatorNameInsideBubble,
                    areMessagesGroupedByDate
                )
        );

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_BUTTONS, ChatDialogEventDirection.TO_VISITOR),
                new ChatMessageWithButtonsBinder(activity,
                    fileController.getConfig(),
                    picasso,
                    this::onMessageButtonClick,
                        true,
                        showTimeStatus,
                        isOperatorNameInsideBubble,
                        areMessagesGroupedByDate
                )
        );

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_DETAILS, ChatDialogEventDirection.TO_VISITOR),
                new ChatMessageWithDetailsBinder(activity,
                        fileController.getConfig(),
                        picasso,
                (holder, event) -> {
                    boolean isExpand = event.isExpanded();
                    holder.setExpand(isExpand);
                    event.setExpanded(!isExpand);

                    notifyDataSetChanged();
                },
                        true,
                        showTimeStatus,
                        isOperatorNameInsideBubble,
                        areMessagesGroupedByDate
                )
        );

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_TOOLTIP, ChatDialogEventDirection.TO_VISITOR),
            new ChatMessageWithTooltipBinder(activity,
                fileController.getConfig(),
                picasso,
                true,
                showTimeStatus,
                isOperatorNameInsideBubble,
                areMessagesGroupedByDate
            )
        );

        // These event binders get their text from the showcase. isBlankEvent checks the same texts
        // and drops events whose text is empty, so rows built by showChatEvents reach these
        // binders only with non-empty text.
        this.binderMap.put(binderId(ChatEvent.EventType.ROUTING, ChatDialogEventDirection.NONE),
                new ChatEventRoutingBinder(activity, chatShowcase.getRouteText()));

        // A tap on the location request goes through onLocationShareClick to the registered
        // listener, if there is one.
        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_REQUEST_LOCATION, ChatDialogEventDirection.TO_VISITOR),
            new ChatMessageWithRequestLocationBinder(activity, fileController.getConfig(), picasso, view -> onLocationShareClick(), true, showTimeStatus, isOperatorNameInsideBubble, areMessagesGroupedByDate));

        this.binderMap.put(binderId(ChatEvent.EventType.MESSAGE_LOCATION_RESPONSE, ChatDialogEventDirection.FROM_VISITOR),
            new ChatMessageWithLocationResponseBinder(activity, fileController.getConfig(), picasso, false, showTimeStatus, areMessagesGroupedByDate));

        this.binderMap.put(binderId(ChatEvent.EventType.ASSIGN, ChatDialogEventDirection.NONE),
                new ChatEventAssignBinder(activity, chatShowcase.getAssignText()));

        this.binderMap.put(binderId(ChatEvent.EventType.RESOLVE, ChatDialogEventDirection.NONE),
                new ChatEventResolveBinder(activity, chatShowcase.getResolveText()));

        this.binderMap.put(binderId(ChatEvent.EventType.RATING, ChatDialogEventDirection.FROM_VISITOR),
                new ChatEventRatingBinder(activity));

        this.binderMap.put(binderId(ChatEvent.EventType.AGENT_HANDLING, ChatDialogEventDirection.NONE),
                new ChatEventAgentHandlingBinder(activity, chatShowcase.getAgentHandlingText()));

        this.binderMap.put(binderId(ChatEvent.EventType.SYSTEM, ChatDialogEventDirection.NONE),
                new ChatSystemEventBinder(activity));

        this.binderMap.put(binderId(ChatEvent.EventType.DATE, ChatDialogEventDirection.NONE),
                new ChatDateBinder(activity));

        // Records are registered only for FROM_VISITOR; the same binder instance is also stored in
        // chatRecordBinder.
        this.binderMap.put(binderId(ChatEvent.EventType.RECORD, ChatDialogEventDirection.FROM_VISITOR),
                (chatRecordBinder = new ChatRecordBinder(activity, playListItemManager, factory)));
    }

    /**
     * Decides whether an event is hidden. ASSIGN, RESOLVE, ROUTING and AGENT_HANDLING depend on
     * one showcase text per type, so an empty resolve text hides every RESOLVE event. A SYSTEM
     * event depends on its own text and must be a ChatSystemEvent for the cast to succeed. Every
     * other type is always shown.
     */
    private boolean isBlankEvent(ChatEvent item) {
        String text = null;

        if (item.getType() == ChatEvent.EventType.ASSIGN) {
            text = chatShowcase.getAssignText();
        } else if (item.getType() == ChatEvent.EventType.RESOLVE) {
            text = chatShowcase.getResolveText();
        } else if (item.getType() == ChatEvent.EventType.ROUTING) {
            text = chatShowcase.getRouteText();
        } else if (item.getType() == ChatEvent.EventType.AGENT_HANDLING) {
            text = chatShowcase.getAgentHandlingText();
        } else if (item.getType() == ChatEvent.EventType.SYSTEM) {
            text = ((ChatSystemEvent) item).getText();
        } else {
            return false;
        }

        return TextUtils.isEmpty(text);
    }

    /**
     * Returns true only when the previous kept event exists, both it and this message go to the
     * visitor, the previous event is a message, both accounts are non-null and the account ids
     * match; for the first event it is always false.
     */
    private boolean isSameOperatorAgain(ChatEvent lastEvent, ChatMessage item) {
        if (lastEvent == null) {
            return false;
        }

        if (item.getDirection() != ChatDialogEventDirection.TO_VISITOR ||
                lastEvent.getDirection() != ChatDialogEventDirection.TO_VISITOR) {
            return false;
        }

        if (item.getAccount() == null) {
            return false;
        }

        ChatAccount currentAccount = item.getAccount();

        if (!(lastEvent instanceof ChatMessage)) {
            return false;
        }

        ChatAccount lastAccount = ((ChatMessage) lastEvent).getAccount();

        if (lastAccount == null) {
            return false;
        }


        return lastAccount.getAccountId() == currentAccount.getAccountId();
    }

    /**
     * Counts the list the differ last applied, which lags behind the latest submitList until its
     * background diff finishes.
     */
    @Override
    public int getItemCount() {
        return this.listDiffer.getCurrentList().size();
    }

    /**
     * Computes the key into binderMap for a row: events use their own type and direction, and
     * other rows use only their wrapper type.
     */
    @Override
    public int getItemViewType(int position) {
        ConversationListItemWrapper item = this.listDiffer.getCurrentList().get(position);
        return item.type == ConversationListItemWrapper.Type.ChatEvent ?
                binderId(ConversationListItemWrapper.Type.ChatEvent, ((ChatEvent) item.item).getType(),
                        ((ChatEvent) item.item).getDirection()) :
                binderId(item.type);
    }

    /**
     * Returns the differ's current list, including any header, footer and error rows.
     */
    public List<ConversationListItemWrapper> getCurrentList() {
        return listDiffer.getCurrentList();
    }

    /**
     * Reads the shared error item directly, so it reflects the latest setErrorMessage even before
     * the differ has applied the rebuilt list.
     */
    public boolean isErrorAvailable() {
        return errorItem.isShowErrorMessage();
    }

    /**
     * The binder is chosen from the holder's view type, set from getItemViewType when the holder
     * was created. The shown listener fires on every bind of an event row, so it can fire again
     * for the same event when its view is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationListItemWrapper item = listDiffer.getCurrentList().get(position);

        this.binderMap.get(holder.getItemViewType()).bindViewHolder(holder, item.item, position);

        if (item.type == ConversationListItemWrapper.Type.ChatEvent && messageShownListener != null) {
            messageShownListener.onMessageShown(((ChatEvent)item.item));
        }
    }

    /**
     * Only record holders need clean-up, and that is delegated to the record binder; other holders
     * need nothing extra.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof RecordHolder) {
            this.chatRecordBinder.onViewRecycled((RecordHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creates the holder through the binder for that view type; a view type with no registered
        // binder fails here.
        return this.binderMap.get(viewType).newViewHolder(parent);
    }

    /**
     * Does nothing until setOnHistoryButtonClickListener has supplied a listener.
     */
    public void onHistoryButtonClicked(View view) {
        if (historyButtonClickListener != null) {
            historyButtonClickListener.onClick(view);
        }
    }

    public void onLocationShareClick() {
        if (locationShareClickListener != null) {
            locationShareClickListener.onLocationShareClicked();
        }
    }

    /**
     * Receives taps from the buttons binder and passes the text and id on unchanged; taps are
     * ignored while no listener is set.
     */
    public void onMessageButtonClick(String text, String id) {
        if (buttonListener != null) {
            buttonListener.accept(text, id);
        }
    }

    public void setButtonListener(BiConsumer<String, String> listener) {
        buttonListener = listener;
    }

    /**
     * These setters change the single shared error, header or footer item and then rebuild from
     * the last snapshot, so the extra row appears or disappears without new events.
     */
    public void setErrorMessage(ChatError error) {
        errorItem.setErrorMessage(error);
        showChatEvents(chatEventsSnapshot);
    }

    public void setHistoryAvailable(boolean historyAvailable) {
        headerItem.setHistoryAvailable(historyAvailable);
        showChatEvents(chatEventsSnapshot);
    }

    /**
     * The footer row appears only when the flag is on and the text is not empty, as decided by
     * FooterItem.
     */
    public void setInlinePrechat(boolean showWelcomeMessage, String welcomeMessage) {
        footerItem.setShowWelcomeMessage(showWelcomeMessage);
        footerItem.setWelcomeMessage(welcomeMessage);
        showChatEvents(chatEventsSnapshot);
    }

    public void setLocationShareClickListener(LocationShareClickListener locationShareClickListener) {
        this.locationShareClickListener = locationShareClickListener;
    }

    public void setMessageShownListener(MessageShownListener messageShownListener) {
        this.messageShownListener = messageShownListener;
    }

    public void setOnHistoryButtonClickListener(View.OnClickListener listener) {
        this.historyButtonClickListener = listener;
    }

    /**
     * Rebuilds all rows from the given events, which must not be null. The caller's list and event
     * objects are left unchanged here, because the list is copied before separators go in and
     * every event is cloned. Rows come out as header, events, footer, error.
     */
    public void showChatEvents(List<ChatEvent> chatEvents) {

        // The snapshot is a live unmodifiable view of copyEvents, so it ends up holding exactly
        // the clones added below even though it is assigned first.
        ArrayList<ChatEvent> copyEvents = new ArrayList<>();
        chatEventsSnapshot = Collections.unmodifiableList(copyEvents);

        // The capacity covers every event plus the three extra rows; separators can push past it.
        List<ConversationListItemWrapper> allConvItems = new ArrayList<>(chatEvents.size() + 3);

        if (areMessagesGroupedByDate) {
            // Works on a copy, so separators never go into the caller's list.
            chatEvents = new ArrayList<>(chatEvents);
            // Insert a date separator between neighbouring events that fall on different days
            for (int i = 0; i < chatEvents.size() - 1; i++) {
                // Pairs that touch a DATE event are skipped. After an insert, the next step lands
                // on the new separator and skips it, and a snapshot passed back in already holds
                // its separators, so none are doubled. No separator goes before the first event.
                if(chatEvents.get(i + 1).getType() == ChatEvent.EventType.DATE || chatEvents.get(i).getType() == ChatEvent.EventType.DATE)
                    continue;
                // Days are compared by year and day of year in the default time zone. Events on
                // day 40 and day 41 of one year get a ChatDate between them carrying the second
                // event's timestamp, while two events on day 40 get none.
                Calendar calendar = Calendar.getInstance();

                calendar.setTime(chatEvents.get(i).getEventTimestamp());

                Calendar calendarNext = Calendar.getInstance();
                calendarNext.setTime(chatEvents.get(i + 1).getEventTimestamp());

                if(calendar.get(Calendar.YEAR) != calendarNext.get(Calendar.YEAR)
                        || calendar.get(Calendar.DAY_OF_YEAR) != calendarNext.get(Calendar.DAY_OF_YEAR))
                    chatEvents.add(i + 1, new ChatDate(chatEvents.get(i + 1).getEventTimestamp()));
            }
        }

        if (headerItem.isHistoryAvailable()) {
            allConvItems.add(new ConversationListItemWrapper(headerItem));
        }

        // Holds the last event actually kept, so dropped blank events do not break a run of
        // messages from the same operator.
        ChatEvent prevEvent = null;
        for (ChatEvent event : chatEvents) {
            try {
                // Cloned so that flags set here do not touch the caller's events or the items in
                // the differ's old list. The clone must keep the runtime class, otherwise this
                // throws.
                ChatEvent copy = (ChatEvent) event.clone();
                if (copy.getClass() != event.getClass()) {
                    throw new RuntimeException("Assume clone return same class");
                }
                if (copy instanceof ChatMessage) {
                    ChatMessage message = (ChatMessage) copy;
                    message.setSameOperatorAgain(isSameOperatorAgain(prevEvent, message));
                }

                // Blank events are left out of the rows, out of the snapshot and out of prevEvent.
                if (!isBlankEvent(copy)) {
                    copyEvents.add(copy);
                    allConvItems.add(new ConversationListItemWrapper(copy));
                    prevEvent = copy;
                }

            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }

        if (footerItem.isShowWelcomeMessage()) {
            allConvItems.add(new ConversationListItemWrapper(footerItem));
        }

        if (errorItem.isShowErrorMessage()) {
            allConvItems.add(new ConversationListItemWrapper(errorItem));
        }

        // Records are taken from the kept clones, so the record binder holds the same objects that
        // the rows will bind.
        List<ChatRecord> chatRecords = new ArrayList<>();

        for (ChatEvent chatEvent : copyEvents) {
            if (chatEvent instanceof  ChatRecord) {
                chatRecords.add((ChatRecord) chatEvent);
            }
        }

        // Runs before submitList so the binder already has the new records when the diff result
        // leads to binds.
        chatRecordBinder.prepare(chatRecords);

        // The differ keeps this list; a newer submission made before this diff finishes takes its
        // place.
        listDiffer.submitList(allConvItems);
    }
}
