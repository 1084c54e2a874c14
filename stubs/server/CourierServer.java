// Stand-in for the courier platform's server, which commands locker cabinets and cannot be had
// here. It answers the app's HTTP API on 127.0.0.1 from an in-memory state seeded from
// stubs/server/seed.json, computing each answer from the request.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import javax.imageio.ImageIO;

/**
 * Paths are "/CommonApi/&lt;method&gt;" and "/CourierApi/&lt;method&gt;"; each answer is the envelope
 * {IsSuccess, Code, Message, RespTime, Data}. "/inbox/&lt;phone&gt;" shows the last text (SMS or
 * picture code) sent to a phone, as the phone would; "/files/..." serves pictures;
 * "/pages/..." serves the agreement pages; "/lockers/&lt;sn&gt;/qr" is the QR text a locker shows; "/admin/reset" sets the state back to the seed and "/admin/expire" ends every session.
 */
public class CourierServer {
    /** The key the app encrypts phones with (DesCbcCrypto.defaultKey). */
    static final String APP_KEY = "YOUR_DES_KEY";
    public static final int DEFAULT_PORT = 18080;
    /** The lockers' TCP channel (BuildConfig.SOCKET_PORT). */
    public static final int SOCKET_PORT = 18090;
    /** The lockers' MQTT broker (BuildConfig.MQTT_URL). */
    public static final int MQTT_PORT = 11883;
    /** The port a locker on the LAN takes its commands on (BuildConfig.BOX_PORT). */
    public static final int LAN_PORT = 18091;

