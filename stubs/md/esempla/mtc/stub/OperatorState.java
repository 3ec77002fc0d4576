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
 *       balance -45.00 MDL, package "Home TV + Internet 300"; 300 Mbit/s, 120 SD and 40 HD channels, 1 box
 *       (140, 50, 40 and 20 MDL a month); the quiz enabled;
 *     account 1003: mobile phone (service type 3), number 069000005, named "Work phone", balance 0.00 MDL,
 *       package "Mobile 50"; units 40/100 min;
 *     each account's page shows a card for each flag MtcAccount reads that it carries (features, sent as 1);
 *     two messages, one of them read; the unread one (Invoice) links to the invoice page.
 *   client 2 "Maria Rusu", contract C100002, no user yet (registration target):
 *     account 2001: mobile phone (service type 3), number 069000002, balance 5.00 MDL, package "Mobile 50".
 *   client 3 "Ana Popescu", contract C100003, user "ana", password "ana12345", contact phone 069000001
 *     (demo's, so an additional account of demo's), never signed in on the test device:
 *     account 3001: mobile phone (service type 3), number 069000003, balance 20.00 MDL, package "Mobile 50".
 *   client 4 "Elena Cojocaru", contract C100004, language ro; user "elena", password "elena1234"
 *     (a second user to add on the device): account 4001: mobile phone (service type 3), number 069000004,
 *     balance 20.00 MDL, package "Mobile 50".
 *   three promo banners (all services, mobile, TV), two challenges, one gift promo running from a week
 *   ago for a month (OperatorServer.runMatchPromo() runs the match promo in its place).
 *
 *   Billing: each account has invoices for the last three months (fee + one extra line; 1002's last
 *   one unpaid) and one to three payments; packages MOB50, MOB150, MOB250 (mobile) and HOME300,
 *   HOME1000 (home); 1001 pays a phone in 12 installments (4 paid), 1002 a TV box (10 of 12 paid);
 *   1001 has two documents (contract, annex), 1002 one; 1001 has invoice settings.
 *   Options: NET5, MIN100, SOCIAL, HBO (money), LP_NET1, LP_MIN50 (loyalty points), ROAM_EU,
 *   ROAM_WORLD (roaming), MS_EXTRA (Multiscreen), INV_EMAIL, INV_PAPER (invoice), PAF (port a
 *   friend); 1001 has NET5 on, 420 points (two entries), uTalk password utalk01, favourite 069000002
 *   and ported number 068123456; 1002 has HBO on and Multiscreen c100001.tv / tv-2026 with devices
 *   701, 702; 2001 has 50 points. Roaming: Romania, Italy (zone 1), Turkey (zone 2), four partners.
 *   Engagement: gifts G-1001-1 (two days ago) and G-1001-2 (today) of 1001, a pool of four daily
 *   gifts, three matches (1 played 1-2, client 1 guessed 1-1; 2 and 3 in two and five days), a quiz
 *   of three questions, a FAQ of two sections and four answers, four IPTV channels.
 *   Stores (store/List): group 1 "Shops" — 1 MTC Centru (bd. Stefan cel Mare 1, Chisinau; 08-20,
 *   Sat 09-18, Sun closed), 2 MTC Botanica (bd. Dacia 20, Chisinau; 09-19, Sat 10-16, Sun 10-14);
 *   group 2 "Partners" — 3 MTC Balti (str. Independentei 5, Balti; 08:30-18:30, Sat 09-15, Sun closed).
 */
