/*
 * Holds the gift-card shop's categories, channels, payments and bought cards in memory and answers
 * the app's routes for them. A test seeds the shop with addCategory and addChannel. POST
 * gift_cards/payment records an unpaid Payment for one available variant, and paymentPaid marks it
 * paid once and turns it into a BoughtCard through issue. The card's expiry date decides whether
 * my_cards lists it as active or expired. One nextId counter feeds the ids of categories,
 * channels, variants, payments and bought cards, so no two of them share an id.
 */
package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the gift-card shop. Categories and card channels
 * (each with its price variants), search by keyword, the payment the app opens for one variant, and
 * the cards an employee has bought. A payment becomes a bought card only when the payment provider
 * reports it paid ({@link #paymentPaid}, which a test calls in the provider's place); the app itself
 * sends no confirmation.
 */
public class GiftCardRoutes {
    public static class Category {
        public int id;
        public String name;
        public String photo;
    }

    public static class Variant {
        public int cardId;
        public double price;
        public boolean available = true;
    }

    public static class Channel {
        public int channelId;
        public int categoryId;
        public String title;
        public String description = "";
        public String photo;
        public String instructions = "";
        /** How long a bought card of this channel stays valid. */
        public int validDays = 365;
        public final List<Variant> variants = new ArrayList<>();
    }

    /** A payment the app opened; it carries the ids the payment's metadata names. */
    public static class Payment {
        public int id;
        public Account account;
        public Channel channel;
        public Variant variant;
        public boolean paid;
    }

    /** A card an employee has bought. */
    public static class BoughtCard {
        public int cardId;
        public Account account;
        public Channel channel;
        public double price;
        public String pin;
        public String redemptionId;
        public LocalDate expires;
    }

    private final StubServer server;
    final List<Category> categories = new ArrayList<>();
    final List<Channel> channels = new ArrayList<>();
    final Map<Integer, Payment> payments = new LinkedHashMap<>();
    final List<BoughtCard> bought = new ArrayList<>();
    private int nextId = 1;

    GiftCardRoutes(StubServer server) {
        this.server = server;
        server.route("GET gift_cards/categories", true, r -> server.ok(categoryList()));
        server.route("GET gift_cards/my_cards", true, this::myCards);
        server.route("GET gift_cards/my_cards/{card_id}", true, this::myCard);
        server.route("POST gift_cards/payment", true, this::openPayment);
        server.route("GET gift_cards", true, this::cards);
        server.route("GET gift_cards/{channel_id}", true, this::card);
    }

    public synchronized Category addCategory(String name) {
        Category c = new Category();
        c.id = nextId++;
        c.name = name;
        c.photo = "https://example.com/category-" + c.id + ".png";
        categories.add(c);
        return c;
    }

    /** A card channel of [category] with one variant per price. */
    public synchronized Channel addChannel(Category category, String title, double... prices) {
        Channel ch = new Channel();
        ch.channelId = nextId++;
        ch.categoryId = category.id;
        ch.title = title;
        ch.photo = "https://example.com/card-" + ch.channelId + ".png";
        for (double price : prices) {
            Variant v = new Variant();
            v.cardId = nextId++;
            v.price = price;
            ch.variants.add(v);
        }
        channels.add(ch);
        return ch;
    }

    /** The shop stops selling [channel]. */
    public synchronized void withdraw(Channel channel) {
        channels.remove(channel);
    }

    /** The payment provider's notice that [paymentId] was paid: the card is issued to its buyer. */
    public synchronized BoughtCard paymentPaid(int paymentId) {
        Payment p = payments.get(paymentId);
        if (p == null || p.paid) {
            return null;
        }
        p.paid = true;
        return issue(p.account, p.channel, p.variant, LocalDate.now().plusDays(p.channel.validDays));
    }

    /** A card the account bought earlier (expired when [expires] has passed). */
    public synchronized BoughtCard issue(Account account, Channel channel, Variant variant, LocalDate expires) {
        BoughtCard b = new BoughtCard();
        b.cardId = nextId++;
        b.account = account;
        b.channel = channel;
        b.price = variant.price;
        b.pin = String.format(Locale.ROOT, "%04d", 1000 + b.cardId * 37 % 9000);
        b.redemptionId = String.format(Locale.ROOT, "GC-%06d", b.cardId * 7919 % 1000000);
        b.expires = expires;
        bought.add(b);
        return b;
    }

    public synchronized List<Payment> paymentsOf(Account account) {
        List<Payment> found = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.account == account) found.add(p);
        }
        return found;
    }

    private JsonArray categoryList() {
        JsonArray list = new JsonArray();
        for (Category c : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("photo", c.photo);
            list.add(o);
        }
        return list;
    }

    private Channel channel(int id) {
        for (Channel ch : channels) {
            if (ch.channelId == id) return ch;
        }
        return null;
    }

    private static JsonObject channelJson(Channel ch) {
        JsonObject o = new JsonObject();
        o.addProperty("channel_id", ch.channelId);
        double begin = Double.MAX_VALUE, end = 0;
        JsonArray variants = new JsonArray();
        for (Variant v : ch.variants) {
            begin = Math.min(begin, v.price);
            end = Math.max(end, v.price);
            JsonObject vo = new JsonObject();
            vo.addProperty("card_id", v.cardId);
            vo.addProperty("is_available", v.available);
            vo.addProperty("price", v.price);
            variants.add(vo);
        }
        if (!ch.variants.isEmpty()) {
            o.addProperty("begin_price", begin);
            o.addProperty("end_price", end);
        }
        o.addProperty("photo", ch.photo);
        o.addProperty("title", ch.title);
        o.addProperty("description", ch.description);
        o.add("variants", variants);
        return o;
    }

    /** Cards of a category (category_id) or matching a keyword in the title, paged. */
    private synchronized Answer cards(Request r) {
        String category = r.query.get("category_id");
        String keyword = r.query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray all = new JsonArray();
        for (Channel ch : channels) {
            if (category != null && !category.isEmpty() && ch.categoryId != JobRoutes.intOf(category, -1)) continue;
            if (!keyword.isEmpty() && !ch.title.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            all.add(channelJson(ch));
        }
        return server.ok(JobRoutes.page(all, JobRoutes.intOf(r.query.get("page"), 1), JobRoutes.intOf(r.query.get("per_page"), 10)));
    }

    private synchronized Answer card(Request r) {
        Channel ch = channel(JobRoutes.intOf(r.path.substring(r.path.lastIndexOf('/') + 1), -1));
        return ch == null ? server.error(404, "Gift card not found") : server.ok(channelJson(ch));
    }

    /** {channel_id, card_id}: opens a payment for that variant. */
    private synchronized Answer openPayment(Request r) {
        Channel ch = channel(JobRoutes.intOf(r.field("channel_id"), -1));
        if (ch == null) {
            return server.error(404, "Gift card not found");
        }
        Variant variant = null;
        for (Variant v : ch.variants) {
            if (v.cardId == JobRoutes.intOf(r.field("card_id"), -1)) variant = v;
        }
        if (variant == null) {
            return server.error(404, "Gift card not found");
        }
        if (!variant.available) {
            return server.error(400, "This card value is not available");
        }
        Payment p = new Payment();
        p.id = nextId++;
        p.account = r.account;
        p.channel = ch;
        p.variant = variant;
        payments.put(p.id, p);
        JsonObject o = new JsonObject();
        o.addProperty("gift_card_payment_id", p.id);
        o.addProperty("employee_name", (r.account.firstName + " " + r.account.lastName).trim());
        o.addProperty("gift_card_id", variant.cardId);
        o.addProperty("channel_id", ch.channelId);
        o.addProperty("employee_id", r.account.id);
        return server.ok(o);
    }

    private static JsonObject boughtJson(BoughtCard b) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), b.expires);
        JsonObject o = new JsonObject();
        o.addProperty("card_id", b.cardId);
        o.addProperty("expiration_date", b.expires + "T12:00:00+0000");
        o.addProperty("is_active", days >= 0);
        o.addProperty("remaining_days", String.valueOf(Math.max(0, days)));
        // the remaining days' badge: green while valid, red once expired
        o.addProperty("color", days >= 0 ? "GREEN" : "RED");
        o.addProperty("photo", b.channel.photo);
        o.addProperty("title", b.channel.title);
        o.addProperty("description", b.channel.description);
        o.addProperty("instructions", b.channel.instructions);
        o.addProperty("price", b.price);
        o.addProperty("pin", b.pin);
        o.addProperty("redemption_id", b.redemptionId);
        return o;
    }

    /** The account's bought cards, active (not yet expired) or expired, newest first, paged. */
    private synchronized Answer myCards(Request r) {
        boolean active = Boolean.parseBoolean(r.query.getOrDefault("is_active", "true"));
        JsonArray all = new JsonArray();
        for (int i = bought.size() - 1; i >= 0; i--) {
            BoughtCard b = bought.get(i);
            if (b.account != r.account || !b.expires.isBefore(LocalDate.now()) != active) continue;
            all.add(boughtJson(b));
        }
        return server.ok(JobRoutes.page(all, JobRoutes.intOf(r.query.get("page"), 1), JobRoutes.intOf(r.query.get("per_page"), 10)));
    }

    private synchronized Answer myCard(Request r) {
        int id = JobRoutes.intOf(r.path.substring(r.path.lastIndexOf('/') + 1), -1);
        for (BoughtCard b : bought) {
            if (b.cardId == id && b.account == r.account) return server.ok(boughtJson(b));
        }
        return server.error(404, "Card not found");
    }
}
