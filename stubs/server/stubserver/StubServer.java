/*
 * Stand-in for the app's server and for the general-text OCR service, which cannot be reached
 * here. JDK HTTP server on a loopback port; its data is data.json beside this file. It does the
 * real work: search with paging, details by id, encrypted answers, sign checks and recognition
 * counts; OCR reads the photo with Debian's tesseract.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldanex.asouti.constant.SpConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves JSON over HTTP for the app's question, paper, news, system and OCR requests. handle reads
 * each request's parameters from a JSON or form body and sends photo requests to ocr; all others
 * go to answer. answer checks the sign and picks an endpoint by the last path segment, and most
 * replies are wrapped by success or failure. A null reply becomes an empty 404. The data read at
 * construction is never changed, while recognition counts build up in a map that recognitionCount
 * also reads. start must run before stop.
 */
public class StubServer {
    /**
     * Rows per page in page(): page 2 covers match indexes 10 to 19.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Read-only after construction; a missing array key makes page or find throw, which handle
     * turns into a code-500 failure.
     */
    private final JSONObject data;
    /**
     * Counts per iden; a ConcurrentHashMap, so recognitionCount can read it from outside the
     * server thread while merge adds to it.
     */
    private final Map<String, Integer> recognitions = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer() throws IOException {
        // Resolved against the working directory, so the process must start in the folder that
        // holds stubs/; a missing file makes the constructor throw IOException.
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
    }

    /** Starts on a free loopback port and returns the base address, e.g. http://127.0.0.1:40123 */
    public String start() throws IOException {
        // Port 0 lets the system pick a free port; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root, so every path reaches handle, which does its own routing.
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        // Needs start to have run, since server is only set there; delay 0 stops without waiting
        // for open exchanges.
        server.stop(0);
    }

