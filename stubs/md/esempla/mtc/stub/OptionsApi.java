/*
 * Stand-in for the operator's self-care API server (not available): the option endpoints of
 * api.ApiService — add-on options (by money, loyalty points, roaming, Multiscreen, invoice, port a
 * friend) and their on/off, roaming state and rates, loyalty points, uTalk, Multiscreen credentials
 * and devices, friends & family numbers, eSIM and One Number (OTP by SMS), port-a-friend numbers,
 * the invoice by e-mail, IPTV channels and support tickets.
 *
 * An option's row says operation "ACTIVATE" while off (countserv 0) and "DEACTIVATE" while on
 * (countserv 1), as the app's Option reads them; switching it shows at the next load. A one-time
 * charge comes off the balance (or, for "lp" options, off the loyalty points) and is refused when
 * they do not cover it. Tickets are filled in on the form of their type ("Call me back" for a
 * request, "No mobile internet" with a photo of the problem for an incident). A
 * challenge's bonus (service CH_...) is taken through activateOptionalService too (EngagementApi).
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Account;
import md.esempla.mtc.stub.OperatorState.Option;

final class OptionsApi {

    /** The ticket types of account/InsertRequests (the app's "CERERE" and "INCIDENT") → their names. */
    private static final Map<String, String> TICKET_TYPES = Map.of("CERERE", "Request", "INCIDENT", "Incident");

    private final OperatorState state;
    private final OperatorServer server;

    OptionsApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    // --- add-on options ----------------------------------------------------------------------------

    /** Account/getOptionalServices?account_id: the money-paid options for the account's service type (Option). */
    JsonElement options(Call call) throws ApiError {
        return list(account(call), "base");
    }

    /** Account/getOptionalServicesLP?account_id: the options bought with loyalty points. */
    JsonElement lpOptions(Call call) throws ApiError {
        return list(account(call), "lp");
    }

    /** Account/getOptionalRoamingServices?account_id: the roaming packs. */
    JsonElement roamingOptions(Call call) throws ApiError {
        return list(account(call), "roaming");
    }

    /** Account/getOptionalMultiscreenServices?account_id: the Multiscreen options (TV accounts). */
    JsonElement multiscreenOptions(Call call) throws ApiError {
        return list(account(call), "multiscreen");
    }

    /** account/getOptionalInvoiceServices?account_id: how the invoice is delivered. */
    JsonElement invoiceOptions(Call call) throws ApiError {
        Account account = account(call);
        if (account.invoiceByEmail) account.options.add("INV_EMAIL");
        else account.options.remove("INV_EMAIL");
        return list(account, "invoice");
    }

    private JsonArray list(Account account, String kind) {
        JsonArray list = new JsonArray();
        int order = 0;
        for (Option option : state.catalogue) {
            if (!option.kind().equals(kind) || !offered(option, account)) continue;
            list.add(option(option, account, order++));
        }
        return list;
    }

    private static boolean offered(Option option, Account account) {
        if (option.serviceType() == 0) return account.serviceType != 7 || option.kind().equals("invoice");
        return option.serviceType() == account.serviceType || (option.serviceType() == 5 && account.serviceType == 3);
    }

    private static JsonObject option(Option option, Account account, int order) {
        boolean on = account.options.contains(option.code());
        JsonObject json = new JsonObject();
        json.addProperty("operation", on ? "DEACTIVATE" : "ACTIVATE");
        json.addProperty("unit", option.kind().equals("lp") ? "LP" : "MDL");
        json.addProperty("valability", option.kind().equals("roaming") ? 7 : 30);
        json.addProperty("monthlycharge", option.monthly());
        json.addProperty("description", option.description());
        json.addProperty("countserv", on ? 1 : 0);
        json.addProperty("service", option.code());
        json.addProperty("groupid", option.group());
        json.addProperty("onetimecharge", option.oneTime());
        json.addProperty("gui_order", order);
        json.addProperty("enabletransferbdu", option.transferBdu() && on ? 1 : 0);
        json.addProperty("groupname", option.groupName());
        json.addProperty("popup_description", option.description() + (option.monthly() > 0
                ? String.format(Locale.ROOT, ", %.2f MDL a month", option.monthly()) : ""));
        return json;
    }

    /** Account/activateOptionalService?account_id&service: turns a money-paid option on. */
    JsonElement activate(Call call) throws ApiError {
        if (call.required("service").startsWith("CH_")) return new EngagementApi(state, server).takeChallengeBonus(call);
        return toggle(call, false, true);
    }

    /** Account/deactivateOptionalService?account_id&service: turns a money-paid option off. */
    JsonElement deactivate(Call call) throws ApiError {
        return toggle(call, false, false);
    }

    /** Account/activateOptionalServiceLP?account_id&service: buys an option with loyalty points. */
    JsonElement activateLp(Call call) throws ApiError {
        return toggle(call, true, true);
    }

    /** Account/deactivateOptionalServiceLP?account_id&service: turns a points option off (no refund). */
    JsonElement deactivateLp(Call call) throws ApiError {
        return toggle(call, true, false);
    }

    private JsonElement toggle(Call call, boolean lp, boolean on) throws ApiError {
        Account account = account(call);
        Option option = state.option(call.required("service"));
        if (option == null || !offered(option, account) || option.kind().equals("lp") != lp) {
            throw ApiError.notFound("Option " + call.param("service") + " is not offered to this account.");
        }
        if (account.options.contains(option.code()) == on) {
            throw ApiError.conflict(option.description() + " is " + (on ? "on" : "off") + " already.");
        }
        if (on && lp) {
            if (account.points < option.oneTime()) {
                throw ApiError.badRequest(String.format(Locale.ROOT, "%.0f points are needed; the account has %.0f.", option.oneTime(), account.points));
            }
            account.points -= option.oneTime();
            account.pointsHistory.add(new OperatorState.PointsEntry(-option.oneTime(), option.description(), LocalDate.now().toString()));
        } else if (on && option.oneTime() > 0) {
            if (account.balance < option.oneTime()) {
                throw ApiError.badRequest(String.format(Locale.ROOT, "%.2f MDL are needed; the balance is %.2f.", option.oneTime(), account.balance));
            }
            account.balance = Apis.money(account.balance - option.oneTime());
            account.payments.add(new OperatorState.Payment(-option.oneTime(), option.description(), "MTC",
                    LocalDateTime.now().format(PaymentApi.MINUTE)));
            state.clients.get(account.clientId).version++;
        }
        if (on) account.options.add(option.code());
        else account.options.remove(option.code());
        if (option.code().equals("INV_EMAIL")) account.invoiceByEmail = on;
        JsonObject json = OperatorJson.ok(option.description() + (on ? " is on." : " is off."));
        json.addProperty("activateprice", (int) option.oneTime());
        return json;
    }

    // --- roaming -----------------------------------------------------------------------------------

    /** Account/enableRoaming?account_id&enable: roaming on or off (loadStatus type 4 shows it). */
    JsonElement enableRoaming(Call call) throws ApiError {
        Account account = account(call);
        if (!account.features.contains("enable_roaming")) throw ApiError.forbidden("This account has no roaming.");
        boolean on = call.flag("enable");
        if (on && account.balance < 0) throw ApiError.badRequest("Roaming needs a balance that is not negative.");
        account.roaming = on;
        return OperatorJson.ok(on ? "Roaming is on." : "Roaming is off.");
    }

    /** account/getRoamingRates (public): the countries and each partner's rates (RoamingRates). */
    JsonElement roamingRates(Call call) {
        JsonArray countries = new JsonArray();
        for (OperatorState.Country c : state.countries) {
            JsonObject json = new JsonObject();
            json.addProperty("id", c.id());
            json.addProperty("zone_level", c.zone());
            json.addProperty("name", c.name());
            json.addProperty("code", c.code());
            countries.add(json);
        }
        JsonArray operators = new JsonArray();
        for (OperatorState.RoamingOperator o : state.roamingOperators) {
            JsonObject json = new JsonObject();
            json.addProperty("operator_name", o.name());
            json.addProperty("service_type", o.serviceType());
            json.addProperty("country_id", o.countryId());
            JsonArray tarifs = new JsonArray();
            o.rates().forEach((name, rate) -> {
                JsonObject tarif = new JsonObject();
                tarif.addProperty("tarif_name", name);
                tarif.addProperty("unit_type", (Integer) rate[0]);
                tarif.addProperty("amount", String.format(Locale.ROOT, "%.2f", (Double) rate[1]));
                tarifs.add(tarif);
            });
            json.add("tarifs", tarifs);
            operators.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("countries", countries);
        json.add("operators", operators);
        return json;
    }

    /**
     * Account/loadStatus?account_id&type (an OptionFeature): status 1 when that feature is on — roaming
     * (4), uTalk (2), invoice by e-mail (11), eSIM (22), One Number (23) — else 0.
     */
    JsonElement loadStatus(Call call) throws ApiError {
        Account account = account(call);
        int type = (int) call.longParam("type");
        boolean on = switch (type) {
            case 2 -> account.uTalk;
            case 4 -> account.roaming;
            case 11 -> account.invoiceByEmail;
            case 22 -> account.esim;
            case 23 -> "ACTIVE".equals(account.sharedStatus);
            default -> throw ApiError.badRequest("No status for feature " + type + ".");
        };
        JsonObject json = OperatorJson.ok(on ? "on" : "off");
        json.addProperty("status", on ? 1 : 0);
        return json;
    }

    /** account/enableInvoiceByEmail?account_id&enable: the invoice by e-mail, to the user's e-mail. */
    JsonElement invoiceByEmail(Call call) throws ApiError {
        Account account = account(call);
        boolean on = call.flag("enable");
        OperatorState.User user = state.userOf(account.clientId);
        if (on && (user == null || user.email == null)) throw ApiError.badRequest("The user has no e-mail.");
        account.invoiceByEmail = on;
        if (on) account.options.add("INV_EMAIL");
        else account.options.remove("INV_EMAIL");
        JsonObject json = OperatorJson.ok(on ? "Invoices go to " + user.email + "." : "Invoices no longer go by e-mail.");
        if (on) json.addProperty("EMAIL", user.email);
        return json;
    }

    // --- loyalty points ----------------------------------------------------------------------------

    /** Account/GetLP?accountid: the account's loyalty points and when the oldest expire. */
    JsonElement points(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        if (!account.features.contains("enableLoialityPoint") && account.pointsHistory.isEmpty()) {
            throw ApiError.notFound("This account is not in the loyalty program.");
        }
        JsonObject json = new JsonObject();
        json.addProperty("accountid", account.id);
        json.addProperty("lp_amount", account.points);
        json.addProperty("lp_expiration_date", account.pointsHistory.stream().filter(e -> e.amount() > 0)
                .map(OperatorState.PointsEntry::date).sorted().findFirst().orElse(null));
        return json;
    }

    /** Account/GetLPHistory?accountid: points earned (and spent, negative), newest first (LPHistory). */
    JsonElement pointsHistory(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        JsonArray list = new JsonArray();
        for (int i = account.pointsHistory.size() - 1; i >= 0; i--) {
            OperatorState.PointsEntry entry = account.pointsHistory.get(i);
            JsonObject json = new JsonObject();
            json.addProperty("lp_amount", (float) entry.amount());
            json.addProperty("lp_type", entry.type());
            json.addProperty("lp_expiration_date", entry.date());
            list.add(json);
        }
        return list;
    }

    // --- uTalk -------------------------------------------------------------------------------------

    /** Account/enableUTalk?account_id&enable. */
    JsonElement enableUTalk(Call call) throws ApiError {
        Account account = uTalkAccount(call);
        account.uTalk = call.flag("enable");
        return OperatorJson.ok(account.uTalk ? "uTalk is on." : "uTalk is off.");
    }

    /** Account/uTalkRememberPass?account_id: sends the uTalk password by SMS. */
    JsonElement uTalkRemember(Call call) throws ApiError {
        Account account = uTalkAccount(call);
        state.send("SMS to " + account.phone + ": your uTalk password is " + account.uTalkPassword);
        JsonObject json = OperatorJson.ok("The uTalk password was sent to " + account.phone + ".");
        json.addProperty("phone", account.phone);
        return json;
    }

    /** Account/uTalkChangePass?account_id&currpass&newpass: the current one must match. */
    JsonElement uTalkChangePassword(Call call) throws ApiError {
        Account account = uTalkAccount(call);
        if (!account.uTalkPassword.equals(call.param("currpass"))) throw ApiError.badRequest("The current uTalk password is wrong.");
        account.uTalkPassword = newPassword(call);
        return OperatorJson.ok("The uTalk password is changed.");
    }

    private Account uTalkAccount(Call call) throws ApiError {
        Account account = account(call);
        if (account.uTalkPassword == null) throw ApiError.notFound("This account has no uTalk.");
        return account;
    }

    // --- Multiscreen -------------------------------------------------------------------------------

    /** account/getMultiscreenCredentials?account_id (MultiscreenCredential). */
    JsonElement multiscreenCredentials(Call call) throws ApiError {
        Account account = multiscreen(call);
        JsonObject json = new JsonObject();
        json.addProperty("header_text", "Watch " + account.packageName + " on your devices");
        json.addProperty("footer_text", account.multiscreenDevices.size() + " of " + max(account) + " devices in use");
        json.addProperty("username", account.multiscreenUser);
        json.addProperty("password", account.multiscreenPassword);
        json.addProperty("asid", account.id);
        json.addProperty("max_devices", max(account));
        json.addProperty("mobile", account.multiscreenMobile);
        json.addProperty("stationary", account.multiscreenStationary);
        json.addProperty("allowchangequantity", 1);
        return json;
    }

    private static int max(Account account) {
        return 4 + (account.options.contains("MS_EXTRA") ? 1 : 0);
    }

    /** account/getMultiscreenDevicesList?account_id (MultiscreenDevice). */
    JsonElement multiscreenDevices(Call call) throws ApiError {
        Account account = multiscreen(call);
        JsonArray list = new JsonArray();
        account.multiscreenDevices.forEach((id, name) -> {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            list.add(json);
        });
        return list;
    }

    /** account/deleteMultiscreenDevice?device_id: removes a device of an account of this device's clients. */
    JsonElement deleteMultiscreenDevice(Call call) throws ApiError {
        long id = call.longParam("device_id");
        for (Account account : state.accounts.values()) {
            if (account.multiscreenDevices.containsKey(id)) {
                server.checkClient(call.session, account.clientId);
                String name = account.multiscreenDevices.remove(id);
                return OperatorJson.ok(name + " is removed.");
            }
        }
        throw ApiError.notFound("No Multiscreen device " + id + ".");
    }

    /** account/changeMultiscreenDevices?account_id&mobile&stationary&asid: the split of the allowed devices. */
    JsonElement changeMultiscreenDevices(Call call) throws ApiError {
        Account account = multiscreen(call);
        long mobile = call.longParam("mobile");
        long stationary = call.longParam("stationary");
        if (call.param("asid") != null && call.longParam("asid") != account.id) throw ApiError.badRequest("asid is not this account's.");
        if (mobile < 0 || stationary < 0 || mobile + stationary > max(account)) {
            throw ApiError.badRequest("At most " + max(account) + " devices in all.");
        }
        account.multiscreenMobile = (int) mobile;
        account.multiscreenStationary = (int) stationary;
        return OperatorJson.ok(mobile + " mobile and " + stationary + " stationary devices.");
    }

    /** account/multiscreenChangePass?account_id&currpass&newpass. */
    JsonElement multiscreenChangePassword(Call call) throws ApiError {
        Account account = multiscreen(call);
        if (!account.multiscreenPassword.equals(call.param("currpass"))) throw ApiError.badRequest("The current Multiscreen password is wrong.");
        account.multiscreenPassword = newPassword(call);
        return OperatorJson.ok("The Multiscreen password is changed.");
    }

    private Account multiscreen(Call call) throws ApiError {
        Account account = account(call);
        if (account.multiscreenUser == null) throw ApiError.notFound("This account has no Multiscreen.");
        return account;
    }

    /** account/getIPTVChannelsList?account_id: the channels of a TV account (Chanel). */
    JsonElement channels(Call call) throws ApiError {
        Account account = account(call);
        if (account.serviceType != 7) throw ApiError.notFound("This account has no TV.");
        boolean hbo = account.options.contains("HBO");
        JsonArray list = new JsonArray();
        state.channels.forEach((number, channel) -> list.add(channel(number, channel[0], channel[1])));
        if (hbo) list.add(channel(100, "HBO", "HD"));
        return list;
    }

    private static JsonObject channel(int number, String name, String type) {
        JsonObject json = new JsonObject();
        json.addProperty("channel_number", number);
        json.addProperty("channel_name", name);
        json.addProperty("channel_type", type);
        return json;
    }

    // --- friends & family --------------------------------------------------------------------------

    /** Account/getCamaradInfo?account_id: the favourite numbers (CamaradInfo), at most 3. */
    JsonElement friends(Call call) throws ApiError {
        Account account = mobile(call);
        JsonObject json = new JsonObject();
        json.addProperty("service", "FF");
        json.addProperty("ff_limit_prefixes", "06,07");
        json.addProperty("ffmaxdest", 3);
        json.addProperty("changenumberprice", 5);
        json.addProperty("addnumberprice", 0);
        JsonArray numbers = new JsonArray();
        account.friends.forEach((id, number) -> {
            JsonObject row = new JsonObject();
            row.addProperty("unit", "min");
            row.addProperty("ffid", id);
            row.addProperty("ffnumber", number);
            row.addProperty("accountid", account.id);
            row.addProperty("asid", account.id);
            numbers.add(row);
        });
        json.add("numbers", numbers);
        return json;
    }

    /**
     * Account/updateCamaradNumber?account_id&asid&ffid&newnumber: replaces favourite ffid (5 MDL), or adds
     * one when ffid is 0 and there is room.
     */
    JsonElement updateFriend(Call call) throws ApiError {
        Account account = mobile(call);
        long ffid = call.longParam("ffid");
        String number = call.required("newnumber").replaceAll("\\D", "");
        if (!number.matches("0[67]\\d{7}")) throw ApiError.badRequest("A favourite number is a mobile number 06xxxxxxx or 07xxxxxxx.");
        if (account.friends.containsValue(number)) throw ApiError.conflict(number + " is a favourite already.");
        if (ffid == 0) {
            if (account.friends.size() >= 3) throw ApiError.badRequest("There are 3 favourite numbers already.");
            account.friends.put((long) state.nextId(), number);
            return OperatorJson.ok(number + " is a favourite number.");
        }
        if (!account.friends.containsKey(ffid)) throw ApiError.notFound("No favourite " + ffid + ".");
        if (account.balance < 5) throw ApiError.badRequest("Changing a favourite costs 5 MDL; the balance is lower.");
        account.balance = Apis.money(account.balance - 5);
        account.payments.add(new OperatorState.Payment(-5, "Favourite number changed to " + number, "MTC",
                LocalDateTime.now().format(PaymentApi.MINUTE)));
        state.clients.get(account.clientId).version++;
        account.friends.put(ffid, number);
        return OperatorJson.ok("The favourite is now " + number + ".");
    }

    // --- eSIM and One Number -----------------------------------------------------------------------

    /** Account/SendOTP?account_id&type (esim or shared): sends a code by SMS (SendOtpResponse). */
    JsonElement sendOtp(Call call) throws ApiError {
        Account account = esimAccount(call);
        String type = simType(call);
        String code = state.code();
        state.otps.put(account.id + "/" + type, code);
        state.send("SMS to " + account.phone + ": your " + type + " code is " + code);
        JsonObject json = new JsonObject();
        json.addProperty("STATUS", "OK");
        json.addProperty("MESSAGE", "Enter the code sent to " + account.phone + ".");
        json.addProperty("phone", account.phone);
        json.addProperty("amount", "esim".equals(type) ? "0" : "30");
        return json;
    }

    /**
     * Account/ValidateOTP?account_id&otp&type: the code must be the one sent; then the eSIM is reserved or the
     * One Number is on (its 30 MDL a month come with the invoice).
     */
    JsonElement validateOtp(Call call) throws ApiError {
        Account account = esimAccount(call);
        String type = simType(call);
        String sent = state.otps.get(account.id + "/" + type);
        if (sent == null) throw ApiError.notFound("No code was sent; ask for one first.");
        if (!sent.equals(call.required("otp"))) throw ApiError.badRequest("Wrong code.");
        state.otps.remove(account.id + "/" + type);
        if ("esim".equals(type)) {
            account.features.add("esimReserved");
            return OperatorJson.ok("An eSIM is reserved for " + account.phone + ".");
        }
        state.clients.get(account.clientId).version++;
        account.sharedStatus = "ACTIVE";
        return OperatorJson.ok("One Number is on for " + account.phone + ".");
    }

    /** Account/CheckESIMReserved?account_id: the reserved eSIM (EsimResponse); enablechange 0 and no key when none. */
    JsonElement esimReserved(Call call) throws ApiError {
        Account account = esimAccount(call);
        if (!account.features.contains("esimReserved") && !account.esim) {
            // none reserved: nothing to change to; the app then offers to reserve one
            JsonObject none = new JsonObject();
            none.addProperty("enablechange", 0);
            none.addProperty("enablereverse", 0);
            return none;
        }
        return esim(account, "esim");
    }

    /** Account/GetActiveSIMInfo?account_id&type: the eSIM or One Number details (EsimResponse). */
    JsonElement activeSim(Call call) throws ApiError {
        Account account = esimAccount(call);
        String type = simType(call);
        if ("shared".equals(type) && !"ACTIVE".equals(account.sharedStatus)) throw ApiError.notFound("One Number is off.");
        return esim(account, type);
    }

    private JsonObject esim(Account account, String type) {
        String key = java.util.UUID.nameUUIDFromBytes((type + account.id).getBytes()).toString();
        JsonObject json = new JsonObject();
        json.addProperty("goods_instance_id", type.toUpperCase(Locale.ROOT) + "-" + account.id);
        json.addProperty("vnt_key", key);
        json.addProperty("qrcode", "LPA:1$smdp.example$" + key);
        json.addProperty("skucode", "ESIM-" + account.phone);
        json.addProperty("enablechange", account.esim ? 0 : 1);
        json.addProperty("enablereverse", account.esim ? 1 : 0);
        json.addProperty("email", account.esimEmail);
        json.addProperty("qrcode_img", server.baseUrl() + "images/esim-" + account.id + ".png");
        return json;
    }

    /** Account/ChangeSIM2ESIM?account_id&enablechange: 1 moves the number to the reserved eSIM, 0 back to the SIM card. */
    JsonElement changeToEsim(Call call) throws ApiError {
        Account account = esimAccount(call);
        long change = call.longParam("enablechange");
        if (change == 1) {
            if (!account.features.contains("esimReserved")) throw ApiError.badRequest("Reserve an eSIM first (SendOTP and ValidateOTP).");
            if (account.esim) throw ApiError.conflict("The number is on an eSIM already.");
            account.esim = true;
            state.send("SMS to " + account.phone + ": your number is now on the eSIM");
            return OperatorJson.ok(account.phone + " is now on the eSIM.");
        }
        if (!account.esim) throw ApiError.conflict("The number is on the SIM card already.");
        account.esim = false;
        return OperatorJson.ok(account.phone + " is back on the SIM card.");
    }

    /** Account/SendESIMEmail?account_id&email&type: mails the eSIM QR code. */
    JsonElement sendEsimEmail(Call call) throws ApiError {
        Account account = esimAccount(call);
        String email = call.required("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.badRequest("Bad e-mail: " + email);
        if (!account.features.contains("esimReserved") && !account.esim) throw ApiError.notFound("No eSIM is reserved.");
        account.esimEmail = email;
        state.send("Mail to " + email + ": the eSIM QR code of " + account.phone);
        JsonObject json = OperatorJson.ok("The eSIM was sent to " + email + ".");
        json.addProperty("EMAIL", email);
        return json;
    }

    /** Account/CheckSharedNumber?account_id: the One Number state (OneNumberResponse). */
    JsonElement sharedNumber(Call call) throws ApiError {
        Account account = esimAccount(call);
        JsonObject json = new JsonObject();
        // the app's codes: A active, N waiting for its QR code, C (or none) off
        json.addProperty("sharedstatus", "ACTIVE".equals(account.sharedStatus) ? "A" : "PENDING".equals(account.sharedStatus) ? "N" : "C");
        // the account that takes the shared number: this one, while One Number is off as well
        json.addProperty("sharedaccountid", String.valueOf(account.id));
        json.addProperty("sharedproduct", "ONE_NUMBER");
        json.addProperty("tariff_desc", "One Number: the number on a second device, 30 MDL");
        json.addProperty("confirmation_text", "A code goes by SMS to " + account.phone + ".");
        return json;
    }

    /** Account/DeactivateSharedNumber?account_id. */
    JsonElement deactivateShared(Call call) throws ApiError {
        Account account = esimAccount(call);
        if (!"ACTIVE".equals(account.sharedStatus)) throw ApiError.conflict("One Number is off already.");
        account.sharedStatus = "NONE";
        return OperatorJson.ok("One Number is off.");
    }

    private Account esimAccount(Call call) throws ApiError {
        Account account = account(call);
        if (!account.features.contains("enableESIM")) throw ApiError.forbidden("This account has no eSIM.");
        return account;
    }

    private static String simType(Call call) throws ApiError {
        String type = call.required("type").toLowerCase(Locale.ROOT);
        if (!type.equals("esim") && !type.equals("shared")) throw ApiError.badRequest("Bad type: " + type + " (esim or shared).");
        return type;
    }

    // --- port a friend -----------------------------------------------------------------------------

    /** Account/viewPortNumber?accountid (GET): the numbers brought from other networks (PortNumber). */
    JsonElement portNumbers(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now();
        for (OperatorState.PortNumber p : account.portNumbers) {
            LocalDate registered = LocalDate.parse(p.registered());
            boolean done = !registered.plusDays(10).isAfter(today);
            JsonObject json = new JsonObject();
            json.addProperty("id", p.id());
            json.addProperty("accountid", account.id);
            json.addProperty("port_number", p.number());
            json.addProperty("register_date", p.registered());
            json.addProperty("servicecode", p.serviceCode());
            json.addProperty("activate_date", done ? registered.plusDays(10).toString() : null);
            json.addProperty("status", done ? "ACTIVE" : "PENDING");
            json.addProperty("description", done ? "Ported; the bonus is on" : "Waiting for the number to move");
            list.add(json);
        }
        return list;
    }

    /** Account/getOptionalPortAFriendServices?accountid (GET): the port-a-friend offers (PortNumberService). */
    JsonElement portServices(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        JsonArray list = new JsonArray();
        for (Option option : state.catalogue) {
            if (!option.kind().equals("portafriend")) continue;
            JsonObject json = new JsonObject();
            json.addProperty("service", option.code());
            json.addProperty("countserv", account.portNumbers.size());
            json.addProperty("description", option.description());
            json.addProperty("onetimecharge", (int) option.oneTime());
            json.addProperty("onetimecharge_lp", "0");
            json.addProperty("monthlycharge", (int) option.monthly());
            json.addProperty("valability", 30);
            json.addProperty("unit", "GB");
            json.addProperty("operation", "ADD");
            json.addProperty("groupid", option.group());
            json.addProperty("groupname", option.groupName());
            json.addProperty("gui_order", 0);
            json.addProperty("popup_description", option.description());
            list.add(json);
        }
        return list;
    }

    /** Account/addPortNumber?accountid&port_number&servicecode: a number of another network, not ours, once. */
    JsonElement addPortNumber(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        String number = call.required("port_number").replaceAll("\\D", "");
        Option option = state.option(call.required("servicecode"));
        if (option == null || !option.kind().equals("portafriend")) throw ApiError.notFound("No port-a-friend offer " + call.param("servicecode") + ".");
        if (!number.matches("0[67]\\d{7}")) throw ApiError.badRequest("A mobile number is 06xxxxxxx or 07xxxxxxx.");
        if (state.byPhone(number) != null) throw ApiError.conflict(number + " is in this network already.");
        if (state.accounts.values().stream().anyMatch(a -> a.portNumbers.stream().anyMatch(p -> p.number().equals(number)))) {
            throw ApiError.conflict(number + " is registered already.");
        }
        account.portNumbers.add(new OperatorState.PortNumber(state.nextId(), number, option.code(), LocalDate.now().toString()));
        return OperatorJson.ok(number + " is registered; the bonus comes when it moves.");
    }

    /** Account/deletePortNumber?accountid&port_number (GET): drops a number still waiting. */
    JsonElement deletePortNumber(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        String number = call.required("port_number").replaceAll("\\D", "");
        OperatorState.PortNumber p = account.portNumbers.stream().filter(x -> x.number().equals(number)).findFirst()
                .orElseThrow(() -> ApiError.notFound(number + " is not registered."));
        if (!LocalDate.parse(p.registered()).plusDays(10).isAfter(LocalDate.now())) throw ApiError.conflict(number + " has moved already.");
        account.portNumbers.remove(p);
        return OperatorJson.ok(number + " is removed.");
    }

    // --- support tickets ---------------------------------------------------------------------------

    /**
     * account/InsertRequests?accountid&requesttype (CERERE or INCIDENT), body = the filled form
     * (IssueRequestModel): a new open ticket; {id, STATUS, message}.
     */
    JsonElement insertTicket(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        String type = ticketType(call);
        JsonElement body = call.body();
        if (!body.isJsonObject()) throw ApiError.badRequest("The body must be the request form.");
        JsonObject form = body.getAsJsonObject();
        JsonArray specs = form.has("request_specs") && form.get("request_specs").isJsonArray() ? form.getAsJsonArray("request_specs") : new JsonArray();
        for (JsonElement spec : specs) {
            if (spec.isJsonObject() && Apis.text(spec.getAsJsonObject(), "value") == null) {
                throw ApiError.badRequest("Fill in " + Apis.text(spec.getAsJsonObject(), "name") + ".");
            }
        }
        String code = Apis.text(form, "request_code");
        String name = Apis.text(form, "name");
        long id = state.nextId();
        OperatorState.Ticket ticket = new OperatorState.Ticket(id, account.id, type, code == null ? type : code,
                TICKET_TYPES.get(type) + " " + id + (name == null ? "" : ": " + name), true, specs);
        state.tickets.add(ticket);
        JsonObject json = new JsonObject();
        json.addProperty("id", ticket.id());
        json.addProperty("STATUS", "OK");
        json.addProperty("message", TICKET_TYPES.get(type) + " " + ticket.id() + " is registered.");
        return json;
    }

    /**
     * account/getMyMTCRequests?accountid&requesttype: the form to fill in for that type (active 1, its specs
     * without values), then the account's tickets of that type, newest first (IssueRequestModel).
     */
    JsonElement tickets(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        String type = ticketType(call);
        JsonArray list = new JsonArray();
        list.add(ticketForm(type));
        for (int i = state.tickets.size() - 1; i >= 0; i--) {
            OperatorState.Ticket t = state.tickets.get(i);
            if (t.accountId() != account.id || !t.requestType().equals(type)) continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", t.id());
            json.addProperty("request_type", t.requestType());
            json.addProperty("name", t.name());
            json.addProperty("request_code", t.code());
            json.addProperty("active", t.open() ? 1 : 0);
            json.add("request_specs", t.specs());
            list.add(json);
        }
        return list;
    }

    /** The form of a ticket type: a text box the user fills in (and for an incident a photo to attach) and a remark. */
    private static JsonObject ticketForm(String type) {
        boolean request = type.equals("CERERE");
        JsonObject form = new JsonObject();
        form.addProperty("id", request ? 1 : 2);
        form.addProperty("request_type", type);
        form.addProperty("name", request ? "Call me back" : "No mobile internet");
        form.addProperty("request_code", request ? "CALLBACK" : "NO_DATA");
        form.addProperty("active", 1);
        JsonArray specs = new JsonArray();
        String[][] rows = request
                ? new String[][] {{"TEXTBOX", "When to call", "e.g. after 18:00", null}, {"REMARKS", "Note", null, "An operator calls you back within a day."}}
                : new String[][] {{"TEXTBOX", "Where", "the town or street", null}, {"ATTACH", "Photo of the problem", null, null},
                        {"REMARKS", "Note", null, "A technician checks the network there."}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject spec = new JsonObject();
            spec.addProperty("id", i + 1);
            spec.addProperty("id_request", form.get("id").getAsInt());
            spec.addProperty("type", rows[i][0]);
            spec.addProperty("name", rows[i][1]);
            spec.addProperty("hint", rows[i][2]);
            spec.addProperty("value", rows[i][3]);
            spec.addProperty("orderid", i + 1);
            specs.add(spec);
        }
        form.add("request_specs", specs);
        return form;
    }

    private static String ticketType(Call call) throws ApiError {
        String type = call.required("requesttype").toUpperCase(Locale.ROOT);
        if (!TICKET_TYPES.containsKey(type)) throw ApiError.badRequest("Bad requesttype: " + type + " (CERERE or INCIDENT).");
        return type;
    }

    private Account account(Call call) throws ApiError {
        return Apis.account(state, server, call, "account_id");
    }

    private Account mobile(Call call) throws ApiError {
        Account account = account(call);
        if (account.serviceType != 3 && account.serviceType != 5) throw ApiError.notFound("This is not a mobile account.");
        return account;
    }

    static String newPassword(Call call) throws ApiError {
        String password = call.required("newpass");
        if (password.length() < 6) throw ApiError.badRequest("A password has at least 6 characters.");
        return password;
    }
}
