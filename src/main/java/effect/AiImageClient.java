/*
 * Sends a generation request to the remote image service on a background thread and reports the
 * result through an Outcome. request resolves the prompt text on the caller's thread and hands run
 * to BackgroundTaskRunner. run checks the daily limit, posts the JSON body, and sorts the reply
 * into an error report or a result address; download then fetches and decodes that image. The
 * limit is checked before any work, and the count is raised just before the body is sent.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.effect.RequestLimiter;
import melmevex.photoeditor.effect.cutout.libcommon.R;
import util.BackgroundTaskRunner;
import util.PrefsUtils;

/**
 * The app's one client of the remote AI image service, behind EffectProcessor, AiEffectProcessor
 * and BabyGenerator. A request posts the prompt text and the photos as PNG (base64, JSON) to
 * ADDRESS/generate; the service answers {"url": ...} where the result image waits, or
 * {"error": {"type": "image" | ..., "message": ...}}. The result is then downloaded and decoded.
 * The service's address is the setting KEY_ADDRESS in the preferences file PREFS_FILE.
 */
public final class AiImageClient {
    public static final String PREFS_FILE = "ai_service";
    public static final String KEY_ADDRESS = "address";

    /**
     * The outcomes of a request. They arrive on a background thread.
     */
    public interface Outcome {
        void onSuccess(Bitmap bitmap);

        void onImageFailure(String message);

        void onFailure(String message);

        void onDownloadFailure();

        void onNetworkError();

        void onLimitExceeded();
    }

    private AiImageClient() {
    }

    public static void request(Context context, int promptResId, Outcome outcome, Bitmap... photos) {
        // Only the application context is carried into the background task.
        Context app = context.getApplicationContext();
        String prompt = app.getString(promptResId);
        BackgroundTaskRunner.execute(() -> run(app, prompt, photos, outcome));
    }

    private static void run(Context context, String prompt, Bitmap[] photos, Outcome outcome) {
        // A reached limit ends the request before any encoding or network use.
        if (RequestLimiter.isDailyLimitReached(context)) {
            outcome.onLimitExceeded();
            return;
        }
        String resultUrl;
        try {
            JSONArray images = new JSONArray();
            for (Bitmap photo : photos) {
                // Null photos are skipped, so a two-photo request with one null sends a single
                // image.
                if (photo != null) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 has no effect here.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, png);
                    images.put(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
                }
            }
            byte[] body = new JSONObject().put("prompt", prompt).put("images", images).toString()
                    .getBytes(StandardCharsets.UTF_8);
            // The base address is read from PREFS_FILE on every request, so a changed setting
            // takes effect on the next call.
            URL url = new URL(PrefsUtils.getString(context, PREFS_FILE, KEY_ADDRESS) + "/generate");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting gets 15 s and reading the reply 120 s; the download below reads for up to
            // 60 s.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(120000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The count rises before the body is written, so a request counts toward the daily
            // limit even when sending or the reply then fails.
            RequestLimiter.incrementRequestCount(context);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above carry their body on the error stream; a null stream leaves
            // text empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            connection.disconnect();
            // Any code other than 200, other 2xx included, goes down the error path. A body that
            // is not JSON or has no error object throws JSONException and ends in the generic
            // failure text.
            if (code != HttpURLConnection.HTTP_OK) {
                JSONObject error = new JSONObject(text).getJSONObject("error");
                // Only type "image" goes to onImageFailure; a missing or different type goes to
                // onFailure.
                if ("image".equals(error.optString("type"))) {
                    outcome.onImageFailure(error.getString("message"));
                } else {
                    outcome.onFailure(error.getString("message"));
                }
                return;
            }
            resultUrl = new JSONObject(text).getString("url");
        } catch (IOException e) {
            outcome.onNetworkError();
            return;
        } catch (JSONException e) {
            outcome.onFailure(context.getString(R.string.effect_process_fail_tip));
            return;
        }
        // The download runs outside the try, so its failures report onDownloadFailure rather than
        // onNetworkError.
        Bitmap result = download(resultUrl);
        if (result == null) {
            outcome.onDownloadFailure();
        } else {
            outcome.onSuccess(result);
        }
    }

    private static Bitmap download(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            // A non-200 reply, an IOException or bytes BitmapFactory cannot decode all give null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            byte[] bytes;
            try (InputStream in = connection.getInputStream()) {
                bytes = readAll(in);
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        // Copies in 16 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