    public int recognitionCount(String iden) {
        // String.valueOf gives the same key form that merge uses, so a null iden reads the count
        // stored under "null".
        return recognitions.getOrDefault(String.valueOf(iden), 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = readParams(exchange);
            // The OCR path is matched by suffix, so any prefix reaches it; answer returns null for
            // paths it does not know.
            reply = path.endsWith("/ocr/v1/accurate_basic") ? ocr(params.get("image")) : answer(path, params);
        } catch (Exception e) {
            // Any exception, such as a non-numeric page or a missing data key, still goes out with
            // HTTP 200 but carries code 500 in the body.
            reply = failure(500, "服务器错误: " + e.getMessage());
        }
        byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Length -1 tells the JDK server there is no body, which is the case only for the empty
        // 404.
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        // A missing header becomes the text "null", so such a body is read as a form.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            // getString turns nested values into JSON text, so every parameter is a string either
            // way.
            JSONObject json = JSON.parseObject(body);
            for (String key : json.keySet()) {
                params.put(key, json.getString(key));
            }
        } else if (!body.isEmpty()) {
            // Each pair is split at its first '=', so "a=1=2" gives a -> "1=2" and a bare key maps
            // to ""; a repeated key keeps its last value.
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private String answer(String path, Map<String, String> params) throws Exception {
        if (!path.startsWith("/wenda/") && !path.startsWith("/system/")) {
            return null;
        }
        // Only the last segment counts, so /wenda/x/wenda_search.ashx is treated as search too.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // Only the banner and title endpoints skip the sign; every other endpoint with a bad or
        // missing sign gets code 1001.
        if (!name.equals("sys_wenda_indexbanner.ashx") && !name.equals("sys_wenda_indextitle.ashx") && !signed(params)) {
            return failure(1001, "签名错误");
        }
        switch (name) {
            case "wenda_search.ashx":
                return page(data.getJSONArray("questions"), params, false);
            case "wenda_paper.ashx":
                return page(data.getJSONArray("papers"), params, false);
            case "wenda_zixun.ashx":
                return page(data.getJSONArray("news"), params, true);
            case "wenda_getwenti.ashx":
                return detail(data.getJSONArray("questions"), params.get("id"));
            case "wenda_paperview.ashx":
                return detail(data.getJSONArray("papers"), params.get("id"));
            case "wenda_zixunview.ashx":
                return detail(data.getJSONArray("news"), params.get("id"));
            case "wenda_getanswer.ashx":
                return bestAnswer(params.get("id"));
            case "wenda_ImgGraphAddRecog.ashx":
                // Counts one recognition and replies with empty data.
                recognitions.merge(String.valueOf(params.get("iden")), 1, Integer::sum);
                return success(new JSONObject());
            case "wenda_ImgGraphTJRecogCount.ashx":
                return success(new JSONObject().fluentPut("count", recognitionCount(params.get("iden"))));
            case "sys_wenda_yinsiagreement.ashx":
                return success(new JSONObject().fluentPut("banner", data.getString("privacy")));
            case "sys_wenda_indextitle.ashx":
                return success(new JSONObject().fluentPut("title", data.getString("title")));
            case "sys_wenda_KeFu.ashx":
                return success(new JSONObject().fluentPut("QQOrLinkUrl", data.getString("kefu")));
            case "sys_wenda_about.ashx":
                return success(new JSONObject().fluentPut("context", data.getString("about")).fluentPut("email", data.getString("email")));
            case "sys_wenda_indexhot.ashx":
                return success(new JSONObject().fluentPut("list", data.getJSONArray("hot")));
            case "sys_wenda_indexbanner.ashx":
                return success(new JSONObject().fluentPut("bannerId", data.getString("bannerId")));
            default:
                return null;
        }
    }

    /** The sign covers every parameter but sign, phonesource and AppVersions, sorted by key. */
    private static boolean signed(Map<String, String> params) throws Exception {
        // The copy keeps the removals below from changing params; TreeMap orders keys by String
        // comparison, so uppercase sorts before lowercase.
        Map<String, String> sorted = new TreeMap<>(params);
        String sign = sorted.remove("sign");
        sorted.remove("phonesource");
        sorted.remove("AppVersions");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // For {b=2, a=1, sign=s} the signed text is "a=1&b=2&key=" followed by AppKey, built
            // from the decoded values.
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append("&key=").append(SpConfig.AppKey);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            // Two lowercase hex digits per byte give 32 characters; the comparison is
            // case-sensitive, and a missing sign compares to null and fails.
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(sign);
    }

    private static String page(JSONArray items, Map<String, String> params, boolean withTime) throws Exception {
        // the app encodes the keyword once more than the form does
        String keyword = URLDecoder.decode(params.getOrDefault("keyword", ""), "UTF-8");
        // A page below 1 is clamped to 1; a non-numeric page throws NumberFormatException.
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        List<JSONObject> matches = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            // contains("") is true, so an empty keyword matches every item.
            if (item.getString("title").contains(keyword) || item.getString("content").contains(keyword)) {
                matches.add(item);
            }
        }
        JSONArray list = new JSONArray();
        // With 23 matches, page 3 runs i from 20 to 22 and gives 3 rows; page 4 starts at 30 and
        // gives an empty list.
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matches.size(), page * PAGE_SIZE); i++) {
            JSONObject item = matches.get(i);
            JSONObject row = new JSONObject().fluentPut("id", item.getString("id"))
                    .fluentPut("title", item.getString("title")).fluentPut("content", item.getString("content"));
            if (withTime) {
                // Only news rows carry addtime.
                row.put("addtime", item.getString("addtime"));
            }
            list.add(row);
        }
        // total_size counts every match, not just the rows on this page.
        return success(new JSONObject().fluentPut("total_size", matches.size()).fluentPut("list", list));
    }

    private static JSONObject find(JSONArray items, String id) {
        for (int i = 0; i < items.size(); i++) {
            // The id is compared as a string, so a request without id matches nothing and detail
            // answers 2001.
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static String detail(JSONArray items, String id) {
        JSONObject item = find(items, id);
        if (item == null) {
            return failure(2001, "内容不存在");
        }
        // The item's content goes out under the key context.
        JSONObject info = new JSONObject().fluentPut("title", item.getString("title")).fluentPut("context", item.getString("content"));
        return success(new JSONObject().fluentPut("wentiInfo", info));
    }

    private String bestAnswer(String id) throws Exception {
        JSONObject item = find(data.getJSONArray("questions"), id);
        // A question without an answer value gets 2002, just like an unknown id.
        if (item == null || item.getString("answer") == null) {
            return failure(2002, "暂无答案");
        }
        // Only answer is encrypted while analysis stays plain, and the list always holds this
        // single entry.
        JSONObject answer = new JSONObject().fluentPut("answer", encrypt(item.getString("answer")))
                .fluentPut("analysis", item.getString("analysis"));
        return success(new JSONObject().fluentPut("answerList", new JSONArray().fluentAdd(answer)));
    }

    /** AES/CBC/PKCS5Padding, the key padded with '0' to a multiple of 16, IV 1234567812345678. */
    private static String encrypt(String text) throws Exception {
        StringBuilder key = new StringBuilder(SpConfig.AESKey);
        // Padding counts characters, so a 20-character key becomes 32 characters and gives a
        // 256-bit key, while a 16-character key stays as it is.
        while (key.length() % 16 != 0) {
            key.append('0');
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes are UTF-8, so a key with non-ASCII characters can come to a byte length
        // that AES does not accept.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("1234567812345678".getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The OCR service's own reply shape, without code and msg. */
    private static String ocr(String image) throws Exception {
        byte[] bytes;
        try {
            // Text that is not valid Base64 leaves an empty image, which is reported as a format
            // error after tesseract runs.
            bytes = Base64.getDecoder().decode(String.valueOf(image));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        // The temporary file is deleted in the finally block whether recognition succeeds or
        // throws.
        File photo = File.createTempFile("ocr", ".img");
        try {
            Files.write(photo.toPath(), bytes);
            // --psm 6: one block of text; the default page segmentation finds none in a single line of Chinese
            Process process = new ProcessBuilder("tesseract", photo.getPath(), "stdout", "-l", "chi_sim+eng", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // stdout is read to its end before waitFor, so long output cannot fill the pipe and
            // stall the process.
            process.getInputStream().transferTo(out);
            // An empty image or a nonzero exit gives the error_code reply instead of words.
            if (bytes.length == 0 || process.waitFor() != 0) {
                return new JSONObject().fluentPut("error_code", 216201).fluentPut("error_msg", "image format error").toJSONString();
            }
            JSONArray words = new JSONArray();
            // Each non-blank line becomes one words entry after trimming, so output "ab\n\ncd\n"
            // gives two entries.
            for (String line : out.toString("UTF-8").split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.add(new JSONObject().fluentPut("words", line.trim()));
                }
            }
            return new JSONObject().fluentPut("log_id", System.nanoTime()).fluentPut("words_result_num", words.size())
                    .fluentPut("words_result", words).toJSONString();
        } finally {
            photo.delete();
        }
    }

    private static String success(JSONObject payload) {
        // Code 0 and an empty msg mark success, with the payload under data.
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", "").fluentPut("data", payload).toJSONString();
    }

    private static String failure(int code, String msg) {
        // A failure reply has no data key.
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).toJSONString();
    }
}
