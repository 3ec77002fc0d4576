/*
 * Stand-in for the operator's self-care API server (not available): the billing endpoints of
 * api.ApiService and ApiUrls — the last and the current invoice (with the chart's lines), invoice
 * PDFs, the invoice list, statistics, last payments, remaining units, packages and their change,
 * installments, and the account's documents (list and file).
 *
 * Invoices are the account's OperatorState.Invoice rows (period yyyyMM); the current period's charges
 * are the monthly fee and its options so far. Files are small PDFs written from that state.
 */
package md.esempla.mtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import md.esempla.mtc.stub.OperatorJson.ApiError;
import md.esempla.mtc.stub.OperatorServer.Call;
import md.esempla.mtc.stub.OperatorState.Account;
import md.esempla.mtc.stub.OperatorState.Client;
import md.esempla.mtc.stub.OperatorState.Invoice;

final class BillingApi {

    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final String[] COLORS = {"#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA"};

    private final OperatorState state;
    private final OperatorServer server;

    BillingApi(OperatorState state, OperatorServer server) {
        this.state = state;
        this.server = server;
    }

    // --- invoices ----------------------------------------------------------------------------------

    /** account/getInvoiceInfo2?account_id: the last invoice (InvoiceInfo) with its lines as chart rows. */
    JsonElement invoiceInfo(Call call) throws ApiError {
        Account account = account(call);
        if (account.invoices.isEmpty()) throw ApiError.notFound("No invoice yet.");
        Invoice invoice = account.invoices.get(account.invoices.size() - 1);
        return invoiceInfo(account, invoice.period, invoice.lines, invoice.paid, invoice.total());
    }

    /** account/getCurrentInfoNew?account_id: the current period's charges so far (InvoiceInfo). */
    JsonElement currentInfo(Call call) throws ApiError {
        Account account = account(call);
        Map<String, Double> lines = current(account);
        double total = Apis.money(lines.values().stream().mapToDouble(Double::doubleValue).sum());
        return invoiceInfo(account, YearMonth.now().format(PERIOD), lines, false, total);
    }

    private JsonObject invoiceInfo(Account account, String period, Map<String, Double> lines, boolean paid, double total) {
        Client client = state.clients.get(account.clientId);
        YearMonth month = YearMonth.parse(period, PERIOD);
        JsonObject json = new JsonObject();
        json.addProperty("accountname", account.name);
        json.addProperty("suma", String.format(Locale.ROOT, "%.2f", account.balance));
        json.addProperty("phonenumber", account.phone);
        json.addProperty("lastcycledate", month.atEndOfMonth().format(DAY));
        json.addProperty("billing_period", month.atDay(1).format(DAY) + " - " + month.atEndOfMonth().format(DAY));
        json.addProperty("total_to_pay", String.format(Locale.ROOT, "%.2f", paid ? 0 : Math.max(total, -account.balance)));
        json.addProperty("codema", client.contract);
        json.addProperty("package_name", account.packageName);
        json.addProperty("bill_status", paid ? 1 : 0);
        JsonArray childs = new JsonArray();
        int i = 0;
        for (Map.Entry<String, Double> line : lines.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("key", "line" + (i + 1));
            row.addProperty("value", line.getKey());
            row.addProperty("property_value", String.format(Locale.ROOT, "%.2f MDL", line.getValue()));
            row.addProperty("property_float", line.getValue().floatValue());
            row.addProperty("color", COLORS[i++ % COLORS.length]);
            childs.add(row);
        }
        json.add("childs", childs);
        return json;
    }

    /** The current period: the fee so far (by days) and the monthly charge of each active option. */
    private Map<String, Double> current(Account account) {
        Map<String, Double> lines = new java.util.LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        lines.put("Monthly fee " + account.packageName, Apis.money(account.fee * today.getDayOfMonth() / (double) today.lengthOfMonth()));
        for (String code : account.options) {
            OperatorState.Option option = state.option(code);
            if (option != null && option.monthly() > 0) lines.put(option.description(), (double) option.monthly());
        }
        return lines;
    }

