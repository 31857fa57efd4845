package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * MomentNet: moments, evaluations of scripts and stores, their comments and likes.
 *
 * <p>Tables:
 * "moments" {userId, title, body, content (title and body in one text, for search), place, type (0 pictures, 1 video),
 * photos [{photoId, photoUrl}], video {videoId, videoUrl} (type 1), topicIds [..], visible (0 everyone, 1 users who
 * follow each other with the author, 2 the author only), evaId (a moment shown for an evaluation published with
 * isSyn 1), likeNum, createTime (millis)};
 * "evaluations" {userId, sourceType (0 script, 1 store), bodyId (seed script / store id), title, body, content, place,
 * type, photos, video, topicIds, playScore, dmScore, sideScore, serverScore (stars 1-5; a script evaluation has only
 * playScore), multipleScore (0-10), momentId (its moment, when published with isSyn 1), likeNum, createTime};
 * "comments" {type (1 moment, 2 evaluation), refId, userId, content, parentId (0 for a comment, else the comment a reply
 * belongs to), replyToId (the reply a reply answers, 0 when it answers the comment), replyToUserId, likeNum, createTime};
 * "thumbs" {userId, type (1 moment, 2 evaluation, 3 comment, 4 reply), refId, createTime}.
 * Seed: "topics" {id, name}; "evaTypes" {type, name, minScore / belowScore (range of multipleScore), mediaType}: the
 * tabs of an evaluation list.
 * Other endpoints show a moment as the app's MomentLiBeanV2 with {@link #momentBean} and test who may see it with
 * {@link #canSee}.
 */
public final class MomentEndpoints implements Endpoints {

    static final int MOMENT = 1;
    static final int EVALUATION = 2;
    static final int COMMENT = 3;
    static final int REPLY = 4;

    static final int VISIBLE_ALL = 0;
    static final int VISIBLE_FRIENDS = 1;
    static final int VISIBLE_AUTHOR = 2;

    static final int MAX_PHOTOS = 9;
    static final int MAX_TITLE = 50;
    static final int MAX_BODY = 1000;
    static final int MAX_COMMENT = 300;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Api api) {
        // ---------------- publish ----------------

        api.handle("moment", "publishMoment", call -> {
            // the first version has media only
            JsonObject user = call.user();
            JsonObject row = Json.obj("userId", id(user), "title", "", "body", "", "content", "",
                    "topicIds", new JsonArray(), "visible", VISIBLE_ALL, "likeNum", 0,
                    "createTime", System.currentTimeMillis());
            setMedia(call, user, call.obj("params"), row);
            call.store.insert("moments", row);
            return null;
        });

        api.handle("moment", "publishMomentV2", call -> {
            JsonObject user = call.user();
            JsonObject p = call.obj("params");
            int visible = Json.integer(p, "visible", VISIBLE_ALL);
            if (visible != VISIBLE_ALL && visible != VISIBLE_FRIENDS && visible != VISIBLE_AUTHOR) {
                throw ApiException.badRequest("可见范围不正确");
            }
            JsonObject row = Json.obj("userId", id(user), "visible", visible, "likeNum", 0,
                    "createTime", System.currentTimeMillis());
            setText(call, p, row);
            setMedia(call, user, p, row);
            call.store.insert("moments", row);
            return null;
        });

        api.handle("moment", "publishEva", call -> {
            JsonObject user = call.user();
            JsonObject p = call.obj("params");
            long editId = Json.lng(p, "id", 0);
            JsonObject eva;
            if (editId != 0) {
                eva = ownRow(call, "evaluations", String.valueOf(editId), "评价");
            } else {
                int sourceType = Json.integer(p, "sourceType", 0);
                if (sourceType != 0 && sourceType != 1) throw ApiException.badRequest("评价对象类型不正确");
                String bodyId = Json.str(p, "bodyId");
                if (body(call.store, sourceType, bodyId) == null) {
                    throw ApiException.notFound(sourceType == 1 ? "店铺不存在" : "剧本不存在");
                }
                eva = Json.obj("userId", id(user), "sourceType", sourceType, "bodyId", Long.parseLong(bodyId.trim()),
                        "likeNum", 0, "createTime", System.currentTimeMillis());
            }
            JsonObject changed = Json.copy(eva);
            setText(call, p, changed);
            setMedia(call, user, p, changed);
            setScores(p, changed);
            for (String field : new ArrayList<>(eva.keySet())) eva.remove(field);
            for (String field : changed.keySet()) eva.add(field, changed.get(field));
            if (editId == 0) call.store.insert("evaluations", eva);

            JsonObject moment = eva.has("momentId") ? call.store.table("moments").get(Json.lng(eva, "momentId", 0)) : null;
            if (moment == null && editId == 0 && Json.integer(p, "isSyn", 0) == 1) {
                moment = Json.obj("userId", id(user), "evaId", eva.get("id"), "visible", VISIBLE_ALL, "likeNum", 0,
                        "createTime", Json.lng(eva, "createTime", 0));
                call.store.insert("moments", moment);
                eva.add("momentId", moment.get("id"));
            }
            if (moment != null) {
                for (String field : new String[]{"title", "body", "content", "place", "type", "photos", "video", "topicIds"}) {
                    if (eva.has(field)) moment.add(field, eva.get(field));
                    else moment.remove(field);
                }
            }
            return null;
        });

        api.handle("moment", "getEvaEditInfo", call -> {
            call.user();
            return evaDetail(call, ownRow(call, "evaluations", call.required("id"), "评价"));
        });

        api.handle("moment", "deleteEvaOrMoment", call -> {
            call.user();
            boolean isEva = call.bool("isEva", false);
            JsonObject row = ownRow(call, isEva ? "evaluations" : "moments", call.required("id"), isEva ? "评价" : "动态");
            if (isEva) {
                deleteTarget(call.store, EVALUATION, row);
                JsonObject moment = call.store.table("moments").get(Json.lng(row, "momentId", 0));
                if (moment != null) deleteTarget(call.store, MOMENT, moment);
            } else {
                deleteTarget(call.store, MOMENT, row);
                JsonObject eva = call.store.table("evaluations").get(Json.lng(row, "evaId", 0));
                if (eva != null) eva.remove("momentId");
            }
            return null;
        });

        // ---------------- lists ----------------

        api.handle("moment", "getRecommendMomentList", call -> {
            JsonObject me = call.userOrNull();
            return momentPage(call, newest(call.store, "moments", m -> canSee(call.store, me, m)));
        });

        api.handle("moment", "getMomentListByFocus", call -> {
            JsonObject me = call.user();
            return momentPage(call, newest(call.store, "moments", m -> canSee(call.store, me, m)
                    && UserEndpoints.follows(call.store, id(me), Json.lng(m, "userId", 0))));
        });

        api.handle("moment", "getMomentByTopic", call -> {
            JsonObject me = call.userOrNull();
            JsonObject topic = topic(call.store, call.required("topicId"));
            if (topic == null) throw ApiException.notFound("话题不存在");
            long topicId = Json.lng(topic, "id", 0);
            return momentPage(call, newest(call.store, "moments",
                    m -> canSee(call.store, me, m) && hasTopic(m, topicId)));
        });

        api.handle("moment", "getUserMomentList", call -> {
            JsonObject me = call.userOrNull();
            String userId = call.str("userId");
            JsonObject user = userId == null || userId.isBlank() ? call.user() : liveUser(call.store, userId);
            if (user == null) throw ApiException.notFound("用户不存在");
            long uid = id(user);
            int type = call.integer("type", 0);
            List<JsonObject> rows;
            if (type == 0) {
                rows = newest(call.store, "moments", m -> Json.lng(m, "userId", 0) == uid && canSee(call.store, me, m));
            } else if (type == 1) {
                rows = new ArrayList<>();
                for (JsonObject thumb : newest(call.store, "thumbs",
                        t -> Json.lng(t, "userId", 0) == uid && Json.integer(t, "type", 0) == MOMENT)) {
                    JsonObject m = call.store.table("moments").get(Json.lng(thumb, "refId", 0));
                    if (m != null && canSee(call.store, me, m)) rows.add(m);
                }
            } else {
                throw ApiException.badRequest("未知的列表类型");
            }
            return momentPage(call, rows);
        });

        api.handle("moment", "getUserEvaList", call -> {
            long me = call.userId();
            return page(call, newest(call.store, "evaluations", e -> Json.lng(e, "userId", 0) == me),
                    e -> evaListBean(call, e));
        });

        api.handle("moment", "getEvaListV2", call -> {
            int sourceType = call.integer("sourceType", 0);
            String bodyId = call.str("bodyId");
            if (body(call.store, sourceType, bodyId) == null) throw ApiException.notFound("评价对象不存在");
            JsonObject evaType = evaType(call.store, call.integer("type", 0));
            if (evaType == null) throw ApiException.badRequest("未知的评价分类");
            return page(call, newest(call.store, "evaluations",
                    e -> isOf(call.store, e, sourceType, bodyId) && ofType(evaType, e)), e -> evaListBean(call, e));
        });

        api.handle("moment", "getEvaTypeList", call -> {
            int sourceType = call.integer("sourceType", 0);
            String bodyId = call.str("bodyId");
            if (body(call.store, sourceType, bodyId) == null) throw ApiException.notFound("评价对象不存在");
            List<JsonObject> evas = call.store.find("evaluations", e -> isOf(call.store, e, sourceType, bodyId));
            JsonArray out = new JsonArray();
            for (JsonObject t : call.store.seedRows("evaTypes")) {
                int num = 0;
                for (JsonObject e : evas) {
                    if (ofType(t, e)) num++;
                }
                out.add(Json.obj("type", t.get("type"), "name", t.get("name"), "num", num));
            }
            return out;
        });

        api.handle("moment", "getMomentDetail", call ->
                momentBean(call, visibleMoment(call, call.required("id"))));

        api.handle("moment", "getEvaDetail", call -> evaDetail(call, evaluation(call, call.required("id"))));

        api.handle("moment", "getInterestThree", call -> {
            JsonObject me = call.userOrNull();
            long meId = me == null ? 0 : id(me);
            List<JsonObject> users = call.store.find("users", u -> !Json.bool(u, "deleted", false)
                    && Json.str(u, "name") != null && id(u) != meId && !UserEndpoints.follows(call.store, meId, id(u)));
            // the most followed first
            users.sort(Comparator.comparingInt((JsonObject u) -> followCount(call.store, "followId", id(u), "userId"))
                    .reversed());
            return page(call, users, u -> Json.obj(
                    "id", id(u),
                    "name", u.get("name"),
                    "photoVo", u.get("avatarVo"),
                    "ativeCou", followCount(call.store, "userId", id(u), "followId"),
                    "passivityCou", followCount(call.store, "followId", id(u), "userId"),
                    "isFollow", 0));
        });

        // ---------------- likes and comments ----------------

        api.handle("moment", "thumb", call -> {
            JsonObject me = call.user();
            int type = call.integer("type", 0);
            String refId = call.required("refId");
            JsonObject row;
            String what;
            switch (type) {
                case MOMENT:
                    row = visibleMoment(call, refId);
                    what = "你的动态";
                    break;
                case EVALUATION:
                    row = evaluation(call, refId);
                    what = "你的评价";
                    break;
                case COMMENT:
                case REPLY:
                    row = comment(call, refId, type == REPLY);
                    what = type == REPLY ? "你的回复" : "你的评论";
                    break;
                default:
                    throw ApiException.badRequest("未知的点赞类型");
            }
            long rowId = id(row);
            List<JsonObject> mine = call.store.find("thumbs", t -> Json.lng(t, "userId", 0) == id(me)
                    && Json.integer(t, "type", 0) == type && Json.lng(t, "refId", 0) == rowId);
            int likeNum = Json.integer(row, "likeNum", 0);
            if (!mine.isEmpty()) {
                call.store.table("thumbs").remove(id(mine.get(0)));
                row.addProperty("likeNum", Math.max(0, likeNum - 1));
                return 0;
            }
            call.store.insert("thumbs", Json.obj("userId", id(me), "type", type, "refId", rowId,
                    "createTime", System.currentTimeMillis()));
            row.addProperty("likeNum", likeNum + 1);
            interaction(call.store, Json.lng(row, "userId", 0), me, "isPraise", name(me) + "赞了" + what);
            return 1;
        });

        api.handle("moment", "getCommentList", call -> {
            int type = call.integer("type", 0);
            JsonObject target = commentTarget(call, type, call.required("refId"));
            long refId = id(target);
            long author = Json.lng(target, "userId", 0);
            List<JsonObject> comments = newest(call.store, "comments", c -> Json.integer(c, "type", 0) == type
                    && Json.lng(c, "refId", 0) == refId && Json.lng(c, "parentId", 0) == 0);
            return page(call, comments, c -> {
                List<JsonObject> replies = replies(call.store, id(c));
                JsonObject bean = commentBean(call, c, author);
                if (!replies.isEmpty()) addAnswer(call, bean, replies.get(0), author);
                bean.addProperty("laveAnswerNum", Math.max(0, replies.size() - 1));
                return bean;
            });
        });

        api.handle("moment", "getCommentReplayList", call -> {
            JsonObject comment = comment(call, call.required("commentId"), false);
            long author = Json.lng(commentTarget(call, Json.integer(comment, "type", 0), Json.str(comment, "refId")),
                    "userId", 0);
            // newest first, as the comment list shows its latest reply; the page goes on after lastAnswerId
            List<JsonObject> replies = replies(call.store, id(comment));
            long last = call.lng("lastAnswerId", 0);
            int from = 0;
            for (int i = 0; i < replies.size(); i++) {
                if (id(replies.get(i)) == last) from = i + 1;
            }
            int size = call.integer("pageSize", 10);
            if (size <= 0) size = 10;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(replies.size(), from + size); i++) {
                JsonObject bean = Json.obj("commentId", id(comment));
                addAnswer(call, bean, replies.get(i), author);
                bean.addProperty("laveAnswerNum", replies.size() - i - 1);
                list.add(bean);
            }
            return Json.obj("list", list, "total", replies.size(), "pageSize", size, "isFirstPage", from == 0);
        });

        api.handle("moment", "sendComment", call -> {
            JsonObject me = call.user();
            int type = call.integer("type", 0);
            JsonObject target = commentTarget(call, type, call.required("refId"));
            String content = text(call.str("content"), MAX_COMMENT, "评论", true);
            JsonObject c = call.store.insert("comments", Json.obj(
                    "type", type,
                    "refId", id(target),
                    "userId", id(me),
                    "content", content,
                    "parentId", 0,
                    "replyToId", 0,
                    "likeNum", 0,
                    "createTime", System.currentTimeMillis()));
            long author = Json.lng(target, "userId", 0);
            interaction(call.store, author, me, "isComment", name(me) + "评论了你：" + content);
            return commentBean(call, c, author);
        });

        api.handle("moment", "replyComment", call -> {
            JsonObject me = call.user();
            JsonObject comment = comment(call, call.required("commentId"), false);
            JsonObject target = commentTarget(call, Json.integer(comment, "type", 0), Json.str(comment, "refId"));
            long parentId = call.lng("parentId", 0);
            JsonObject answered = null;
            if (parentId != 0) {
                answered = comment(call, String.valueOf(parentId), true);
                if (Json.lng(answered, "parentId", 0) != id(comment)) throw ApiException.notFound("回复不存在");
            }
            String content = text(call.str("content"), MAX_COMMENT, "回复", true);
            long replyTo = Json.lng(answered != null ? answered : comment, "userId", 0);
            JsonObject reply = call.store.insert("comments", Json.obj(
                    "type", comment.get("type"),
                    "refId", comment.get("refId"),
                    "userId", id(me),
                    "content", content,
                    "parentId", id(comment),
                    "replyToId", parentId,
                    "replyToUserId", replyTo,
                    "likeNum", 0,
                    "createTime", System.currentTimeMillis()));
            interaction(call.store, replyTo, me, "isComment", name(me) + "回复了你：" + content);
            long author = Json.lng(target, "userId", 0);
            JsonObject bean = commentBean(call, comment, author);
            addAnswer(call, bean, reply, author);
            bean.addProperty("laveAnswerNum", 0);
            return bean;
        });
    }

    // ---------------- for other endpoints ----------------

    /** True when the viewer (null for a guest) may see the moment: its author's choice, and the author's account lives. */
    public static boolean canSee(Store store, JsonObject viewer, JsonObject moment) {
        long author = Json.lng(moment, "userId", 0);
        JsonObject user = store.user(author);
        if (user == null || Json.bool(user, "deleted", false)) return false;
        long me = viewer == null ? 0 : id(viewer);
        if (me == author) return true;
        switch (Json.integer(moment, "visible", VISIBLE_ALL)) {
            case VISIBLE_ALL:
                return true;
            case VISIBLE_FRIENDS:
                return me != 0 && UserEndpoints.focusType(store, me, author) == 2;
            default:
                return false;
        }
    }

    /** The app's MomentLiBeanV2 of a moment row, as the signed-in user (or a guest) sees it. */
    public static JsonObject momentBean(Call call, JsonObject m) {
        Store store = call.store;
        long authorId = Json.lng(m, "userId", 0);
        JsonObject author = store.user(authorId);
        JsonObject me = call.userOrNull();
        long meId = me == null ? 0 : id(me);
        JsonArray topics = new JsonArray();
        for (JsonObject t : topics(store, m)) topics.add(Json.obj("id", t.get("id"), "name", t.get("name")));
        return Json.obj(
                "id", m.get("id"),
                "userId", authorId,
                "name", author == null ? null : author.get("name"),
                "avatarVo", author == null ? null : author.get("avatarVo"),
                "isCurrentUser", meId == authorId ? 1 : 0,
                "isAtt", meId == 0 || meId == authorId ? 0 : UserEndpoints.focusType(store, meId, authorId),
                "title", m.get("title"),
                "body", m.get("body"),
                "place", m.has("place") ? m.get("place") : "",
                "creationTime", m.get("createTime"),
                "type", Json.integer(m, "type", 0),
                "photoVos", m.get("photos"),
                "videoVo", m.get("video"),
                "topics", topics,
                "likeNum", Json.integer(m, "likeNum", 0),
                "commentNum", commentNum(store, MOMENT, id(m)),
                "isLike", liked(store, meId, MOMENT, id(m)) ? 1 : 0);
    }

    // ---------------- publishing ----------------

    /** title, body, content, place and topicIds of a publish request. */
    private static void setText(Call call, JsonObject p, JsonObject row) {
        String title = text(Json.str(p, "title"), MAX_TITLE, "标题", true);
        String body = text(Json.str(p, "body"), MAX_BODY, "内容", false);
        row.addProperty("title", title);
        row.addProperty("body", body);
        row.addProperty("content", (title + " " + body).trim());
        String place = Json.str(p, "place");
        if (place == null || place.isBlank()) row.remove("place");
        else row.addProperty("place", place.trim());
        JsonArray topicIds = new JsonArray();
        JsonElement ids = p.get("topicIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                String id = e.isJsonPrimitive() ? e.getAsString().trim() : "";
                // the screens send "0" for "no topic"
                if (id.isEmpty() || id.equals("0")) continue;
                JsonObject topic = topic(call.store, id);
                if (topic == null) throw ApiException.badRequest("话题不存在");
                if (!topicIds.contains(topic.get("id"))) topicIds.add(topic.get("id"));
            }
        }
        row.add("topicIds", topicIds);
    }

    /** type, photos and video from the uploads the request names (photo: their ids). */
    private static void setMedia(Call call, JsonObject user, JsonObject p, JsonObject row) {
        int type = Json.integer(p, "type", 0);
        if (type != 0 && type != 1) throw ApiException.badRequest("媒体类型不正确");
        List<String> ids = new ArrayList<>();
        JsonElement photo = p.get("photo");
        if (photo != null && photo.isJsonArray()) {
            for (JsonElement e : photo.getAsJsonArray()) {
                if (e.isJsonPrimitive() && !e.getAsString().isBlank()) ids.add(e.getAsString().trim());
            }
        }
        if (ids.isEmpty()) throw ApiException.badRequest("请至少上传一张图片或一个视频");
        if (type == 1 && ids.size() > 1) throw ApiException.badRequest("只能上传一个视频");
        if (ids.size() > MAX_PHOTOS) throw ApiException.badRequest("最多上传" + MAX_PHOTOS + "张图片");
        JsonArray photos = new JsonArray();
        row.remove("video");
        for (String id : ids) {
            String url = ownFile(call, user, id, type);
            if (type == 0) photos.add(Json.obj("photoId", id, "photoUrl", url));
            else row.add("video", Json.obj("videoId", id, "videoUrl", url));
        }
        row.addProperty("type", type);
        row.add("photos", photos);
    }

    /** The URL of an upload by id, of the type (0 image, 1 video), which must not be someone else's. */
    private static String ownFile(Call call, JsonObject user, String fileId, int type) {
        String what = type == 1 ? "视频" : "图片";
        JsonObject file;
        try {
            file = call.store.table("files").get(Long.parseLong(fileId));
        } catch (NumberFormatException e) {
            file = null;
        }
        if (file == null) throw ApiException.badRequest(what + "不存在，请重新上传");
        if (Json.integer(file, "type", 0) != type) throw ApiException.badRequest(what + "的文件类型不对");
        if (file.has("userId") && Json.lng(file, "userId", 0) != id(user)) {
            throw new ApiException(ApiException.FORBIDDEN, what + "不是你上传的");
        }
        return Json.str(file, "url");
    }

    /** The stars of an evaluation (1-5; a script has only playScore) and multipleScore on the 10-point scale. */
    private static void setScores(JsonObject p, JsonObject eva) {
        boolean store = Json.integer(eva, "sourceType", 0) == 1;
        String[] fields = store ? new String[]{"playScore", "dmScore", "sideScore", "serverScore"} : new String[]{"playScore"};
        double sum = 0;
        for (String field : fields) {
            double stars = Json.dbl(p, field, 0);
            if (stars < 1 || stars > 5) throw ApiException.badRequest("评分为1到5星");
            eva.addProperty(field, stars);
            sum += stars;
        }
        eva.addProperty("multipleScore", Math.round(sum / fields.length * 2 * 10) / 10.0);
    }

    private static String text(String text, int max, String what, boolean required) {
        String t = text == null ? "" : text.trim();
        if (required && t.isEmpty()) throw ApiException.badRequest("请输入" + what);
        if (t.length() > max) throw ApiException.badRequest(what + "最多" + max + "个字");
        return t;
    }

    // ---------------- rows ----------------

    private static JsonObject row(Store store, String table, String id) {
        try {
            return store.table(table).get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A moment or evaluation of the signed-in user, which only its author may edit or delete. */
    private static JsonObject ownRow(Call call, String table, String id, String what) {
        JsonObject row = row(call.store, table, id);
        if (row == null) throw ApiException.notFound(what + "不存在");
        if (Json.lng(row, "userId", 0) != call.userId()) {
            throw new ApiException(ApiException.FORBIDDEN, "只能操作自己的" + what);
        }
        return row;
    }

    private static JsonObject visibleMoment(Call call, String id) {
        JsonObject m = row(call.store, "moments", id);
        if (m == null || !canSee(call.store, call.userOrNull(), m)) throw ApiException.notFound("动态不存在");
        return m;
    }

    private static JsonObject evaluation(Call call, String id) {
        JsonObject e = row(call.store, "evaluations", id);
        JsonObject author = e == null ? null : call.store.user(Json.lng(e, "userId", 0));
        if (author == null || Json.bool(author, "deleted", false)) throw ApiException.notFound("评价不存在");
        return e;
    }

    /** The moment (type 1) or evaluation (type 2) comments are about. */
    private static JsonObject commentTarget(Call call, int type, String refId) {
        if (type == MOMENT) return visibleMoment(call, refId);
        if (type == EVALUATION) return evaluation(call, refId);
        throw ApiException.badRequest("未知的评论对象类型");
    }

    /** A comment (reply false) or reply (true) whose moment or evaluation the caller may see. */
    private static JsonObject comment(Call call, String id, boolean reply) {
        JsonObject c = row(call.store, "comments", id);
        if (c == null || (Json.lng(c, "parentId", 0) != 0) != reply) {
            throw ApiException.notFound(reply ? "回复不存在" : "评论不存在");
        }
        commentTarget(call, Json.integer(c, "type", 0), Json.str(c, "refId"));
        return c;
    }

    /** Removes a moment or evaluation with its comments and all likes on them. */
    private static void deleteTarget(Store store, int type, JsonObject row) {
        long refId = id(row);
        store.table(type == MOMENT ? "moments" : "evaluations").remove(refId);
        List<JsonObject> comments = store.find("comments",
                c -> Json.integer(c, "type", 0) == type && Json.lng(c, "refId", 0) == refId);
        for (JsonObject c : comments) {
            store.table("comments").remove(id(c));
            int thumbType = Json.lng(c, "parentId", 0) == 0 ? COMMENT : REPLY;
            store.table("thumbs").values().removeIf(t -> Json.integer(t, "type", 0) == thumbType
                    && Json.lng(t, "refId", 0) == id(c));
        }
        store.table("thumbs").values().removeIf(t -> Json.integer(t, "type", 0) == type && Json.lng(t, "refId", 0) == refId);
    }

    /** The rows of a table that match, newest first. */
    private static List<JsonObject> newest(Store store, String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = store.find(table, filter);
        Collections.reverse(rows);
        return rows;
    }

    /** The replies of a comment, newest first. */
    private static List<JsonObject> replies(Store store, long commentId) {
        return newest(store, "comments", c -> Json.lng(c, "parentId", 0) == commentId);
    }

    private static int commentNum(Store store, int type, long refId) {
        return store.find("comments", c -> Json.integer(c, "type", 0) == type && Json.lng(c, "refId", 0) == refId).size();
    }

    private static boolean liked(Store store, long userId, int type, long refId) {
        if (userId == 0) return false;
        for (JsonObject t : store.table("thumbs").values()) {
            if (Json.lng(t, "userId", 0) == userId && Json.integer(t, "type", 0) == type
                    && Json.lng(t, "refId", 0) == refId) return true;
        }
        return false;
    }

    private static int followCount(Store store, String byField, long userId, String otherField) {
        int n = 0;
        for (JsonObject f : store.table("follows").values()) {
            if (Json.lng(f, byField, 0) != userId) continue;
            JsonObject other = store.user(Json.lng(f, otherField, 0));
            if (other != null && !Json.bool(other, "deleted", false)) n++;
        }
        return n;
    }

    private static JsonObject liveUser(Store store, String userId) {
        try {
            JsonObject user = store.user(Long.parseLong(userId.trim()));
            return user == null || Json.bool(user, "deleted", false) ? null : user;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    static String name(JsonObject user) {
        String name = Json.str(user, "name");
        return name == null || name.isEmpty() ? "用户" + Json.str(user, "sxId") : name;
    }

    /** A message in the interaction conversation of the user, unless it is the actor or has turned that notice off. */
    private static void interaction(Store store, long toUserId, JsonObject actor, String noticeField, String text) {
        if (toUserId == id(actor)) return;
        JsonObject to = store.user(toUserId);
        if (to == null || Json.bool(to, "deleted", false)) return;
        JsonElement notice = to.get("notice");
        if (notice != null && notice.isJsonObject() && Json.integer(notice.getAsJsonObject(), noticeField, 1) == 0) return;
        ImEndpoints.systemMessage(store, Json.str(to, "cMsgId"), "msg_ext_interaction", text);
    }

    // ---------------- pages and beans ----------------

    private static JsonObject page(Call call, List<JsonObject> rows, Function<JsonObject, JsonObject> bean) {
        JsonObject page = Json.page(rows, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) list.add(bean.apply(e.getAsJsonObject()));
        page.add("list", list);
        return page;
    }

    private static JsonObject momentPage(Call call, List<JsonObject> rows) {
        return page(call, rows, m -> momentBean(call, m));
    }

    private static JsonObject topic(Store store, String id) {
        for (JsonObject t : store.seedRows("topics")) {
            if (id.trim().equals(Json.str(t, "id"))) return t;
        }
        return null;
    }

    private static List<JsonObject> topics(Store store, JsonObject row) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = row.get("topicIds");
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject t = topic(store, id.getAsString());
            if (t != null) out.add(t);
        }
        return out;
    }

    private static boolean hasTopic(JsonObject row, long topicId) {
        JsonElement ids = row.get("topicIds");
        if (ids == null || !ids.isJsonArray()) return false;
        for (JsonElement id : ids.getAsJsonArray()) {
            if (id.getAsLong() == topicId) return true;
        }
        return false;
    }

    /** The seed script (sourceType 0) or store (1) an evaluation is about, or null. */
    private static JsonObject body(Store store, int sourceType, String bodyId) {
        if (bodyId == null || bodyId.isBlank() || (sourceType != 0 && sourceType != 1)) return null;
        for (JsonObject row : store.seedRows(sourceType == 1 ? "stores" : "scripts")) {
            if (bodyId.trim().equals(Json.str(row, "id"))) return row;
        }
        return null;
    }

    private static boolean isOf(Store store, JsonObject eva, int sourceType, String bodyId) {
        JsonObject author = store.user(Json.lng(eva, "userId", 0));
        return author != null && !Json.bool(author, "deleted", false)
                && Json.integer(eva, "sourceType", 0) == sourceType && bodyId.trim().equals(Json.str(eva, "bodyId"));
    }

    private static JsonObject evaType(Store store, int type) {
        for (JsonObject t : store.seedRows("evaTypes")) {
            if (Json.integer(t, "type", -1) == type) return t;
        }
        return null;
    }

    /** Whether an evaluation falls under a tab of the seed's evaTypes: its media type, its score range. */
    static boolean ofType(JsonObject evaType, JsonObject eva) {
        if (evaType.has("mediaType") && Json.integer(eva, "type", 0) != Json.integer(evaType, "mediaType", 0)) return false;
        double score = Json.dbl(eva, "multipleScore", 0);
        if (evaType.has("minScore") && score < Json.dbl(evaType, "minScore", 0)) return false;
        return !evaType.has("belowScore") || score < Json.dbl(evaType, "belowScore", 0);
    }

    /** bodyName, bodyOssVo, bodyScore (as text or number), shopAddress, playTags of the evaluated script or store. */
    private static void addBody(Call call, JsonObject bean, JsonObject eva, boolean scoreAsText) {
        int sourceType = Json.integer(eva, "sourceType", 0);
        JsonObject body = body(call.store, sourceType, Json.str(eva, "bodyId"));
        if (body == null) return;
        bean.add("bodyName", body.get("name"));
        JsonElement photo = body.get("photoVo");
        if (photo != null && photo.isJsonObject()) {
            JsonObject copy = Json.copy(photo.getAsJsonObject());
            copy.addProperty("photoUrl", call.url(Json.str(copy, "photoUrl")));
            bean.add("bodyOssVo", copy);
        }
        double score = Json.dbl(body, "score", 0);
        if (scoreAsText) bean.addProperty("bodyScore", String.valueOf(score));
        else bean.addProperty("bodyScore", score);
        if (sourceType == 1) {
            bean.add("shopAddress", body.get("address"));
        } else {
            JsonArray tags = new JsonArray();
            JsonElement ids = body.get("tagIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    for (JsonObject tag : call.store.seedRows("scriptTags")) {
                        if (id.getAsString().equals(Json.str(tag, "tagId"))) tags.add(tag.get("tagName"));
                    }
                }
            }
            bean.add("playTags", tags);
        }
    }

    /** The app's EvaListBean. */
    static JsonObject evaListBean(Call call, JsonObject e) {
        JsonObject author = call.store.user(Json.lng(e, "userId", 0));
        JsonObject bean = Json.obj(
                "id", e.get("id"),
                "name", author.get("name"),
                "avatarVo", Commerce.photo(call, author, "avatarVo"),
                "title", e.get("title"),
                "body", e.get("body"),
                "place", e.has("place") ? e.get("place") : "",
                "creationTime", e.get("createTime"),
                "myScore", Json.str(e, "multipleScore"),
                "type", Json.integer(e, "type", 0),
                "sourceType", Json.integer(e, "sourceType", 0),
                "photoVos", e.get("photos"),
                "videoVo", e.get("video"));
        addBody(call, bean, e, true);
        return bean;
    }

    /** The app's EvaDetailBean. */
    private static JsonObject evaDetail(Call call, JsonObject e) {
        Store store = call.store;
        long authorId = Json.lng(e, "userId", 0);
        JsonObject author = store.user(authorId);
        JsonObject me = call.userOrNull();
        long meId = me == null ? 0 : id(me);
        JsonArray topics = new JsonArray();
        for (JsonObject t : topics(store, e)) topics.add(Json.obj("topicId", t.get("id"), "name", t.get("name")));
        JsonObject bean = Json.obj(
                "userId", authorId,
                "name", author.get("name"),
                "avatarVo", author.get("avatarVo"),
                "isCurrentUser", meId == authorId ? 1 : 0,
                "isAtt", meId == 0 || meId == authorId ? 0 : UserEndpoints.focusType(store, meId, authorId),
                "title", e.get("title"),
                "body", e.get("body"),
                "place", e.has("place") ? e.get("place") : "",
                "creationTime", e.get("createTime"),
                "type", Json.integer(e, "type", 0),
                "sourceType", Json.integer(e, "sourceType", 0),
                "photoVos", e.get("photos"),
                "videoVo", e.get("video"),
                "topics", topics,
                "bodyId", e.get("bodyId"),
                "multipleScore", e.get("multipleScore"),
                "playScore", e.get("playScore"),
                "dmScore", e.get("dmScore"),
                "sideScore", e.get("sideScore"),
                "serverScore", e.get("serverScore"),
                "likeNum", Json.integer(e, "likeNum", 0),
                "commentNum", commentNum(store, EVALUATION, id(e)),
                "isEvaLike", liked(store, meId, EVALUATION, id(e)) ? 1 : 0);
        addBody(call, bean, e, false);
        return bean;
    }

    /** The comment half of a CommentServerBean; commentSelf 1 when the commenter is the author of the item. */
    private static JsonObject commentBean(Call call, JsonObject c, long authorId) {
        JsonObject user = call.store.user(Json.lng(c, "userId", 0));
        JsonObject me = call.userOrNull();
        return Json.obj(
                "commentId", c.get("id"),
                "commentContent", c.get("content"),
                "commentUserName", user == null ? null : user.get("name"),
                "commentUserAvatarVo", user == null ? null : user.get("avatarVo"),
                "commentUserId", c.get("userId"),
                "commentLikeNum", Json.integer(c, "likeNum", 0),
                "commentSelf", Json.lng(c, "userId", 0) == authorId ? 1 : 0,
                "cLikeStatus", me != null && liked(call.store, id(me), COMMENT, id(c)) ? 1 : 0,
                "commentCreationStr", since(Json.lng(c, "createTime", 0)));
    }

    /** The answer* fields of a CommentServerBean; answered* name the user of the reply it answers, if any. */
    private static void addAnswer(Call call, JsonObject bean, JsonObject reply, long authorId) {
        JsonObject user = call.store.user(Json.lng(reply, "userId", 0));
        JsonObject me = call.userOrNull();
        bean.add("answerId", reply.get("id"));
        bean.add("answerContent", reply.get("content"));
        if (user != null) {
            bean.add("answerUserName", user.get("name"));
            bean.add("answerUserAvatarVo", user.get("avatarVo"));
        }
        bean.add("answerUserId", reply.get("userId"));
        bean.addProperty("answerLikeNum", Json.integer(reply, "likeNum", 0));
        bean.addProperty("answerSelf", Json.lng(reply, "userId", 0) == authorId ? 1 : 0);
        bean.addProperty("aLikeStatus", me != null && liked(call.store, id(me), REPLY, id(reply)) ? 1 : 0);
        bean.addProperty("answerCreationStr", since(Json.lng(reply, "createTime", 0)));
        if (Json.lng(reply, "replyToId", 0) != 0) {
            JsonObject answered = call.store.user(Json.lng(reply, "replyToUserId", 0));
            if (answered != null) bean.add("answeredUserName", answered.get("name"));
            bean.add("answeredUserId", reply.get("replyToUserId"));
        }
    }

    /** "刚刚", "5分钟前", "3小时前", else the date and time. */
    private static String since(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60_000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DATE_TIME);
    }
}
