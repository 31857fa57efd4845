package com.valbetor.server;

import com.google.gson.JsonObject;

/**
 * OauthNet: SMS codes, sign-in by phone and code, by WeChat (unionId from the sign-in stand-in), by the carrier's
 * one-click token (its stand-in names the phone number), and token refresh. Answers UserBean / Token shapes.
 */
public final class OauthEndpoints implements Endpoints {

    /** Code of a WeChat account that has no phone bound yet (the app then opens the bind-phone screen). */
    public static final int CODE_WECHAT_NOT_BOUND = 7005;

    @Override
    public void register(Api api) {
        api.handle("oauth", "sendSMS", call -> {
            call.store.newSmsCode(phone(call.str("tel")));
            return null;
        });

        api.handle("oauth", "authorizationPhone", call -> {
            String tel = phone(call.str("tel"));
            call.store.checkSmsCode(tel, call.str("code"));
            return signIn(call, findOrCreate(call.store, tel));
        });

        api.handle("oauth", "loginByPhoneNumber", call -> {
            // The carrier's one-click token can't be checked here; its stand-in hands over the phone number itself.
            String token = call.str("token");
            if (token == null || !token.trim().matches("1\\d{10}")) {
                throw ApiException.badRequest("本机号码认证失败，请使用验证码登录");
            }
            return signIn(call, findOrCreate(call.store, token.trim()));
        });

        api.handle("oauth", "loginByWechat", call -> {
            String unionId = call.str("unionId");
            if (unionId == null || unionId.isBlank()) throw ApiException.badRequest("微信授权失败");
            JsonObject user = call.store.userBy("unionId", unionId);
            if (user == null) throw new ApiException(CODE_WECHAT_NOT_BOUND, "该微信还未绑定手机号");
            return signIn(call, user);
        });

        api.handle("oauth", "registerByWechatPhone", call -> {
            JsonObject params = call.obj("params");
            String tel = phone(Json.str(params, "tel"));
            call.store.checkSmsCode(tel, Json.str(params, "code"));
            String unionId = Json.str(params, "unionId");
            if (unionId == null || unionId.isBlank()) throw ApiException.badRequest("微信授权失败");
            JsonObject bound = call.store.userBy("unionId", unionId);
            JsonObject user = findOrCreate(call.store, tel);
            if (bound != null && bound != user) throw ApiException.badRequest("该微信已绑定其他手机号");
            user.addProperty("unionId", unionId);
            String openId = Json.str(params, "openId");
            if (openId != null && !openId.isEmpty()) user.addProperty("openId", openId);
            String name = Json.str(params, "name");
            if (Json.str(user, "name") == null && name != null && !name.isBlank()) user.addProperty("name", name);
            String avatar = Json.str(params, "avatar");
            if (!user.has("avatarVo") && avatar != null && avatar.startsWith("http")) {
                user.add("avatarVo", Json.obj("photoUrl", avatar));
            }
            return signIn(call, user);
        });

        api.handle("oauth", "refreshToken", call -> {
            JsonObject user = call.store.useRefreshToken(call.str("refreshToken"));
            if (user == null) throw new ApiException(ApiException.NOT_LOGGED_IN, "登录已过期，请重新登录");
            JsonObject oauth = call.store.issueTokens(user.get("id").getAsLong());
            JsonObject token = Json.obj("token", oauth.get("token"), "refresToken", oauth.get("refresToken"));
            token.add("user", userBean(user, oauth));
            return token;
        });
    }

    /** An 11-digit mainland mobile number, or a 400 answer. */
    static String phone(String tel) {
        if (tel == null || !tel.trim().matches("1\\d{10}")) throw ApiException.badRequest("请输入正确的手机号");
        return tel.trim();
    }

    private static JsonObject findOrCreate(Store store, String tel) {
        JsonObject user = store.userBy("tel", tel);
        return user != null ? user : store.createUser(tel);
    }

    private static JsonObject signIn(Call call, JsonObject user) {
        String device = call.str("device");
        if (device != null) user.addProperty("device", device);
        String source = call.str("source");
        if (source != null) user.addProperty("source", source);
        return userBean(user, call.store.issueTokens(user.get("id").getAsLong()));
    }

    /** The app's UserBean: id, tel, name, sxId, cMsgId, oauth {token, refresToken}, info {userId, name, avatar, avatarVo, gender}. */
    public static JsonObject userBean(JsonObject user, JsonObject oauth) {
        JsonObject avatarVo = user.has("avatarVo") && user.get("avatarVo").isJsonObject()
                ? user.getAsJsonObject("avatarVo") : null;
        JsonObject info = Json.obj(
                "userId", user.get("id"),
                "name", user.get("name"),
                "avatar", avatarVo == null ? null : avatarVo.get("photoUrl"),
                "avatarVo", avatarVo,
                "gender", user.has("gender") ? user.get("gender") : 0);
        return Json.obj(
                "id", user.get("id"),
                "tel", user.get("tel"),
                "name", user.get("name"),
                "sxId", user.get("sxId"),
                "cMsgId", user.get("cMsgId"),
                "oauth", oauth,
                "info", info);
    }
}