    /** account/GetInvoiceList?account_id: the invoices, newest first (InvoiceFile). */
    JsonElement invoiceList(Call call) throws ApiError {
        Account account = account(call);
        JsonArray list = new JsonArray();
        for (int i = account.invoices.size() - 1; i >= 0; i--) {
            Invoice invoice = account.invoices.get(i);
            YearMonth month = YearMonth.parse(invoice.period, PERIOD);
            JsonObject json = new JsonObject();
            json.addProperty("perioada", invoice.period);
            json.addProperty("perioada_str", month.getMonth().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear());
            json.addProperty("total_to_pay", invoice.total());
            json.addProperty("bill_status", invoice.paid ? 1 : 0);
            list.add(json);
        }
        return list;
    }

    /**
     * account/getInvoicePdf?account_id&invoice_type (the last invoice) and
     * account/GetInvoicePDFByDate?account_id&invoice_type&period: the invoice as a PDF file
     * (invoice_type 2 = invoice, 3 = print copy).
     */
    JsonElement invoicePdf(Call call) throws ApiError {
        Account account = account(call);
        String period = call.param("period");
        Invoice invoice = null;
        if (period == null || period.isBlank()) {
            if (!account.invoices.isEmpty()) invoice = account.invoices.get(account.invoices.size() - 1);
        } else {
            invoice = account.invoices.stream().filter(i -> i.period.equals(period.trim())).findFirst().orElse(null);
        }
        if (invoice == null) throw ApiError.notFound("No invoice for " + (period == null ? "this account" : period) + ".");
        long type = call.param("invoice_type") == null ? 2 : call.longParam("invoice_type");
        if (type != 2 && type != 3) throw ApiError.badRequest("Bad invoice_type: " + type + " (2 or 3).");
        Client client = state.clients.get(account.clientId);
        List<String> text = new ArrayList<>();
        text.add((type == 3 ? "Invoice (print copy) " : "Invoice ") + invoice.period);
        text.add("Client " + client.name + ", contract " + client.contract);
        text.add("Account " + account.id + ", number " + account.phone + ", package " + account.packageName);
        invoice.lines.forEach((name, sum) -> text.add(String.format(Locale.ROOT, "%s: %.2f MDL", name, sum)));
        text.add(String.format(Locale.ROOT, "Total: %.2f MDL, %s", invoice.total(), invoice.paid ? "paid" : "to pay"));
        call.file = pdf(text);
        call.fileType = "application/pdf";
        return OperatorJson.ok("invoice");
    }

    /**
     * account/getInvoiceStatistics?account_id&start_date&end_date (yyyy-MM-dd): for each invoice in the
     * range, one Statistic per charge line (period yyyy-MM, rec_type = the line).
     */
    JsonElement statistics(Call call) throws ApiError {
        Account account = account(call);
        YearMonth from;
        YearMonth to;
        try {
            from = YearMonth.from(LocalDate.parse(call.required("start_date")));
            to = YearMonth.from(LocalDate.parse(call.required("end_date")));
        } catch (DateTimeParseException e) {
            throw ApiError.badRequest("Dates are yyyy-MM-dd.");
        }
        if (to.isBefore(from)) throw ApiError.badRequest("end_date is before start_date.");
        JsonArray list = new JsonArray();
        for (Invoice invoice : account.invoices) {
            YearMonth month = YearMonth.parse(invoice.period, PERIOD);
            if (month.isBefore(from) || month.isAfter(to)) continue;
            int order = 0;
            for (Map.Entry<String, Double> line : invoice.lines.entrySet()) {
                JsonObject json = new JsonObject();
                json.addProperty("period", month.toString());
                json.addProperty("rec_type", line.getKey());
                json.addProperty("suma", line.getValue().floatValue());
                json.addProperty("gui_order", order);
                json.addProperty("color", COLORS[order++ % COLORS.length]);
                list.add(json);
            }
        }
        return list;
    }

    // --- payments, units ---------------------------------------------------------------------------

