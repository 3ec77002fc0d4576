/*
 * Stand-in for the operator's self-care API server (not available): the in-memory state of
 * OperatorServer, seeded with a small plain data set.
 *
 * Seeded data:
 *   client 1 "Ion Popescu", contract C100001, language ro; its balance is the sum of its accounts';
 *     user "demo", password "demo1234", e-mail demo@mail.example;
 *     account 1001: mobile phone and internet (service type 5), number 069000001, named "My phone",
 *       balance 12.50 MDL, package "Mobile 150"; units 300/500 min, 80/100 SMS, 7.5/20 GB;
 *       gift promo, survey and challenges enabled;
 *     account 1002: TV and home internet (service type 7), number 022000001, named "Home",
 *       balance -45.00 MDL, package "Home TV + Internet 300"; 300 Mbit/s, 120 SD and 40 HD channels, 1 box;
 *     two messages, one of them read.
 *   client 2 "Maria Rusu", contract C100002, no user yet (registration target):
 *     account 2001: mobile phone (service type 3), number 069000002, balance 5.00 MDL, package "Mobile 50".
 *   three promo banners (all services, mobile, TV), two challenges, one gift promo running from a week
 *   ago for a month.
 */
package md.esempla.mtc.stub;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OperatorState {

    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    static final long KEY_LIFETIME_MS = 5 * 60 * 1000L;

    static final class User {
        String username;
        String password;
        String email;
        String contactPhone;
        final long clientId;
        String hint;
        int secretQuestion = -1;
        String secretAnswer;
        final Set<String> devices = new LinkedHashSet<>();

        User(String username, String password, String email, long clientId) {
            this.username = username;
            this.password = password;
            this.email = email;
            this.clientId = clientId;
        }
    }

    static final class Client {
        final long id;
        final String name;
        final String shortName;
        final String contract;
        final String language;
        int version = 1;
        final List<Account> accounts = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();

        Client(long id, String name, String shortName, String contract, String language) {
            this.id = id;
            this.name = name;
            this.shortName = shortName;
            this.contract = contract;
            this.language = language;
        }
    }

    static final class Account {
        final long id;
        final long clientId;
        final int serviceType;
        final String phone;
        String name;
        double balance;
        final String packageName;
        final int fee;
        final List<Unit> units = new ArrayList<>();
        final Set<String> features = new LinkedHashSet<>();

        Account(long id, long clientId, int serviceType, String phone, String name, double balance,
                String packageName, int fee) {
            this.id = id;
            this.clientId = clientId;
            this.serviceType = serviceType;
            this.phone = phone;
            this.name = name;
            this.balance = balance;
            this.packageName = packageName;
            this.fee = fee;
        }
    }

    /** One allowance of a package; unitCode is an app.model.types.UnitType value. */
    record Unit(String description, String destType, int unitCode, int group, float available, float total) {
    }

    static final class Message {
        final long id;
        final String title;
        final String content;
        final String created;
        boolean read;

        Message(long id, String title, String content, String created, boolean read) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.created = created;
            this.read = read;
        }
    }

    static final class Session {
        final String token;
        final long clientId;
        final String username;
        final String hardwareId;
        final long created;
        boolean replaced;

        Session(String token, long clientId, String username, String hardwareId, long created) {
            this.token = token;
            this.clientId = clientId;
            this.username = username;
            this.hardwareId = hardwareId;
            this.created = created;
        }

        boolean live(long now) {
            return !replaced && now < created + TOKEN_LIFETIME_MS;
        }
    }

    /** A code sent by SMS for a registration (reset false) or a password reset (reset true). */
    record PendingKey(String key, long clientId, boolean reset, long expires) {
    }

    /** A password-reset link sent by e-mail. */
    static final class Reset {
        final String url;
        final String username;
        final String viewState;
        final String cookie;
        boolean used;

        Reset(String url, String username, String viewState, String cookie) {
            this.url = url;
            this.username = username;
            this.viewState = viewState;
            this.cookie = cookie;
        }
    }

    /** A promo banner; url and image are paths under the server's base URL (not served). */
    record Promo(String url, String type, String image, int serviceType) {
    }

    /** A challenge banner; url and banner are paths under the server's base URL (not served). */
    record Challenge(String url, String type, String banner) {
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Long, Client> clients = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, PendingKey> keys = new HashMap<>();
    final Map<String, Reset> resets = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    final List<Promo> promos = new ArrayList<>();
    final List<Challenge> challenges = new ArrayList<>();
    final List<String> outbox = new ArrayList<>();
    final LocalDate giftStart = LocalDate.now().minusDays(7);
    final LocalDate giftEnd = giftStart.plusMonths(1);
    private final SecureRandom random = new SecureRandom();

    OperatorState() {
        Client ion = addClient(new Client(1, "Ion Popescu", "Ion", "C100001", "ro"));
        Account phone = addAccount(new Account(1001, 1, 5, "069000001", "My phone", 12.50, "Mobile 150", 150));
        phone.units.add(new Unit("Minutes in all networks", "VOICE", 61, 1, 300, 500));
        phone.units.add(new Unit("SMS", "SMS", 2, 2, 80, 100));
        phone.units.add(new Unit("Mobile internet", "DATA", 64, 3, 7.5f, 20));
        phone.features.addAll(List.of("enableGift", "enableSurvey", "enableChallenge",
                "enableUpdateAccountName", "enable_transactions", "balance_enabled"));
        Account home = addAccount(new Account(1002, 1, 7, "022000001", "Home", -45.00,
                "Home TV + Internet 300", 250));
        home.units.add(new Unit("Internet speed, Mbit/s", "SPEED", 90, 1, 300, 300));
        home.units.add(new Unit("SD channels", "CH_SD", 91, 2, 120, 120));
        home.units.add(new Unit("HD channels", "CH_HD", 92, 2, 40, 40));
        home.units.add(new Unit("TV boxes", "STB_QTY", 99, 3, 1, 1));
        home.features.add("enableUpdateAccountName");
        ion.messages.add(new Message(1, "Welcome", "Your self-care account is ready.", "2026-11-02 09:15:00", true));
        ion.messages.add(new Message(2, "Invoice", "The invoice for November is ready.", "2026-12-01 08:00:00", false));
        User demo = new User("demo", "demo1234", "demo@mail.example", 1);
        demo.contactPhone = "069000001";
        users.put(demo.username.toUpperCase(), demo);

        addClient(new Client(2, "Maria Rusu", "Maria", "C100002", "ro"));
        addAccount(new Account(2001, 2, 3, "069000002", "Mobile", 5.00, "Mobile 50", 50))
                .units.add(new Unit("Minutes in all networks", "VOICE", 61, 1, 50, 100));

        promos.add(new Promo("promo/winter", "web", "images/promo-winter.png", 0));
        promos.add(new Promo("promo/roaming", "web", "images/promo-roaming.png", 5));
        promos.add(new Promo("promo/tv", "web", "images/promo-tv.png", 7));
        challenges.add(new Challenge("challenge/steps", "GO_WIN", "images/challenge-steps.png"));
        challenges.add(new Challenge("challenge/quiz", "QUIZ", "images/challenge-quiz.png"));
    }

    private Client addClient(Client client) {
        clients.put(client.id, client);
        return client;
    }

    private Account addAccount(Account account) {
        accounts.put(account.id, account);
        clients.get(account.clientId).accounts.add(account);
        return account;
    }

    User user(String username) {
        return username == null ? null : users.get(username.trim().toUpperCase());
    }

    User userOf(long clientId) {
        return users.values().stream().filter(u -> u.clientId == clientId).findFirst().orElse(null);
    }

    Session newSession(User user, String hardwareId) {
        user.devices.add(hardwareId);
        Session session = new Session(secret(16), user.clientId, user.username, hardwareId, System.currentTimeMillis());
        sessions.put(session.token, session);
        return session;
    }

    /** True for the session's own client and for the clients its device holds a live or refreshable token of. */
    boolean mayUse(Session session, long clientId) {
        return session.clientId == clientId || sessions.values().stream()
                .anyMatch(s -> !s.replaced && s.clientId == clientId && s.hardwareId.equals(session.hardwareId));
    }

    void endSessions(String username) {
        sessions.values().stream().filter(s -> s.username.equals(username)).forEach(s -> s.replaced = true);
    }

    String newKey(long clientId, boolean reset, String where) {
        String key = String.format("%06d", random.nextInt(1_000_000));
        keys.put(where, new PendingKey(key, clientId, reset, System.currentTimeMillis() + KEY_LIFETIME_MS));
        return key;
    }

    String secret(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** Stands in for the operator's SMS and e-mail gateways: what would be sent is kept and logged. */
    void send(String line) {
        outbox.add(line);
        System.out.println("[operator stand-in] " + line);
    }
}
