// Stand-in for the poker game server, which cannot be had. It is no poker engine: it speaks the
// client's socket protocol (binary frames, the project's own message classes) and keeps just
// enough state to drive the client through sign-in, the lobby, a table with stand-in opponents
// (bots, see Table), chat, the store and leaving or switching tables. It listens on localhost only.
// Run it with main() (host and port from /jsons/POKER_Config.json, "Production") or from a test
// with new GameServer(port).start() ... stop(). Timings are public fields so tests can shorten them.
package standin.gameserver;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.AccountDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ChatResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ClaimDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.CurrentTableInfo;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.DownTimePage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.GetAllTemplateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.HandShakeResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.HeartBeatResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.LobbyItemList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.NLBootResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentCompleteResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentInitResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopDetails;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PaymentShopResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PlayNowFailure;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.PopupList;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.ScratchCodeReponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TakeToLobby;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.TemplateDetailResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserIDResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserPrefResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.UserPreference;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.VersionUpdateResponse;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.Frame;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.MessageConstants;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One reader thread per socket takes frames in. Heartbeats are answered right there; every other
 * request is queued onto the single "standin-game" thread. That thread owns tables, orders and the
 * id counters, so those need no locks. Accounts outlive connections, so signing in again with the
 * same playerID finds the same chips. later lets timed steps run on that same thread and be
 * skipped once their table has closed.
 */
public class GameServer {

    // ---------------------------------------------------------------- settings (ms, chips)

    /** TableState 3 ("next game starts") to the deal. */
    public volatile int startDelay = 3000;
    /** Big blind to GameStatus 3 and the first turn (the client's deal animation). */
    public volatile int blindsDelay = 2500;
    /** A bot's thinking time. */
    public volatile int botDelay = 1000;
    /** A human's turn; then the server checks or folds for them. */
    public volatile int turnTimeout = 20000;
    /** Community cards to the next turn. */
    public volatile int streetDelay = 1000;
    /** PotWinnerList.elapsedTime: the winner animation before the hand is closed. */
    public volatile int showdownTime = 10000;
    /** Hand closed to the next TableState 3. */
    public volatile int nextHandDelay = 2000;
    /** Chips of a new account. */
    public volatile long startChips = 10000;
    /** Chips of the timed bonus (Claim), and its interval; 0 makes the bonus due at once. */
    public volatile long bonusChips = 1000;
    /**
     * Copied into nextBonusAt when an account is created and after each paying Claim. With
     * 3600000, a claim one minute after sign-up pays nothing, and accountDetail then reports
     * 3540000 ms left.
     */
    public volatile long bonusInterval = 3600000;
    /** Stand-in opponents per table (1 to 4). */
    public volatile int bots = 3;
    /** Print one line per request and reply (heartbeats left out). */
    public volatile boolean log = true;
    /**
     * start uses this only if it resolves to a loopback address; any other address is replaced by
     * the loopback address, so a host read by main never opens the port beyond this machine.
     */
    public volatile String host = "localhost";
    public volatile Random random = new Random();
    /**
     * Sent once, in answer to the next HandShake, before its HandShakeResponse: a VersionUpdateResponse
     * or a DownTimePage. A DownTimePage, or an update that cannot be closed, ends that login there.
     */
    public volatile AbstractMessage loginNotice;

    // ---------------------------------------------------------------- state

    /** One player, kept for the life of the server. */
    static class Account {
        /**
         * Player ids come from the client's playerID or from nextPlayerId; bot ids come from a
         * separate counter.
         */
        final long id;
        String name;
        /**
         * Chips off the table. join moves the buy-in from here to the seat, and removeFromTable or
         * stop moves the stack back. Volatile so getChips on a test thread sees the game thread's
         * last write.
         */
        volatile long chips;
        /**
         * Epoch millis from which a Claim pays; onClaim compares it with System.currentTimeMillis.
         */
        long nextBonusAt;
        /**
         * Counted up on every GetUserIDRequest, whether the account is new or returning, and sent
         * back in UserIDResponse.
         */
        int logins;
        /** The day of the first login (epoch day), and the hands the player was dealt into. */
        long firstDay = LocalDate.now().toEpochDay();
        int handsPlayed;
        /** The notification preference (type 2), as last received in UserPreference. */
        boolean notifications = true;
        /**
         * The socket currently signed in as this account, or null once it has dropped. A newer
         * sign-in replaces it. disconnected clears it only while it is still the same Conn, so an
         * old socket closing does not unseat a player who has already signed in again.
         */
        volatile Conn conn;
        /**
         * Every handler that cares whether the player is seated tests this for null. stop clears
         * it after returning the stack.
         */
        volatile Table table;

