/*
 * Runs a started Android service that checks for app updates, downloads the new APK and installs
 * it, driven by the integer "type" extra of each start intent. Type 10 asks the server for version
 * info and broadcasts the VersionBean when its version code exceeds 33. Type 12 fetches the
 * version info again and downloads the APK into the cache while showing a progress notification.
 * Type 14, sent by tapping that notification, installs the downloaded file. Progress, completion
 * and errors go out as local broadcasts on one action, and apkFile, versionBean and the
 * notification objects persist in fields between starts.
 */
package com.brirafen.couriers.service.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.net.progress.ProgressListener;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.dynetlib.http.download.DownloadHelper;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import okhttp3.RequestBody;

public class UpdateService extends Service {
    private Context context;
    /**
     * Action requested by the latest start intent: 10 checks, 12 downloads, 14 installs.
     */
    private int type;
    private VersionBean versionBean;
    /**
     * Stops a second check from starting while one is in flight; both result handlers reset it.
     */
    private boolean checkingUpdate = false;
    /**
     * Last percentage sent, so the notification and broadcast fire only when the whole percentage
     * changes.
     */
    private int lastProgress = 0;
    /**
     * Set only after a downloaded file passes isApkValid. Until then it is null, and a type 14
     * start installs nothing.
     */
    private File apkFile;
    /**
     * When true, a check that finds no newer version shows a toast. It is cleared after each
     * non-null check result.
     */
    private boolean showResult = false;
    private Intent updateIntent;
    /**
     * Copied from the start intent and echoed in every broadcast so a receiver can match the
     * broadcast to the request's page value; it defaults to 0.
     */
    private int page;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent just stops the service.
        if (intent == null) {
            stopSelf();
        } else {
            if (intent.hasExtra("type")) {
                this.type = intent.getIntExtra("type", 10);
                this.page = intent.getIntExtra("page", 0);
                if (this.type == 10) {
                    if (!checkingUpdate) {
                        checkingUpdate = true;
                        checkUpdate();
                    }
                } else if (this.type == 12) {
                    requestDownloadUrl(); //申请下载APK
                } else if (this.type == 14) {
                    // notificationManager exists only after a download in this service instance
                    // has shown its notification.
                    if (notificationManager != null) {
                        notificationManager.cancel(3956);
                    }
                    installApk(apkFile);
                }
            }
            // Stored after the type dispatch; checkUpdate's success handler reads it and then
            // clears it.
            if (intent.hasExtra("show")) {
                showResult = intent.getBooleanExtra("show", true);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检查APK版本更新
     */
    private void checkUpdate() {

        // Starts from the shared base parameters, drops PdaSn and TenantID, passes the rest
        // through ParamEncryptor.sign and sends them as a JSON body.
        Map<String, String> params = AccountHelper.buildBaseParams(this.context);
        params.remove("PdaSn");
        params.remove("TenantID");
        ParamEncryptor.sign(params, "");
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));

        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().checkAppVersion(body))
                .subscribe(new ErrorHandlingObserver<VersionBean>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // Resetting the guard on failure lets the next type 10 start try again.
                        checkingUpdate = false;
                        Log.e("TGA", i + "-checkUpdate-" + s);
                    }

