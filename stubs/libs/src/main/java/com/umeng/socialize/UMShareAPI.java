package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for com.umeng.socialize.UMShareAPI: UMeng sign-in and share (WeChat) are services that can't be had
 * here, so this is a plain stand-in that lets the app's code run. Sign-in answers, on the main thread, with the
 * ids of this installation's one stand-in account: "unionid" is "union_" and "openid" is "open_" followed by 32 hex
 * digits made once and kept in the SharedPreferences "umeng_stand_in"; the backend replacement takes them as any
 * other WeChat ids (loginByWechat / incomeBindWechat). Share answers with success for content that has a title or
 * a link, and with an error for empty content.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String id = accountId();
        Map<String, String> data = new HashMap<>();
        data.put("unionid", "union_" + id);
        data.put("openid", "open_" + id);
        data.put("name", "微信用户" + id.substring(0, 4));
        data.put("profile_image_url", "");
        main.post(() -> listener.onComplete(platform, 0, data));
    }

    public void share(Activity activity, SHARE_MEDIA platform, String title, String text, String image,
                      String url, UMShareListener listener) {
        if (title.isEmpty() && url.isEmpty()) {
            main.post(() -> listener.onError(platform, new IllegalArgumentException("分享内容为空")));
        } else {
            main.post(() -> listener.onResult(platform));
        }
    }

    private synchronized String accountId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("account", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("account", id).apply();
        }
        return id;
    }
}
