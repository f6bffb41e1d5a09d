/*
 * Part of the backend stand-in: gifts and blessings, the coin wallet, recharge orders and the
 * transaction records. A gift costs the sender its price in coins and raises the receiver's count;
 * a blessing is free. Orders are created and handed to the payment SDK, and nothing ever marks one
 * paid (there is no payment service here).
 */
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WalletApi {
    /** The WeChat app id and merchant the orders are made for (the app's WxLogin.APP_ID). */
    static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MCH_ID = "1900000109", WX_KEY = "stand-in-merchant-key";
    static final String ALIPAY_APP_ID = "2021000000000000";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One gift or blessing given. */
    public static class Giving {
        public String fromId, toId, gift, createTime;
    }

    /** One line of a user's transaction records. */
    public static class Record {
        public String userId, name, createTime, virtualCuurency;
    }

    /** An order: bizType "1" joins a group, "2" buys coins; payType "1" Alipay, "2" WeChat Pay. */
    public static class Order {
        public String id, userId, bizType, bizId, payableAmount, payType, createTime;
        public boolean paid;
    }

    /** Gift id to name and price in coins: 1 flower, 2 cake. */
    public final Map<Integer, String> giftNames = new TreeMap<>(Map.of(1, "鲜花", 2, "蛋糕"));
    public final Map<Integer, Integer> giftPrices = new TreeMap<>(Map.of(1, 10, 2, 20));
    public final List<String> blessings = new ArrayList<>(List.of("生日快乐，万事如意", "岁岁平安，年年有今日",
            "愿你被这个世界温柔以待", "福如东海，寿比南山", "新的一岁，心想事成", "身体健康，笑口常开",
            "前程似锦，一路繁花", "天天开心，永远年轻"));
    public int blessingPageSize = 4;
    /** Recharge options: {id, coins, yuan}. */
    public final List<String[]> options = new ArrayList<>(List.of(new String[]{"1", "60", "6"},
            new String[]{"2", "300", "30"}, new String[]{"3", "680", "68"}, new String[]{"4", "1280", "128"},
            new String[]{"5", "3280", "328"}, new String[]{"6", "6480", "648"}));
    /** Newest first. */
    public final List<Giving> givings = new CopyOnWriteArrayList<>();
    public final List<Record> records = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();

    WalletApi(Backend b) {
        b.route("/samebWebapp/sameb/app/gift_bless/giftsAndBlessList", c -> {
            if ("0".equals(c.str("type"))) {
                List<Object> gifts = new ArrayList<>();
                giftPrices.forEach((id, price) -> gifts.add(Backend.map("id", id, "price", String.valueOf(price))));
                return gifts;
            }
            List<Object> all = new ArrayList<>();
            for (int i = 0; i < blessings.size(); i++) {
                all.add(Backend.map("id", String.valueOf(i + 1), "price", blessings.get(i)));
            }
            Map<String, Object> page = Backend.page(all, c.num("pageIndex", 1), blessingPageSize);
            page.put("endPageIndex", (all.size() + blessingPageSize - 1) / blessingPageSize);
            return page;
        });
        b.route("/samebOrder/sameb/app/wallet/balance/find", c -> Backend.map("balance", String.valueOf(c.me().balance)));
        b.route("/samebOrder/sameb/app/giving/send_others", c -> {
            Backend.User me = c.me();
            Backend.User to = b.userById(c.str("receiveId"));
            int gift = c.num("giftSign", 0);
            int sum = c.num("sum", 1);
            int cost = giftPrices.get(gift) * sum;
            if (me.balance < cost) {
                return Backend.Reply.fail(400, "生日币余额不足，请先充值");
            }
            me.balance -= cost;
            if (gift == 1) to.flower += sum;
            else to.cake += sum;
            give(me, to, giftNames.get(gift) + "×" + sum);
            record(me, "赠送" + giftNames.get(gift) + "给" + to.nickName, "-" + cost);
            return new Backend.Reply(200, "赠送成功", null, true);
        });
        b.route("/messageProduct/blessingPro/sendBlessing", c -> {
            Backend.User me = c.me();
            Backend.User to = b.userById(c.str("receiveId"));
            String text = blessings.get(c.num("blessingId", 0) - 1);
            to.bless++;
            give(me, to, text);
            return new Backend.Reply(200, "赠送成功", null, true);
        });
        b.route("/samebOrder/sameb/app/wallet/virtual_currency/find_list", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] o : options) {
                list.add(Backend.map("id", Integer.parseInt(o[0]), "virtualCuurency", o[1], "realMoney", o[2]));
            }
            return Backend.map("balance", String.valueOf(c.me().balance), "virtualCurrencyList", list);
        });
        b.route("/samebOrder/sameb/pay/create_order", c -> {
            Backend.User me = c.me();
            Order order = new Order();
            order.id = "O" + System.currentTimeMillis() + orders.size();
            order.userId = me.id;
            order.bizType = c.str("bizType");
            order.bizId = c.str("bizId");
            order.payableAmount = c.str("payableAmount");
            order.payType = c.str("payType");
            order.createTime = LocalDateTime.now().format(TIME);
            String subject = "入群";
            if ("2".equals(order.bizType)) {
                String[] option = option(order.bizId);
                order.payableAmount = option[2];
                subject = "充值" + option[1] + "生日币";
                record(me, subject + "（待支付）", "+" + option[1]);
            }
            orders.add(order);
            return Backend.map("result", "1".equals(order.payType) ? alipayOrder(b, order, subject) : wxOrder(order));
        });
        b.route("/samebWebapp/sameb/app/personal_center/transactionRecord", c -> {
            Backend.User me = c.me();
            List<Object> mine = new ArrayList<>();
            for (Record r : records) {
                if (r.userId.equals(me.id)) mine.add(Backend.map("name", r.name, "createTime", r.createTime, "virtualCuurency", r.virtualCuurency));
            }
            return Backend.page(mine, c.num("pageIndex", 1), c.num("pageSize", 10));
        });
    }

    /** The gifts and blessings a user received, newest first, as the pages show them. */
    List<Object> givingsTo(Backend b, String userId) {
        List<Object> rows = new ArrayList<>();
        for (Giving g : givings) {
            if (!g.toId.equals(userId)) continue;
            Backend.User from = b.userById(g.fromId);
            rows.add(Backend.map("userName", from.nickName, "createTime", g.createTime, "gift", g.gift, "faceUrl", from.faceUrl));
        }
        return rows;
    }

    private void give(Backend.User from, Backend.User to, String gift) {
        Giving g = new Giving();
        g.fromId = from.id;
        g.toId = to.id;
        g.gift = gift;
        g.createTime = LocalDateTime.now().format(TIME);
        givings.add(0, g);
    }

    private void record(Backend.User user, String name, String coins) {
        Record r = new Record();
        r.userId = user.id;
        r.name = name;
        r.createTime = LocalDateTime.now().format(TIME);
        r.virtualCuurency = coins;
        records.add(0, r);
    }

    private String[] option(String id) {
        for (String[] o : options) {
            if (o[0].equals(id)) return o;
        }
        throw new IllegalArgumentException("no recharge option " + id);
    }

    /** Alipay's app-pay order string, signed RSA2 with the backend's key. */
    static String alipayOrder(Backend b, Order order, String subject) throws Exception {
        String content = Backend.GSON.toJson(Backend.map("out_trade_no", order.id, "total_amount", order.payableAmount,
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        String unsigned = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + order.createTime + "&version=1.0";
        Signature rsa2 = Signature.getInstance("SHA256withRSA");
        rsa2.initSign(b.rsa.getPrivate());
        rsa2.update(unsigned.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(rsa2.sign());
        StringBuilder out = new StringBuilder();
        for (String kv : unsigned.split("&")) {
            String[] p = kv.split("=", 2);
            out.append(p[0]).append('=').append(URLEncoder.encode(p[1], StandardCharsets.UTF_8)).append('&');
        }
        return out.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8)).toString();
    }

    /** WeChat Pay's app request fields, signed MD5 over the sorted fields and the merchant key. */
    static String wxOrder(Order order) throws Exception {
        Map<String, String> req = new TreeMap<>();
        req.put("appid", WX_APP_ID);
        req.put("partnerid", WX_MCH_ID);
        // The prepay id is built here from the order id, while WeChat Pay gives an app its prepay
        // id in the reply to a unified-order request made to WeChat's servers, so this id was
        // never issued by WeChat.
        req.put("prepayid", "wx" + order.id);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        req.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        s.append("key=").append(WX_KEY);
        StringBuilder sign = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", x));
        }
        req.put("sign", sign.toString());
        return Backend.GSON.toJson(req);
    }
}