    /** Account/getLastTransaction?account_id: the account's payments and transfers, newest first (Transaction). */
    JsonElement lastTransactions(Call call) throws ApiError {
        Account account = account(call);
        JsonArray list = new JsonArray();
        for (int i = account.payments.size() - 1; i >= 0 && list.size() < 10; i--) {
            OperatorState.Payment payment = account.payments.get(i);
            JsonObject json = new JsonObject();
            json.addProperty("amount", (float) payment.amount());
            json.addProperty("paytype", payment.payType());
            json.addProperty("bank", payment.bank());
            json.addProperty("paydate", payment.date());
            list.add(json);
        }
        return list;
    }

    /** Account/getAvailableUnitsDetails?account_id: what is left of each unit (AccountUnitsDetails). */
    JsonElement unitsDetails(Call call) throws ApiError {
        Account account = account(call);
        String next = LocalDate.now().withDayOfMonth(1).plusMonths(1).format(DAY);
        JsonArray list = new JsonArray();
        for (OperatorState.Unit unit : account.units) {
            JsonObject json = new JsonObject();
            json.addProperty("unitati", unit.destType());
            json.addProperty("carried_over_quantity", 0f);
            // the screen formats MB, not GB: mobile internet goes in MB
            float scale = unit.unitCode() == 64 ? 1024 : 1;
            json.addProperty("available_quantity", unit.available() * scale);
            json.addProperty("periodic_quantity", unit.total() * scale);
            json.addProperty("tariffid", account.fee);
            json.addProperty("actual_unit_code", scale == 1 ? unit.unitCode() : 63);
            json.addProperty("description", unit.description());
            json.addProperty("desttype", unit.destType());
            json.addProperty("service", account.packageName);
            json.addProperty("next_rc_date", next);
            json.addProperty("groupid", unit.group());
            json.addProperty("subgroupiddetails", 0);
            json.addProperty("price", unit.price());
            list.add(json);
        }
        return list;
    }

    // --- packages ----------------------------------------------------------------------------------

    /**
     * account/getChangePackageNew?account_id: the packages of the account's service type (MtcPackageParent
     * "Current" and "Other packages"); change_pack marks a package the account can change to (button "2",
     * continue), a change asked shows with its date and the button "1" (cancel); the account's own has
     * none ("0").
     */
    JsonElement packages(Call call) throws ApiError {
        Account account = account(call);
        JsonArray current = new JsonArray();
        JsonArray others = new JsonArray();
        LocalDate billing = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        for (OperatorState.Package p : state.packages) {
            if (!sameKind(p.serviceType(), account.serviceType)) continue;
            boolean mine = p.name().equals(account.packageName);
            boolean pending = p.code().equals(account.pendingPackage);
            JsonObject json = new JsonObject();
            json.addProperty("product_code", p.code());
            json.addProperty("name", p.name());
            json.addProperty("current_pack", mine);
            json.addProperty("price", (float) p.fee());
            json.addProperty("change_pack", !mine && !pending);
            JsonArray specs = new JsonArray();
            new java.util.TreeMap<>(p.specs()).forEach((name, value) -> {
                JsonObject spec = new JsonObject();
                spec.addProperty("name", name);
                spec.addProperty("value", value);
                specs.add(spec);
            });
            json.add("package_specs", specs);
            json.add("extra_specs", new JsonArray());
            json.addProperty("remarks", pending ? "Changes on " + billing.format(DAY) : mine ? "Your package" : null);
            json.addProperty("button", mine ? "0" : pending ? "1" : "2");
            (mine ? current : others).add(json);
        }
        JsonArray list = new JsonArray();
        list.add(parent("Current package", current));
        list.add(parent("Other packages", others));
        return list;
    }

    private static boolean sameKind(int a, int b) {
        boolean mobileA = a == 3 || a == 5;
        boolean mobileB = b == 3 || b == 5;
        return mobileA == mobileB && (mobileA || a == b);
    }

    private static JsonObject parent(String title, JsonArray packages) {
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.add("package", packages);
        return json;
    }

