/*
 * Reads an update description and compares its versionCode with the installed app's. When the new
 * code is higher, it shows a dialog whose confirm button queues the new APK with the system
 * DownloadManager.
 */
package com.bravivan.lingxing.autoupdate;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    /** inData: versionCode, updateMessage and url (the new APK) from the update server. */
    public static void checkForDialog(final Context context, String inData) {
        try {
            JSONObject update = new JSONObject(inData);
            // getString and getInt throw JSONException for a missing key, so an absent field only
            // logs and shows nothing.
            final String message = update.getString("updateMessage");
            final String url = update.getString("url");
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // Strictly greater, so a versionCode equal to the installed one shows nothing.
            if (update.getInt("versionCode") > installed) {
                // Posted to the main looper so the dialog is built on the UI thread, whichever
                // thread calls this method.
                new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                        .setTitle("发现新版本")
                        .setMessage(message)
                        .setPositiveButton("更新", (dialog, which) -> download(context, url))
                        .setNegativeButton("取消", null)
                        .show());
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.e("UpdateChecker", "无效的更新信息: " + inData, e);
        }
    }

    private static void download(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays after completion; nothing here installs the downloaded file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
