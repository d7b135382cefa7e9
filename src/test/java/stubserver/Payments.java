package stubserver;

import java.util.Calendar;

/**
 * Test side only: the one way to make a user of the server stand-in a VIP. The stand-in itself
 * answers not-VIP for every user; only tests mark one paid.
 */
public final class Payments {
    private Payments() {
    }

    /** A year's VIP from today for that user. */
    public static void markPaid(MetronomeServer server, String userId) {
        synchronized (server) {
            Store.User u = server.store.userById(userId);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, 1);
            u.vipStatus = "0";
            u.vipType = "1";
            u.vipDateTo = String.format("%tF", c);
        }
    }
}