    /** account/changePackage?account_id&new_product&button: asks the change for the next billing day. */
    JsonElement changePackage(Call call) throws ApiError {
        Account account = account(call);
        OperatorState.Package p = state.packageByCode(call.required("new_product"));
        if (p == null || !sameKind(p.serviceType(), account.serviceType)) throw ApiError.notFound("No package " + call.param("new_product") + " for this account.");
        if (p.name().equals(account.packageName)) throw ApiError.conflict("This is the account's package already.");
        account.pendingPackage = p.code();
        LocalDate billing = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        return OperatorJson.ok("The package changes to " + p.name() + " on " + billing.format(DAY) + ".");
    }

    /** account/cancelChangePackage?account_id&new_product: drops the change asked for that package. */
    JsonElement cancelChangePackage(Call call) throws ApiError {
        Account account = account(call);
        String code = call.required("new_product");
        if (account.pendingPackage == null || !account.pendingPackage.equalsIgnoreCase(code)) {
            throw ApiError.notFound("No change to " + code + " was asked.");
        }
        account.pendingPackage = null;
        return OperatorJson.ok("The package change is cancelled; " + account.packageName + " stays.");
    }

    // --- installments, documents -------------------------------------------------------------------

    /** account/GetTerminalInRate?accountid: the goods bought in installments, with the months paid and left. */
    JsonElement installments(Call call) throws ApiError {
        Account account = Apis.account(state, server, call, "accountid");
        JsonArray list = new JsonArray();
        for (OperatorState.Installment i : account.installments) {
            int left = i.months() - i.paidMonths();
            LocalDate start = LocalDate.parse(i.assigned());
            JsonObject json = new JsonObject();
            json.addProperty("goodid", i.goodId());
            json.addProperty("good_model", i.model());
            json.addProperty("good_type", 1);
            json.addProperty("good_type_descr", "Terminal");
            json.addProperty("assigned_date", start.format(DAY));
            json.addProperty("next_possible_buy", start.plusMonths(i.months()).format(DAY));
            json.addProperty("rate_achitate", i.paidMonths());
            json.addProperty("luni_ramase", left);
            json.addProperty("rata_lunara", i.monthlyRate());
            json.addProperty("rata_ramasa", left * i.monthlyRate());
            JsonArray details = new JsonArray();
            for (int m = 0; m < i.months(); m++) {
                JsonObject rate = new JsonObject();
                rate.addProperty("goodid", i.goodId());
                rate.addProperty("perioada", start.plusMonths(m).format(PERIOD));
                rate.addProperty("amount", i.monthlyRate());
                rate.addProperty("rate_ramase", i.months() - m - 1);
                rate.addProperty("suma_ramasa", (i.months() - m - 1) * i.monthlyRate());
                details.add(rate);
            }
            json.add("details", details);
            list.add(json);
        }
        return list;
    }

    /** Account/GetDocumentsList?account_id: the account's documents (Document). */
    JsonElement documents(Call call) throws ApiError {
        Account account = account(call);
        JsonArray list = new JsonArray();
        for (OperatorState.Document d : account.documents) {
            JsonObject json = new JsonObject();
            json.addProperty("documentid", d.id());
            json.addProperty("code", d.code());
            json.addProperty("doc_title", d.title());
            json.addProperty("creation_time", d.created());
            list.add(json);
        }
        return list;
    }

    /** account/GetDocumentsContent?account_id&document_id: one of the account's documents as a PDF. */
    JsonElement documentContent(Call call) throws ApiError {
        Account account = account(call);
        long id = call.longParam("document_id");
        OperatorState.Document d = account.documents.stream().filter(x -> x.id() == id).findFirst()
                .orElseThrow(() -> ApiError.notFound("Account " + account.id + " has no document " + id + "."));
        call.file = pdf(List.of(d.title(), "Created " + d.created(), d.content()));
        call.fileType = "application/pdf";
        return OperatorJson.ok("document");
    }

    private Account account(Call call) throws ApiError {
        return Apis.account(state, server, call, "account_id");
    }

    /** A one-page PDF with these lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(safe).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(pdf.toString().getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
