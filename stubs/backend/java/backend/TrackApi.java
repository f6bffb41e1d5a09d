/*
 * Part of the backend stand-in: the life track (userBiog) and its share link (share/app).
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackApi {
    /** One entry of a user's track: its date as the app sent it, at precision timeType (0 day, 1 month, 2 year). */
    public static class Entry {
        public String id, biogTime, timeType, biogContent;
    }

    /** Each user's entries, by user id. */
    public final Map<String, List<Entry>> entries = new ConcurrentHashMap<>();
    /** The text of each user's birth entry, by user id; its date is the user's birthday. */
    public final Map<String, String> birthTexts = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    TrackApi(Backend b) {
        Backend.User me = b.users.get(0);
        add(me, "2008-09", "1", "考上了大学");
        add(me, "2012", "2", "第一份工作");

        b.route("/samebWebapp/userBiog/queryBiog", c -> {
            Backend.User u = c.me();
            List<Map<String, Object>> records = new ArrayList<>();
            for (Entry e : of(u)) {
                records.add(Backend.map("id", e.id, "dateTimeStr", e.biogTime, "biogContent", e.biogContent, "timeType", e.timeType));
            }
            Object birth = u.birthday == null ? null
                    : Backend.map("id", birthId(u), "dateTimeStr", u.birthday, "biogContent", birthText(u));
            return Backend.map("birth", birth, "faceUrl", u.faceUrl,
                    "userBiogs", Backend.page(records, c.num("pageIndex", 1), c.num("pageSize", 10)));
        });
        b.route("/samebWebapp/userBiog/addBiog", c -> {
            Backend.User u = c.me();
            Backend.Reply refused = refusal(c);
            if (refused != null) return refused;
            add(u, c.str("biogTime"), c.str("timeType"), c.str("biogContent"));
            return new Backend.Reply(200, "添加成功", null, false);
        });
        b.route("/samebWebapp/userBiog/updateBiog", c -> {
            Backend.User u = c.me();
            Backend.Reply refused = refusal(c);
            if (refused != null) return refused;
            if (birthId(u).equals(c.str("id"))) {
                // the birth entry's date is the user's birthday: only its text changes here
                birthTexts.put(u.id, c.str("biogContent"));
                return new Backend.Reply(200, "修改成功", null, false);
            }
            Entry e = find(u, c.str("id"));
            if (e == null) return Backend.Reply.fail(400, "记录不存在");
            e.biogTime = c.str("biogTime");
            e.timeType = c.str("timeType");
            e.biogContent = c.str("biogContent");
            return new Backend.Reply(200, "修改成功", null, false);
        });
        b.route("/samebWebapp/userBiog/deleteBiog", c -> {
            Backend.User u = c.me();
            Entry e = find(u, c.str("id"));
            if (e == null) return Backend.Reply.fail(400, "记录不存在");
            entries.get(u.id).remove(e);
            return new Backend.Reply(200, "删除成功", null, false);
        });
        b.route("/samebWebapp/sameb/app/share/app", c -> share(c.me()));
    }

    public Entry add(Backend.User u, String biogTime, String timeType, String biogContent) {
        Entry e = new Entry();
        e.id = String.valueOf(nextId.getAndIncrement());
        e.biogTime = biogTime;
        e.timeType = timeType;
        e.biogContent = biogContent;
        entries.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(e);
        return e;
    }

    /** The user's entries, oldest first (a year sorts before its months, a month before its days). */
    public List<Entry> of(Backend.User u) {
        List<Entry> list = new ArrayList<>(entries.getOrDefault(u.id, new ArrayList<>()));
        list.sort(Comparator.comparing((Entry e) -> e.biogTime).thenComparing(e -> Integer.parseInt(e.id)));
        return list;
    }

    public String birthText(Backend.User u) {
        return birthTexts.getOrDefault(u.id, "我出生了");
    }

    /** What a shared track shows: path is the whole link, naming the track by its user's id. */
    public Map<String, Object> share(Backend.User u) {
        return Backend.map("path", "https://api.app-host.example/share/#/track?userId=" + u.id,
                "title", u.nickName + "的人生足迹",
                "content", "从出生到现在，已记下" + of(u).size() + "段故事");
    }

    private static String birthId(Backend.User u) {
        return "birth" + u.id;
    }

    private Entry find(Backend.User u, String id) {
        for (Entry e : entries.getOrDefault(u.id, new ArrayList<>())) {
            if (e.id.equals(id)) return e;
        }
        return null;
    }

    /** An entry needs its text and its date. */
    private static Backend.Reply refusal(Backend.Call c) {
        if (c.str("biogContent") == null || c.str("biogContent").trim().isEmpty()) return Backend.Reply.fail(400, "请填写内容");
        if (c.str("biogTime") == null || c.str("biogTime").isEmpty()) return Backend.Reply.fail(400, "请选择时间");
        return null;
    }
}