        Account(long id) {
            this.id = id;
        }

        /**
         * Whole local days since firstDay: 0 on the day of the first login and 1 the day after.
         * onGetUserId and accountDetail both use it.
         */
        int daysSinceFirstLogin() {
            return (int) (LocalDate.now().toEpochDay() - firstDay);
        }
    }

    /** One client socket. */
    static class Conn {
        final Socket socket;
        /**
         * Writes go through synchronized (c) in send, because the reader thread (heartbeat
         * replies) and the game thread both write to this stream.
         */
        final OutputStream out;
        /**
         * Set by onGetUserId. Until then, handle drops every request except GetUserIDRequest after
         * logging it.
         */
        volatile Account account;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }
    }

    /**
     * Fixed table kinds offered to every player. List.of makes the list unmodifiable, so the
     * replies copy it into an ArrayList, and join falls back to the first entry for an id it does
     * not find.
     */
    static final List<TemplateDetailResponse> TEMPLATES = List.of(
            new TemplateDetailResponse(0, 0, 1, 0, 1000, 5000, 0, false, 5, 50),
            new TemplateDetailResponse(0, 0, 2, 0, 2000, 10000, 0, false, 5, 100),
            new TemplateDetailResponse(0, 0, 3, 0, 10000, 50000, 0, false, 5, 500),
            new TemplateDetailResponse(0, 0, 4, 0, 50000, 250000, 0, false, 5, 2500));

    /** Store items: {productId, chips, price (whole, as the client's store shows it), offerType}. */
    private static final long[][] SHOP = {{1, 10000, 1, 0}, {2, 60000, 5, 1}, {3, 150000, 10, 2}};

    /**
     * Class id to a readable name, used only in the request log line; ids not in the map are
     * logged as the bare number.
     */
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        // Each entry is a seven-digit id, one space, then the name. "2097220 PreferredLanguage"
        // gives key substring(0, 7) = 2097220 and name substring(8) = "PreferredLanguage". An id
        // of any other length would be cut at the wrong place.
        String[] names = {"1048580 HandShake", "1048583 HeartBeatRequest", "2097153 AccountDetail", "2097157 Claim",
                "2097165 PaymentCompleteRequest", "2097169 UserPreference", "2097178 GetUserIDRequest",
                "2097219 PushNotificationReq", "2097220 PreferredLanguage", "2097225 Chat", "2097230 ScratchCodeRequest",
                "2097232 PaymentShopRequest", "2097234 PaymentInitRequest", "2097260 PopupUpdate", "2097262 PopupRequest",
                "2097294 AutoRefill", "3145729 FindMeAGame", "3145731 GetAllTemplate", "3145735 SwitchTable",
                "3145743 NLBootRequest", "5242888 FBInvite", "8388610 GamePlayMessage", "8388614 LeaveTable", "8388615 Setup"};
        for (String name : names) {
            NAMES.put(Integer.valueOf(name.substring(0, 7)), name.substring(8));
        }
    }

    private final int port;
    /**
     * Set by start, closed and cleared by stop. The accept thread holds its own reference and
     * stops once that socket is closed.
     */
    private volatile ServerSocket listener;
    /**
     * The one game thread. It is null before start, and onGameThread then drops work by catching
     * the NullPointerException, as it does after stop.
     */
    private volatile ScheduledExecutorService loop;
    /**
     * Every accepted socket, signed in or not. sendToAll writes to each one; disconnected and stop
     * remove them.
     */
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    /**
     * Nothing here removes an account, not even stop, so chips and login counts persist for the
     * life of this object.
     */
    private final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    /**
     * Each code pays once: the handler removes it as it looks it up, so a second use finds null
     * and gets the invalid reply.
     */
    private final Map<String, Long> scratchCodes = new ConcurrentHashMap<>();
    private final List<AbstractPopup> popups = new CopyOnWriteArrayList<>();
    // game thread only
    private final Map<Long, Table> tables = new HashMap<>();
    /**
     * Order id to {player id, product id}, from PaymentInit until a verified PaymentComplete
     * removes it.
     */
    private final Map<String, long[]> orders = new HashMap<>();
    /**
     * nextPlayerId skips ids that clients have already taken by supplying their own playerID.
     */
    private long nextPlayerId = 1001, nextTableId = 501, nextBotId = 900001;
    private int nextOrder = 1;
    // what went in and out, for tests
    private final Object record = new Object();
    /**
     * received, sent and lastReceived are read and written only under record. Its notifyAll after
     * each change wakes await.
     */
    private final List<Integer> received = new ArrayList<>();
    private final List<Integer> sent = new ArrayList<>();
    private final Map<Integer, String> lastReceived = new HashMap<>();

    public GameServer(int port) {
        this.port = port;
    }

    /**
     * Reads "Socket Server" and "Socket Port" from the "Production" block through str, so the port
     * may be stored as a number or as text; it is trimmed before parseInt. Without the resource,
     * the defaults localhost:9933 stay.
     */
    public static void main(String[] args) throws Exception {
        String host = "localhost";
        int port = 9933;
        try (InputStream in = GameServer.class.getResourceAsStream("/jsons/POKER_Config.json")) {
            if (in != null) {
                JSONObject production = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("Production");
                host = str(production, "Socket Server", host);
                port = Integer.parseInt(str(production, "Socket Port", "" + port).trim());
            } else {
                System.out.println("[server] no /jsons/POKER_Config.json on the class path, using " + host + ":" + port);
            }
        }
        GameServer server = new GameServer(port);
        server.host = host;
        server.start();
        // A thread joining itself never returns. This keeps main alive, because every thread the
        // server starts is a daemon and would otherwise end with the JVM.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- life cycle

    /** Opens the listener on localhost and returns once it is listening. */
    public synchronized void start() throws IOException {
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) {
            address = InetAddress.getLoopbackAddress();
        }
        ServerSocket serverSocket = new ServerSocket();
        // Set before bind so that a restart can bind the port while an old connection on it is
        // still in TIME_WAIT.
        serverSocket.setReuseAddress(true);
        // Throws if the port is taken, which StartPoker relies on. listener and loop are then left
        // unset, so no thread is started.
        serverSocket.bind(new InetSocketAddress(address, port));
        listener = serverSocket;
        // Created before the accept thread starts, so the first request from the first client can
        // always be queued.
        loop = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "standin-game"));
        // Accepting runs on its own daemon thread, so start returns as soon as the socket listens.
        daemon(() -> accept(serverSocket), "standin-accept").start();
        log("[server] stand-in game server listening on " + address.getHostAddress() + ":" + port);
    }

    /** Closes the listener and every client socket; stacks at tables go back to the accounts. */
    public synchronized void stop() {
        try {
            if (listener != null) {
                // Closing makes the blocked accept throw, and the accept loop then ends because
                // isClosed is true.
                listener.close();
            }
        } catch (IOException ignored) {
        }
        listener = null;
        for (Conn c : conns) {
            // Each reader thread then fails its read and queues disconnected. That call runs only
            // if the loop has not yet been shut down below.
            closeQuietly(c);
        }
        conns.clear();
        if (loop != null) {
            // shutdownNow drops the queued and scheduled steps, including pending later calls, and
            // interrupts the running one. The two-second wait bounds how long stop blocks.
            loop.shutdownNow();
            try {
                loop.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs on the caller's thread after the loop has stopped or the wait has run out. It moves
        // each seated human's stack back to chips, so getChips after stop shows everything the
        // player owns.
        for (Table table : tables.values()) {
            for (Table.Seat seat : table.seats) {
                if (seat != null && seat.account != null) {
                    seat.account.chips += seat.stack;
                    seat.account.table = null;
                }
            }
            table.close();
        }
        tables.clear();
        log("[server] stopped");
    }

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    private void accept(ServerSocket serverSocket) {
        // Any IOException from accept is swallowed. Once the listener is closed the loop condition
        // ends it; otherwise accept is simply retried.
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Conn c = new Conn(socket);
                conns.add(c);
                log("[server] client connected from port " + socket.getPort());
                // One daemon reader per socket, named after the client's port.
                daemon(() -> read(c), "standin-conn-" + socket.getPort()).start();
            } catch (IOException e) {
                // listener closed
            }
        }
    }

    private void read(Conn c) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(c.socket.getInputStream()));
            while (true) {
                Frame frame = FrameIO.read(in);
                int classID = frame.getMessageClassID();
                String body = new String(frame.getPayload(), StandardCharsets.UTF_8);
                // Recorded before the request is handled, so awaitReceived can return before the
                // reply to this frame has gone out.
                synchronized (record) {
                    received.add(classID);
                    lastReceived.put(classID, body);
                    record.notifyAll();
                }
                // 1048583 is HeartBeatRequest in NAMES. It is answered on this reader thread,
                // without queuing, and echoes the request's msgId; a socket that has not signed in
                // gets player id 0.
                if (classID == 1048583) {
                    Account a = c.account;
                    send(c, new HeartBeatResponse(-1, a == null ? 0 : a.id, (int) num(parse(body), "msgId", 0)), -1);
                } else {
                    // Queued in arrival order on the one game thread, so requests from a socket
                    // are handled in the order they were read.
                    onGameThread(() -> handle(c, classID, frame.getReceiverID(), body));
                }
            }
        } catch (IOException e) {
            // peer gone or socket closed
        }
        // Reached on EOF or on any read error, including a compressed frame that FrameIO could not
        // inflate.
        closeQuietly(c);
        onGameThread(() -> disconnected(c));
    }

    private void onGameThread(Runnable r) {
        try {
            // guard keeps one failing handler from affecting later tasks. The catch drops the task
            // before start (loop null) or after stop (executor shut down).
            loop.execute(guard(r));
        } catch (RejectedExecutionException | NullPointerException e) {
            // stopped
        }
    }

    /** Runs r on the game thread after delay ms, unless the table has closed by then. */
    void later(int delay, Table table, Runnable r) {
        try {
            loop.schedule(guard(() -> {
                // Checked when the step runs, not when it is scheduled, so a table that closed in
                // between skips it.
                if (!table.isClosed()) {
                    r.run();
                }
            }), delay, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // stopped
        }
    }

    /**
     * Prints whatever a task throws. A ScheduledExecutorService would keep that exception inside
     * the task's Future, where nothing here ever looks.
     */
    private static Runnable guard(Runnable r) {
        return () -> {
            try {
                r.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        };
    }

    private void closeQuietly(Conn c) {
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private void disconnected(Conn c) {
        conns.remove(c);
        Account a = c.account;
        log("[server] client " + (a == null ? "?" : a.id) + " disconnected");
        // Guards against a stale socket: if the player has already signed in again on a new Conn,
        // closing the old one leaves that connection and the seat alone.
        if (a != null && a.conn == c) {
            a.conn = null;
            if (a.table != null) {
                // No TakeToLobby, since the socket is gone; the stack still returns to chips.
                removeFromTable(a, false, false);
            }
        }
    }

    // ---------------------------------------------------------------- sending

    void send(Account a, AbstractMessage message, long receiverID) {
        if (a != null) {
            // An account with no live connection makes the inner send return at once, so messages
            // to a disconnected player are dropped.
            send(a.conn, message, receiverID);
        }
    }

    private void send(Conn c, AbstractMessage message, long receiverID) {
        if (c == null) {
            return;
        }
        try {
            // Each message goes out as its toJSON text in UTF-8, under its own class id,
            // uncompressed.
            String json = message.toJSON().toString();
            byte[] frame = FrameIO.encode(message.getClassID(), receiverID, json.getBytes(StandardCharsets.UTF_8));
            // Locked per Conn, so a heartbeat reply from the reader thread and a game-thread
            // message never interleave their bytes.
            synchronized (c) {
                c.out.write(frame);
                c.out.flush();
            }
            synchronized (record) {
                sent.add(message.getClassID());
                record.notifyAll();
            }
            // Frames of class 1048584 are recorded but not printed.
            if (message.getClassID() != 1048584) {
                Account a = c.account;
                log("-> " + (a == null ? "?" : a.id) + " " + message.getClass().getSimpleName() + " [" + receiverID + "] " + cut(json));
            }
        } catch (IOException e) {
            // A failed write closes the socket, and the reader then runs disconnected. The message
            // is not counted in sent, because sent.add comes after the write.
            closeQuietly(c);
        }
    }

    void log(String line) {
        if (log) {
            System.out.println(line);
        }
    }

    private static String cut(String s) {
        // A 1000-character body prints as its first 300 characters followed by "...".
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    // ---------------------------------------------------------------- for tests

    /** Sends a server-driven message (RatePopup, VersionUpdateResponse, DownTimePage, DisconnectPlayer, ...) to every client. */
    public void sendToAll(AbstractMessage message, long receiverId) {
        // Also reaches sockets that have not signed in yet. The receiver id is written exactly as
        // given.
        for (Conn c : conns) {
            send(c, message, receiverId);
        }
    }

    /** Sends a message to one player's connection. */
    public void sendTo(long playerId, AbstractMessage message, long receiverId) {
        // An unknown player id gives a null account, which send ignores.
        send(accounts.get(playerId), message, receiverId);
    }

    public List<Integer> getReceivedClassIds() {
        synchronized (record) {
            return new ArrayList<>(received);
        }
    }

    public List<Integer> getSentClassIds() {
        synchronized (record) {
            return new ArrayList<>(sent);
        }
    }

    /**
     * Counts cover everything since this object was made, not since the last call.
     */
    public int countReceived(int classId) {
        return count(getReceivedClassIds(), classId);
    }

    public int countSent(int classId) {
        return count(getSentClassIds(), classId);
    }

    private static int count(List<Integer> ids, int classId) {
        int n = 0;
        for (int id : ids) {
            n += id == classId ? 1 : 0;
        }
        return n;
    }

    /** The JSON body of the last message of that class received from a client, or null. */
    public String getLastReceived(int classId) {
        synchronized (record) {
            // Only the latest body per class is kept; each new message of that class overwrites
            // it.
            return lastReceived.get(classId);
        }
    }

    /** Waits until at least count messages of the class have come in; false on timeout. */
    public boolean awaitReceived(int classId, int count, long timeoutMs) {
        return await(received, classId, count, timeoutMs);
    }

    /** Waits until at least count messages of the class have gone out; false on timeout. */
    public boolean awaitSent(int classId, int count, long timeoutMs) {
        return await(sent, classId, count, timeoutMs);
    }

    /**
     * Counts are totals, so after two Claims have arrived, awaitReceived for a count of 2 returns
     * true at once. Each wait is only for the time left, so wakeups caused by other classes just
     * recount and wait again.
     */
    private boolean await(List<Integer> ids, int classId, int count, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (record) {
            while (count(ids, classId) < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    // Releases record while waiting, so the reader and game threads can record and
                    // notify.
                    record.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }

    /** The player's chips off the table, or -1 for an unknown player. */
    public long getChips(long playerId) {
        Account a = accounts.get(playerId);
        return a == null ? -1 : a.chips;
    }

    /** The player's chips at the table, or -1 when not seated. */
    public long getStack(long playerId) {
        Account a = accounts.get(playerId);
        Table table = a == null ? null : a.table;
        // -1 also when the account points at a table that has no seat for this player.
        Table.Seat seat = table == null ? null : table.seatOf(playerId);
        return seat == null ? -1 : seat.stack;
    }

    /** The id of the table the player sits at, or 0. */
    public long getTableId(long playerId) {
        Account a = accounts.get(playerId);
        Table table = a == null ? null : a.table;
        return table == null ? 0 : table.id;
    }

    /** Queues a popup (e.g. RatePopup) for the next PopupList, the answer to the lobby's PopupRequest. */
    public void addPopup(AbstractPopup popup) {
        // Handed out once: the next PopupRequest, from any player, takes every popup queued until
        // then.
        popups.add(popup);
    }

    /** Makes a scratch code valid once, for that many chips. */
    public void addScratchCode(String code, long chips) {
        scratchCodes.put(code, chips);
    }

    // ---------------------------------------------------------------- requests

    private void handle(Conn c, int classID, long receiverID, String body) {
        // parse never throws. A body that is not JSON becomes an empty object, so every num and
        // str below falls back to its default.
        JSONObject json = parse(body);
        Account a = c.account;
        log("<- " + (a == null ? "?" : a.id) + " " + NAMES.getOrDefault(classID, "" + classID) + " [" + receiverID + "] " + cut(body));
        // 2097178 is GetUserIDRequest in NAMES, the sign-in. It is the only request served before
        // c.account is set.
        if (classID == 2097178) {
            onGetUserId(c, json);
            return;
        }
        if (a == null) {
            return;
        }
        switch (classID) {
            case MessageConstants.HANDSHAKE: // HandShake
                // Taken and cleared on the game thread, where handle calls run one at a time, so
                // even simultaneous logins let only one HandShake see the notice.
                AbstractMessage notice = loginNotice;
                loginNotice = null;
                if (notice != null) {
                    send(c, notice, 0);
                    if (notice instanceof DownTimePage || (notice instanceof VersionUpdateResponse && !((VersionUpdateResponse) notice).isCloseEnabled())) {
                        break;
                    }
                }
                send(c, new HandShakeResponse(0, a.id, true), 0);
                break;
            case MessageConstants.ACCOUNTDETAIL: // AccountDetail
                // Three replies in a fixed order: the item list {1, 2}, the account, then the
                // table the player still sits at, or 0 when not seated.
                List<Integer> items = new ArrayList<>(List.of(1, 2));
                send(c, new LobbyItemList(0, a.id, items), 0);
                send(c, accountDetail(a), 0);
                send(c, new CurrentTableInfo(0, a.id, a.table == null ? 0 : a.table.id), 0);
                break;
            case MessageConstants.GETALLTEMPLATE: // GetAllTemplate
                send(c, new GetAllTemplateResponse(0, a.id, new ArrayList<>(TEMPLATES)), 0);
                break;
            case MessageConstants.NLBOOTREQUEST: // NLBootRequest
                // A template counts when its minimum buy-in is at most the chips off the table.
                // With 10000 chips, a minimum of 10000 qualifies and 10001 does not.
                List<Integer> eligible = new ArrayList<>();
                for (TemplateDetailResponse t : TEMPLATES) {
                    if (t.getMinBuyin() <= a.chips) {
                        eligible.add(t.getTemplateID());
                    }
                }
                send(c, new NLBootResponse(0, a.id, new ArrayList<>(TEMPLATES), eligible), 0);
                break;
            case MessageConstants.POPUPREQUEST: // PopupRequest
                // Copying first and then removing the copy keeps a popup that a test thread adds
                // between the two steps queued for the next request.
                List<AbstractPopup> due = new ArrayList<>(popups);
                popups.removeAll(due);
                send(c, new PopupList(receiverID, a.id, due), receiverID);
                break;
            case MessageConstants.CLAIM: // Claim
                onClaim(a);
                break;
            case MessageConstants.FINDMEAGAME: // FindMeAGame
                // The key is templateID here but templateId for SwitchTable. A missing key gives
                // 0, which join turns into the first template.
                join(a, (int) num(json, "templateID", 0));
                break;
            case MessageConstants.SWITCHTABLE: // SwitchTable
                if (a.table != null) {
                    removeFromTable(a, false, false);
                }
                join(a, (int) num(json, "templateId", 0));
                break;
            case MessageConstants.SETUP: // Setup
                // Setup for the table the player sits at resends that table's state to the
                // player's seat. Any other id, such as a closed table, sends the client to the
                // lobby.
                if (a.table != null && a.table.id == receiverID) {
                    a.table.resend(a.table.seatOf(a.id));
                } else {
                    send(c, new TakeToLobby(receiverID, a.id, a.id, 0, false), receiverID);
                }
                break;
            case MessageConstants.GAMEPLAYMESSAGE: // GamePlayMessage
                if (a.table != null) {
                    // A missing actionType or betAmount reaches the table as 0.
                    a.table.onAction(a.id, (int) num(json, "actionType", 0), num(json, "betAmount", 0));
                }
                break;
            case MessageConstants.CHAT: // Chat
                if (a.table != null) {
                    a.table.broadcast(new ChatResponse(a.table.id, a.id, a.id, str(json, "chatText", ""),
                            (int) num(json, "messageId", 0), str(json, "messageName", "")));
                }
                break;
            case MessageConstants.LEAVETABLE: // LeaveTable
                if (a.table != null) {
                    removeFromTable(a, false, true);
                } else {
                    // Even when not seated, the client gets TakeToLobby, so a LeaveTable always
                    // has an answer.
                    send(c, new TakeToLobby(receiverID, a.id, a.id, 0, false), receiverID);
                }
                break;
            case MessageConstants.PAYMENTSHOPREQUEST: // PaymentShopRequest
                List<PaymentShopDetails> shop = new ArrayList<>();
                for (long[] item : SHOP) {
                    // Each SHOP row becomes one store entry with the row's chips, price, offer
                    // type and product id; the skin type is echoed from the request, or 1 if it is
                    // absent.
                    shop.add(new PaymentShopDetails(receiverID, a.id, 1, item[1], item[2], (int) item[3], 0f, (int) item[0], 3,
                            (int) num(json, "paymentSkinType", 1)));
                }
                send(c, new PaymentShopResponse(receiverID, a.id, shop, 1), receiverID);
                break;
            case MessageConstants.PAYMENTINITREQUEST: // PaymentInitRequest
                onPaymentInit(a, receiverID, (int) num(json, "productId", 0));
                break;
            case MessageConstants.PAYMENTCOMPLETEREQUEST: // PaymentCompleteRequest
                onPaymentComplete(a, receiverID, json);
                break;
            case MessageConstants.SCRATCHCODEREQUEST: // ScratchCodeRequest
                String code = str(json, "scratchCode", "");
                Long chips = scratchCodes.remove(code);
                if (chips == null) {
                    // Status 2 with chips 0 for a code that is unknown or already used.
                    send(c, new ScratchCodeReponse(receiverID, a.id, 2, code, "invalid", 3, 0, 0), receiverID);
                } else {
                    // Chips are added before the reply, and a fresh AccountDetailResponse follows
                    // so the client's balance matches.
                    a.chips += chips;
                    send(c, new ScratchCodeReponse(receiverID, a.id, 1, code, "", 3, chips, 1), receiverID);
                    send(c, accountDetail(a), 0);
                }
                break;
            case MessageConstants.USERPREFERENCE: // UserPreference
                // Only preference type 2 is stored. Any text other than "true" (case ignored)
                // turns notifications off, and a missing value leaves them on through the
                // fallback.
                if (num(json, "preference", 0) == 2) {
                    a.notifications = Boolean.parseBoolean(str(json, "preferenceStatus", "true"));
                }
                break;
            default:
                // AutoRefill, PopupUpdate, PreferredLanguage, PushNotificationReq,
                // FBInvite and anything else: accepted, no reply expected
                break;
        }
    }

    private void onGetUserId(Conn c, JSONObject json) {
        // A known playerID resumes that account. An unknown positive id creates a new account
        // under that very id. Zero, a negative or a missing id takes the next free id from 1001
        // up.
        long id = num(json, "playerID", 0);
        String name = str(json, "name", "");
        Account a = id > 0 ? accounts.get(id) : null;
        boolean isNew = a == null;
        if (isNew) {
            if (id <= 0) {
                // Skips ids that clients have already claimed: if 1001 was created from a supplied
                // playerID, the next guest gets 1002.
                while (accounts.containsKey(nextPlayerId)) {
                    nextPlayerId++;
                }
                id = nextPlayerId++;
            }
            a = new Account(id);
            // An empty name becomes "Guest" for a new account. For a returning one, an empty name
            // keeps the stored name.
            a.name = name.isEmpty() ? "Guest" : name;
            a.chips = startChips;
            a.nextBonusAt = System.currentTimeMillis() + bonusInterval;
            accounts.put(id, a);
        } else if (!name.isEmpty()) {
            a.name = name;
        }
        a.logins++;
        // The newest socket wins: every message for this account now goes here, and the previous
        // socket stops receiving them although it stays open.
        a.conn = c;
        c.account = a;
        // Both replies use receiver -1. UserIDResponse's last argument is true only on the day of
        // the first login.
        send(c, new UserIDResponse(-1, a.id, isNew, a.name, new ArrayList<>(), a.logins, a.daysSinceFirstLogin() == 0), -1);
        send(c, new UserPrefResponse(-1, a.id, new ArrayList<>(List.of(new UserPreference(-1, a.id, 2, a.notifications, 3))), 0), -1);
    }

    AccountDetailResponse accountDetail(Account a) {
        // Clamped at 0, so a bonus that fell due 5000 ms ago reports 0, not -5000.
        long untilBonus = Math.max(0, a.nextBonusAt - System.currentTimeMillis());
        return new AccountDetailResponse(0, a.id, a.chips, 1, 0, untilBonus, 0, false, "", 0, 0, a.handsPlayed, "", 0, false, 0, 1.0f, 0,
                a.daysSinceFirstLogin(), a.handsPlayed > 0, false, false);
    }

    private void onClaim(Account a) {
        long now = System.currentTimeMillis();
        if (a.nextBonusAt <= now) {
            a.chips += bonusChips;
            a.nextBonusAt = now + bonusInterval;
            send(a, new ClaimDetailResponse(0, a.id, bonusChips, 0), 0);
        } else {
            // A claim made too early still gets a ClaimDetailResponse, with 0 chips, and does not
            // reset the timer.
            send(a, new ClaimDetailResponse(0, a.id, 0, 0), 0);
        }
        send(a, accountDetail(a), 0);
    }

    /** Seats the player at a new table of the template (the first one if unknown) with bots. */
    private void join(Account a, int templateId) {
        // Keeps the last template whose id matches, starting from the first one, so an unknown id
        // such as 0 keeps TEMPLATES.get(0).
        TemplateDetailResponse template = TEMPLATES.get(0);
        for (TemplateDetailResponse t : TEMPLATES) {
            template = t.getTemplateID() == templateId ? t : template;
        }
        // Leaves the current table first, so the player is not seated twice. This happens even if
        // the new buy-in then fails, and it returns the old stack before the minimum is checked.
        if (a.table != null) {
            removeFromTable(a, false, false);
        }
        if (a.chips < template.getMinBuyin()) {
            // Failure code 1, with no table opened, when the chips are below the template's
            // minimum buy-in.
            send(a, new PlayNowFailure(-1, a.id, 1), -1);
            return;
        }
        // Buys in for as much as allowed. With 7000 chips and a maximum of 5000, the stack is 5000
        // and 2000 stay on the account; with 3000 chips, all 3000 go to the table.
        long buyIn = Math.min(template.getMaxBuyin(), a.chips);
        a.chips -= buyIn;
        // Every join opens a fresh table, so two humans are never seated together by this method.
        Table table = new Table(this, nextTableId++, template);
        tables.put(table.id, table);
        // Bots take seats 0, 3, 4 and 1, in that order, and the human always sits in seat 2. The
        // bot count is clamped to 1 to 4, so 0 still gives one bot and 9 gives four.
        int[] botSeats = {0, 3, 4, 1};
        for (int i = 0; i < Math.max(1, Math.min(bots, 4)); i++) {
            table.addBot(botSeats[i], nextBotId++, "Bot" + (i + 1));
        }
        table.addHuman(2, a, buyIn);
        // Table info goes to the player before the seat list reaches the table, then the new
        // balance is sent, and only then can the hand start.
        send(a, table.tableInfo(), table.id);
        table.broadcast(table.tableSeats());
        send(a, accountDetail(a), 0);
        table.maybeStart();
    }

    /** Takes the player off the table; the stack goes back to the account. */
    void removeFromTable(Account a, boolean bootout, boolean tellPlayer) {
        Table table = a.table;
        // Callers in this class check a.table for null first. remove returns the seat's stack,
        // which goes back to chips.
        a.chips += table.remove(table.seatOf(a.id));
        if (table.isClosed()) {
            // A closed table is dropped from tables, so stop no longer visits it.
            tables.remove(table.id);
        }
        if (tellPlayer) {
            send(a, new TakeToLobby(table.id, a.id, a.id, 0, bootout), table.id);
            send(a, accountDetail(a), 0);
        }
    }

    private void onPaymentInit(Account a, long receiverID, int productId) {
        for (long[] item : SHOP) {
            if (item[0] == productId) {
                // Order ids run "local-1", "local-2" and so on, in issue order. Each is stored
                // with its player and product for the completion check.
                String orderId = "local-" + nextOrder++;
                orders.put(orderId, new long[] {a.id, productId});
                send(a, new PaymentInitResponse(receiverID, a.id, orderId, item[1], item[2], productId), receiverID);
                return;
            }
        }
        // An unknown product is refused at once with a status-2 PaymentCompleteResponse instead of
        // a PaymentInitResponse.
        send(a, new PaymentCompleteResponse(receiverID, a.id, "", 2, 0, 0, 1, "unknown product", 0, 1, false, 0), receiverID);
    }

    /**
     * Credits a purchase only when its data is present and well-formed: status 1, an order this
     * server issued to this player and not yet completed, the same productId, a non-empty
     * signature and transactionId, and a payload that is a JSON object naming the same orderId
     * and productId. Anything else fails (status 2) and credits nothing.
     */
    private void onPaymentComplete(Account a, long receiverID, JSONObject json) {
        String orderId = str(json, "orderId", "");
        long productId = num(json, "productId", 0);
        long[] order = orders.get(orderId);
        // The payload is JSON text nested inside the request. Text that does not parse becomes an
        // empty object, whose orderId str returns as null, so the check fails.
        JSONObject payload = parse(str(json, "payload", ""));
        boolean ok = order != null && order[0] == a.id && order[1] == productId && num(json, "status", 0) == 1
                && !str(json, "signature", "").isEmpty() && !str(json, "transactionId", "").isEmpty()
                && orderId.equals(str(payload, "orderId", null)) && num(payload, "productId", -1) == productId;
        long chips = 0;
        if (ok) {
            // Removed only on success, so a failed attempt can be retried with the same order,
            // while a verified order cannot be credited twice.
            orders.remove(orderId);
            for (long[] item : SHOP) {
                // The chips come from the SHOP row whose product id matches.
                chips = item[0] == productId ? item[1] : chips;
            }
            a.chips += chips;
        }
        send(a, new PaymentCompleteResponse(receiverID, a.id, orderId, ok ? 1 : 2, chips, 0, ok ? 0 : 1,
                ok ? "" : "purchase not verified", 0, 1, false, 0), receiverID);
        if (ok) {
            send(a, accountDetail(a), 0);
        }
    }

    // ---------------------------------------------------------------- lenient JSON

    private static JSONObject parse(String text) {
        try {
            // Any RuntimeException from parsing, such as on malformed text, gives an empty object
            // instead of an error.
            return new JSONObject(text);
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private static long num(JSONObject json, String key, long fallback) {
        // 42 and 42.9 both give 42 (longValue truncates), " 42 " gives 42 after trimming, and
        // "4x", true or a missing key give the fallback.
        Object value = json.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value instanceof String ? Long.parseLong(((String) value).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JSONObject json, String key, String fallback) {
        // Numbers and booleans become text, so 5 is read as "5" and true as "true". Anything else,
        // including objects, arrays and a missing key, gives the fallback.
        Object value = json.get(key);
        return value instanceof String || value instanceof Number || value instanceof Boolean ? String.valueOf(value) : fallback;
    }
}
