/*
 * Queues event names in memory and, on flush, sends them with DeviceInfo's parameters as one POST
 * through a Volley queue. init must run before getInstance returns an instance.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.MainActivity;
import theme.typany.com.themepkg.pingback.PingbackSender;

/**
 * Records events and posts them as pingbacks to the stats host.
 */
public final class Analytics {
    static final String PINGBACK_URL = "http://theme.stats.example/themepkg.gif";
    static final String STATS_URL = "http://get.stats.example/q";

    private static Analytics instance;
    public static DeviceInfo commonParams;
    /**
     * Starts as the package name; flush sends nothing while it is null or empty.
     */
    public String config;
    private final Context context;
    private final RequestQueue queue;
    private final List<String> events = new ArrayList<>();

    private Analytics(Context context) {
        this.context = context;
        this.config = context.getPackageName();
        this.queue = Volley.newRequestQueue(context);
        commonParams = new DeviceInfo(context);
    }

    public static void init(Context context) {
        // A new instance, with a new queue and new commonParams, is built only when none exists or
        // the context differs; events queued in the old instance are not carried over.
        if (instance == null || instance.context != context) instance = new Analytics(context);
    }

    public static Analytics getInstance() {
        return instance;
    }

    /** Records the event and, as MainActivity.mImmediatlySendPingBack says, sends it at once. */
    public void logEvent(String event) {
        track(event);
        if (MainActivity.mImmediatlySendPingBack) flush();
    }

    /** Records the event for the next flush. */
    public synchronized void track(String event) {
        events.add(event);
    }

    public void flush() {
        String names;
        synchronized (this) {
            // Events stay queued while config is invalid, so a later flush can still send them.
            if (events.isEmpty() || !ThemeUtils.isConfigValid(config)) return;
            // For example, the events app_start and share give "app_start,share". The list is
            // cleared under the same lock as track, so no event is sent twice or lost between join
            // and clear.
            names = TextUtils.join(",", events);
            events.clear();
        }
        String pingback = new PingbackSender().send(PINGBACK_URL, commonParams.toQueryString() + "&events=" + names);
        post(STATS_URL, pingback, new SuccessListener(this, (byte) 1), new ErrorListener(this, (byte) 1));
    }

    public void post(String url, final String body, SuccessListener success, ErrorListener error) {
        queue.add(new StringRequest(Request.Method.POST, url, success, error) {
            @Override
            public byte[] getBody() {
                // The body is the pingback string as UTF-8 bytes, in place of StringRequest's
                // form-parameter body.
                return body.getBytes(StandardCharsets.UTF_8);
            }
        });
    }
}