                    @Override
                    public void onSuccess(VersionBean data) {
                        if (data != null) {
                            // The whole response is cached as JSON under download_url, whether or
                            // not it is newer.
                            SpUtils.putString(context, "download_url", new Gson().toJson(data));
                            try {
                                if (data != null) {
                                    // The threshold is fixed in this build: a server version code
                                    // of 34 or more broadcasts the VersionBean, while 33 or less
                                    // counts as up to date.
                                    if (33 < data.getVersionCode()) {
                                        sendVersionBean(data);
                                    } else {
                                        if (showResult) {
                                            ToastUtils.showToastIfNotNull(context, "当前已是最新版本");
                                        }
                                    }
                                } else {
                                    ToastUtils.showToastIfNotNull(context, "后台未配置更新版本信息");
                                }
                            } catch (Exception e) {
                            } finally {
                                // Runs even if the comparison or broadcast throws, so the guard
                                // and the toast flag are cleared after every non-null response.
                                checkingUpdate = false;
                                showResult = false;
                            }
                        }
                    }
                });
    }

    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;

    private void showDownloadNotification() {
        // The manager and builder are kept in fields because the progress listener and download
        // handlers update this same notification later.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later need a channel before notifying, so the "update" channel is created
        // with high importance first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "update";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "updateAPk",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(
                    context, channelId);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        /**
         * 设置只顯示一次通知栏
          */
        notificationBuilder.setSmallIcon(R.mipmap.logo);
        // Keeps the repeated progress updates from alerting the user again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentTitle("安装包正在下载...")
                .setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // Tapping the notification starts this service again with type 14, which installs apkFile.
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("type", 14);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        // Every update uses the same notification id, so each notify replaces this one
        // notification instead of adding another.
        notificationManager.notify(3956, notificationBuilder.build());

    }


    /**
     * 申请下载APK
     */
    private void requestDownloadUrl() {
        // Uses the same checkAppVersion endpoint as checkUpdate, but builds the body with
        // TgaLogger.buildBody and skips the version comparison.
        Map<String, String> params = AccountHelper.buildBaseParams(context);
        params.remove("PdaSn");
        params.remove("TenantID");
        RequestBody body = TgaLogger.buildBody(params, "");
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().checkAppVersion(body))
                .subscribe(new ErrorHandlingObserver<VersionBean>() {
                    @Override
                    public void onFailure(int i, String s) {
                        Log.e("TGA", i + "---getAppUpdateLink-->" + s);
                    }

                    @Override
                    public void onSuccess(VersionBean data) {
                        if (data != null) {
                            // downloadApk() reads the URL from versionBean, so it must be stored
                            // before the download starts.
                            versionBean = data;
                            SpUtils.putString(context, "download_url", new Gson().toJson(versionBean));
                            downloadApk();//下载apk
                        }
                    }
                });
    }


    /**
     * 判断是否为型号ES226-CI的设备
     */
    private boolean isSpecialDevice() {
        // Matches any model string that contains ES226-CI, not only an exact match.
        return Build.MODEL.contains("ES226-CI");
    }

    /**
     * 开始下载apk
     */
    private void downloadApk() {
        // The notification must exist first, because the progress listener and result handlers use
        // notificationBuilder and notificationManager.
        showDownloadNotification();
        // Downloads versionBean's URL through the upload API with a progress listener, saving
        // under a fixed name in the update folder that getCacheDir() returns.
        HttpApiHelper.Companion.downloadFile(HttpApiHelper.Companion.getInstance().getUploadApi(new ProgressListener() {
                    @Override
                    public void onProgress(long read, long total, boolean done) {
                        // Assumes total is positive. For example, 512 of 2048 bytes gives
                        // 512*100/2048 = 25; multiplying before dividing keeps whole percentages
                        // instead of truncating to 0.
                        int progress = (int) (read * 100 / total);
                        // Limits updates to one per whole-percentage change rather than one per
                        // received chunk.
                        if (progress != lastProgress) { //发送广播
                            Log.e("TGA", progress + "---------->");
                            lastProgress = progress;
                            notificationBuilder.setContentText(progress + "%").setProgress(100, progress, false);
                            notificationManager.notify(3956, notificationBuilder.build());
                            sendProgress(progress, 0);
                        }
                    }
                }).download(versionBean.getDownloadUrl())
                , getCacheDir().getAbsolutePath(),
                "dgj.apk",
                new DownloadHelper<File>() {
                    @Override
                    public void onDownloadError(Throwable e) {
                        Log.e("TGA", "-------------->onDownLoadFail");
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        notificationBuilder.setContentTitle("下载失败，请检查网络");
                        notificationManager.notify(3956, notificationBuilder.build());
                        // 101 is the failure code for receivers, outside the 0 to 100 progress
                        // range.
                        sendProgress(101, 0);
                    }

                    @Override
                    public int handleFile(File file) {
                        // A file that fails validation is not stored in apkFile and no completion
                        // broadcast is sent, so the notification keeps its downloading title.
                        if (isApkValid(file.getAbsolutePath())) {
                            apkFile = file;
                            notificationBuilder.setContentTitle("下载已完成，点击安装");
                            notificationManager.notify(3956, notificationBuilder.build());
                            // 100 tells receivers the download finished and passed validation.
                            sendProgress(100, 0);
                        } else {
                            Toast.makeText(context, "安装文件不完整，请重新下载", Toast.LENGTH_SHORT).show();
                        }
                        return 0;
                    }

                });

    }


    /**
     * Overrides Service.getCacheDir for this service, so any call here returns an update subfolder
     * of the external cache. It falls back to the internal cache when getExternalCacheDir returns
     * null.
     */
    @Override
    public File getCacheDir() {
        File ex = context.getExternalCacheDir();
        if (ex == null) {
            ex = super.getCacheDir();
        }
        return new File(ex, "update");
    }


    /**
     * 检查APK文件的完整性
     *
     * @param path APK路径
     */
    public boolean isApkValid(String path) {
        // Any exception, including a failed package lookup in hasInstalledSignatures, yields
        // false.
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive without installing it; a null result means the file could not be
            // read as a package.
            PackageInfo info = pm.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            // Requires the archive to carry this app's package name and the same signer set as the
            // installed app.
            return info != null
                    && context.getPackageName().equals(info.packageName)
                    && hasInstalledSignatures(pm, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares signer sets ignoring order and duplicates. Archive {A} against installed {A}
     * matches, {A} against {A, B} does not, and a missing or empty array on either side fails.
     */
    private boolean hasInstalledSignatures(PackageManager pm, PackageInfo archive)
            throws PackageManager.NameNotFoundException {
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] archiveSigs = archive.signatures;
        Signature[] installedSigs = installed.signatures;
        if (archiveSigs == null || archiveSigs.length == 0 || installedSigs == null || installedSigs.length == 0) {
            return false;
        }
        return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
    }

    /**
     * 安装APK
     *
     * @param file 下载好的更新APK文件
     */
    public void installApk(File file) {
        // A null file returns without action, as when a type 14 start arrives before any download
        // was validated.
        if (file == null) {
            return;
        }
        // Validates again at install time, so a cached file changed since the download is
        // rejected.
        if (!isApkValid(file.getAbsolutePath())) {
            Toast.makeText(context, "安装文件不完整，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        // On that model the install request goes out as a broadcast carrying fixed extras and the
        // file path, instead of opening an installer activity.
        if (isSpecialDevice()) { //该型号设备通过MDM广播安装
            Intent intent = new Intent("extra.mdm.request");
            intent.putExtra("Timestamp", System.currentTimeMillis());
            intent.putExtra("Cmd", 22);
            intent.putExtra("Mode", 0);
            intent.putExtra("Option", 1);
            intent.putExtra("Path", file.getPath());
            sendBroadcast(intent);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // NEW_TASK is needed because startActivity is called from a service. setFlags here
            // replaces the flags set above before the read grant is added.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N, file URIs cannot be handed to other apps, so the file goes through
            // the app's FileProvider authority with a temporary read grant.
            Uri contentUri = FileProvider.getUriForFile(context, "com.brirafen.jd.courier.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before N, the installer accepts a plain file URI.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * The parameter shadows the lastProgress field. Values 0 to 99 report progress, 100 completion
     * and 101 failure, and every call here passes type 0.
     */
    private void sendProgress(int lastProgress, int type) {
        // Rebuilt on each call, so the field holds only the most recent broadcast.
        updateIntent = new Intent();
        updateIntent.setAction("com.brirafen.courier.update_service");
        updateIntent.putExtra("update_pro", lastProgress);
        updateIntent.putExtra("update_type", type);
        updateIntent.putExtra("page", page);
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
    }


    /**
     * Uses the same action as the progress broadcasts; receivers tell them apart by the
     * VersionBean extra.
     */
    private void sendVersionBean(VersionBean data) {
        updateIntent = new Intent();
        updateIntent.setAction("com.brirafen.courier.update_service");
        updateIntent.putExtra("VersionBean", data);
        updateIntent.putExtra("page", page);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
    }


}