    private static CourierServer running;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> inbox = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> pictureCodes = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    /** The file store: what each upload token may store under, and the stored pictures. */
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private CourierServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        HttpServer lan = HttpServer.create(new InetSocketAddress("127.0.0.1", LAN_PORT), 0);
        lan.createContext("/", this::serveLan);
        lan.start();
        java.net.ServerSocket sockets = new java.net.ServerSocket(SOCKET_PORT, 50,
                java.net.InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    java.net.Socket socket = sockets.accept();
                    Thread reader = new Thread(() -> serveSocket(socket), "locker-socket");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "locker-sockets");
        acceptor.setDaemon(true);
        acceptor.start();
        startBroker();
    }

    // ---- the locker on the LAN ("Lan" in the seed): "AA" + length + Base64 JSON {Cmd, Desk, ...} + "BB" ----

    /** The order given to the locker (1006), put in the next cell whose door the courier shuts. */
    private JsonObject lanOrder;

    private void serveLan(HttpExchange exchange) throws IOException {
        String framed = read(exchange.getRequestBody()).trim();
        JsonObject reply;
        synchronized (this) {
            reply = lanAnswer(JsonParser.parseString(new String(Base64.getDecoder().decode(
                    framed.substring(6, framed.length() - 2)), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject lanAnswer(JsonObject command) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", 200);
        reply.addProperty("Msg", "成功");
        JsonObject locker = null;
        for (JsonElement element : state.getAsJsonArray("lockers")) {
            if (element.getAsJsonObject().has("Lan")) locker = element.getAsJsonObject();
        }
        String desk = text(command, "Desk");
        java.util.Set<String> desks = new java.util.TreeSet<>();
        java.util.List<JsonObject> cells = new java.util.ArrayList<>();
        for (JsonElement element : locker.getAsJsonArray("Cells")) {
            desks.add(text(element.getAsJsonObject(), "DeskNo"));
            if (desk.equals(text(element.getAsJsonObject(), "DeskNo"))) cells.add(element.getAsJsonObject());
        }
        java.util.List<JsonObject> overdue = new java.util.ArrayList<>();
        for (JsonElement element : parcelsIn(text(locker, "SmartBoxSn"), true, "")) overdue.add(element.getAsJsonObject());
        switch (text(command, "Cmd")) {
            case "1001":
                reply.addProperty("Name", text(locker, "Name"));
                reply.addProperty("BoxNo", text(locker, "SmartBoxSn"));
                reply.addProperty("Desks", desks.size());
                reply.addProperty("Version", 1);
                break;
            case "1003": {
                int[] all = new int[4];
                int[] here = new int[4];
                for (JsonElement element : locker.getAsJsonArray("Cells")) {
                    JsonObject cell = element.getAsJsonObject();
                    if (!text(cell, "ExpressNo").isEmpty() || cell.get("Fault").getAsBoolean()) continue;
                    all[number(cell, "BoxType") - 1]++;
                    if (cells.contains(cell)) here[number(cell, "BoxType") - 1]++;
                }
                reply.addProperty("Boxs", all[0] + "," + all[1] + "," + all[2] + "," + all[3]);
                reply.addProperty("DeskBoxs", here[0] + "," + here[1] + "," + here[2] + "," + here[3]);
                reply.addProperty("Desks", String.join(",", desks));
                break;
            }
            case "1004":
                // Every free cell of the desk opens for the courier.
                for (JsonObject cell : cells) {
                    if (text(cell, "ExpressNo").isEmpty() && !cell.get("Fault").getAsBoolean()) cell.addProperty("Open", true);
                }
                break;
            case "1005":
            case "1007": {
                if (text(command, "Cmd").equals("1007") && lanOrder != null) {
                    // The courier puts the parcel in an open cell and shuts its door; until the
                    // next order the locker names that cell.
                    for (JsonObject cell : cells) {
                        if (lanOrder.has("BoxNo") || !cell.get("Open").getAsBoolean() || !text(cell, "ExpressNo").isEmpty()) continue;
                        cell.addProperty("Open", false);
                        cell.addProperty("ExpressNo", text(lanOrder, "OrderId"));
                        cell.addProperty("RecvPhone", text(lanOrder, "Phone"));
                        cell.addProperty("Confirmed", false);
                        lanOrder.addProperty("BoxNo", number(cell, "DeskBoxNo"));
                    }
                    if (lanOrder.has("BoxNo")) {
                        reply.addProperty("BoxNo", number(lanOrder, "BoxNo"));
                        reply.addProperty("OrderId", text(lanOrder, "OrderId"));
                        reply.addProperty("Phone", text(lanOrder, "Phone"));
                    }
                }
                int open = 0;
                for (JsonObject cell : cells) if (cell.get("Open").getAsBoolean() && text(cell, "ExpressNo").isEmpty()) open++;
                reply.addProperty("OpenedNum", open);
                reply.addProperty("IsOpened", 0);
                break;
            }
            case "1006":
                lanOrder = command;
                break;
            case "1008":
            case "1009":
                // Cancel takes the parcels not yet confirmed out again; lock confirms them.
                for (JsonObject cell : cells) {
                    if (text(cell, "ExpressNo").isEmpty() || !cell.has("Confirmed") || cell.get("Confirmed").getAsBoolean()) continue;
                    if (text(command, "Cmd").equals("1009")) {
                        cell.addProperty("Confirmed", true);
                    } else {
                        cell.addProperty("ExpressNo", "");
                        cell.addProperty("RecvPhone", "");
                    }
                }
                lanOrder = null;
                break;
            case "1010":
                reply.addProperty("OverNum", overdue.size());
                reply.addProperty("OverTime", "");
                reply.addProperty("BackOverTimeUnit", 1);
                break;
            case "1013": {
                // The overdue parcels come out one at a time.
                JsonObject parcel = overdue.isEmpty() ? null : overdue.get(0);
                if (parcel != null) takeOut(parcel, 312);
                reply.addProperty("OrderId", parcel == null ? "" : text(parcel, "ExpressNo"));
                reply.addProperty("Phone", parcel == null ? "" : text(parcel, "ReceiverMobile"));
                reply.addProperty("UnBackNum", Math.max(overdue.size() - 1, 0));
                reply.addProperty("BackFaileNum", 0);
                break;
            }
            case "1002":
            case "1011":
            case "1012":
                break;
            default:
                reply.addProperty("Code", 400);
                reply.addProperty("Msg", "未知指令");
        }
        return reply;
    }

    // ---- the lockers' MQTT channel: a broker, and the lockers answering on it ----

    private void startBroker() throws IOException {
        java.util.Properties config = new java.util.Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(MQTT_PORT));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("netty.epoll", "false");
        new io.moquette.broker.Server().startServer(config);
        try {
            org.eclipse.paho.client.mqttv3.MqttAsyncClient lockers = new org.eclipse.paho.client.mqttv3.MqttAsyncClient(
                    "tcp://127.0.0.1:" + MQTT_PORT, "lockers", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            lockers.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
                    serveMqtt(lockers, topic, message.getPayload());
                }

                @Override
                public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
                }
            });
            lockers.connect().waitForCompletion();
            lockers.subscribe(new String[]{"SendBiz", "SweepCode", "Biz"}, new int[]{0, 0, 0}).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new IOException(e);
        }
    }

    /**
     * Answers a command {Met, Con} (Base64 JSON) on the topic "8008&lt;account id padded to 16&gt;/&lt;topic&gt;"
     * with {Met, Con: {Code, Msg, Mid, Data}}, from the same cells the socket channel uses.
     */
    private void serveMqtt(org.eclipse.paho.client.mqttv3.MqttAsyncClient lockers, String topic, byte[] payload) {
        try {
            JsonObject command = JsonParser.parseString(new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject params = command.getAsJsonObject("Con");
            String method = text(command, "Met");
            String account = text(params, "AccountId").isEmpty() ? text(params, "OperatorId") : text(params, "AccountId");
            StringBuilder client = new StringBuilder("8008").append(account);
            while (client.length() < 16) client.insert(4, "0");
            JsonObject content;
            synchronized (this) {
                content = mqttAnswer(method, params);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("Met", method);
            reply.add("Con", content);
            lockers.publish(client + "/" + topic, Base64.getEncoder().encode(reply.toString().getBytes(StandardCharsets.UTF_8)), 0, false);
        } catch (Exception e) {
            System.err.println("locker could not answer on " + topic + ": " + e);
        }
    }

    /** The MQTT commands are the socket's under other names, with capitalised keys. */
    private JsonObject mqttAnswer(String method, JsonObject params) {
        if ("8".equals(text(params, "Dt"))) return bmgAnswer(method, params);
        String[][] names = {{"AppInit", "InitConnect"}, {"CancelOrder", "ClearOrder"}};
        String socketMethod = method;
        for (String[] name : names) if (name[0].equals(method)) socketMethod = name[1];
        JsonObject socketParams = new JsonObject();
        socketParams.addProperty("expressNo", text(params, "ExpressNo"));
        socketParams.addProperty("recvPhone", text(params, "RecvPhone"));
        socketParams.addProperty("boxType", number(params, "BoxType"));
        JsonObject answer = socketAnswer(socketMethod, text(params, "Sn"), socketParams);
        JsonObject content = new JsonObject();
        content.addProperty("Code", number(answer, "Code"));
        content.addProperty("Msg", text(answer, "Message"));
        content.addProperty("Mid", text(params, "Mid"));
        JsonObject data = new JsonObject();
        if (answer.has("Data")) {
            for (Map.Entry<String, JsonElement> entry : answer.getAsJsonObject("Data").entrySet()) {
                String key = entry.getKey().replace("useable", "UseAble");
                data.add(Character.toUpperCase(key.charAt(0)) + key.substring(1), entry.getValue());
            }
        }
        content.add("Data", data);
        return content;
    }

    // ---- the lockers' TCP channel: 8-byte length, one type byte, a protobuf Request ----

    private void serveSocket(java.net.Socket socket) {
        try (java.io.DataInputStream in = new java.io.DataInputStream(socket.getInputStream());
             OutputStream out = socket.getOutputStream()) {
            String locker = "";
            while (true) {
                long length = in.readLong();
                int type = in.readUnsignedByte();
                byte[] body = new byte[(int) length];
                in.readFully(body);
                com.lwb.protobufmodule.RequestOuterClass.Request request =
                        com.lwb.protobufmodule.RequestOuterClass.Request.parseFrom(body);
                JsonObject params = JsonParser.parseString(request.getParams()).getAsJsonObject();
                if (!text(params, "DeviceSn").isEmpty()) locker = text(params, "DeviceSn");
                JsonObject content;
                synchronized (this) {
                    content = socketAnswer(request.getUuid(), locker, params);
                }
                byte[] reply = com.lwb.protobufmodule.RequestOuterClass.Request.newBuilder()
                        .setOpr("SmartStorage").setUuid(request.getUuid())
                        .setTimestamp(String.valueOf(System.currentTimeMillis())).setSign("")
                        .setParams(content.toString()).build().toByteArray();
                java.nio.ByteBuffer frame = java.nio.ByteBuffer.allocate(reply.length + 9);
                frame.putLong(reply.length).put((byte) type).put(reply);
                out.write(frame.array());
                out.flush();
            }
        } catch (Exception e) {
            // The app closed the connection.
        }
    }

    /** The content {Code, Message, Data} a locker answers a socket command with. */
    private JsonObject socketAnswer(String method, String sn, JsonObject params) {
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        try {
            JsonObject locker = locker(sn);
            switch (method) {
                case "InitConnect":
                    data.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
                    break;
                case "GetDevInfos":
                    JsonObject free = freeCells(locker);
                    data.addProperty("useableSmallNum", number(free, "SmallNum"));
                    data.addProperty("useableMiddleNum", number(free, "MiddleNum"));
                    data.addProperty("useableBigNum", number(free, "LargeNum"));
                    data.addProperty("timeOutNum", 0);
                    break;
                case "InputOrder":
                case "ReSelectBox": {
                    JsonObject order = new JsonObject();
                    String expressNo = text(params, "expressNo");
                    JsonObject pending = pendingCell(locker, expressNo);
                    if (method.equals("ReSelectBox") && pending != null) {
                        order.addProperty("BoxType", number(pending, "BoxType"));
                        order.addProperty("RecvPhone", text(pending, "RecvPhone"));
                        order.addProperty("ExcludeCellSn", text(pending, "DeskNo") + "-" + text(pending, "DeskBoxNo"));
                        closeCell(locker, text(pending, "PreSendOrderId"), false);
                    } else {
                        order.addProperty("BoxType", number(params, "boxType"));
                        order.addProperty("RecvPhone", text(params, "recvPhone"));
                    }
                    order.addProperty("ExpressNo", expressNo);
                    JsonObject opened = openCell(locker, order);
                    data.addProperty("boxNo", text(opened, "BoxNo"));
                    data.addProperty("deskNo", text(opened, "DeskNo"));
                    data.addProperty("deskBoxNo", number(opened, "DeskBoxNo"));
                    data.addProperty("boxStatus", 0);
                    break;
                }
                case "CreateOrder":
                case "ClearOrder": {
                    JsonObject pending = pendingCell(locker, text(params, "expressNo"));
                    if (pending == null) throw new Failure(402, "订单不存在");
                    closeCell(locker, text(pending, "PreSendOrderId"), method.equals("CreateOrder"));
                    break;
                }
                case "ExitStorage":
                case "AppHeart":
                    break;
                default:
                    throw new Failure(400, "未知指令 " + method);
            }
            answer.addProperty("Code", 200);
            answer.addProperty("Message", "成功");
            answer.add("Data", data);
        } catch (Failure failure) {
            answer.addProperty("Code", failure.code);
            answer.addProperty("Message", failure.getMessage());
        }
        return answer;
    }

    /** The commands of the lockers whose client type ("Dt") is 8: cells named by order id. */
    private JsonObject bmgAnswer(String method, JsonObject params) {
        JsonObject content = new JsonObject();
        JsonObject data = new JsonObject();
        try {
            JsonObject locker = locker(text(params, "Sn"));
            switch (method) {
                case "Connect":
                    data.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
                    break;
                case "SendPackage": {
                    JsonObject order = new JsonObject();
                    order.addProperty("BoxType", number(params, "CellType"));
                    order.addProperty("ExpressNo", text(params, "ExpressNo"));
                    order.addProperty("RecvPhone", text(params, "Phone"));
                    JsonObject opened = openCell(locker, order);
                    data.addProperty("OrderId", text(opened, "PreSendOrderId"));
                    data.addProperty("SubBoxNo", text(opened, "DeskNo"));
                    data.addProperty("BoxCode", text(opened, "DeskBoxNo"));
                    data.addProperty("ExpressNo", text(params, "ExpressNo"));
                    break;
                }
                case "ConfirmSend":
                case "CancelSend":
                    closeCell(locker, text(params, "OrderId"), method.equals("ConfirmSend"));
                    break;
                case "ReturnPackage": {
                    JsonObject parcel = null;
                    for (JsonElement element : state.getAsJsonArray("parcels")) {
                        if (text(element.getAsJsonObject(), "SendOrderId").equals(text(params, "OrderId"))) parcel = element.getAsJsonObject();
                    }
                    if (parcel == null || parcel.get("IsExpressOut").getAsBoolean()) throw new Failure(402, "包裹不在柜中");
                    takeOut(parcel, 312);
                    break;
                }
                case "Exit":
                    break;
                default:
                    throw new Failure(400, "未知指令 " + method);
            }
            data.addProperty("CellStatus", 1);
            data.addProperty("OrderStatus", 1);
            content.addProperty("Code", 200);
            content.addProperty("Msg", "成功");
        } catch (Failure failure) {
            content.addProperty("Code", failure.code);
            content.addProperty("Msg", failure.getMessage());
        }
        content.addProperty("Mid", text(params, "Mid"));
        content.add("Data", data);
        return content;
    }

    /** The parcels still in a locker: all, only the overdue ones, or those whose waybill or phone holds the key. */
    private JsonArray parcelsIn(String sn, boolean overdueOnly, String key) {
        JsonArray in = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("parcels")) {
            JsonObject parcel = element.getAsJsonObject();
            if (text(parcel, "DeviceCode").equals(sn) && !parcel.get("IsExpressOut").getAsBoolean()
                    && (!overdueOnly || parcel.get("IsLinger").getAsBoolean())
                    && (text(parcel, "ExpressNo").contains(key) || text(parcel, "ReceiverMobile").contains(key))) in.add(parcel);
        }
        return in;
    }

    /** The parcel leaves its cell now, in the given way (301 picked up, 312 recycled, 313 taken back). */
    private void takeOut(JsonObject parcel, int outType) {
        parcel.addProperty("IsExpressOut", true);
        parcel.addProperty("ExpressOutType", outType);
        parcel.addProperty("ExpressOutTime", now());
        parcel.addProperty("ExpressOutOperator", outType == 301 ? text(parcel, "ReceiverMobile") : "快递员");
    }

    /** A parcel as the lists show it: its state, its pickup SMS's state and its locker's address in words. */
    private JsonObject shown(JsonObject parcel) {
        JsonObject shown = parcel.deepCopy();
        boolean out = parcel.get("IsExpressOut").getAsBoolean();
        int outType = number(parcel, "ExpressOutType");
        String where = !out ? (parcel.get("IsLinger").getAsBoolean() ? "滞留" : "待取件")
                : outType == 301 ? "已签收" : outType == 312 ? "已回收" : outType == 313 ? "已退柜" : "已取出";
        shown.addProperty("StatusCn", where);
        shown.addProperty("ExpressOutTypeCn", where);
        shown.addProperty("ExpressInTypeCn", text(parcel, "DeviceCode").isEmpty() ? "入库" : "投柜");
        String[] sms = {"未发送", "未发送", "发送中", "成功", "失败", "重新发送中", "重发成功", "重发失败"};
        int smsState = number(parcel, "SmsSendStatus");
        shown.addProperty("MsgStatusCn", smsState > 0 && smsState < sms.length ? sms[smsState] : sms[0]);
        for (JsonElement element : state.getAsJsonArray("lockers")) {
            JsonObject locker = element.getAsJsonObject();
            if (text(locker, "SmartBoxSn").equals(text(parcel, "DeviceCode"))) shown.addProperty("DeviceGroupAddress", text(locker, "Address"));
        }
        if (!shown.has("DeviceGroupAddress")) shown.addProperty("DeviceGroupAddress", "");
        if (!shown.has("ExpressOutOperator")) shown.addProperty("ExpressOutOperator", "");
        if (!shown.has("ExpressOutTime")) shown.addProperty("ExpressOutTime", "");
        return shown;
    }

    private JsonArray shown(JsonArray parcels) {
        JsonArray shown = new JsonArray();
        for (JsonElement parcel : parcels) shown.add(shown(parcel.getAsJsonObject()));
        return shown;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject pendingCell(JsonObject locker, String expressNo) {
        for (JsonElement element : locker.getAsJsonArray("Cells")) {
            JsonObject cell = element.getAsJsonObject();
            if (cell.get("Open").getAsBoolean() && expressNo.equals(text(cell, "ExpressNo"))) return cell;
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new CourierServer(port);
        System.out.println("courier server on 127.0.0.1:" + port + ", lockers' socket on 127.0.0.1:" + SOCKET_PORT
                + ", lockers' MQTT broker on 127.0.0.1:" + MQTT_PORT);
    }

    /**
     * Makes sure a server listens on the default port, starting one in this process if none does,
     * and sets it back to its seed.
     */
    public static synchronized void startFresh() throws IOException {
        if (running == null) {
            try {
                running = new CourierServer(DEFAULT_PORT);
            } catch (BindException e) {
                // Another server (another process, or another class loader) already listens.
            }
        }
        get("/admin/reset");
    }

    /** A GET to the server on the default port, answered as text. */
    public static String get(String path) throws IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + DEFAULT_PORT + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return read(in);
        } finally {
            connection.disconnect();
        }
    }

    public synchronized void reset() throws IOException {
        File seed = new File(System.getProperty("server.seed", "stubs/server/seed.json"));
        // A time in the seed written "today ..." happened on the day the server starts.
        state = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)
                .replace("\"today ", "\"" + java.time.LocalDate.now() + " ")).getAsJsonObject();
        tokens.clear();
        inbox.clear();
        smsCodes.clear();
        pictureCodes.clear();
        failures.clear();
        lanOrder = null;
        uploadTokens.clear();
        uploads.clear();
    }

    /** What was last sent to this phone. */
    public synchronized String inbox(String phone) {
        return inbox.get(phone);
    }

    /** Ends every session, as when tokens expire on the server. */
    public synchronized void expireSessions() {
        tokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/uploads/") && uploads.containsKey(path.substring(15))) {
                reply = uploads.get(path.substring(15));
                type = "image/jpeg";
            } else if (path.equals("/files/update/dgj.apk")) {
                // The next version's package, which the build makes (scripts/prepare.sh).
                reply = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/update/dgj.apk"));
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/files/")) {
                reply = picture(path.substring(7));
                type = "image/png";
            } else if (path.equals("/storage/upload")) {
                reply = store(exchange).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/admin/monitor")) {
                reply = gson.toJson(monitorEvents()).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/admin/reset") || path.equals("/admin/expire")) {
                if (path.endsWith("reset")) reset();
                else expireSessions();
                reply = "ok".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (path.startsWith("/pages/")) {
                reply = ("<html><body><h3>驿站快递员</h3><p>" + path.substring(7) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.matches("/lockers/[^/]+/qr")) {
                reply = lockerQr(path.split("/")[2]).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (path.startsWith("/inbox/")) {
                String text = inbox(path.substring(7));
                reply = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                String body = read(exchange.getRequestBody());
                JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                reply = envelope(path, request, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = ("{\"IsSuccess\":false,\"Code\":500,\"Message\":\"" + e + "\",\"RespTime\":\"\",\"Data\":null}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private byte[] envelope(String path, JsonObject request, String authorization) {
        JsonObject answer = new JsonObject();
        answer.addProperty("RespTime", now());
        try {
            JsonElement data;
            synchronized (this) {
                data = answer(path.replaceFirst("^/+", ""), request, authorization);
            }
            answer.addProperty("IsSuccess", true);
            answer.addProperty("Code", 200);
            answer.addProperty("Message", "成功");
            answer.add("Data", data);
        } catch (Failure failure) {
            answer.addProperty("IsSuccess", false);
            answer.addProperty("Code", failure.code);
            answer.addProperty("Message", failure.getMessage());
            answer.add("Data", null);
        }
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement answer(String path, JsonObject request, String authorization) throws Failure {
        switch (path) {
            case "CommonApi/getAdvertisements":
                return adverts(number(request, "AdverSite"));
            case "CommonApi/P":
                return verifyCodeState(phone(request));
            case "CommonApi/i":
                return login(request);
            case "CommonApi/registerVerify":
                return sendSmsCode(phone(request));
            case "CommonApi/registerSubmit":
                return resetPassword(request);
            case "CourierApi/getRegisterResult":
                return register(request);
            case "CommonApi/getExpressCompanies":
            case "CommonApi/getCommonExpressCompanies":
            case "CourierApi/getCompanyList":
                return state.getAsJsonArray("companies");
            case "CommonApi/getProvinces":
            case "CommonApi/getProvinceList":
                return state.getAsJsonArray("provinces");
            case "monitor/postMonitorEvents": {
                // Keeps the request timings the app uploads; the answer sets how it samples.
                monitorEvents().addAll(request.getAsJsonArray("list"));
                JsonObject sampling = new JsonObject();
                sampling.addProperty("period", 60);
                sampling.addProperty("maxSamples", 1);
                sampling.addProperty("maxErrors", 10);
                return sampling;
            }
            case "CommonApi/checkAppVersion":
            case "CommonApi/getVersion": {
                // The newest version, with where its package is fetched.
                JsonArray versions = state.getAsJsonArray("versions");
                JsonObject newest = versions.get(versions.size() - 1).getAsJsonObject().deepCopy();
                newest.addProperty("DownloadUrl", address() + newest.get("DownloadUrl").getAsString());
                return newest;
            }
            case "CommonApi/submitVersionCheck":
                // The download page that the About screen shows as a QR code.
                return outcome(true, address() + "/files/update/dgj.apk");
            case "CourierApi/getAgreementRule": {
                // The agreements are offered before login too.
                JsonObject rule = new JsonObject();
                rule.addProperty("Url", address() + "/pages/rule-" + number(request, "Type") + ".html");
                return rule;
            }
            case "CommonApi/getQiniuToken": {
                // A token to store one picture under the asked key, and the address it will have.
                // ID photos (type 2) come from a courier who has just registered, before any login.
                if (!"2".equals(text(request, "Type"))) session(authorization);
                // The token is a random hex string that only this server's store accepts, and only
                // for the one key recorded with it. A Qiniu upload token is instead the access
                // key, a signature and the encoded put policy joined by colons.
                String token = UUID.randomUUID().toString().replace("-", "");
                uploadTokens.put(token, text(request, "FileKey"));
                JsonObject upload = new JsonObject();
                upload.addProperty("UploadToken", token);
                upload.addProperty("QNToken", token);
                upload.addProperty("BucketName", "courier");
                upload.addProperty("SubFolder", "uploads");
                upload.addProperty("FilePath", address() + "/files/uploads/" + text(request, "FileKey"));
                return upload;
            }
        }
        JsonObject account = path.matches("CommonApi/(submit(BooleanRequest|RealNameAuth)|getUser(Is)?Authentication)") ? registrant(request) : null;
        if (account == null) account = session(authorization);
        switch (path) {
            case "CommonApi/getUserAuthentication":
            case "CommonApi/getUserIsAuthentication":
                // The verification record: 1 passed, 3 waiting for review, 4 refused with the reason.
                JsonObject auth = new JsonObject();
                auth.addProperty("AccountStatus", text(account, "AccountStatus"));
                auth.addProperty("IsAuthentication", "1".equals(text(account, "AccountStatus")));
                auth.addProperty("RealName", text(account, "IDCardRealName"));
                auth.addProperty("IdCard", text(account, "IdCard"));
                auth.addProperty("Remark", text(account, "Remark"));
                return auth;
            case "CommonApi/submitBooleanRequest":
            case "CommonApi/submitRealNameAuth": {
                // A verification sent for review: name, ID number, region, company (and the ID photos' addresses).
                account.addProperty("IDCardRealName", text(request, "RealName"));
                account.addProperty("IdCard", text(request, "IdCard"));
                account.addProperty("AccountStatus", "3");
                account.addProperty("Remark", "");
                // An ID number another account was verified with is refused, with the reason.
                for (JsonElement element : state.getAsJsonArray("accounts")) {
                    JsonObject other = element.getAsJsonObject();
                    if (other != account && text(other, "IdCard").equalsIgnoreCase(text(request, "IdCard"))) {
                        account.addProperty("AccountStatus", "4");
                        account.addProperty("Remark", "该身份证号已被其他账号认证");
                    }
                }
                return ok("信息已提交，请等待审核");
            }
        }
        switch (path) {
            case "CourierApi/getAnnouncements":
                return state.getAsJsonArray("announcements");
            case "CommonApi/postBody":
            case "CommonApi/updateAnnouncement":
            case "CommonApi/updateAnnouncementStatus":
                for (JsonElement element : state.getAsJsonArray("announcements")) {
                    JsonObject announcement = element.getAsJsonObject();
                    if (text(announcement, "AnnouncementId").equals(text(request, "AnnouncementId"))) {
                        announcement.addProperty("IsRead", 1);
                    }
                }
                return ok("已读");
            case "CommonApi/getCoupons":
            case "CourierApi/listCoupons":
                return coupons(1);
            case "CourierApi/getMyCoupons": {
                // Type 1: available, 2: used, 0: expired; with the count of each.
                JsonObject mine = new JsonObject();
                mine.add("MyCouponList", coupons(number(request, "Type")));
                mine.addProperty("UseCount", coupons(1).size());
                mine.addProperty("UseRunoutCount", coupons(2).size());
                mine.addProperty("OverdueCount", coupons(0).size());
                mine.addProperty("CouponRule", "充值时自动使用可用的优惠券");
                return mine;
            }
            case "CourierApi/getCourierReport":
                return report();
            case "CourierApi/boxLogin": {
                JsonObject locker = locker(text(request, "DeviceSn"));
                String phone = text(request, "UserPhone");
                String password = desEcb(Cipher.DECRYPT_MODE, firstEight(phone), text(request, "UserPassword"));
                boolean right = phone.equals(text(account, "AccountMobile")) && password.equals(text(account, "Password"));
                JsonObject login = outcome(right, right ? text(locker, "Name") + "登录成功" : "账号或密码错误");
                login.addProperty("ExcuteType", right ? 1 : 0);
                return login;
            }
            case "CourierApi/getBooleanResult":
            case "CourierApi/confirm":
                return ok(text(locker(text(request, "DeviceSn")), "Name"));
            case "CourierApi/getGridList":
            case "CourierApi/M":
                return freeCells(locker(text(request, "SmartBoxSn")));
            case "CourierApi/n":
                return openCell(locker(text(request, "SmartBoxSn")), request);
            case "CourierApi/b0":
            case "CourierApi/R":
                return closeCell(locker(text(request, "SmartBoxSn")), text(request, "PreSendOrderId"), path.endsWith("b0"));
            case "CourierApi/A":
                JsonObject exit = new JsonObject();
                exit.addProperty("IsExitSuccess", true);
                exit.addProperty("ExitMsg", "已退出");
                return exit;
            case "CourierApi/findExpressOrders": {
                JsonArray found = new JsonArray();
                String keyword = text(request, "Keyword");
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    JsonObject parcel = element.getAsJsonObject();
                    if (!keyword.isEmpty() && (text(parcel, "ExpressNo").contains(keyword)
                            || text(parcel, "ReceiverMobile").contains(keyword))) found.add(shown(parcel));
                }
                return page(found, number(request, "Page"));
            }
            case "CourierApi/getDispatchOrderList": {
                // Type -1: all; 1: waiting to be picked up; 2: stranded; 3: taken back by the courier.
                JsonArray listed = new JsonArray();
                int kind = number(request, "Type");
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    JsonObject parcel = element.getAsJsonObject();
                    boolean out = parcel.get("IsExpressOut").getAsBoolean();
                    boolean takenBack = out && number(parcel, "ExpressOutType") >= 312;
                    if (kind == -1 || (kind == 1 && !out) || (kind == 2 && !out && parcel.get("IsLinger").getAsBoolean())
                            || (kind == 3 && takenBack)) listed.add(shown(parcel));
                }
                for (JsonElement element : listed) element.getAsJsonObject().addProperty("TotalCount", listed.size());
                return page(listed, number(request, "Page"));
            }
            case "ExpressPhoneApi/getExpressAndPhone":
            case "ExpressPhoneApi/queryExpressAndPhone": {
                // The receiver's phone and the company of a waybill the server knows (the newest parcel with it).
                JsonObject known = new JsonObject();
                known.addProperty("Code", 200);
                known.addProperty("ExpressNo", text(request, "ExpressNo"));
                known.addProperty("ReceiverMobile", "");
                known.add("ExpressCompanyIds", new JsonArray());
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    JsonObject parcel = element.getAsJsonObject();
                    if (!text(parcel, "ExpressNo").equals(text(request, "ExpressNo"))) continue;
                    known.addProperty("ReceiverMobile", text(parcel, "ReceiverMobile"));
                    known.add("ExpressCompanyIds", new JsonArray());
                    known.getAsJsonArray("ExpressCompanyIds").add(number(parcel, "ExpressCompanyId"));
                }
                known.addProperty("Msg", known.get("ReceiverMobile").getAsString().isEmpty() ? "未查到该单号" : "查询成功");
                return known;
            }
            case "CourierApi/getDelayList": {
                // A parcel's records: put in, its pickup SMS, stranded once its keeping time (a day) ran out, taken out.
                JsonObject parcel = null;
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    JsonObject each = element.getAsJsonObject();
                    if (text(each, "ExpressNo").equals(text(request, "ExpressNo"))
                            && (text(request, "SendOrderId").isEmpty() || text(each, "SendOrderId").equals(text(request, "SendOrderId")))) parcel = shown(each);
                }
                if (parcel == null) throw new Failure(402, "订单不存在");
                String in = text(parcel, "ExpressInTime");
                JsonArray records = new JsonArray();
                records.add(record(in, text(account, "AccountMobile"), text(parcel, "ExpressInTypeCn"),
                        text(parcel, "StationName") + " " + text(parcel, "DeviceGroupAddress") + " " + text(parcel, "CellSn") + "号格口"));
                records.add(record(in, text(parcel, "ReceiverMobile"), "取件短信" + text(parcel, "MsgStatusCn"), "取件码 " + text(parcel, "Password")));
                if (parcel.get("IsLinger").getAsBoolean()) {
                    java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    records.add(record(java.time.LocalDateTime.parse(in, format).plusDays(1).format(format),
                            text(parcel, "ReceiverMobile"), "滞留", "超过保管时间未取件"));
                }
                if (parcel.get("IsExpressOut").getAsBoolean()) {
                    records.add(record(text(parcel, "ExpressOutTime"), text(parcel, "ExpressOutOperator"), text(parcel, "StatusCn"), null));
                }
                return records;
            }
            case "CourierApi/getDispatchOrderInfo":
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    if (text(element.getAsJsonObject(), "SendOrderId").equals(text(request, "SendOrderId"))) return shown(element.getAsJsonObject());
                }
                throw new Failure(402, "订单不存在");
            case "CourierApi/getMessageList":
            case "CourierApi/listMessages":
            case "CommonApi/getMessages": {
                // The pickup SMS of each parcel; status -1 lists all, else those of that sending status.
                JsonArray sms = new JsonArray();
                String status = text(request, request.has("MsgSendStatus") ? "MsgSendStatus" : "SmsSendStatus");
                String keyword = text(request, "Keyword");
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    JsonObject parcel = element.getAsJsonObject();
                    if (!"-1".equals(status) && !status.isEmpty() && !status.equals(text(parcel, "SmsSendStatus"))) continue;
                    if (!keyword.isEmpty() && !text(parcel, "ExpressNo").contains(keyword)
                            && !text(parcel, "ReceiverMobile").contains(keyword)) continue;
                    JsonObject message = new JsonObject();
                    message.addProperty("ReceiverMobile", text(parcel, "ReceiverMobile"));
                    message.addProperty("PickupCode", text(parcel, "Password"));
                    message.addProperty("ExpressNo", text(parcel, "ExpressNo"));
                    message.addProperty("ExpressCompanyId", text(parcel, "ExpressCompanyId"));
                    message.addProperty("ExpressCompanyName", text(parcel, "ExpressCompanyName"));
                    message.addProperty("SmsSendStatus", number(parcel, "SmsSendStatus"));
                    message.addProperty("MsgStatus", number(parcel, "SmsSendStatus"));
                    message.addProperty("SmartBoxPosition", text(parcel, "DeviceCode") + "-" + text(parcel, "CellSn"));
                    message.addProperty("Time", text(parcel, "ExpressInTime"));
                    sms.add(message);
                }
                for (JsonElement element : sms) element.getAsJsonObject().addProperty("TotalCount", sms.size());
                return page(sms, number(request, "Page"));
            }
            case "CourierApi/resendSms":
            case "CommonApi/smsSendAgain": {

                // Data is the list of the messages to send again (or its JSON text); each is sent (status 2).
                int sent = 0;
                JsonElement data = request.get("Data");
                if (data != null && data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
                for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray()) {
                    String expressNo = text(element.getAsJsonObject(), "ExpressNo");
                    for (JsonElement p : state.getAsJsonArray("parcels")) {
                        if (text(p.getAsJsonObject(), "ExpressNo").equals(expressNo)) {
                            // The status stays at 2 (sending), because nothing here sends the
                            // message or moves it on to success or failure.
                            p.getAsJsonObject().addProperty("SmsSendStatus", 2);
                            if (element.getAsJsonObject().has("ReceiverMobile")) {
                                p.getAsJsonObject().addProperty("ReceiverMobile", text(element.getAsJsonObject(), "ReceiverMobile"));
                            }
                            sent++;
                        }
                    }
                }
                return ok("已重发" + sent + "条短信");
            }
            case "CourierApi/getSendReport": {
                // Parcels put in per day of the asked period.
                java.time.LocalDate from = java.time.LocalDate.parse(text(request, "StartTime").substring(0, 10));
                java.time.LocalDate to = java.time.LocalDate.parse(text(request, "EndTime").substring(0, 10));
                JsonArray days = new JsonArray();
                for (java.time.LocalDate day = from; !day.isAfter(to) && days.size() < 62; day = day.plusDays(1)) {
                    int count = 0;
                    for (JsonElement element : state.getAsJsonArray("parcels")) {
                        String in = text(element.getAsJsonObject(), "ExpressInTime");
                        String date = in.substring(0, Math.min(10, in.length()));
                        if (date.equals(day.toString())) count++;
                    }
                    JsonObject entry = new JsonObject();
                    entry.addProperty("DateTime", day.toString());
                    entry.addProperty("Count", count);
                    days.add(entry);
                }
                return days;
            }
            case "CourierApi/uploadCourierOrders": {
                // Incoming parcels recorded on the phone join the station's parcels (sent as "data").
                JsonElement data = request.has("data") ? request.get("data") : request.get("Data");
                if (data != null && data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
                int added = 0;
                for (JsonElement element : data == null ? new JsonArray() : data.getAsJsonArray()) {
                    JsonObject order = element.getAsJsonObject();
                    JsonObject parcel = new JsonObject();
                    parcel.addProperty("SendOrderId", String.valueOf(90000 + state.getAsJsonArray("parcels").size()));
                    parcel.addProperty("ExpressNo", text(order, "ExpressNo"));
                    parcel.addProperty("ReceiverMobile", text(order, order.has("Phone") ? "Phone" : "ReceiverMobile"));
                    parcel.addProperty("ExpressCompanyId", text(order, "ExpressCompanyId"));
                    parcel.addProperty("StationName", text(account.getAsJsonObject("StationFirst"), "StationName"));
                    parcel.addProperty("ExpressInTime", now());
                    parcel.addProperty("IsExpressOut", false);
                    parcel.addProperty("IsLinger", false);
                    parcel.addProperty("SmsSendStatus", 2);
                    state.getAsJsonArray("parcels").add(parcel);
                    added++;
                }
                if (added == 0) throw new Failure(400, "没有可上传的数据");
                return ok("已上传" + added + "件");
            }
            case "CourierApi/getCourierOrderList": {
                // Collected (sent) parcels by status; -1 lists all.
                JsonArray orders = new JsonArray();
                int status = number(request, "Type");
                for (JsonElement element : state.getAsJsonArray("collectOrders")) {
                    if (status == -1 || number(element.getAsJsonObject(), "PostOrderStatus") == status) orders.add(element);
                }
                for (JsonElement element : orders) element.getAsJsonObject().addProperty("TotalCount", orders.size());
                return page(orders, number(request, "Page"));
            }
            case "CommonApi/sendCheckCode":
            case "CommonApi/postCheckCode":
                return sendSmsCode(phone(request));
            case "CourierApi/postData": {
                // A recharge from the income balance, confirmed by the SMS code: the money moves to the balance.
                JsonObject courier = session(authorization);
                checkSmsCode(text(courier, "AccountName"), text(request, "CheckCode"));
                double amount = amount(request);
                double income = courier.get("IncomeFunds").getAsDouble();
                JsonObject moved = outcome(amount > 0 && amount <= income, amount > 0 && amount <= income ? "充值成功" : "可用收益不足");
                if (amount > 0 && amount <= income) {
                    courier.addProperty("IncomeFunds", Math.round((income - amount) * 100) / 100.0);
                    courier.addProperty("Funds", Math.round((courier.get("Funds").getAsDouble() + amount) * 100) / 100.0);
                }
                return moved;
            }
            case "CommonApi/getWithdrawResult": {
                // A recharge order; the payment service then takes its number.
                session(authorization);
                return ok("R" + System.currentTimeMillis());
            }
            case "CourierApi/getJdPayInfo": {
                JsonObject pay = new JsonObject();
                pay.addProperty("AppId", "courier");
                pay.addProperty("MchId", "stand-in");
                pay.addProperty("OrderId", text(request, "OrderNo"));
                pay.addProperty("Sign", UUID.randomUUID().toString().replace("-", ""));
                return pay;
            }
            case "CommonApi/createWxOrder": {
                JsonObject pay = new JsonObject();
                pay.addProperty("AppId", "courier");
                pay.addProperty("PartnerId", "stand-in");
                // PrepayId only echoes OrderNo, and Sign is random hex here. In WeChat Pay the
                // prepay id comes from WeChat's own order call, and the sign is a hash over the
                // other fields under the merchant's key.
                pay.addProperty("PrepayId", text(request, "OrderNo"));
                pay.addProperty("Package", "Sign=WXPay");
                pay.addProperty("NonceStr", UUID.randomUUID().toString().replace("-", ""));
                pay.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("Sign", UUID.randomUUID().toString().replace("-", ""));
                return pay;
            }
            case "CourierApi/accountBinding": {
                // Binding the Alipay account that withdrawals go to, confirmed by the SMS code.
                JsonObject courier = session(authorization);
                checkSmsCode(text(courier, "AccountName"), text(request, "CheckCode"));
                courier.addProperty("AlipayName", text(request, "AlipayName"));
                courier.addProperty("AlipayNumber", text(request, "AlipayNumber"));
                return ok("绑定成功");
            }
            case "CourierApi/getCourierGetMoney":
            case "CourierApi/withdraw": {
                JsonObject courier = session(authorization);
                JsonObject money = new JsonObject();
                money.addProperty("IncomeFunds", courier.get("IncomeFunds").getAsDouble());
                money.addProperty("ServiceCharge", 0.01);
                money.addProperty("IsNormal", "1");
                money.addProperty("AlipayNumber", text(courier, "AlipayNumber"));
                return money;
            }
            case "CourierApi/applyWithdraw": {
                // A withdrawal of income to the bound Alipay account; no more than the income.
                JsonObject courier = session(authorization);
                JsonObject applied = new JsonObject();
                double amount = amount(request);
                double income = courier.get("IncomeFunds").getAsDouble();
                applied.addProperty("Result", 0);
                if (text(courier, "AlipayNumber").isEmpty()) {
                    applied.addProperty("Message", "请先绑定支付宝账号");
                } else if (amount <= 0 || amount > income) {
                    applied.addProperty("Message", "提现金额超过可提金额");
                } else {
                    courier.addProperty("IncomeFunds", Math.round((income - amount) * 100) / 100.0);
                    applied.addProperty("Result", 1);
                    applied.addProperty("Message", "提现申请已提交");
                }
                return applied;
            }
            case "CommonApi/updateHeadImg": {
                session(authorization).addProperty("HeadImg", text(request, "HeadImg"));
                JsonObject updated = ok("");
                updated.addProperty("HeadImgUrl", text(request, "HeadImg"));
                return updated;
            }
            case "CourierApi/a0":
            case "CommonApi/getFollowDetail": {
                // A locker's boxes to rent for days or reserve for hours: free cells by size, the
                // most one order takes, and the periods or slots with their fees.
                JsonObject locker = locker(text(request, "DeviceGroupId"));
                JsonObject free = freeCells(locker);
                JsonObject detail = new JsonObject();
                detail.addProperty("DeviceId", text(locker, "SmartBoxSn"));
                detail.addProperty("StationName", text(locker, "Name"));
                detail.addProperty("StationArea", text(locker, "Address"));
                detail.addProperty("SmallGrid", number(free, "SmallNum"));
                detail.addProperty("MediumGrid", number(free, "MiddleNum"));
                detail.addProperty("LargeGrid", number(free, "LargeNum"));
                detail.addProperty("OversizeGrid", number(free, "XLargeNum"));
                detail.addProperty("RentCount", 3);
                JsonArray terms = new JsonArray();
                for (JsonElement element : state.getAsJsonArray(path.endsWith("a0") ? "leasePlans" : "followPlans")) {
                    terms.add(term(element.getAsJsonObject()));
                }
                detail.add("Data", terms);
                return detail;
            }
            case "CourierApi/getBoxInfoList": {
                JsonArray boxes = new JsonArray();
                for (JsonElement element : locker(text(request, "DeviceGroupId")).getAsJsonArray("Cells")) {
                    JsonObject cell = element.getAsJsonObject();
                    JsonObject box = new JsonObject();
                    box.addProperty("CellSN", text(cell, "DeskNo") + "-" + text(cell, "DeskBoxNo"));
                    // The first half of a cabinet's cells stand in its left column (0), the rest in its right (1).
                    box.addProperty("CellPosition", number(cell, "DeskBoxNo") * 2 > 10 ? 1 : 0);
                    // The box list codes sizes as 1 extra large, 2 small, 3 medium, 4 large.
                    box.addProperty("CellType", number(cell, "BoxType") % 4 + 1);
                    box.addProperty("CellSize", SIZES[number(cell, "BoxType") - 1]);
                    box.addProperty("CellStatus", rentable(cell) ? 0 : 1);
                    box.addProperty("SubsidiaryCode", text(cell, "DeskNo"));
                    box.addProperty("SubsidiaryBoxCode", text(cell, "DeskNo"));
                    box.addProperty("SingleFee", state.getAsJsonArray("leasePlans").get(0).getAsJsonObject()
                            .get(FEES[number(cell, "BoxType") - 1]).getAsDouble());
                    boxes.add(box);
                }
                return boxes;
            }
            case "CourierApi/g":
                return rent(request, session(authorization), false);
            case "CommonApi/getFollowOrderId": {
                JsonObject id = new JsonObject();
                id.addProperty("PactOrderId", "P" + (100000 + random.nextInt(900000)));
                return id;
            }
            case "CommonApi/getLeaseOrderInfo":
                return rent(request, session(authorization), true);
            case "CommonApi/getLeaseOrder":
                return leaseOrder(text(request, "OrderId"));
            case "CommonApi/postLeaseOrder":
                return answer("CourierApi/B", request, authorization);
            case "CommonApi/removeFollow":
                return answer("CourierApi/f0", request, authorization);
            case "CourierApi/T":
                return leaseOrder(text(request, "OrderId"));
            case "CourierApi/B": {
                // Paying a rental from the balance.
                JsonObject order = leaseOrder(text(request, "OrderId"));
                JsonObject payer = session(authorization);
                double amount = order.get("Amount").getAsDouble();
                if (number(order, "OrderStatus") != 1) return outcome(false, "订单已不能支付");
                if (payer.get("Funds").getAsDouble() < amount) return outcome(false, "余额不足，请先充值");
                payer.addProperty("Funds", Math.round((payer.get("Funds").getAsDouble() - amount) * 100) / 100.0);
                order.addProperty("OrderStatus", 2);
                return ok("支付成功");
            }
            case "CourierApi/f0": {
                // Cancelling an unpaid rental frees its boxes.
                JsonObject order = leaseOrder(text(request, "OrderId"));
                if (number(order, "OrderStatus") != 1) return outcome(false, "订单已不能取消");
                order.addProperty("OrderStatus", 3);
                for (JsonElement element : locker(text(order, "DeviceGroupSN")).getAsJsonArray("Cells")) {
                    if (text(order, "OrderId").equals(text(element.getAsJsonObject(), "Rented"))) element.getAsJsonObject().remove("Rented");
                }
                return ok("订单已取消");
            }
            case "CourierApi/getLeaseOrders": {
                // All rentals, those not yet expired (unpaid or in use), or the expired ones; newest first.
                int type = number(request, "Type");
                JsonArray orders = new JsonArray();
                JsonArray all = state.getAsJsonArray("leaseOrders");
                for (int i = all.size() - 1; i >= 0; i--) {
                    int status = number(all.get(i).getAsJsonObject(), "OrderStatus");
                    if (type == 0 || (type == 1 && status <= 2) || (type == 2 && status == 5)) orders.add(all.get(i));
                }
                return page(orders, number(request, "Page"));
            }
            case "CourierApi/getCourierOrderInfo":
                return collectOrder(text(request, "PostOrderId"));
            case "CourierApi/refuseCourierOrder": {
                JsonObject order = collectOrder(text(request, "PostOrderId"));
                if (number(order, "PostOrderStatus") != 2) throw new Failure(400, "该订单已不能拒收");
                order.addProperty("PostOrderStatus", 4);
                order.addProperty("CancelReason", text(request, "Reason"));
                order.addProperty("CancelTime", now());
                return ok("已拒收");
            }
            case "CommonApi/getWalletTradeHistory":
            case "CommonApi/getWalletTradeMoney": {
                // The trades of the period (and of one type, unless -1), or their money in and out.
                if (path.endsWith("Money")) return tradeMoney(text(request, "StartTime"), text(request, "EndTime"));
                JsonArray trades = new JsonArray();
                for (JsonElement element : state.getAsJsonArray("trades")) {
                    JsonObject trade = element.getAsJsonObject().deepCopy();
                    String time = text(trade, "Time");
                    if (time.compareTo(text(request, "StartTime")) < 0 || time.compareTo(text(request, "EndTime")) > 0) continue;
                    String kind = text(request, "Type");
                    if (!kind.isEmpty() && !"-1".equals(kind) && !kind.equals(text(trade, "Type"))) continue;
                    trades.add(trade);
                }
                return page(trades, number(request, "Page"));
            }
            case "CourierApi/getProductStations": {
                // The stations a work order is filed or filtered for: the courier's own.
                JsonObject station = new JsonObject();
                station.addProperty("StationId", number(account.getAsJsonObject("StationFirst"), "StationId"));
                station.addProperty("StationName", text(account.getAsJsonObject("StationFirst"), "StationName"));
                JsonArray stations = new JsonArray();
                stations.add(station);
                return stations;
            }
            case "CourierApi/getWorkOrders": {
                // Category 1: open (status below 4), 2: done, -1: all; a product filter unless -1.
                JsonArray orders = new JsonArray();
                int category = number(request, "Category");
                String product = text(request, "ProductCategoryId");
                for (JsonElement element : state.getAsJsonArray("workOrders")) {
                    JsonObject order = element.getAsJsonObject();
                    boolean done = number(order, "Status") >= 4;
                    if ((category == 1 && done) || (category == 2 && !done)) continue;
                    if (!product.isEmpty() && !"-1".equals(product) && !product.equals(text(order, "ProductCategoryId"))) continue;
                    orders.add(order);
                }
                return page(orders, number(request, "Page"));
            }
            case "CourierApi/getStationDetail": {
                // The stations near the given position: the courier's own one here.
                JsonArray stations = new JsonArray();
                JsonObject first = account.has("StationFirst") ? account.getAsJsonObject("StationFirst").deepCopy() : new JsonObject();
                stations.add(first);
                return stations;
            }
            case "CourierApi/bindPhone": {
                // A new work order: product, question type, station, text, phone and photos.
                JsonArray all = state.getAsJsonArray("workOrders");
                JsonObject order = new JsonObject();
                order.addProperty("WorkOrderCode", "WO" + (1001 + all.size()));
                order.addProperty("Content", text(request, "Content"));
                order.addProperty("ContactPhone", text(request, "ContactPhone"));
                order.addProperty("CreateTime", now());
                order.addProperty("ProductCategoryId", number(request, "ProductCategoryId"));
                order.addProperty("ProductCategoryName", text(find("products", "Id", text(request, "ProductCategoryId"), "产品不存在"), "Name"));
                order.addProperty("QuestionCategoryId", number(request, "QuestionCategoryId"));
                order.addProperty("BelongStationId", text(request, "BelongStationId"));
                order.addProperty("StationName", account.has("StationFirst") ? text(account.getAsJsonObject("StationFirst"), "StationName") : "");
                order.addProperty("Status", 1);
                order.addProperty("StatusCn", "待处理");
                order.addProperty("IsHasUnreadAnswer", false);
                all.add(order);
                workOrderMessage(order, text(request, "Content"), text(request, "ImageUrl"));
                return ok("工单已提交");
            }
            case "CourierApi/getWorkOrderDetails": {
                // A work order's thread, newest first, each with the order's state.
                JsonObject order = workOrder(text(request, "WorkOrderCode"));
                JsonArray thread = new JsonArray();
                JsonArray messages = order.has("Thread") ? order.getAsJsonArray("Thread") : new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject message = messages.get(i).getAsJsonObject().deepCopy();
                    message.addProperty("Status", number(order, "Status"));
                    // The courier's own messages are his: the app shows them on his side.
                    if (number(message, "Type") == 0) message.addProperty("AccountId", text(account, "AccountId"));
                    message.addProperty("IsEvaluated", order.has("Star") ? 1 : 0);
                    thread.add(message);
                }
                return thread;
            }
            case "CourierApi/confirmWorkOrder":
                // The courier has read the answers.
                workOrder(text(request, "WorkOrderCode")).addProperty("IsHasUnreadAnswer", false);
                return ok("");
            case "CourierApi/updateStation":
                // A message added to an open work order.
                workOrderMessage(workOrder(text(request, "WorkOrderCode")), text(request, "Message"), text(request, "ImageUrl"));
                return ok("留言成功");
            case "CourierApi/auditWorkOrder":
            case "CourierApi/sendRegisterCode":
            case "CourierApi/deleteWorkOrder":
            case "CourierApi/cancelWorkOrder": {
                // Cancel an open order, resubmit a handled one, confirm it done, or rate it.
                JsonObject order = workOrder(text(request, "WorkOrderCode"));
                int status = number(order, "Status");
                String[][] moves = {{"CourierApi/auditWorkOrder", "1,2,6,7", "5", "工单已取消"},
                        {"CourierApi/sendRegisterCode", "3", "1", "工单已重新提交"},
                        {"CourierApi/deleteWorkOrder", "3", "4", "已确认完成"},
                        {"CourierApi/cancelWorkOrder", "4", "4", "评价成功"}};
                for (String[] move : moves) {
                    if (!move[0].equals(path)) continue;
                    if (!("," + move[1] + ",").contains("," + status + ",")) throw new Failure(400, "工单当前状态不能这样操作");
                    order.addProperty("Status", Integer.parseInt(move[2]));
                    if (path.endsWith("sendRegisterCode")) workOrderMessage(order, text(request, "Content"), text(request, "ImageUrl"));
                    if (path.endsWith("cancelWorkOrder")) order.addProperty("Star", number(request, "Star"));
                    return ok(move[3]);
                }
                return ok("");
            }
            case "CommonApi/getSuggestTotalCount": {
                int counted = 0;
                for (JsonElement element : state.getAsJsonArray("suggestions")) {
                    if (number(element.getAsJsonObject(), "Status") == number(request, "Status")) counted++;
                }
                JsonObject total = new JsonObject();
                total.addProperty("TotalCount", counted);
                return total;
            }
            case "CommonApi/getSuggestions":
            case "CommonApi/getSuggestList": {
                // One feedback's thread (the courier's messages and the answers), or the courier's
                // feedback of one status (0 open, 2 in progress, 1 answered).
                if (request.has("SuggestId")) {
                    JsonObject suggestion = suggestion(text(request, "SuggestId"));
                    return suggestion.has("Thread") ? suggestion.getAsJsonArray("Thread") : new JsonArray();
                }
                JsonArray mine = new JsonArray();
                for (JsonElement element : state.getAsJsonArray("suggestions")) {
                    if (!request.has("Status") || number(element.getAsJsonObject(), "Status") == number(request, "Status")) mine.add(element);
                }
                return page(mine, number(request, "Page"));
            }
            case "CommonApi/uploadSuggest":
            case "CommonApi/submitImageInfo": {
                // New feedback, with the addresses of its uploaded photos.
                JsonArray all = state.getAsJsonArray("suggestions");
                JsonObject feedback = new JsonObject();
                int id = 601 + all.size();
                feedback.addProperty("SuggestId", id);
                feedback.addProperty("RecordId", String.valueOf(id));
                feedback.addProperty("AccountId", text(account, "AccountId"));
                feedback.addProperty("AccountName", text(account, "IDCardRealName"));
                feedback.addProperty("MsgContent", text(request, "Suggest"));
                feedback.addProperty("MsgConetent", text(request, "Suggest"));
                feedback.addProperty("PicUrl", text(request, "PicUrl").replaceAll(",$", ""));
                feedback.addProperty("CreateTime", now());
                feedback.addProperty("Status", 0);
                feedback.addProperty("DealStatus", "未处理");
                feedback.addProperty("UnReadCount", 0);
                feedback.addProperty("IsReplay", 0);
                feedback.addProperty("IsQuestion", 1);
                all.add(feedback);
                return ok("提交成功");
            }
            case "CommonApi/submitFeedback": {
                // The courier's answer in a feedback's thread.
                JsonObject suggestion = suggestion(text(request, "SuggestId"));
                if (!suggestion.has("Thread")) suggestion.add("Thread", new JsonArray());
                JsonObject message = new JsonObject();
                message.addProperty("SuggestId", number(suggestion, "SuggestId"));
                message.addProperty("AccountName", text(account, "IDCardRealName"));
                message.addProperty("MsgContent", text(request, "MsgContent"));
                message.addProperty("MsgConetent", text(request, "MsgContent"));
                message.addProperty("PicUrl", text(request, "PicUrl").replaceAll(",$", ""));
                message.addProperty("CreateTime", now());
                message.addProperty("IsReplay", 0);
                message.addProperty("IsQuestion", 1);
                suggestion.getAsJsonArray("Thread").add(message);
                return ok("提交成功");
            }
            case "CommonApi/submitSuggest":
                // The courier has read the answers.
                suggestion(text(request, "SuggestId")).addProperty("UnReadCount", 0);
                return ok("");
            case "CommonApi/submitResult": {
                // Deleting one feedback.
                JsonArray all = state.getAsJsonArray("suggestions");
                all.remove(suggestion(text(request, "SuggestId")));
                return ok("删除成功");
            }
            case "CommonApi/getUpdateLogs":
                return state.getAsJsonArray("versions");
            case "CourierApi/getProducts":
            case "CourierApi/getProductList":
                return state.getAsJsonArray("products");
            case "CourierApi/getQuestionDetail":
            case "CourierApi/getQuestionDetails": {
                // The answers of a product's question type (-1: any).
                JsonArray answers = new JsonArray();
                for (JsonElement element : state.getAsJsonArray("questions")) {
                    JsonObject question = element.getAsJsonObject();
                    String product = text(request, "ProductCategoryId"), type = text(request, "QuestionCategoryId");
                    if (("-1".equals(product) || product.equals(text(question, "ProductCategoryId")))
                            && ("-1".equals(type) || type.equals(text(question, "QuestionCategoryId")))) answers.add(question);
                }
                return answers;
            }
            case "CourierApi/Y":
            case "CourierApi/s": {
                // Lockers to rent: nearest first from the given position, or those whose name or
                // address holds the search key.
                JsonArray found = new JsonArray();
                double lat = request.has("Latitude") ? request.get("Latitude").getAsDouble() : 0;
                double lon = request.has("Longitude") ? request.get("Longitude").getAsDouble() : 0;
                java.util.List<JsonObject> boxes = new java.util.ArrayList<>();
                for (JsonElement element : state.getAsJsonArray("lockers")) {
                    JsonObject locker = element.getAsJsonObject();
                    String key = text(request, "SearchKey");
                    if (!key.isEmpty() && !text(locker, "Name").contains(key) && !text(locker, "Address").contains(key)) continue;
                    JsonObject free = freeCells(locker);
                    JsonObject box = new JsonObject();
                    box.addProperty("DeviceGroupId", number(locker, "DeviceGroupId"));
                    box.addProperty("IsRent", true);
                    box.addProperty("IsPact", true);
                    box.addProperty("DeviceGroupSN", text(locker, "SmartBoxSn"));
                    box.addProperty("CustomerSN", text(locker, "SmartBoxSn"));
                    box.addProperty("StationName", text(locker, "Name"));
                    box.addProperty("DetailAddress", text(locker, "Address"));
                    box.addProperty("SmallCellCount", number(free, "SmallNum"));
                    box.addProperty("MiddleCellCount", number(free, "MiddleNum"));
                    box.addProperty("BigCellCount", number(free, "LargeNum"));
                    box.addProperty("OversizeCellCount", number(free, "XLargeNum"));
                    double dLat = (locker.get("Latitude").getAsDouble() - lat) * 111000;
                    double dLon = (locker.get("Longitude").getAsDouble() - lon) * 111000 * Math.cos(Math.toRadians(lat));
                    box.addProperty("Distance", (float) Math.sqrt(dLat * dLat + dLon * dLon));
                    boxes.add(box);
                }
                boxes.sort(java.util.Comparator.comparingDouble(b -> b.get("Distance").getAsDouble()));
                for (JsonObject box : boxes) found.add(box);
                return page(found, number(request, "Page"));
            }
            case "CourierApi/getGridInfo":
            case "CourierApi/getGridInfo2": {
                JsonObject locker = locker(text(request, "SmartBoxSn"));
                JsonObject free = freeCells(locker);
                free.remove("LingerOrderCount");
                JsonArray overdue = shown(parcelsIn(text(request, "SmartBoxSn"), true, ""));
                JsonObject grid = new JsonObject();
                grid.addProperty("Count", overdue.size());
                grid.add("Device", free);
                grid.addProperty("IsOverdue", overdue.size() > 0);
                grid.addProperty("StationName", text(locker, "Name"));
                grid.add("OverdueList", page(overdue, number(request, "Page")));
                return grid;
            }
            case "CourierApi/getNoFinishOrders": {
                JsonArray waiting = shown(parcelsIn(text(request, "SmartBoxSn"), false, text(request, "Key")));
                JsonObject orders = new JsonObject();
                orders.addProperty("Count", waiting.size());
                orders.addProperty("CabinetNumber", text(request, "SmartBoxSn"));
                orders.addProperty("StationName", text(locker(text(request, "SmartBoxSn")), "Name"));
                orders.add("WaitList", page(waiting, number(request, "Page")));
                return orders;
            }
            case "CourierApi/orderInBoxList":
                return shown(parcelsIn(text(request, "SmartBoxSn"), Boolean.parseBoolean(text(request, "IsLinger")), ""));
            case "CourierApi/courierOut":
            case "CourierApi/courierRecover":
                for (JsonElement element : state.getAsJsonArray("parcels")) {
                    JsonObject parcel = element.getAsJsonObject();
                    if (!text(parcel, "SendOrderId").equals(text(request, "OrderId"))) continue;
                    if (parcel.get("IsExpressOut").getAsBoolean()) throw new Failure(400, "包裹已取出");
                    takeOut(parcel, number(request, "OutType"));
                    return ok("格口已打开，请取出包裹");
                }
                throw new Failure(402, "订单不存在");
            case "CommonApi/submitParams":
                // The courier's express company changes to the one with this id.
                for (JsonElement element : state.getAsJsonArray("companies")) {
                    JsonObject company = element.getAsJsonObject();
                    if (!text(company, "ExpressId").equals(text(request, "ExpressCompanyId"))) continue;
                    account.addProperty("ExpressId", number(company, "ExpressId"));
                    account.addProperty("ExpressName", text(company, "ExpressName"));
                    return ok("快递公司已修改");
                }
                throw new Failure(400, "快递公司不存在");
            case "CommonApi/closeBox":
                // The code that confirms a new login phone goes to that phone.
                return sendSmsCode(decrypt(APP_KEY, text(request, "NewMoblie")));
            case "CommonApi/openBox": {
                // A new login phone: its SMS code and the account's password confirm it.
                String phone = decrypt(APP_KEY, text(request, "NewMoblie"));
                checkSmsCode(phone, text(request, "CheckCode"));
                String password = decrypt(firstEight(text(account, "AccountMobile")), text(request, "Password"));
                if (!password.equals(text(account, "Password"))) throw new Failure(400, "密码错误");
                if (account(phone) != null) throw new Failure(400, "该手机号已注册");
                account.addProperty("AccountMobile", phone);
                account.addProperty("AccountName", phone);
                return ok("手机号已修改");
            }
            case "CommonApi/reportBox": {
                // A password change: the old one must match, the new one given twice alike.
                String phone = text(account, "AccountMobile");
                String old = decrypt(firstEight(phone), text(request, "OldPassword"));
                if (!old.equals(text(account, "Password"))) throw new Failure(400, "原密码错误");
                account.addProperty("Password", newPassword(request, phone));
                return ok("密码已修改");
            }
            case "CourierApi/getVerificationCode":
            case "CourierApi/getVerification":
            case "CommonApi/verify":
                JsonObject verification = new JsonObject();
                boolean enough = account.get("Funds") != null && account.get("Funds").getAsDouble() > 0;
                verification.addProperty("BalanceType", enough ? 1 : 2);
                verification.addProperty("MessageTip", enough ? "" : "账户余额不足，请先充值");
                return verification;
            case "CourierApi/getWalletTradeInfo":
                JsonObject wallet = new JsonObject();
                wallet.addProperty("AccountMoney", text(account, "Funds"));
                wallet.addProperty("ProfitMoney", text(account, "IncomeFunds"));
                wallet.addProperty("RechargeMoney", text(account, "Funds"));
                wallet.addProperty("ShortMessagePrice", 0.05);
                wallet.addProperty("VoicePrice", 0.1);
                return wallet;
            case "CommonApi/updateMessageStatus":
            case "CommonApi/updateSystemStatus":
                find("systemMessages", "UniqueId", text(request, "UniqueId"), "消息不存在").addProperty("MsgStatus", true);
                return ok("已读");
            case "CommonApi/getTotalCount":
                JsonObject count = new JsonObject();
                int unread = 0;
                for (JsonElement element : state.getAsJsonArray("systemMessages")) {
                    if (!element.getAsJsonObject().get("MsgStatus").getAsBoolean()) unread++;
                }
                count.addProperty("TotalCount", unread);
                return count;
            case "CommonApi/getIcons":
                JsonArray icons = new JsonArray();
                for (JsonElement element : state.getAsJsonArray("icons")) {
                    JsonObject icon = element.getAsJsonObject().deepCopy();
                    icon.addProperty("PicUrl", address() + "/" + text(icon, "PicUrl"));
                    icons.add(icon);
                }
                return icons;
            case "CommonApi/getServerMsgs":
                JsonObject messages = new JsonObject();
                boolean system = number(request, "Type") == 0;
                messages.add("ServerMsgs", system ? page(state.getAsJsonArray("systemMessages"), number(request, "Page")) : new JsonArray());
                messages.add("AnnouncementOuts", system ? new JsonArray() : page(state.getAsJsonArray("announcements"), number(request, "Page")));
                return messages;
        }
        System.err.println("no answer for " + path);
        throw new Failure(404, "未知接口 " + path);
    }

    private static final String[] FEES = {"SmallFee", "MediumFee", "LargeFee", "OversizeFee"};
    private static final String[] GRIDS = {"SmallGrid", "MediumGrid", "LargeGrid", "OversizeGrid"};

    private static boolean rentable(JsonObject cell) {
        return text(cell, "ExpressNo").isEmpty() && !cell.get("Fault").getAsBoolean() && !cell.has("Rented");
    }

    /** A rental period ("Time" days) or a reservation slot ("BookTime" hours) from now, with its fee per box size. */
    private static JsonObject term(JsonObject plan) {
        JsonObject term = plan.deepCopy();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        long length = plan.has("BookTime") ? number(plan, "BookTime") * 3600000L : number(plan, "Time") * 86400000L;
        term.addProperty("StartTime", format.format(new Date(now)));
        term.addProperty("EndTime", format.format(new Date(now + length)));
        return term;
    }

    /** Rents the asked boxes (by count of each size, or the exact cells in "Data") for a period; the order waits 15 minutes for its payment. */
    private JsonObject rent(JsonObject request, JsonObject account, boolean reservation) throws Failure {
        JsonObject locker = locker(text(request, "DeviceGroupSN"));
        JsonObject plan = null;
        for (JsonElement element : state.getAsJsonArray(reservation ? "followPlans" : "leasePlans")) {
            if (number(element.getAsJsonObject(), reservation ? "BookTime" : "Time") == number(request, "Time")) {
                plan = term(element.getAsJsonObject());
            }
        }
        String orderId = "L" + (100000 + random.nextInt(900000));
        int[] wanted = new int[4];
        for (int i = 0; i < 4; i++) wanted[i] = number(request, GRIDS[i]);
        java.util.Set<String> cells = new java.util.HashSet<>();
        if (request.has("Data") && request.get("Data").isJsonArray()) {
            for (JsonElement element : request.getAsJsonArray("Data")) cells.add(text(element.getAsJsonObject(), "CellSN"));
            wanted = new int[4];
        }
        // What can be had is rented; what is asked for and no longer free is reported as failed.
        int[] counts = new int[4];
        for (JsonElement element : locker.getAsJsonArray("Cells")) {
            JsonObject cell = element.getAsJsonObject();
            int size = number(cell, "BoxType") - 1;
            boolean asked = cells.isEmpty() ? wanted[size] > counts[size] : cells.contains(text(cell, "DeskNo") + "-" + text(cell, "DeskBoxNo"));
            if (!asked) continue;
            if (!cells.isEmpty()) wanted[size]++;
            if (!rentable(cell) || plan == null) continue;
            cell.addProperty("Rented", orderId);
            counts[size]++;
        }
        if (counts[0] + counts[1] + counts[2] + counts[3] == 0) {
            JsonObject refused = outcome(false, plan == null ? "请选择租用周期" : "格口不足，请重新选择");
            refused.addProperty("TranType", 1);
            return refused;
        }
        String[] numbers = {"SmallGridNumber", "MediumGridNumber", "LargeGridNumber", "OversizeGridNumber"};
        String[] fees = {"SmallGridFee", "MediumGridFee", "LargeGridFee", "OversizeGridFee"};
        JsonObject order = new JsonObject();
        JsonArray boxes = new JsonArray();
        double amount = 0;
        for (int i = 0; i < 4; i++) {
            double fee = plan.get(FEES[i]).getAsDouble();
            order.addProperty(numbers[i], counts[i]);
            order.addProperty(fees[i], fee);
            amount += counts[i] * fee;
            for (int rented = 0; rented < 2; rented++) {
                int number = rented == 1 ? counts[i] : wanted[i] - counts[i];
                if (number == 0) continue;
                JsonObject box = new JsonObject();
                box.addProperty("CellType", i + 1);
                box.addProperty("BoxNumber", number);
                box.addProperty("BoxFee", fee);
                box.addProperty("Status", rented == 1);
                boxes.add(box);
            }
        }
        order.addProperty("OrderId", orderId);
        order.addProperty("Type", reservation ? 2 : 1);
        order.addProperty("AppointmentTime", number(request, "Time"));
        order.addProperty("LeaseMode", 1);
        order.addProperty("AccountId", number(account, "AccountId"));
        order.addProperty("Amount", amount);
        order.addProperty("CreateTime", now());
        order.addProperty("StartTime", text(plan, "StartTime"));
        order.addProperty("EndTime", text(plan, "EndTime"));
        order.addProperty("LeaseTime", text(plan, "StartTime"));
        order.addProperty("ExprieTime", text(plan, "EndTime"));
        order.addProperty("OrderOverTime", 15);
        order.addProperty("OrderStatus", 1);
        order.addProperty("StationName", text(locker, "Name"));
        order.addProperty("DetailedAddress", text(locker, "Address"));
        order.addProperty("DeviceGroupSN", text(locker, "SmartBoxSn"));
        state.getAsJsonArray("leaseOrders").add(order);
        JsonObject result = ok("下单成功，请在15分钟内支付");
        result.addProperty("OrderId", orderId);
        result.addProperty("Amount", amount);
        result.addProperty("TranType", 2);
        result.add("Data", boxes);
        return result;
    }

    /** The entry of the state's list whose key holds the value; a failure with the message when none does. */
    private JsonObject find(String list, String key, String value, String missing) throws Failure {
        for (JsonElement element : state.getAsJsonArray(list)) {
            if (value.equals(text(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        throw new Failure(400, missing);
    }

    private JsonObject leaseOrder(String id) throws Failure {
        return find("leaseOrders", "OrderId", id, "租用订单不存在");
    }

    /** Keeps a picture posted as multipart form data (token, key, file) under its key, if the token allows that key. */
    private synchronized JsonObject store(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.contains("name=\"")) continue;
            String header = part.substring(0, split);
            String name = header.substring(header.indexOf("name=\"") + 6);
            name = name.substring(0, name.indexOf('"'));
            String value = part.substring(split + 4, part.length() - 2);
            if (name.equals("file")) file = value.getBytes(StandardCharsets.ISO_8859_1);
            else fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        String key = fields.getOrDefault("key", "");
        JsonObject answer = new JsonObject();
        // A refusal still goes out with HTTP status 200 here, and a stored picture answers with a
        // url. Qiniu's form upload refuses a bad token with status 401 and, by default, answers a
        // success with the file's hash and key.
        if (file == null || !key.equals(uploadTokens.get(fields.get("token")))) {
            answer.addProperty("error", "token refused");
            return answer;
        }
        uploads.put(key, file);
        answer.addProperty("url", address() + "/files/uploads/" + key);
        return answer;
    }

    private JsonObject workOrder(String code) throws Failure {
        return find("workOrders", "WorkOrderCode", code, "工单不存在");
    }

    private static void workOrderMessage(JsonObject order, String text, String images) {
        if (!order.has("Thread")) order.add("Thread", new JsonArray());
        JsonObject message = new JsonObject();
        message.addProperty("WorkOrderCode", text(order, "WorkOrderCode"));
        message.addProperty("Description", text);
        message.addProperty("ImageUrl", images.replaceAll(",$", ""));
        message.addProperty("CreateTime", now());
        message.addProperty("Type", 0);
        message.addProperty("TypeCn", "快递员");
        order.getAsJsonArray("Thread").add(message);
    }

    /** One line of a parcel's records. */
    private static JsonObject record(String time, String mobile, String remark, String describe) {
        JsonObject record = new JsonObject();
        record.addProperty("SubmitServerTime", time);
        record.addProperty("AccountMobile", mobile);
        record.addProperty("Remark", remark);
        record.addProperty("Describe", describe);
        return record;
    }

    private JsonObject suggestion(String id) throws Failure {
        return find("suggestions", "SuggestId", id, "反馈不存在");
    }

    private JsonObject collectOrder(String id) throws Failure {
        return find("collectOrders", "PostOrderId", id, "订单不存在");
    }

    private JsonArray coupons(int state) {
        JsonArray list = new JsonArray();
        for (JsonElement element : this.state.getAsJsonArray("coupons")) {
            if (number(element.getAsJsonObject(), "State") == state) list.add(element);
        }
        return list;
    }

    /** Page n (from 1) of a list, ten items a page. */
    private static JsonArray page(JsonArray all, int page) {
        JsonArray part = new JsonArray();
        for (int i = Math.max(page - 1, 0) * 10; i < all.size() && part.size() < 10; i++) part.add(all.get(i));
        return part;
    }

    /** The money in (GetMoney) and out (OutMoney) of the trades made between two times. */
    private JsonObject tradeMoney(String from, String to) {
        float in = 0, out = 0;
        for (JsonElement element : state.getAsJsonArray("trades")) {
            JsonObject trade = element.getAsJsonObject();
            String time = text(trade, "Time");
            if (time.compareTo(from) < 0 || time.compareTo(to) > 0) continue;
            if (number(trade, "MoneyType") == 1) in += trade.get("Amount").getAsFloat();
            else out += trade.get("Amount").getAsFloat();
        }
        JsonObject money = new JsonObject();
        money.addProperty("GetMoney", in);
        money.addProperty("OutMoney", out);
        return money;
    }

    /** Today's counters of the courier's parcels. */
    private JsonObject report() {
        int waiting = 0, overdue = 0, today = 0, all = 0, takenBack = 0, smsFailed = 0;
        String day = java.time.LocalDate.now().toString();
        for (JsonElement element : state.getAsJsonArray("parcels")) {
            JsonObject parcel = element.getAsJsonObject();
            all++;
            if (!parcel.get("IsExpressOut").getAsBoolean()) waiting++;
            if (parcel.get("IsLinger").getAsBoolean()) overdue++;
            if (text(parcel, "ExpressInTime").startsWith(day)) today++;
            if (number(parcel, "ExpressOutType") >= 312) takenBack++;
            // 4: failed, 7: sent again and failed
            if (number(parcel, "SmsSendStatus") == 4 || number(parcel, "SmsSendStatus") == 7) smsFailed++;
        }
        int[] collected = new int[10];
        for (JsonElement element : state.getAsJsonArray("collectOrders")) collected[number(element.getAsJsonObject(), "PostOrderStatus")]++;
        JsonObject money = tradeMoney(day + " 00:00:00", day + " 23:59:59");
        JsonObject report = new JsonObject();
        report.addProperty("SendPieceWait", String.valueOf(waiting));
        report.addProperty("SendPieceOverdue", String.valueOf(overdue));
        report.addProperty("TodayInput", String.valueOf(today));
        report.addProperty("SendPieceAll", String.valueOf(all));
        report.addProperty("SendPieceReturn", String.valueOf(takenBack));
        // 2: waiting, 3: collected, 4: refused by the courier, 9: cancelled by the sender
        report.addProperty("PostPieceWait", String.valueOf(collected[2]));
        report.addProperty("PostPieceAlready", String.valueOf(collected[3]));
        report.addProperty("PostPieceCancel", String.valueOf(collected[4] + collected[9]));
        report.addProperty("GetMoney", money.get("GetMoney").getAsString());
        report.addProperty("OutMoney", money.get("OutMoney").getAsString());
        report.addProperty("MessageError", String.valueOf(smsFailed));
        return report;
    }

    // ---- lockers ----

    private JsonObject locker(String sn) throws Failure {
        for (JsonElement element : state.getAsJsonArray("lockers")) {
            JsonObject locker = element.getAsJsonObject();
            if (sn.equals(text(locker, "SmartBoxSn")) || sn.equals(text(locker, "DeviceGroupId"))) return locker;
        }
        throw new Failure(400, "智能柜不存在");
    }

    private static final String[] SIZES = {"SmallNum", "MiddleNum", "LargeNum", "XLargeNum"};

    private static JsonObject freeCells(JsonObject locker) {
        int[] free = new int[4];
        for (JsonElement element : locker.getAsJsonArray("Cells")) {
            JsonObject cell = element.getAsJsonObject();
            if (rentable(cell)) free[number(cell, "BoxType") - 1]++;
        }
        JsonObject grid = new JsonObject();
        for (int i = 0; i < 4; i++) grid.addProperty(SIZES[i], free[i]);
        grid.addProperty("LingerOrderCount", 0);
        return grid;
    }

    /** Opens a free cell of the asked size (not the excluded one) for the parcel, pending its confirmation. */
    private JsonObject openCell(JsonObject locker, JsonObject request) throws Failure {
        for (JsonElement element : locker.getAsJsonArray("Cells")) {
            JsonObject cell = element.getAsJsonObject();
            String cellSn = text(cell, "DeskNo") + "-" + text(cell, "DeskBoxNo");
            if (number(cell, "BoxType") != number(request, "BoxType") || !rentable(cell)
                    || cellSn.equals(text(request, "ExcludeCellSn"))) continue;
            long order = 100000 + random.nextInt(900000);
            cell.addProperty("ExpressNo", text(request, "ExpressNo"));
            cell.addProperty("RecvPhone", text(request, "RecvPhone"));
            cell.addProperty("Open", true);
            cell.addProperty("PreSendOrderId", order);
            cell.addProperty("Confirmed", false);
            JsonObject sent = new JsonObject();
            sent.addProperty("PreSendOrderId", order);
            sent.addProperty("SendMsg", "格口已打开");
            sent.addProperty("BoxNo", cellSn);
            sent.addProperty("DeskNo", text(cell, "DeskNo"));
            sent.addProperty("DeskBoxNo", number(cell, "DeskBoxNo"));
            sent.addProperty("BoxStatus", 0);
            sent.addProperty("ExpressNo", text(request, "ExpressNo"));
            sent.addProperty("RecvPhone", text(request, "RecvPhone"));
            sent.addProperty("IsSendSuccess", true);
            return sent;
        }
        throw new Failure(405, "该尺寸的格口已满");
    }

    /** Confirms the parcel in its cell (the door is shut on it), or cancels it and frees the cell. */
    private JsonObject closeCell(JsonObject locker, String order, boolean confirm) throws Failure {
        for (JsonElement element : locker.getAsJsonArray("Cells")) {
            JsonObject cell = element.getAsJsonObject();
            if (!order.equals(text(cell, "PreSendOrderId")) || !cell.get("Open").getAsBoolean()) continue;
            String expressNo = text(cell, "ExpressNo");
            cell.addProperty("Open", false);
            cell.addProperty("Confirmed", confirm);
            if (!confirm) {
                cell.addProperty("ExpressNo", "");
                cell.addProperty("RecvPhone", "");
                cell.remove("PreSendOrderId");
            }
            JsonObject done = new JsonObject();
            done.addProperty(confirm ? "IsConfirmSuccess" : "IsCancelSuccess", true);
            done.addProperty(confirm ? "ConfirmMsg" : "CancelMsg", confirm ? "投递成功" : "已取消投递");
            done.addProperty("ExpressNo", expressNo);
            return done;
        }
        throw new Failure(402, "订单不存在或格口未打开");
    }

    private static String desEcb(int mode, String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return mode == Cipher.DECRYPT_MODE
                    ? new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8)
                    : Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The QR a locker shows: DES-ECB of its JSON with the QR key, as the app reads it. */
    private synchronized String lockerQr(String sn) throws Failure {
        JsonObject locker = locker(sn);
        JsonObject content = new JsonObject();
        content.addProperty("ReqTime", String.valueOf(System.currentTimeMillis() / 1000));
        content.addProperty("SmartBoxSn", sn);
        content.addProperty("Version", "1.0");
        content.addProperty("IsDouble", text(locker, "IsDouble"));
        content.addProperty("Treaty", text(locker, "Treaty"));
        return qr(content.toString());
    }

    /** DES-ECB with the QR key (its first eight bytes), Base64. */
    public static String qr(String json) {
        return desEcb(Cipher.ENCRYPT_MODE, "YOUR_QR_DES_KEY", json);
    }

    // ---- accounts and sessions ----

    private JsonObject account(String phone) {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            if (phone.equals(text(element.getAsJsonObject(), "AccountMobile"))) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject session(String authorization) throws Failure {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer\\s+", "");
        String id = tokens.get(token);
        if (id != null) {
            for (JsonElement element : state.getAsJsonArray("accounts")) {
                if (id.equals(text(element.getAsJsonObject(), "AccountId"))) return element.getAsJsonObject();
            }
        }
        throw new Failure(401, "登录已过期,请重新登录");
    }

    /**
     * A courier who has just registered sends his verification and reads its state before any
     * login: the request names his account (AccountID, and Phone where it is given), which is not
     * verified yet.
     */
    private JsonObject registrant(JsonObject request) {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            JsonObject named = element.getAsJsonObject();
            if (text(named, "AccountId").equals(text(request, "AccountID")) && !"1".equals(text(named, "AccountStatus"))
                    && (!request.has("Phone") || text(named, "AccountMobile").equals(text(request, "Phone")))) return named;
        }
        return null;
    }

    private JsonObject verifyCodeState(String phone) {
        int failed = failures.getOrDefault(phone, 0);
        JsonObject bean = new JsonObject();
        bean.addProperty("IsLock", failed >= 5);
        bean.addProperty("LockMessage", failed >= 5 ? "账号已锁定,请找回密码" : "");
        bean.addProperty("IsRequireVerifyCode", failed >= 3);
        bean.addProperty("VerifyCodeImg", failed >= 3 ? pictureCode(phone) : "");
        return bean;
    }

    private JsonElement login(JsonObject request) throws Failure {
        String phone = phone(request);
        JsonObject account = account(phone);
        if (failures.getOrDefault(phone, 0) >= 5) throw new Failure(400, "账号已锁定,请找回密码");
        if (failures.getOrDefault(phone, 0) >= 3) {
            String expected = pictureCodes.remove(phone);
            if (expected == null || !expected.equalsIgnoreCase(text(request, "VerifyCode"))) {
                throw new Failure(400, "图片验证码错误");
            }
        }
        String password = decrypt(firstEight(phone), text(request, "Password"));
        if (account == null || !password.equals(text(account, "Password"))) {
            failures.merge(phone, 1, Integer::sum);
            throw new Failure(400, "账号或密码错误");
        }
        failures.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(account, "AccountId"));
        JsonObject user = account.deepCopy();
        user.remove("Password");
        user.addProperty("AccountMobile", encrypt(APP_KEY, phone));
        user.addProperty("Token", token);
        // This time is only reported, and nothing here ends the token after these seven days. A
        // session ends only through expireSessions or reset.
        user.addProperty("TokenExpireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
        return user;
    }

    private JsonElement sendSmsCode(String phone) throws Failure {
        if (phone.length() != 11) throw new Failure(400, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // No SMS is sent here. The code is only kept for checkSmsCode, put in the inbox and
        // printed to standard output.
        inbox.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private void checkSmsCode(String phone, String code) throws Failure {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Failure(400, "短信验证码错误");
        smsCodes.remove(phone);
    }

    /** The new password of a request, which must be given twice alike. */
    private String newPassword(JsonObject request, String phone) throws Failure {
        String password = decrypt(firstEight(phone), text(request, "Password"));
        if (password.isEmpty() || !password.equals(decrypt(firstEight(phone), text(request, "Password2")))) {
            throw new Failure(400, "两次输入的密码不一致");
        }
        return password;
    }

    private JsonElement resetPassword(JsonObject request) throws Failure {
        String phone = phone(request);
        JsonObject account = account(phone);
        if (account == null) throw new Failure(400, "该手机号未注册");
        checkSmsCode(phone, text(request, "CheckCode"));
        account.addProperty("Password", newPassword(request, phone));
        failures.remove(phone);
        return ok("密码已重置");
    }

    private JsonElement register(JsonObject request) throws Failure {
        String phone = phone(request);
        if (account(phone) != null) throw new Failure(400, "该手机号已注册");
        checkSmsCode(phone, text(request, "CheckCode"));
        String password = newPassword(request, phone);
        JsonObject account = new JsonObject();
        account.addProperty("Password", password);
        account.addProperty("AccountId", String.valueOf(2000 + state.getAsJsonArray("accounts").size()));
        account.addProperty("AccountMobile", phone);
        account.addProperty("AccountName", phone);
        account.addProperty("AccountStatus", "0");
        account.addProperty("AccountType", number(request, "AccountType"));
        account.addProperty("TenantId", "1");
        account.addProperty("RegisterCode", text(request, "RegisterCode"));
        state.getAsJsonArray("accounts").add(account);
        JsonObject result = new JsonObject();
        result.addProperty("AccountId", text(account, "AccountId"));
        result.addProperty("TenantId", 1);
        return result;
    }

    // ---- adverts and pictures ----

    private JsonElement adverts(int site) {
        JsonArray list = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("adverts")) {
            JsonObject advert = element.getAsJsonObject().deepCopy();
            if (number(advert, "AdvertisingSite") != site) continue;
            for (JsonElement pic : advert.getAsJsonArray("PicList")) {
                JsonObject picture = pic.getAsJsonObject();
                picture.addProperty("PicUrl", address() + "/" + text(picture, "PicUrl"));
                if (!text(picture, "Link").isEmpty()) picture.addProperty("Link", address() + "/" + text(picture, "Link"));
            }
            list.add(advert);
        }
        return list;
    }

    /** A picture code: four characters drawn on a small image, sent as Base64 PNG. */
    private String pictureCode(String phone) {
        String code = Integer.toString(1000 + random.nextInt(9000));
        pictureCodes.put(phone, code);
        inbox.put(phone, code);
        System.out.println("picture code for " + phone + ": " + code);
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 18, 30);
        g.dispose();
        return Base64.getEncoder().encodeToString(png(image));
    }

    /** A picture for a file name: one solid shape in a colour the name picks. */
    /** The request timings the app has uploaded since the seed. */
    private synchronized JsonArray monitorEvents() {
        if (!state.has("monitorEvents")) state.add("monitorEvents", new JsonArray());
        return state.getAsJsonArray("monitorEvents");
    }

    /** Where this server is reached. */
    private String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private byte[] picture(String name) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2F7BF5 ^ (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static JsonObject ok(String message) {
        return outcome(true, message);
    }

    /** The {ExcuteResult, ExcuteMsg} answer of an action. */
    private static JsonObject outcome(boolean done, String message) {
        JsonObject bean = new JsonObject();
        bean.addProperty("ExcuteResult", done);
        bean.addProperty("ExcuteMsg", message);
        return bean;
    }

    /** The amount asked for, or 0 when it is no number. */
    private static double amount(JsonObject request) {
        return text(request, "Amount").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(text(request, "Amount")) : 0;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static String firstEight(String text) {
        return text.length() > 8 ? text.substring(0, 8) : text;
    }

    /** The phone of a request, which the app encrypts with its key. */
    private static String phone(JsonObject request) {
        return decrypt(APP_KEY, text(request, "Phone"));
    }

    /** DES-CBC with the key's first eight bytes as key and IV, Base64, as the app does it. */
    static String decrypt(String key, String base64) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static String encrypt(String key, String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(bytes)),
                new IvParameterSpec(bytes, 0, 8));
        return cipher;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
