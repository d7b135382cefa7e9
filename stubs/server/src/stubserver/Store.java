package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (its state): what the stand-in keeps in memory. Field names are the
 * JSON names the app's beans read, so the records are answered as they are.
 */
public class Store {
    public static class User {
        public String userId, phone, nickName, iconUrl = "";
        public String vipStatus = "2", vipType = "", vipDateTo = ""; // "2": never a VIP
    }

    public static class Beat {
        public String beatId, userId, beat, bpm, rhythmic, timbre, name;
    }

    public static class Recording {
        public String id, userId, name, url, createTime, duration;
    }

    public static class Feedback {
        public String feedbackId, userId, content, feedbackType, evaluation, imageUrl, createTime, replyContent,
                replyImageUrl = "", replyCreateTime;
    }

    public static class Message {
        public String id, userId, feedbackId, title, content, sendTime;
        public int hasRead;
    }

    public static class Version {
        public int versionCode;
        public String versionName, description;
        public boolean force;
    }

    int seq = 10000;
    String lastCode;
    public Map<String, User> users = new LinkedHashMap<>();          // by phone
    public Map<String, String> tokens = new HashMap<>();             // token -> userId
    public Map<String, String> codes = new LinkedHashMap<>();        // unused SMS code -> phone ("" when unreadable)
    public Map<String, Integer> starts = new HashMap<>();            // device -> app starts
    public List<Beat> beats = new ArrayList<>();
    public List<Recording> recordings = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public Map<String, List<Map<String, Object>>> reports = new LinkedHashMap<>();
    public Map<String, byte[]> objects = new LinkedHashMap<>();      // object key -> bytes
    public Version newest = new Version();

    String nextId() {
        return String.valueOf(++seq);
    }

    User userById(String userId) {
        for (User u : users.values()) if (u.userId.equals(userId)) return u;
        return null;
    }

    /** Removes a user and everything of theirs (account cancellation). */
    void deleteUser(User u) {
        users.remove(u.phone);
        tokens.values().removeIf(u.userId::equals);
        beats.removeIf(b -> b.userId.equals(u.userId));
        recordings.removeIf(r -> r.userId.equals(u.userId));
        feedback.removeIf(f -> f.userId.equals(u.userId));
        messages.removeIf(m -> m.userId.equals(u.userId));
    }
}
