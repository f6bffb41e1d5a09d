/*
 * Part of the backend stand-in: today's birthdays (the users born on today's month-day), a person's
 * birthday page, the gifts and blessings the user received, and the search for people by phone or
 * by solar or lunar birthday.
 */
package backend;

import com.nlf.calendar.Lunar;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TodayApi {
    TodayApi(Backend b) {
        b.route("/samebWebapp/sameb/app/birthday_today/todayBirthday", c -> {
            Backend.User me = c.me();
            String county = c.str("countyCode");
            List<Backend.User> born = bornOn(b, MonthDay.now());
            // the user's own city first
            born.sort((x, y) -> Boolean.compare(!same(x.cityCode, county), !same(y.cityCode, county)));
            List<Object> rows = new ArrayList<>();
            for (Backend.User u : born) {
                Map<String, Object> row = Backend.person(u);
                row.put("giftNum", String.valueOf(u.flower + u.cake + u.bless));
                rows.add(row);
            }
            Map<String, Object> page = Backend.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10));
            return Backend.map("wholeCountryCount", String.valueOf(born.size()), "theme", me.theme,
                    "starH5", "https://api.backend.example/share/#/sameDay/star?date=" + MonthDay.now(),
                    "giving", Backend.map("records", page.get("recordList"), "total", page.get("total")));
        });
        b.route("/samebWebapp/sameb/app/birthday_today/birthdayDetails", c -> {
            Backend.User me = c.me();
            Backend.User u = b.userById(c.str("id"));
            return Backend.map("isOwn", u == me ? "1" : "0", "user", Backend.person(u),
                    "wholeCountryCount", String.valueOf(bornOn(b, MonthDay.from(LocalDate.parse(u.birthday))).size()),
                    "flower", u.flower, "cake", u.cake, "bless", u.bless,
                    "detailsH5", "https://api.backend.example/share/#/sameDay/details?id=" + u.id,
                    "giving", Backend.page(b.wallet.givingsTo(b, u.id), c.num("pageIndex", 1), c.num("pageSize", 10)));
        });
        b.route("/samebWebapp/sameb/app/home_page/birthdayDetails", c -> {
            Backend.User me = c.me();
            return Backend.map("flower", me.flower, "cake", me.cake, "blessing", me.bless,
                    "giving", Backend.page(b.wallet.givingsTo(b, me.id), c.num("pageIndex", 1), c.num("pageSize", 10)));
        });
        b.route("/samebWebapp/select/selectUser", c -> {
            c.me();
            String phone = c.str("phone");
            String birthday = c.str("birthday");
            List<Object> found = new ArrayList<>();
            for (Backend.User u : b.users) {
                if (u.birthday == null) continue;
                boolean match;
                if (phone != null && !phone.isEmpty()) {
                    match = phone.equals(u.phone);
                } else {
                    // the year is not compared: the picker hides it
                    LocalDate wanted = LocalDate.parse(birthday);
                    if ("1".equals(c.str("birthdayType"))) {
                        Lunar l = Backend.lunarOf(u.birthday);
                        match = Math.abs(l.getMonth()) == wanted.getMonthValue() && l.getDay() == wanted.getDayOfMonth();
                    } else {
                        match = MonthDay.from(LocalDate.parse(u.birthday)).equals(MonthDay.from(wanted));
                    }
                }
                if (match) {
                    Map<String, Object> row = Backend.person(u);
                    row.put("areaName", u.cityName);
                    found.add(row);
                }
            }
            return Backend.page(found, c.num("pageIndex", 1), c.num("pageSize", 10)).get("recordList");
        });
    }

    static List<Backend.User> bornOn(Backend b, MonthDay day) {
        List<Backend.User> born = new ArrayList<>();
        for (Backend.User u : b.users) {
            if (u.birthday != null && MonthDay.from(LocalDate.parse(u.birthday)).equals(day)) born.add(u);
        }
        return born;
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }
}
