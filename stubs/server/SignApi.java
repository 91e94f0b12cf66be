/*
 * The daily sign-in of the back-end stand-in (see BackendServer): one sign-in a day per member,
 * counting consecutive days and adding the reward to the member's shell balance (beekeBalance).
 * Each member keeps the day of the last sign-in (sign_date) and the days in a row (sign_count).
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

final class SignApi {

    /** Shells a sign-in earns. */
    static final int REWARD = 10;

    private SignApi() {
    }

    static void register(BackendServer s) {
        s.on("member.sign.info", c -> state(c.member(), ""));
        s.on("member.sign.in", c -> {
            JsonObject m = c.member();
            String last = m.has("sign_date") ? m.get("sign_date").getAsString() : "";
            LocalDate today = LocalDate.now();
            if (last.equals(today.toString())) {
                throw new BackendServer.Fail("sign_repeat", "今天已经签到过了");
            }
            int days = last.equals(today.minusDays(1).toString()) ? m.get("sign_count").getAsInt() + 1 : 1;
            m.addProperty("sign_date", today.toString());
            m.addProperty("sign_count", days);
            int balance = m.has("beekeBalance") ? m.get("beekeBalance").getAsInt() : 0;
            m.addProperty("beekeBalance", balance + REWARD);
            return state(m, "签到成功，获得" + REWARD + "贝壳");
        });
    }

    /** Signed in today or not, and the days in a row, which lapse when yesterday was missed. */
    private static JsonObject state(JsonObject m, String title) {
        String last = m.has("sign_date") ? m.get("sign_date").getAsString() : "";
        LocalDate today = LocalDate.now();
        boolean signed = last.equals(today.toString());
        boolean running = signed || last.equals(today.minusDays(1).toString());
        JsonObject o = new JsonObject();
        o.addProperty("isSignIn", signed ? 1 : 0);
        o.addProperty("signInCount", running ? m.get("sign_count").getAsInt() : 0);
        o.addProperty("title", title);
        return o;
    }
}
