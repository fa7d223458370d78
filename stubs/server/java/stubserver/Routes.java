/*
 * Stand-in for the app servers' routing: which service answers a request. The API host's
 * /api/<name> goes to the content, account and social APIs in turn; the media host to Media; any
 * image address to a generated picture; the music service's tempAPI on :36500; the fixed addresses
 * of the other hosts to the account and social APIs; and any other page of the example hosts to a
 * small HTML page, so the app's web views have something to show.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class Routes {
    static final String API_HOST = "api.library-app.example";

    private Routes() {
    }

    static Reply route(Store store, Request r) {
        if (API_HOST.equals(r.host) && r.path.startsWith("/api/")) {
            String name = r.path.substring("/api/".length());
            Reply reply = ContentApi.handle(store, name, r);
            if (reply == null) reply = AccountApi.handle(store, name, r);
            if (reply == null) reply = SocialApi.handle(store, name, r);
            return reply;
        }
        if (Media.HOST.equals(r.host)) return Media.handle(store, r);
        if (isImage(r)) return Media.image(r);
        if (("api.library.example".equals(r.host) || "api.musiclib.example".equals(r.host)) && r.path.equals("/api/tempAPI")) {
            return ContentApi.tempApi(store, r);
        }
        Reply reply = AccountApi.handleFixed(store, r);
        if (reply == null) reply = SocialApi.handleFixed(store, r);
        if (reply == null && "GET".equals(r.method) && r.host.endsWith(".example")) reply = webPage(store, r);
        return reply;
    }

    static boolean isImage(Request r) {
        String p = r.path.toLowerCase();
        return r.host.startsWith("cdn.") || p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg")
                || p.endsWith(".gif") || r.path.contains("@style@");
    }

    /** Any other page of the example hosts: an article when the address names one, else its address. */
    static Reply webPage(Store store, Request r) {
        JSONObject article = ContentApi.article(store, r.get("detailId"));
        if (article != null) {
            return Reply.html(page(article.getString("title"), "<p>" + article.getString("author") + "</p><p>"
                    + article.getString("desc") + "</p>"));
        }
        return Reply.html(page(r.host, "<p>" + escape(r.path) + "</p>"));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
