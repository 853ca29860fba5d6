package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One API call as the app sends it: the params from the query, a form-urlencoded body or a
 * multipart body (with its files), the accessToken header and the user it belongs to.
 */
class Req {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** A file part of a multipart body, or a stored upload. */
    static class Upload {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    final String path;
    final Map<String, String> params = new HashMap<String, String>();
    final List<Upload> files = new ArrayList<Upload>();
    String token;
    String base;
    /** The signed-in user, or null on a free path without a valid token. */
    JsonObject user;

    private Req(String path) {
        this.path = path;
    }

    static Req parse(HttpExchange ex, String path) throws IOException {
        Req q = new Req(path);
        q.token = ex.getRequestHeaders().getFirst("accessToken");
        String host = ex.getRequestHeaders().getFirst("Host");
        q.base = host == null ? "" : "http://" + host;
        q.form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            q.multipart(body, type);
        } else if (body.length > 0) {
            q.form(new String(body, UTF8));
        }
        return q;
    }

    private void form(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void multipart(byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(LATIN1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, UTF8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                params.put(name, new String(data, UTF8));
            } else {
                Upload u = new Upload();
                u.name = name;
                u.fileName = fileName;
                u.contentType = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        u.contentType = line.substring(13).trim();
                    }
                }
                u.bytes = data;
                files.add(u);
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The param, or null when absent. */
    String s(String name) {
        return params.get(name);
    }

    /** The param trimmed, or "" when absent. */
    String t(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The param, refused with the message when absent or empty. */
    String need(String name, String msg) {
        String v = t(name);
        if (v.length() == 0) {
            throw new ShopServer.Refused(msg);
        }
        return v;
    }

    /** The param as an int (a sent "1.0" counts as 1), or the default when absent or not a number. */
    int i(String name, int def) {
        String v = t(name);
        try {
            return v.length() == 0 ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The param as an image path of this server: its own absolute URLs lose their host. */
    String rel(String name) {
        String v = s(name);
        if (v != null && base.length() > 0 && v.startsWith(base + "/")) {
            return v.substring(base.length());
        }
        return v;
    }

    String userId() {
        return user.get("userId").getAsString();
    }

    /** One page of the list, by the page (1-based) and pageSize params the paging callbacks send. */
    JsonArray page(List<JsonObject> all) {
        int size = Math.max(1, i("pageSize", 10));
        int from = (Math.max(1, i("page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int k = from; k < all.size() && k < from + size; k++) {
            out.add(all.get(k));
        }
        return out;
    }
}
