package ru.weldalix.chat.chatsdk.chatapi.model;

/**
 * Класс с параметрами диалога.
 */
public class ChatConversation {
    /** Идентификатор диалога. */
    private long id;
    /** Идентификатор аккаунта, которому последним был назначен диалог. */
    private long lastAssignedAccountId;
    /** Рекомендация к перенаправлению. */
    private boolean recommendToReroute;
    /** Обработан ли диалог роботом. */
    private boolean robotProcessed;
    /** Идентификатор визитора чата. */
    private long visitorId;

    /**
     * Получить id диалога.
     *
     * @return
     *          id диалога.
     */
    public long getId() {
        return id;
    }

    /**
     * Получить id аккаунта, которому последним был назначен диалог.
     *
     * @return
     *         id аккаунта, которому последним был назначен диалог.
     */
    public long getLastAssignedAccountId() {
        return lastAssignedAccountId;
    }

    /**
     * Получить id визитора чата.
     *
     * @return
     *         id визитора чата.
     */
    public long getVisitorId() {
        return visitorId;
    }

    /**
     * Получить признак рекомендации к перенаправлению.
     *
     * @return
     *         признак рекомендации к перенаправлению.
     */
    public boolean isRecommendToReroute() {
        return recommendToReroute;
    }

    /**
     * Получить признак обработки диалога роботом.
     *
     * @return
     *         обработан ли диалог роботом.
     */
    public boolean isRobotProcessed() {
        return robotProcessed;
    }

    /**
     * Сеттер.
     *
     * @param id - id диалога.
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Сеттер.
     *
     * @param lastAssignedAccountId - id аккаунта, которому последним был назначен диалог.
     */
    public void setLastAssignedAccountId(final long lastAssignedAccountId) {
        this.lastAssignedAccountId = lastAssignedAccountId;
    }

    /**
     * Сеттер.
     *
     * @param recommendToReroute - рекомендация к перенаправлению.
     */
    public void setRecommendToReroute(final boolean recommendToReroute) {
        this.recommendToReroute = recommendToReroute;
    }

    /**
     * Сеттер.
     *
     * @param robotProcessed - обработан ли диалог роботом.
     */
    public void setRobotProcessed(final boolean robotProcessed) {
        this.robotProcessed = robotProcessed;
    }

    /**
     * Сеттер.
     *
     * @param visitorId - id визитора чата.
     */
    public void setVisitorId(final long visitorId) {
        this.visitorId = visitorId;
    }
}
