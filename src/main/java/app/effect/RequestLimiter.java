package app.effect;

import util.AppLog;
import util.PrefsUtils;

import android.content.Context;

import java.util.Calendar;

public abstract class RequestLimiter {

    // Kiểm tra số lần Generate ngày hôm nay có vượt quá 50 lần không
    public static boolean isDailyLimitReached(Context context) {
        // Compares the stored day with today and, on a new or missing day, resets the count as a
        // side effect; it never counts a request itself. Call it before incrementRequestCount so a
        // new day's first request is not added to the old count.
        java.util.Calendar rightNow = Calendar.getInstance();
        // MONTH is zero-based, hence the +1. The parts are joined by dashes, so month 3, day 5
        // gives the year followed by "-3-5". Calendar.getInstance uses the default
        // time zone, so the day changes at local midnight.
        String today = "" + (rightNow.get(Calendar.YEAR))
                + "-" + (1 + rightNow.get(Calendar.MONTH)) + "-"
                + (rightNow.get(Calendar.DAY_OF_MONTH));
        AppLog.log("AD_TEST","current date is: " + today);
        String requestDate = PrefsUtils.getString(context,"doubao_model",
                "request_date");
        if (requestDate == null || requestDate.isEmpty()) {
            PrefsUtils.putInt(context,"doubao_model",
                    "request_count", 0);
            PrefsUtils.putString(context,"doubao_model",
                    "request_date", today);
            AppLog.log("AD_TEST","doubao model-->exceed one day");
            return false;
        }
        if (!today.equals(requestDate)) {
            PrefsUtils.putInt(context,"doubao_model","request_count",0);
            PrefsUtils.putString(context,"doubao_model","request_date",today);
            AppLog.log("AD_TEST","doubao model-->exceed one day");
            return false;
        } else {
            int requestCount = PrefsUtils.getInt(context,"doubao_model",
                    "request_count");
            // Allows 50 counted requests per day: the check passes with 49 stored and fails with
            // 50.
            boolean result = requestCount >= 50;
            if (result) {
                AppLog.log("AD_TEST","doubao_model-->exceed max request");
            }
            return result;
        }
    }

    // Mỗi lần gọi sẽ tăng Request Count lên 1
    public static void incrementRequestCount(Context context) {
        int requestCount = PrefsUtils.getInt(context,"doubao_model",
                "request_count");
        // A stored -1 counts as no requests yet, so the first increment stores 1.
        if (requestCount == -1) requestCount = 0;
        requestCount++;
        PrefsUtils.putInt(context,"doubao_model",
                "request_count", requestCount);
        AppLog.log("AD_TEST","doubao model-->request count " + requestCount);
    }
}
