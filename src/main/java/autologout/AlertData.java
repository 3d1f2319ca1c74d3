/*
 * Keeps a static list of at most three recent player alerts, each with distance, block position
 * and a millisecond timestamp. addAlert refreshes an entry by name or appends one, evicting the
 * oldest, and cleanup drops entries older than five seconds.
 */
package autologout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlertData {
    private static final List<AlertEntry> alerts = new ArrayList<>();
    
    public record AlertEntry(String playerName, int distance, int x, int y, int z, long timestamp) {}
    
    public static boolean addAlert(String name, int dist, int x, int y, int z) {
        long now = System.currentTimeMillis();
        boolean isNew = true;
        
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).playerName.equals(name)) {
                long timeSinceLast = now - alerts.get(i).timestamp;
                // Within 5000 ms the position updates but the first timestamp stays, so addAlert
                // returns false and cleanup still expires the entry; stored at t=0 and updated at
                // t=3000, it keeps 0 and goes after t=5000.
                if (timeSinceLast < 5000) {
                    alerts.set(i, new AlertEntry(name, dist, x, y, z, alerts.get(i).timestamp));
                    isNew = false;
                } else {
                    alerts.set(i, new AlertEntry(name, dist, x, y, z, now));
                }
                return isNew;
            }
        }
        
        if (alerts.size() >= 3) {
            alerts.remove(0);
        }
        alerts.add(new AlertEntry(name, dist, x, y, z, now));
        return true;
    }
    
    public static List<AlertEntry> getAlerts() {
        // Callers get a read-only snapshot.
        return Collections.unmodifiableList(new ArrayList<>(alerts));
    }
    
    public static void cleanup() {
        long now = System.currentTimeMillis();
        alerts.removeIf(a -> now - a.timestamp > 5000);
    }
}
