/*
 * Downloads the file named by the "url" extra into BelraLio.apk in the public Downloads directory
 * on the IntentService worker thread. Progress is reported as local broadcasts on one action, with
 * the "update_progress" extra set to a percentage while copying, -1 on a non-200 reply or an
 * IOException, and 100 after a successful copy.
 */
package com.belralio.app.android.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int count;
        // A missing or malformed extra makes new URL throw MalformedURLException, an IOException,
        // so it is reported as -1.
        String urlString = intent.getStringExtra("url");
        URL url;
        Intent intent2 = new Intent("com.belralio.app.android.update.broacast");
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 reports -1 and returns, and the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                intent2.putExtra("update_progress", -1);
                android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                return;
            }

            connection.connect();
            // The length is -1 when the server sends none. In that case no percentage broadcasts
            // are sent and only the final 100 arrives.
            int lenghtOfFile = connection.getContentLength();
            input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream(
                    Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getPath() + "/BelraLio.apk");
            byte data[] = new byte[1024];

            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                if (lenghtOfFile > 0) {
                    // total is a long, so multiplying by 100 cannot overflow int for large files.
                    // For example, 512 of 2048 bytes gives 25. The same Intent is reused, so each
                    // broadcast overwrites the extra.
                    intent2.putExtra("update_progress", (int) (total * 100 / lenghtOfFile));
                    android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                }
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
            intent2.putExtra("update_progress", -1);
            android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
            // Returning here skips the final 100 broadcast, so listeners see -1 as the last value.
            return;
        } finally {
            // The streams are closed again on every path, and closeQuietly ignores nulls and close
            // errors, so a second close after a normal finish raises nothing.
            closeQuietly(output);
            closeQuietly(input);
            if (connection != null) {
                connection.disconnect();
            }
        }

        intent2.putExtra("update_progress", 100);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
    }

    /**
     * Closes without propagating IOException, so cleanup in finally cannot replace the exception
     * or outcome already reached.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
