/*
 * Stand-in for the operator's self-care API server (not available): the engagement endpoints of
 * api.ApiService — challenges and GoWin, the quiz (answers scored against the right ones), daily
 * gifts (a gift number is valid once), the promo terms, football matches and prognoses (kept and
 * shown in the history), the survey's cancel and the app feedback.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Account;
import md.esempla.mtc.stub.OperatorState.Gift;
import md.esempla.mtc.stub.OperatorState.Match;

final class EngagementApi {

    /** The GoWin walk: this many steps in this many days, in three stages with a bonus each. */
    private static final int GOWIN_DAYS = 7;
    private static final int GOWIN_STEPS = 10_000;

    private final OperatorState state;
    private final OperatorServer server;

    EngagementApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    // --- challenges --------------------------------------------------------------------------------

    /**
     * Account/GetChallenges?accountid: the account's challenges (ChallengeInfo), each accomplished (100 %)
     * from what the account did: a payment this month or last, an active option, GB sent, the quiz
     * answered; its bonus is the service code activateOptionalService takes (CH_<code>, CH_STAGE for all).
     */
    JsonElement challenges(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        if (!account.features.contains("enableChallenge")) throw ApiError.notFound("No challenges for this account.");
        Set<String> started = state.challengesStarted.getOrDefault(account.id, Set.of());
        Object[][] rows = challengeRows(account);
        JsonArray list = new JsonArray();
        int accomplished = 0;
        for (Object[] row : rows) {
            boolean done = (Boolean) row[2];
            if (done) accomplished++;
            JsonObject json = new JsonObject();
            json.addProperty("id", (Integer) row[4]);
            json.addProperty("icont_type", (Integer) row[4]);
            json.addProperty("code", (String) row[0]);
            json.addProperty("description", (String) row[1]);
            json.addProperty("accomplished", done ? 100 : 0);
            json.addProperty("done", done ? "1/1" : "0/1");
            json.addProperty("bonus", "CH_" + row[0]);
            json.addProperty("bonus_value", (String) row[3]);
            json.addProperty("valability", 30);
            json.addProperty("unit", "D");
            json.addProperty("activated", started.contains(row[0]) ? 1 : 0);
            list.add(json);
        }
        JsonObject json = new JsonObject();
        json.addProperty("stage", accomplished == rows.length ? 2 : 1);
        json.addProperty("code", accomplished == rows.length ? "FINAL" : "WINTER_CHALLENGE");
        json.addProperty("description", "Complete all " + rows.length + " challenges");
        json.addProperty("bonus", "CH_STAGE");
        json.addProperty("image", server.baseUrl() + "images/challenge-winter.png");
        json.addProperty("url", server.baseUrl() + "challenge/winter");
        json.addProperty("bonus_value", "5 GB");
        json.addProperty("valability", "30");
        json.addProperty("unit", "D");
        json.addProperty("accomplished", accomplished * 100 / rows.length);
        json.addProperty("done", accomplished + "/" + rows.length);
        json.add("challenges", list);
        return json;
    }

    /** The account's challenges: code, description, accomplished, bonus, id. */
    private Object[][] challengeRows(Account account) {
        String since = LocalDate.now().withDayOfMonth(1).minusMonths(1).toString();
        return new Object[][] {
            {"PAY", "Pay your bill this month or last", account.payments.stream().anyMatch(p -> p.amount() > 0 && p.date().compareTo(since) >= 0), "1 GB", 1},
            {"OPTION", "Turn on an add-on option", !account.options.isEmpty(), "30 min", 2},
            {"TRANSFER", "Send GB to a friend", !account.bduTransfers.isEmpty(), "50 SMS", 3},
            {"QUIZ", "Answer the quiz", state.quizScores.containsKey(account.clientId), "20 LP", 4},
        };
    }

    /**
     * Account/activateOptionalService?account_id&service=CH_<code>: the bonus of an accomplished challenge
     * (CH_STAGE: of all of them), once; the challenge shows activated.
     */
    JsonElement takeChallengeBonus(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "account_id");
        String code = call.required("service").substring(3);
        Object[][] rows = challengeRows(account);
        boolean done = code.equals("STAGE") ? Arrays.stream(rows).allMatch(r -> (Boolean) r[2])
                : Arrays.stream(rows).anyMatch(r -> r[0].equals(code) && (Boolean) r[2]);
        if (!done) throw ApiError.badRequest("The challenge " + code + " is not accomplished.");
        if (!state.challengesStarted.computeIfAbsent(account.id, id -> new LinkedHashSet<>()).add(code)) {
            throw ApiError.conflict("The bonus of " + code + " was taken.");
        }
        return OperatorJson.ok("The bonus of " + code + " is yours.");
    }

    /** promo/startchellenge?accountid, body = the client's user names: the account's GoWin walk starts (again) now. */
    JsonElement startChallenge(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        if (!account.features.contains("enableChallenge")) throw ApiError.notFound("No GoWin for this account.");
        state.goWinStarted.put(account.id, LocalDateTime.now());
        return OperatorJson.ok("The GoWin walk started.");
    }

    /**
     * promo/GetGoWin?accountid, body = the challenge types: the GoWin walk (ChallengeSteps): the goal, the
     * bonus of each stage, the client's mobile numbers and the bonuses taken.
     */
    JsonElement goWin(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        if (!account.features.contains("enableChallenge")) throw ApiError.notFound("No GoWin for this account.");
        JsonObject json = new JsonObject();
        json.addProperty("terms_image", server.baseUrl() + "images/gowin-terms.png");
        json.addProperty("terms_url", server.baseUrl() + "gowin/terms");
        json.addProperty("background_image", server.baseUrl() + "images/gowin-bg.png");
        json.addProperty("share_image", server.baseUrl() + "images/gowin-share.png");
        JsonObject goal = new JsonObject();
        goal.addProperty("days", GOWIN_DAYS);
        goal.addProperty("steps", GOWIN_STEPS);
        json.add("challenge", goal);
        JsonArray bonus = new JsonArray();
        JsonArray banners = new JsonArray();
        for (int step = 1; step <= 3; step++) {
            String[] b = goWinBonus(step);
            JsonObject row = new JsonObject();
            row.addProperty("servicecode", b[0]);
            row.addProperty("value", step);
            row.addProperty("type", step);
            row.addProperty("description", b[1]);
            bonus.add(row);
            JsonObject banner = new JsonObject();
            banner.addProperty("from_step", (step - 1) * GOWIN_STEPS / 3);
            banner.addProperty("to_step", step * GOWIN_STEPS / 3);
            banner.addProperty("banner_url", server.baseUrl() + "images/gowin-" + step + ".png");
            banners.add(banner);
        }
        json.add("bonus", bonus);
        JsonArray numbers = new JsonArray();
        for (Account a : state.clients.get(account.clientId).accounts) {
            if (a.serviceType != 3 && a.serviceType != 5) continue;
            JsonObject row = new JsonObject();
            row.addProperty("phone", a.phone);
            row.addProperty("accountid", a.id);
            numbers.add(row);
        }
        json.add("number_list", numbers);
        JsonArray history = new JsonArray();
        for (String[] h : state.goWin.getOrDefault(account.id, List.of())) {
            JsonObject row = new JsonObject();
            row.addProperty("description", h[0]);
            row.addProperty("activate_time", h[1]);
            row.addProperty("steps", Integer.parseInt(h[2]));
            row.addProperty("phone", h[3]);
            history.add(row);
        }
        json.add("history", history);
        json.add("banners", banners);
        return json;
    }

    private static String[] goWinBonus(int step) {
        return switch (step) {
            case 1 -> new String[] {"GW_SMS", "50 SMS"};
            case 2 -> new String[] {"GW_MIN", "60 minutes"};
            default -> new String[] {"GW_NET", "3 GB"};
        };
    }

    /**
     * promo/ActivateServiceGowin?account_id&service&step&phone: step is the steps walked; once they reach the
     * goal, a stage's bonus (by service code) goes to one of the client's numbers, once per bonus.
     */
    JsonElement activateGoWin(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "account_id");
        long walked = call.longParam("step");
        if (state.clients.get(account.clientId).accounts.stream().noneMatch(a -> state.goWinStarted.containsKey(a.id))) {
            throw ApiError.badRequest("The client started no GoWin walk.");
        }
        if (walked < GOWIN_STEPS) throw ApiError.badRequest(walked + " steps of the " + GOWIN_STEPS + " the goal asks.");
        String service = call.required("service");
        String[] bonus = null;
        for (int step = 1; step <= 3; step++) if (goWinBonus(step)[0].equalsIgnoreCase(service)) bonus = goWinBonus(step);
        if (bonus == null) throw ApiError.badRequest("No GoWin bonus " + service + ".");
        Account to = state.byPhone(call.required("phone"));
        if (to == null || to.clientId != account.clientId) throw ApiError.badRequest("The bonus goes to one of the client's numbers.");
        List<String[]> history = state.goWin.computeIfAbsent(account.id, id -> new ArrayList<>());
        String description = bonus[1];
        if (history.stream().anyMatch(h -> h[0].equals(description))) throw ApiError.conflict("The bonus " + description + " was taken.");
        history.add(new String[] {description, LocalDateTime.now().format(PaymentApi.MINUTE), String.valueOf(walked), to.phone});
        return OperatorJson.ok(description + " for " + to.phone + ".");
    }

    // --- quiz --------------------------------------------------------------------------------------

    /** Account/GetQuiz?client_id: the quiz (Quiz); status true once the client answered it. */
    JsonElement quiz(Call call) throws ApiError {
        OperatorState.Client client = Apis.client(state, server, call, "client_id");
        LocalDateTime expires = LocalDate.now().plusDays(7).atStartOfDay();
        JsonObject json = new JsonObject();
        json.addProperty("id", 1);
        json.addProperty("title", "Winter quiz");
        json.addProperty("insert_time", LocalDate.now().minusDays(1).toString());
        json.addProperty("expires", expires.format(PaymentApi.MINUTE));
        json.addProperty("remains_ms", String.valueOf(Duration.between(LocalDateTime.now(), expires).toMillis()));
        json.addProperty("status", state.quizScores.containsKey(client.id));
        JsonArray questions = new JsonArray();
        for (OperatorState.QuizQuestion q : state.quiz) {
            JsonObject question = new JsonObject();
            question.addProperty("id", q.id());
            question.addProperty("id_quiz", 1);
            question.addProperty("orderid", q.id());
            question.addProperty("questions", q.text());
            JsonArray answers = new JsonArray();
            for (int i = 0; i < q.answers().size(); i++) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", q.id() * 10 + i);
                answer.addProperty("answer", q.answers().get(i));
                answer.addProperty("mandatory", true);
                answer.addProperty("type_", "radio");
                answer.addProperty("value", "");
                answers.add(answer);
            }
            question.add("answers", answers);
            questions.add(question);
        }
        json.add("questions", questions);
        return json;
    }

    /**
     * Account/ResponseQuiz, body = the Quiz with the chosen answers' value "true": scores the right
     * answers, once per client (the header index names the client); {score, questions}.
     */
    JsonElement answerQuiz(Call call) throws ApiError {
        long clientId = call.header("index") == null || call.header("index").isBlank()
                ? call.session.clientId : Long.parseLong(call.header("index").trim());
        if (state.quizScores.containsKey(clientId)) throw ApiError.conflict("The quiz was answered already.");
        JsonElement body = call.body();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("questions")) throw ApiError.badRequest("The body must be the quiz.");
        int score = 0;
        for (OperatorState.QuizQuestion q : state.quiz) {
            JsonObject sent = null;
            for (JsonElement e : body.getAsJsonObject().getAsJsonArray("questions")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsInt() == q.id()) sent = e.getAsJsonObject();
            }
            if (sent == null || !sent.has("answers")) throw ApiError.badRequest("Question " + q.id() + " is not answered.");
            Set<Integer> chosen = new LinkedHashSet<>();
            for (JsonElement a : sent.getAsJsonArray("answers")) {
                if (a.isJsonObject() && "true".equalsIgnoreCase(Apis.text(a.getAsJsonObject(), "value"))) {
                    chosen.add(a.getAsJsonObject().get("id").getAsInt());
                }
            }
            if (chosen.isEmpty()) throw ApiError.badRequest("Question " + q.id() + " is not answered.");
            if (chosen.equals(Set.of(q.id() * 10 + q.right()))) score++;
        }
        state.quizScores.put(clientId, score);
        JsonObject json = OperatorJson.ok(score + " of " + state.quiz.size() + " right.");
        json.addProperty("score", score);
        json.addProperty("questions", state.quiz.size());
        return json;
    }

    // --- gifts -------------------------------------------------------------------------------------

    /**
     * account/GetGift?accountid&client_id&isNew: with isNew, today's gift (drawn once a day while the
     * promo runs); without, the latest one (Gift).
     */
    JsonElement gift(Call call) throws ApiError {
        Account account = giftAccount(call);
        List<Gift> gifts = state.gifts.computeIfAbsent(account.id, id -> new ArrayList<>());
        String today = LocalDate.now().toString();
        Gift gift = gifts.isEmpty() ? null : gifts.get(gifts.size() - 1);
        if (call.flag("isNew") && (gift == null || !gift.time().startsWith(today))) {
            LocalDate now = LocalDate.now();
            if (now.isBefore(state.giftStart) || now.isAfter(state.giftEnd)) throw ApiError.notFound("The gift promo is not running.");
            String[] pick = state.giftPool.get((int) ((account.id + now.getDayOfYear()) % state.giftPool.size()));
            long id = state.nextId();
            gift = new Gift(id, pick[0], pick[1], pick[2], "G-" + account.id + "-" + id, LocalDateTime.now().format(PaymentApi.MINUTE));
            gifts.add(gift);
        }
        if (gift == null) throw ApiError.notFound("No gift yet.");
        return gift(gift);
    }

    /** account/GetGiftHistory?accountid&isNew: the account's gifts, newest first; with isNew only those not validated. */
    JsonElement giftHistory(Call call) throws ApiError {
        Account account = giftAccount(call);
        boolean onlyNew = call.flag("isNew");
        List<Gift> gifts = state.gifts.getOrDefault(account.id, List.of());
        JsonArray list = new JsonArray();
        for (int i = gifts.size() - 1; i >= 0; i--) {
            if (onlyNew && state.validatedGifts.containsKey(gifts.get(i).number())) continue;
            list.add(gift(gifts.get(i)));
        }
        return list;
    }

    /** account/ValidateGift?accountid&gift_number: takes the gift, once; the answer asks for its rating. */
    JsonElement validateGift(Call call) throws ApiError {
        Account account = giftAccount(call);
        String number = call.required("gift_number");
        Gift gift = state.gifts.getOrDefault(account.id, List.of()).stream().filter(g -> g.number().equals(number)).findFirst()
                .orElseThrow(() -> ApiError.notFound("No gift " + number + " for this account."));
        if (state.validatedGifts.containsKey(number)) throw ApiError.conflict("Gift " + number + " was taken on " + state.validatedGifts.get(number) + ".");
        state.validatedGifts.put(number, LocalDateTime.now().format(PaymentApi.MINUTE));
        if (gift.code().startsWith("LP")) {
            account.points += 20;
            account.pointsHistory.add(new OperatorState.PointsEntry(20, "Gift " + number, LocalDate.now().plusMonths(12).toString()));
        }
        // like a transfer, the taken gift asks for the operation's rating (Account/OperationFeedback)
        int rating = state.nextId();
        state.ratingsAsked.put(rating, account.id);
        JsonObject json = OperatorJson.ok(gift.name() + " is yours.");
        json.addProperty("feedback", true);
        json.addProperty("uuid", String.valueOf(rating));
        json.addProperty("question", "How easy was this operation, from 1 to 5?");
        return json;
    }

    /** account/AcceptPromoTerms?id_promo&accountid&accept_terms: the promo terms accepted (1) or not (0). */
    JsonElement acceptTerms(Call call) throws ApiError {
        Account account = giftAccount(call);
        if (call.longParam("id_promo") != state.runningPromo) throw ApiError.notFound("No promo " + call.param("id_promo") + ".");
        if (call.longParam("accept_terms") == 1) state.promoTermsAccepted.add(account.id);
        else state.promoTermsAccepted.remove(account.id);
        return OperatorJson.ok(state.promoTermsAccepted.contains(account.id) ? "Terms accepted." : "Terms declined.");
    }

    private JsonObject gift(Gift gift) {
        LocalDateTime until = LocalDate.parse(gift.time().substring(0, 10)).plusDays(1).atStartOfDay();
        long remains = Math.max(0, Duration.between(LocalDateTime.now(), until).toMillis());
        String validated = state.validatedGifts.get(gift.number());
        JsonObject json = new JsonObject();
        json.addProperty("id", gift.id());
        json.addProperty("gift_id", gift.id());
        json.addProperty("gift_all_id", 1);
        json.addProperty("remains_ms", String.valueOf(remains));
        json.addProperty("remains", remains / 3_600_000 + " h");
        json.addProperty("gift_code", gift.code());
        json.addProperty("gift_name", gift.name());
        json.addProperty("gift_link", server.baseUrl() + "images/gift-" + gift.code().toLowerCase() + ".png");
        json.addProperty("gift_value", gift.value());
        json.addProperty("gift_time", gift.time());
        json.addProperty("gift_bdu_code", gift.code());
        json.addProperty("gift_validated", validated != null);
        json.addProperty("gift_number", gift.number());
        json.addProperty("promo_name", "Winter gifts");
        json.addProperty("motto", "A gift every day");
        json.addProperty("validated_time", validated);
        return json;
    }

    private Account giftAccount(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        if (!account.features.contains("enableGift")) throw ApiError.notFound("No gift promo for this account.");
        return account;
    }

    // --- matches -----------------------------------------------------------------------------------

    /** account/GetMatches?client_id: the matches still open to a prognosis (status 0), soonest first (Match). */
    JsonElement matches(Call call) throws ApiError {
        Apis.client(state, server, call, "client_id");
        JsonArray list = new JsonArray();
        for (Match match : state.matches) {
            if (!open(match)) continue;
            list.add(match(match));
        }
        return list;
    }

    /** account/GetMatchesHistory?client_id: the client's prognoses with the real scores once played (MatchHistory). */
    JsonElement matchesHistory(Call call) throws ApiError {
        OperatorState.Client client = Apis.client(state, server, call, "client_id");
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, int[]> p : state.prognoses.getOrDefault(client.id, Map.of()).entrySet()) {
            Match match = state.matches.stream().filter(m -> m.id == p.getKey()).findFirst().orElse(null);
            if (match == null) continue;
            JsonObject json = match(match);
            json.addProperty("clientid", client.id);
            json.addProperty("match_id", match.id);
            json.addProperty("client_prognose_left", p.getValue()[0]);
            json.addProperty("client_prognose_right", p.getValue()[1]);
            list.add(json);
        }
        return list;
    }

    /** account/PrognoseMatches?client_id&match_id&teamLeft&teamRight: the client's score for a match not yet started. */
    JsonElement prognose(Call call) throws ApiError {
        OperatorState.Client client = Apis.client(state, server, call, "client_id");
        int id = (int) call.longParam("match_id");
        Match match = state.matches.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> ApiError.notFound("No match " + id + "."));
        if (!open(match)) throw ApiError.conflict("The match " + match.left + " - " + match.right + " has started.");
        long left = call.longParam("teamLeft");
        long right = call.longParam("teamRight");
        if (left < 0 || right < 0 || left > 20 || right > 20) throw ApiError.badRequest("Goals are 0..20.");
        state.prognoses.computeIfAbsent(client.id, c -> new java.util.LinkedHashMap<>()).put(id, new int[] {(int) left, (int) right});
        return OperatorJson.ok(match.left + " " + left + " - " + right + " " + match.right + " is your prognosis.");
    }

    private static boolean open(Match match) {
        return match.scoreLeft < 0 && LocalDateTime.now().isBefore(match.day.atTime(18, 0));
    }

    private JsonObject match(Match match) {
        LocalDateTime kickoff = match.day.atTime(18, 0);
        JsonObject json = new JsonObject();
        json.addProperty("id", match.id);
        json.addProperty("insert_time", match.day.minusDays(7).toString());
        json.addProperty("teamleft", match.left);
        json.addProperty("teamright", match.right);
        json.addProperty("logoleft", server.baseUrl() + "images/team-" + match.left.toLowerCase().replace(' ', '-') + ".png");
        json.addProperty("logoright", server.baseUrl() + "images/team-" + match.right.toLowerCase().replace(' ', '-') + ".png");
        json.addProperty("expires", kickoff.format(PaymentApi.MINUTE));
        json.addProperty("remains_ms", String.valueOf(Math.max(0, Duration.between(LocalDateTime.now(), kickoff).toMillis())));
        json.addProperty("realscoreleft", Math.max(0, match.scoreLeft));
        json.addProperty("realscoreright", Math.max(0, match.scoreRight));
        json.addProperty("status", match.scoreLeft >= 0 ? 2 : open(match) ? 0 : 1);
        return json;
    }

    // --- survey, feedback --------------------------------------------------------------------------

    /** Account/CancelSurvey?survey_uuid: the survey of an account of this device's clients is not asked again. */
    JsonElement cancelSurvey(Call call) throws ApiError {
        String uuid = call.required("survey_uuid");
        for (Account account : state.accounts.values()) {
            if (!UUID.nameUUIDFromBytes(("survey-" + account.id).getBytes()).toString().equals(uuid)) continue;
            server.checkClient(call.session, account.clientId);
            if (!state.surveysCancelled.add(account.id)) throw ApiError.conflict("The survey was cancelled already.");
            return OperatorJson.ok("The survey will not be asked again.");
        }
        throw ApiError.notFound("No survey " + uuid + ".");
    }

    /**
     * account/sendFeedback, body = Feedback: keeps the message of one of this device's clients (the
     * app sends the client's id as account_id); {id, STATUS, message}.
     */
    JsonElement feedback(Call call) throws ApiError {
        JsonElement body = call.body();
        if (!body.isJsonObject()) throw ApiError.badRequest("The body must be the feedback.");
        JsonObject feedback = body.getAsJsonObject();
        String text = Apis.text(feedback, "body");
        if (text == null || text.isBlank()) throw ApiError.badRequest("The feedback is empty.");
        OperatorState.Client client;
        try {
            client = state.clients.get(feedback.get("account_id").getAsLong());
        } catch (RuntimeException e) {
            throw ApiError.badRequest("The feedback has no account_id.");
        }
        if (client == null) throw ApiError.notFound("Unknown client " + feedback.get("account_id") + ".");
        server.checkClient(call.session, client.id);
        state.feedback.add(client.id + " (" + Apis.text(feedback, "app_version") + "): " + text
                + (Apis.text(feedback, "image") != null ? " [with image]" : ""));
        JsonObject json = new JsonObject();
        json.addProperty("id", state.feedback.size());
        json.addProperty("STATUS", "OK");
        json.addProperty("message", "Thank you for the feedback.");
        return json;
    }
}
