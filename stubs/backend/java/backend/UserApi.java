/*
 * Part of the backend stand-in: the user's own data (personal_center).
 */
package backend;

public class UserApi {
    UserApi(Backend b) {
        b.route("/samebWebapp/sameb/app/personal_center/updateUser", c -> {
            Backend.User u = c.me();
            if (c.params.has("theme")) u.theme = c.str("theme");
            if (c.params.has("nickName")) u.nickName = c.str("nickName");
            if (c.params.has("sex")) u.sex = c.str("sex");
            if (c.params.has("cityCode")) {
                u.provinceCode = c.str("provinceCode");
                u.cityCode = c.str("cityCode");
                u.cityName = b.person.cityName(u.cityCode);
            }
            if (c.params.has("faceUrl")) u.faceUrl = c.str("faceUrl");
            return null;
        });
    }
}