package md.esempla.mtc.stub;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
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
        String packageName;
        int fee;
        final List<Unit> units = new ArrayList<>();
        final Set<String> features = new LinkedHashSet<>();
        /** The package code asked by account/changePackage, applied at the next billing day. */
        String pendingPackage;
        final List<Invoice> invoices = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
        final Set<String> options = new LinkedHashSet<>();
        boolean roaming;
        boolean uTalk;
        String uTalkPassword;
        boolean invoiceByEmail;
        double points;
        final List<PointsEntry> pointsHistory = new ArrayList<>();
        String multiscreenUser;
        String multiscreenPassword;
        int multiscreenMobile;
        int multiscreenStationary;
        final Map<Long, String> multiscreenDevices = new LinkedHashMap<>();
        final Map<Long, String> friends = new LinkedHashMap<>();
        final List<PortNumber> portNumbers = new ArrayList<>();
        final List<BduTransfer> bduTransfers = new ArrayList<>();
        final List<Installment> installments = new ArrayList<>();
        final List<Document> documents = new ArrayList<>();
        boolean esim;
        String esimEmail;
        /** One Number: "NONE", "ACTIVE" (after the OTP) or "PENDING". */
        String sharedStatus = "NONE";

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

    /** A monthly invoice; period is yyyyMM; lines are its charges (name, MDL); paid after a payment covers it. */
    static final class Invoice {
        final String period;
        final Map<String, Double> lines = new LinkedHashMap<>();
        boolean paid;

        Invoice(String period, boolean paid) {
            this.period = period;
            this.paid = paid;
        }

        double total() {
            return Math.round(lines.values().stream().mapToDouble(Double::doubleValue).sum() * 100) / 100.0;
        }
    }

    /** A payment or transfer on an account; amount < 0 for money going out. date is yyyy-MM-dd HH:mm. */
    record Payment(double amount, String payType, String bank, String date) {
    }

    /** A package of the catalogue (account/getChangePackageNew); specs are name → value. */
    record Package(String code, String name, int serviceType, int fee, Map<String, String> specs) {
    }

    /**
     * An add-on option of the catalogue; kind is "base" (getOptionalServices), "lp" (bought with loyalty
     * points), "roaming", "multiscreen", "invoice" or "portafriend"; serviceType 0 = all.
     */
    record Option(String code, String description, int group, String groupName, String kind, int serviceType,
                  float monthly, float oneTime, boolean transferBdu) {
    }

    record PointsEntry(double amount, String type, String date) {
    }

    record PortNumber(int id, String number, String serviceCode, String registered) {
    }

    /** GB sent to another number (TransferBDU); amount with its unit, e.g. "2 GB". */
    record BduTransfer(String amount, String toPhone, String date) {
    }

    record Installment(int goodId, String model, String assigned, int months, int paidMonths, int monthlyRate) {
    }

    record Document(int id, String code, String title, String created, String content) {
    }

    /** A support request or incident (account/InsertRequests); specs is the form as the app sent it. */
    record Ticket(long id, long accountId, String requestType, String code, String name, boolean open,
                  com.google.gson.JsonArray specs) {
    }

    /** An operation held until the code sent by SMS comes back (account/verificationOperation). */
    record Verification(int id, String code, long clientId, String what, Runnable action) {
    }

    record Gift(long id, String code, String name, String value, String number, String time) {
    }

    static final class Match {
        final int id;
        final String left;
        final String right;
        final LocalDate day;
        int scoreLeft = -1;
        int scoreRight = -1;

        Match(int id, String left, String right, LocalDate day) {
            this.id = id;
            this.left = left;
            this.right = right;
            this.day = day;
        }
    }

    /** A quiz question; right is the index of the right answer. */
    record QuizQuestion(int id, String text, List<String> answers, int right) {
    }

    /** A roaming country; zone 1 = Europe, 2 = rest of the world. */
    record Country(int id, int zone, String name, String code) {
    }

    /** A roaming partner of a country; rates are tariff name → {unit type, price in MDL}. */
    record RoamingOperator(String name, String serviceType, int countryId, Map<String, Object[]> rates) {
    }

    /** A FAQ node: type 0 = section (with children), 1 = answer page. */
    record Faq(long id, long parent, int type, String name, String url) {
    }

    /** One allowance of a package; unitCode is an app.model.types.UnitType value; price is its monthly MDL (TV). */
    record Unit(String description, String destType, int unitCode, int group, float available, float total, int price) {
        Unit(String description, String destType, int unitCode, int group, float available, float total) {
            this(description, destType, unitCode, group, available, total, 0);
        }
    }

    static final class Message {
        final long id;
        final String title;
        final String content;
        final String created;
        boolean read;
        String link;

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
        String username;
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

    /** A shop or BTS point (store/List); hours are weekday, Saturday, Sunday opening and closing times (same = closed). */
    record Store(long id, String name, String address, double latitude, double longitude, String info,
                 String[] hours, int groupId, String groupName, int zone) {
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
    final List<Store> stores = new ArrayList<>();
    final List<String> outbox = new ArrayList<>();
    final List<Package> packages = new ArrayList<>();
    final List<Option> catalogue = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    final Map<Integer, Verification> verifications = new HashMap<>();
    /** Operation ratings asked after a transfer: id → account; answers kept in ratings. */
    final Map<Integer, Long> ratingsAsked = new HashMap<>();
    final List<String> ratings = new ArrayList<>();
    /** OTPs of eSIM / One Number sent per account and type: "accountId/type" → code. */
    final Map<String, String> otps = new HashMap<>();
    /** Gifts won per account; validated gift numbers. */
    final Map<Long, List<Gift>> gifts = new HashMap<>();
    /** Validated gift numbers → when. */
    final Map<String, String> validatedGifts = new LinkedHashMap<>();
    /** What a daily gift may be: {code, name, value}. */
    final List<String[]> giftPool = new ArrayList<>();
    /** The promo the operator runs (account/GetGiftPromo): 1 the daily gifts, 2 guess the match score, 3 the quiz. */
    int runningPromo = 1;
    /** Gift promo terms accepted, per account. */
    final Set<Long> promoTermsAccepted = new LinkedHashSet<>();
    /** GoWin bonuses taken per account: {description, time, steps, phone}. */
    final Map<Long, List<String[]>> goWin = new HashMap<>();
    /** When an account started (promo/startchellenge) its GoWin walk. */
    final Map<Long, LocalDateTime> goWinStarted = new HashMap<>();
    final List<Match> matches = new ArrayList<>();
    /** Prognoses per client: clientId → (matchId → {left, right}). */
    final Map<Long, Map<Integer, int[]>> prognoses = new HashMap<>();
    final List<QuizQuestion> quiz = new ArrayList<>();
    /** Quiz scores per client (right answers), once per client. */
    final Map<Long, Integer> quizScores = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final Set<Long> surveysCancelled = new LinkedHashSet<>();
    final List<Faq> faq = new ArrayList<>();
    final List<Country> countries = new ArrayList<>();
    final List<RoamingOperator> roamingOperators = new ArrayList<>();
    /** IPTV channels: number → {name, type SD/HD}. */
    final Map<Integer, String[]> channels = new LinkedHashMap<>();
    final Map<Long, Set<String>> challengesStarted = new HashMap<>();
    int nextId = 100;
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
        home.units.add(new Unit("Internet speed, Mbit/s", "SPEED", 90, 1, 300, 300, 140));
        home.units.add(new Unit("SD channels", "CH_SD", 91, 2, 120, 120, 50));
        home.units.add(new Unit("HD channels", "CH_HD", 92, 2, 40, 40, 40));
        home.units.add(new Unit("TV boxes", "STB_QTY", 99, 3, 1, 1, 20));
        home.features.addAll(List.of("enableUpdateAccountName", "enableQuiz"));
        Account work = addAccount(new Account(1003, 1, 3, "069000005", "Work phone", 0.00, "Mobile 50", 50));
        work.units.add(new Unit("Minutes in all networks", "VOICE", 61, 1, 40, 100));
        ion.messages.add(new Message(1, "Welcome", "Your self-care account is ready.", "2026-11-02 09:15:00", true));
        ion.messages.add(new Message(2, "Invoice", "The invoice for November is ready.", "2026-12-01 08:00:00", false));
        ion.messages.get(1).link = "https://mtc.example/invoices/2026-11";
        User demo = new User("demo", "demo1234", "demo@mail.example", 1);
        demo.contactPhone = "069000001";
        users.put(demo.username.toUpperCase(), demo);

        addClient(new Client(2, "Maria Rusu", "Maria", "C100002", "ro"));
        Account maria = addAccount(new Account(2001, 2, 3, "069000002", "Mobile", 5.00, "Mobile 50", 50));
        maria.units.add(new Unit("Minutes in all networks", "VOICE", 61, 1, 50, 100));
        addClient(new Client(3, "Ana Popescu", "Ana", "C100003", "ro"));
        addAccount(new Account(3001, 3, 3, "069000003", "Mobile", 20.00, "Mobile 50", 50));
        User ana = new User("ana", "ana12345", "ana@mail.example", 3);
        ana.contactPhone = "069000001";
        users.put(ana.username.toUpperCase(), ana);
        addClient(new Client(4, "Elena Cojocaru", "Elena", "C100004", "ro"));
        addAccount(new Account(4001, 4, 3, "069000004", "Mobile", 20.00, "Mobile 50", 50));
        User elena = new User("elena", "elena1234", "elena@mail.example", 4);
        users.put(elena.username.toUpperCase(), elena);
        seedBilling(phone, home, work, maria);
        seedOptions(phone, home, maria);
        seedEngagement();

        promos.add(new Promo("promo/winter", "web", "images/promo-winter.png", 0));
        promos.add(new Promo("promo/roaming", "web", "images/promo-roaming.png", 5));
        promos.add(new Promo("promo/tv", "web", "images/promo-tv.png", 7));
        challenges.add(new Challenge("challenge/steps", "GO_WIN", "images/challenge-steps.png"));
        challenges.add(new Challenge("challenge/quiz", "QUIZ", "images/challenge-quiz.png"));
        seedStores();
    }

    private void seedStores() {
        stores.add(new Store(1, "MTC Centru", "bd. Stefan cel Mare 1, Chisinau", 47.0245, 28.8323, "Sales and service",
                new String[] {"08:00:00", "20:00:00", "09:00:00", "18:00:00", "00:00:00", "00:00:00"}, 1, "Shops", 1));
        stores.add(new Store(2, "MTC Botanica", "bd. Dacia 20, Chisinau", 46.9910, 28.8570, "Sales",
                new String[] {"09:00:00", "19:00:00", "10:00:00", "16:00:00", "10:00:00", "14:00:00"}, 1, "Shops", 1));
        stores.add(new Store(3, "MTC Balti", "str. Independentei 5, Balti", 47.7617, 27.9289, "Sales and service",
                new String[] {"08:30:00", "18:30:00", "09:00:00", "15:00:00", "00:00:00", "00:00:00"}, 2, "Partners", 2));
    }

    /** Invoices, payments, packages, installments and documents. */
    private void seedBilling(Account phone, Account home, Account work, Account maria) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (Account account : List.of(phone, home, work, maria)) {
            for (int back = 3; back >= 1; back--) {
                Invoice invoice = new Invoice(month.minusMonths(back).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM")),
                        back > 1 || account.balance >= 0);
                invoice.lines.put("Monthly fee " + account.packageName, (double) account.fee);
                if (account.serviceType != 7) invoice.lines.put("Calls outside the package", 3.0 * back + 1.5);
                else invoice.lines.put("Video on demand", 20.0 * (back % 2));
                account.invoices.add(invoice);
            }
        }
        String day = month.minusMonths(1).plusDays(4) + " 10:20";
        phone.payments.add(new Payment(150, "Card", "maib", month.minusMonths(2).plusDays(5) + " 09:12"));
        phone.payments.add(new Payment(100, "Terminal", "Paynet", month.minusMonths(1).plusDays(3) + " 18:40"));
        phone.payments.add(new Payment(60, "Card", "Victoriabank", day));
        home.payments.add(new Payment(250, "Card", "maib", month.minusMonths(2).plusDays(6) + " 12:00"));
        home.payments.add(new Payment(205, "Bank transfer", "Moldindconbank", month.minusMonths(1).plusDays(8) + " 15:30"));
        work.payments.add(new Payment(54.5, "Card", "maib", month.minusMonths(1).plusDays(7) + " 08:45"));
        maria.payments.add(new Payment(50, "Terminal", "Paynet", month.minusMonths(1).plusDays(2) + " 11:05"));

        packages.add(new Package("MOB50", "Mobile 50", 3, 50, Map.of("Minutes", "100", "SMS", "50", "Internet", "5 GB")));
        packages.add(new Package("MOB150", "Mobile 150", 5, 150, Map.of("Minutes", "500", "SMS", "100", "Internet", "20 GB")));
        packages.add(new Package("MOB250", "Mobile 250", 5, 250, Map.of("Minutes", "Unlimited", "SMS", "500", "Internet", "50 GB")));
        packages.add(new Package("HOME300", "Home TV + Internet 300", 7, 250, Map.of("Internet", "300 Mbit/s", "Channels", "160")));
        packages.add(new Package("HOME1000", "Home TV + Internet 1000", 7, 350, Map.of("Internet", "1000 Mbit/s", "Channels", "210")));

        phone.features.add("enable_invoice_settings");
        for (Account account : List.of(phone, home)) {
            account.features.addAll(List.of("enable_statistics", "enable_change_pack", "enableGoodInst", "enableDocuments"));
        }
        phone.installments.add(new Installment(501, "Phone A52 128GB", month.minusMonths(4).toString(), 12, 4, 320));
        home.installments.add(new Installment(502, "TV box 4K", month.minusMonths(10).toString(), 12, 10, 45));
        phone.documents.add(new Document(1, "CONTRACT", "Service contract.pdf", "2025-03-14 10:00",
                "Service contract C100001, number 069000001, package Mobile 150."));
        phone.documents.add(new Document(2, "ANNEX", "Installment annex.pdf", month.minusMonths(4) + " 11:30",
                "Annex: Phone A52 128GB, 12 monthly rates of 320 MDL."));
        home.documents.add(new Document(3, "CONTRACT", "Home services contract.pdf", "2024-09-02 16:45",
                "Service contract C100001, address line 022000001, package Home TV + Internet 300."));
    }

    /** Add-on options, roaming, loyalty points, Multiscreen, friends & family, port-a-friend. */
    private void seedOptions(Account phone, Account home, Account maria) {
        catalogue.add(new Option("NET5", "Extra 5 GB", 1, "Internet", "base", 0, 30, 0, true));
        catalogue.add(new Option("MIN100", "100 extra minutes", 2, "Calls", "base", 0, 25, 0, false));
        catalogue.add(new Option("SOCIAL", "Unlimited social networks", 1, "Internet", "base", 5, 40, 0, false));
        catalogue.add(new Option("HBO", "HBO channels", 3, "TV", "base", 7, 60, 0, false));
        catalogue.add(new Option("LP_NET1", "1 GB for loyalty points", 1, "Internet", "lp", 0, 0, 200, false));
        catalogue.add(new Option("LP_MIN50", "50 minutes for loyalty points", 2, "Calls", "lp", 0, 0, 150, false));
        catalogue.add(new Option("ROAM_EU", "Roaming Europe 1 GB / 7 days", 4, "Roaming", "roaming", 0, 0, 90, false));
        catalogue.add(new Option("ROAM_WORLD", "Roaming World 500 MB / 7 days", 4, "Roaming", "roaming", 0, 0, 150, false));
        catalogue.add(new Option("MS_EXTRA", "Multiscreen: one more device", 5, "Multiscreen", "multiscreen", 7, 15, 0, false));
        catalogue.add(new Option("INV_EMAIL", "Invoice by e-mail", 6, "Invoice", "invoice", 0, 0, 0, false));
        catalogue.add(new Option("INV_PAPER", "Paper invoice by post", 6, "Invoice", "invoice", 0, 5, 0, false));
        catalogue.add(new Option("PAF", "Port a friend: 10 GB for each number brought", 7, "Port a friend", "portafriend", 0, 0, 0, false));
        phone.options.add("NET5");
        home.options.add("HBO");
        phone.roaming = false;
        phone.features.addAll(List.of("enable_roaming", "enableTransferBDU", "enableLoialityPoint", "enableESIM"));
        phone.features.addAll(List.of("enableONENumber", "enablePortAFriend", "enableCerere", "enableIssue"));
        phone.features.addAll(List.of("enable_utalk", "enable_camarad"));
        home.features.add("enable_multiscreen");
        phone.uTalkPassword = "utalk01";
        phone.points = 420;
        LocalDate today = LocalDate.now();
        phone.pointsHistory.add(new PointsEntry(300, "Bonus for 12 months", today.plusMonths(11).toString()));
        phone.pointsHistory.add(new PointsEntry(120, "Payment bonus", today.plusMonths(6).toString()));
        home.multiscreenUser = "c100001.tv";
        home.multiscreenPassword = "tv-2026";
        home.multiscreenMobile = 2;
        home.multiscreenStationary = 1;
        home.multiscreenDevices.put(701L, "Phone of Ion");
        home.multiscreenDevices.put(702L, "Living room TV");
        phone.friends.put(801L, "069000002");
        phone.portNumbers.add(new PortNumber(901, "068123456", "PAF", today.minusDays(20).toString()));
        countries.add(new Country(1, 1, "Romania", "RO"));
        countries.add(new Country(2, 1, "Italy", "IT"));
        countries.add(new Country(3, 2, "Turkey", "TR"));
        Map<String, Object[]> europe = new LinkedHashMap<>();
        europe.put("Outgoing call, per minute", new Object[] {61, 4.5});
        europe.put("SMS", new Object[] {2, 1.5});
        europe.put("Internet, per MB", new Object[] {64, 0.9});
        Map<String, Object[]> world = new LinkedHashMap<>();
        world.put("Outgoing call, per minute", new Object[] {61, 12.0});
        world.put("SMS", new Object[] {2, 3.0});
        world.put("Internet, per MB", new Object[] {64, 5.0});
        roamingOperators.add(new RoamingOperator("Orange RO", "GSM/4G", 1, europe));
        roamingOperators.add(new RoamingOperator("Vodafone RO", "GSM/4G", 1, europe));
        roamingOperators.add(new RoamingOperator("TIM", "GSM/4G", 2, europe));
        roamingOperators.add(new RoamingOperator("Turkcell", "GSM/3G", 3, world));
        channels.put(1, new String[] {"Moldova 1", "SD"});
        channels.put(2, new String[] {"Pro TV Chisinau", "HD"});
        channels.put(3, new String[] {"Discovery", "HD"});
        channels.put(4, new String[] {"Jurnal TV", "SD"});
        maria.points = 50;
        maria.pointsHistory.add(new PointsEntry(50, "Welcome bonus", today.plusMonths(12).toString()));
    }

    /** Gifts, matches, the quiz and the FAQ. */
    private void seedEngagement() {
        LocalDate today = LocalDate.now();
        gifts.computeIfAbsent(1001L, id -> new ArrayList<>()).add(new Gift(1, "GB1", "1 GB of internet", "1 GB",
                "G-1001-1", today.minusDays(2) + " 12:00"));
        gifts.get(1001L).add(new Gift(2, "MIN30", "30 minutes", "30 min", "G-1001-2", today + " 08:00"));
        matches.add(new Match(1, "Zimbru", "Sheriff", today.minusDays(3)));
        matches.get(0).scoreLeft = 1;
        matches.get(0).scoreRight = 2;
        matches.add(new Match(2, "Milsami", "Petrocub", today.plusDays(2)));
        matches.add(new Match(3, "Dacia Buiucani", "Zimbru", today.plusDays(5)));
        giftPool.add(new String[] {"GB1", "1 GB of internet", "1 GB"});
        giftPool.add(new String[] {"MIN30", "30 minutes", "30 min"});
        giftPool.add(new String[] {"SMS50", "50 SMS", "50 SMS"});
        giftPool.add(new String[] {"LP20", "20 loyalty points", "20 LP"});
        prognoses.computeIfAbsent(1L, id -> new LinkedHashMap<>()).put(1, new int[] {1, 1});
        quiz.add(new QuizQuestion(1, "What does eSIM stand for?", List.of("Embedded SIM", "Electronic SIM card", "Extra SIM"), 0));
        quiz.add(new QuizQuestion(2, "How many GB can you transfer to a friend at once?", List.of("1", "Up to 5", "Any amount"), 1));
        quiz.add(new QuizQuestion(3, "Where is the invoice of last month?", List.of("Billing page", "Options page", "FAQ"), 0));
        faq.add(new Faq(1, 0, 0, "Payments", null));
        faq.add(new Faq(2, 1, 1, "How do I top up by card?", "faq/top-up"));
        faq.add(new Faq(3, 1, 1, "How do I pay for all my services?", "faq/pay-all"));
        faq.add(new Faq(4, 0, 0, "Roaming", null));
        faq.add(new Faq(5, 4, 1, "How do I turn roaming on?", "faq/roaming"));
        faq.add(new Faq(6, 0, 1, "How do I change my password?", "faq/password"));
    }

    Package packageByCode(String code) {
        return packages.stream().filter(p -> p.code().equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    Option option(String code) {
        return catalogue.stream().filter(o -> o.code().equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** The account with this phone number, or null. */
    Account byPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.startsWith("373")) digits = "0" + digits.substring(3);
        if (digits.length() == 8) digits = "0" + digits;
        for (Account account : accounts.values()) if (account.phone.equals(digits)) return account;
        return null;
    }

    Client byContract(String contract) {
        return clients.values().stream().filter(c -> c.contract.equalsIgnoreCase(contract == null ? "" : contract.trim()))
                .findFirst().orElse(null);
    }

    int nextId() {
        return ++nextId;
    }

    String code() {
        return String.format("%06d", random.nextInt(1_000_000));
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

    /** The names of the clients the device holds a live token of. */
    List<String> signedIn(String hardwareId) {
        return sessions.values().stream().filter(s -> s.hardwareId.equals(hardwareId) && s.live(System.currentTimeMillis()))
                .map(s -> clients.get(s.clientId).name).distinct().toList();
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
