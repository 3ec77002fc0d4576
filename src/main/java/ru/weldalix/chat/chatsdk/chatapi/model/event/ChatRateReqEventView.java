/*
 * Carries the rating-request details of an event: a base key given at construction, plus an
 * optional gradation count and questionnaire id, all replaceable through setters.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.event;

/** Вид представления запроса оценки */
public class ChatRateReqEventView {
    /** Базис градации оценочной анкеты. */
    private Integer rateRequestBaseGradations;

    /** Ключ анкеты рейтинга. */
    private String rateRequestBaseKey;

    /** Идентификатор анкеты рейтинга. */
    private Long rateRequestQuestionaryId;

    /**
     * Only the key is set here; gradations and questionnaire id stay null until their setters run,
     * and a null key is accepted.
     */
    public ChatRateReqEventView(String baseKey) {
        rateRequestBaseKey = baseKey;
    }

    public Integer getRateRequestBaseGradations() {
        return rateRequestBaseGradations;
    }

    public String getRateRequestBaseKey() {
        return rateRequestBaseKey;
    }

    public Long getRateRequestQuestionaryId() {
        return rateRequestQuestionaryId;
    }

    public void setRateRequestBaseGradations(Integer value)   {
        this.rateRequestBaseGradations = value;
    }
    public void setRateRequestBaseKey(String value)  {
        this.rateRequestBaseKey = value;
    }
    public void setRateRequestQuestionaryId(Long value) {
        this.rateRequestQuestionaryId = value;
    }
}
