// Stand-in for UpdateAppUtils 2.x (update): the update dialog and the APK download.
package update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Collects the update's url, title, content and configs, then update() shows the custom dialog on
 * the top activity. Its confirm button downloads the APK with OkHttp into the app's external files
 * dir (the cache dir when there is none) as update.apk, showing the progress on the button and in
 * a notification. Installing is the device's part: the finished file is only logged.
 */
public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final String CHANNEL = "update";
    private static final int NOTIFY_ID = 1;
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private String title;
    private String content;
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();

    /**
     * No init(context) call is needed before update() here, unlike UpdateAppUtils 2.x, which
     * requires one.
     */
    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /** Shows the dialog: title and content filled in, cancel hidden when the update is forced. */
    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        // A plain Dialog is shown on whichever activity is on top. UpdateAppUtils 2.x shows its
        // dialog in an activity of its own.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(uiConfig.getCustomLayoutId());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        boolean force = updateConfig.isForce();
        dialog.setCancelable(!force);
        ((TextView) find(dialog, "tv_update_title")).setText(title);
        ((TextView) find(dialog, "tv_update_content")).setText(content);
        View cancel = find(dialog, "btn_update_cancel");
        View line = find(dialog, "view_line");
        if (cancel != null) {
            cancel.setVisibility(force ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        if (line != null) {
            line.setVisibility(force ? View.GONE : View.VISIBLE);
        }
        TextView sure = (TextView) find(dialog, "btn_update_sure");
        sure.setOnClickListener(v -> download(activity.getApplicationContext(), dialog, sure));
        dialog.show();
    }

    private static View find(Dialog dialog, String name) {
        Context context = dialog.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(Context context, Dialog dialog, TextView sure) {
        File dir = context.getExternalFilesDir(null);
        File apk = new File(dir != null ? dir : context.getCacheDir(), "update.apk");
        boolean force = updateConfig.isForce();
        Handler main = new Handler(Looper.getMainLooper());
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("更新").build());
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(updateConfig.getNotifyImgRes())
                .setContentTitle(title)
                .setOngoing(true);
        sure.setEnabled(false);
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    Log.e(TAG, "APK download failed: " + apkUrl, e);
                    manager.cancel(NOTIFY_ID);
                    sure.setText("下载失败，点击重试");
                    sure.setEnabled(true);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            main.post(() -> {
                                sure.setText("下载中 " + percent + "%");
                                manager.notify(NOTIFY_ID, notification.setProgress(100, percent, total <= 0).build());
                            });
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // After a finished download, UpdateAppUtils 2.x goes on to install the APK. This
                // stub stops at the log line, the notification and the button text.
                main.post(() -> {
                    Log.i(TAG, "APK downloaded to " + apk.getAbsolutePath());
                    manager.notify(NOTIFY_ID, notification.setProgress(0, 0, false).setOngoing(false)
                            .setContentText("下载完成").build());
                    sure.setText("下载完成");
                    if (!force) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
