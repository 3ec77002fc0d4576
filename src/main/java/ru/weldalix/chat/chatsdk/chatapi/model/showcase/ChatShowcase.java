/*
 * Holds a showcase's configuration: its id, a set of display texts and four feature flags, all
 * exposed through plain getters and setters. Nothing ties the fields together or checks them. A
 * fresh instance has null texts, an id of 0 and every flag false until something sets them.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.showcase;

/**
 * Класс-модель для формирования витрины
 */
public class ChatShowcase {
    /**
     * Each text field stays null until it is set, and the getters pass that null through, so
     * display code must handle it.
     */
    private String agentHandlingText;
    private String assignText;
    /**
     * The id is a primitive, so an unset id reads as 0 rather than null, and that cannot be told
     * apart from a real id of 0.
     */
    private long id;
    private String rateText;
    private String resolveText;
    private String routeText;
    private String welcomeText;

    /**
     * These explicit false initialisers match the Java default. An instance that never receives
     * these values reports route-to-operator, attachments, video and autocomplete all as
     * unavailable.
     */
    private boolean routeToOperatorAlreadyAvailable = false;
    private boolean useAttaches = false;
    private boolean useVideo = false;
    private boolean useAutocomplete = false;

    public String getAgentHandlingText() {
        return agentHandlingText;
    }

    public String getAssignText() {
        return assignText;
    }

    public long getId() {
        return id;
    }

    public String getRateText() {
        return rateText;
    }

    public String getResolveText() {
        return resolveText;
    }

    public String getRouteText() {
        return routeText;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public boolean isRouteToOperatorAlreadyAvailable() {
        return routeToOperatorAlreadyAvailable;
    }

    public boolean isUseAttaches() {
        return useAttaches;
    }

    public boolean isUseAutocomplete() {
        return useAutocomplete;
    }

    public boolean isUseVideo() {
        return useVideo;
    }

    public void setAgentHandlingText(String agentHandlingText) {
        this.agentHandlingText = agentHandlingText;
    }

    public void setAssignText(String assignText) {
        this.assignText = assignText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public void setResolveText(String resolveText) {
        this.resolveText = resolveText;
    }

    public void setRouteText(String routeText) {
        this.routeText = routeText;
    }

    public void setRouteToOperatorAlreadyAvailable(boolean routeToOperatorAlreadyAvailable) {
        this.routeToOperatorAlreadyAvailable = routeToOperatorAlreadyAvailable;
    }

    public void setUseAttaches(boolean useAttaches) {
        this.useAttaches = useAttaches;
    }

    public void setUseAutocomplete(boolean useAutocomplete) {
        this.useAutocomplete = useAutocomplete;
    }

    public void setUseVideo(boolean useVideo) {
        this.useVideo = useVideo;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }
}
