package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions and answers (knowledge.question.*): the Q&A home counts (index), the public list of
 * approved questions (qlist), one question with its answers and replies (info), asking and editing a
 * question (addq, editqsave), answering and replying (answersave), the user's own questions by
 * status (uqlist), deleting one (questionDelete) and the questions the user answered (uans).
 *
 * <p>db "questions": {qid, user_id, title, content, question_img, pubtime, status WAIT|SUCCESS|FAIL,
 * fail_reason}; db "answers": {aid, qid, user_id, answer_type 1 (to the question) | 2 (to an answer)
 * | 3 (to a reply), replyed_aid_first, replyed_aid_second, content, answer_img, reply_time,
 * is_delete}. The stand-in approves a question at once (status SUCCESS); the seed holds questions
 * waiting for and refused by the review. An answer to someone's question leaves them a system
 * message (MsgMethods).
 */
class QAMethods {

    static void register(final ShopServer s) {
        seed(s);

        // count_question / count_answer of the Q&A home (approved questions, answers shown)
        s.on("knowledge.question.index", r -> {
            int questions = 0;
            for (JsonElement e : s.list("questions")) {
                if ("SUCCESS".equals(e.getAsJsonObject().get("status").getAsString())) {
                    questions++;
                }
            }
            int answers = 0;
            for (JsonElement e : s.list("answers")) {
                if (e.getAsJsonObject().get("is_delete").getAsInt() == 0) {
                    answers++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count_question", String.valueOf(questions));
            data.addProperty("count_answer", String.valueOf(answers));
            return data;
        });

        // QAHomeListBean: the approved questions, newest first
        s.on("knowledge.question.qlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("questions")) {
                JsonObject q = e.getAsJsonObject();
                if ("SUCCESS".equals(q.get("status").getAsString())) {
                    rows.add(0, listRow(s, q, true));
                }
            }
            return page(rows, r.intParam("page_no", 1), r.intParam("page_size", 20), false);
        });

        // QADetailBean: {question, answer: [answers (type 1) with child: [replies (type 2, 3)]]}
        s.on("knowledge.question.info", r -> {
            JsonObject q = question(s, r.param("qid"));
            JsonObject question = new JsonObject();
            question.add("qid", q.get("qid"));
            question.add("title", q.get("title"));
            question.add("content", q.get("content"));
            question.add("question_img", q.get("question_img"));
            question.add("pubtime", q.get("pubtime"));
            question.addProperty("uname", name(s, q.get("user_id").getAsInt()));
            question.add("status", q.get("status"));
            question.addProperty("answer", answerCount(s, q.get("qid").getAsInt()));
            JsonArray answers = new JsonArray();
            for (JsonElement e : s.list("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("qid").getAsInt() != q.get("qid").getAsInt() || a.get("answer_type").getAsInt() != 1) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("aid", a.get("aid"));
                row.addProperty("reply", name(s, a.get("user_id").getAsInt()));
                row.add("reply_time", a.get("reply_time"));
                row.add("content", a.get("content"));
                row.add("answer_img", a.get("answer_img"));
                row.add("is_delete", a.get("is_delete"));
                JsonArray child = new JsonArray();
                for (JsonElement ce : s.list("answers")) {
                    JsonObject c = ce.getAsJsonObject();
                    if (c.get("answer_type").getAsInt() == 1 || c.get("replyed_aid_first").getAsInt() != a.get("aid").getAsInt()
                            || c.get("is_delete").getAsInt() != 0) {
                        continue;
                    }
                    String who = name(s, c.get("user_id").getAsInt());
                    JsonObject to = c.get("answer_type").getAsInt() == 3 ? s.find("answers", "aid", c.get("replyed_aid_second").getAsInt()) : null;
                    JsonObject crow = new JsonObject();
                    crow.add("aid", c.get("aid"));
                    crow.add("replyed_aid_first", c.get("replyed_aid_first"));
                    crow.addProperty("reply", who);
                    crow.addProperty("text", (to == null ? who : who + " 回复 " + name(s, to.get("user_id").getAsInt()))
                            + ": " + c.get("content").getAsString());
                    crow.add("reply_time", c.get("reply_time"));
                    crow.add("answer_img", c.get("answer_img"));
                    child.add(crow);
                }
                row.add("child", child);
                answers.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("question", question);
            data.add("answer", answers);
            return data;
        });

        // a new question (title required); approved at once
        s.on("knowledge.question.addq", r -> {
            JsonObject u = r.user();
            String title = r.param("title", "").trim();
            if (title.isEmpty()) {
                throw new ShopServer.Fail(1, "请填写标题");
            }
            JsonObject q = new JsonObject();
            q.addProperty("qid", s.nextId("questions", "qid"));
            q.add("user_id", u.get("user_id"));
            q.addProperty("title", title);
            q.addProperty("content", r.param("content", ""));
            q.addProperty("question_img", r.param("question_img", ""));
            q.addProperty("pubtime", OrderMethods.now());
            q.addProperty("status", "SUCCESS");
            q.addProperty("fail_reason", "");
            s.list("questions").add(q);
            r.msg("提交成功");
            return null;
        });

        // the owner edits a question (title required): it goes through the review again, approved at once
        s.on("knowledge.question.editqsave", r -> {
            JsonObject u = r.user();
            JsonObject q = question(s, r.param("qid"));
            if (q.get("user_id").getAsInt() != u.get("user_id").getAsInt()) {
                throw new ShopServer.Fail(1, "只能修改自己的问题");
            }
            String title = r.param("title", "").trim();
            if (title.isEmpty()) {
                throw new ShopServer.Fail(1, "请填写标题");
            }
            q.addProperty("title", title);
            q.addProperty("content", r.param("content", ""));
            q.addProperty("question_img", r.param("question_img", ""));
            q.addProperty("pubtime", OrderMethods.now());
            q.addProperty("status", "SUCCESS");
            q.addProperty("fail_reason", "");
            r.msg("提交成功");
            return null;
        });

        // an answer (type 1), a reply to an answer (2) or to a reply (3); only approved questions take them
        s.on("knowledge.question.answersave", r -> {
            JsonObject u = r.user();
            JsonObject q = question(s, r.param("qid"));
            if (!"SUCCESS".equals(q.get("status").getAsString())) {
                throw new ShopServer.Fail(1, "该问题暂不能回答");
            }
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                throw new ShopServer.Fail(1, "请填写内容");
            }
            int type = r.intParam("answer_type", 1);
            int first = r.intParam("replyed_aid_first", 0);
            int second = r.intParam("replyed_aid_second", 0);
            if (type < 1 || type > 3) {
                throw new ShopServer.Fail(1, "参数错误: answer_type");
            }
            if (type >= 2 && !sameQuestion(s.find("answers", "aid", first), q)
                    || type == 3 && !sameQuestion(s.find("answers", "aid", second), q)) {
                throw new ShopServer.Fail(1, "回复的内容不存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("aid", s.nextId("answers", "aid"));
            a.add("qid", q.get("qid"));
            a.add("user_id", u.get("user_id"));
            a.addProperty("answer_type", type);
            a.addProperty("replyed_aid_first", type == 1 ? 0 : first);
            a.addProperty("replyed_aid_second", type == 3 ? second : 0);
            a.addProperty("content", content);
            a.addProperty("answer_img", r.param("answer_img", ""));
            a.addProperty("reply_time", OrderMethods.now());
            a.addProperty("is_delete", 0);
            s.list("answers").add(a);
            if (q.get("user_id").getAsInt() != u.get("user_id").getAsInt()) {
                MsgMethods.add(s, q.get("user_id").getAsInt(), "buyer", "您的问题有了新回答",
                        name(s, u.get("user_id").getAsInt()) + " 回答了您的问题「" + q.get("title").getAsString() + "」");
            }
            r.msg("提交成功");
            return null;
        });

        // MyQuestionListBean: the user's questions (all, or of one status), newest first
        s.on("knowledge.question.uqlist", r -> {
            int userId = r.user().get("user_id").getAsInt();
            String status = r.param("status", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("user_id").getAsInt() != userId || !status.isEmpty() && !status.equals(q.get("status").getAsString())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("qid", q.get("qid"));
                row.add("title", q.get("title"));
                row.add("content", q.get("content"));
                row.add("question_img", q.get("question_img"));
                row.add("pubtime", q.get("pubtime"));
                row.add("status", q.get("status"));
                row.add("fail_reason", q.get("fail_reason"));
                row.addProperty("answer", answerCount(s, q.get("qid").getAsInt()));
                rows.add(0, row);
            }
            return page(rows, r.intParam("page_on", 1), r.intParam("page_size", 20), false);
        });

        // the owner deletes a question, its answers with it
        s.on("knowledge.question.questionDelete", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonObject q = question(s, r.param("qid"));
            if (q.get("user_id").getAsInt() != userId) {
                throw new ShopServer.Fail(1, "只能删除自己的问题");
            }
            s.list("questions").remove(q);
            JsonArray answers = s.list("answers");
            for (int i = answers.size() - 1; i >= 0; i--) {
                if (answers.get(i).getAsJsonObject().get("qid").getAsInt() == q.get("qid").getAsInt()) {
                    answers.remove(i);
                }
            }
            r.msg("已删除");
            return null;
        });

        // MyAnswerBean: the questions the user answered or replied in, latest answer first (total as text)
        s.on("knowledge.question.uans", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            JsonArray answers = s.list("answers");
            for (int i = answers.size() - 1; i >= 0; i--) {
                JsonObject a = answers.get(i).getAsJsonObject();
                int qid = a.get("qid").getAsInt();
                if (a.get("user_id").getAsInt() != userId || seen.contains(qid)) {
                    continue;
                }
                seen.add(qid);
                JsonObject q = s.find("questions", "qid", qid);
                if (q != null) {
                    rows.add(listRow(s, q, false));
                }
            }
            return page(rows, r.intParam("page_on", 1), r.intParam("page_size", 20), true);
        });
    }

    private static boolean sameQuestion(JsonObject answer, JsonObject q) {
        return answer != null && answer.get("qid").getAsInt() == q.get("qid").getAsInt();
    }

    /** The question of the qid parameter, or the failure the screens show. */
    private static JsonObject question(ShopServer s, String qid) {
        JsonObject q = qid == null ? null : s.find("questions", "qid", qid.trim());
        if (q == null) {
            throw new ShopServer.Fail(1, "问题不存在");
        }
        return q;
    }

    /** A list row {qid, title, pubtime, answer} (qid and answer as text), with question_img for the home list. */
    private static JsonObject listRow(ShopServer s, JsonObject q, boolean withImg) {
        JsonObject row = new JsonObject();
        row.addProperty("qid", q.get("qid").getAsString());
        row.add("title", q.get("title"));
        row.add("pubtime", q.get("pubtime"));
        row.addProperty("answer", String.valueOf(answerCount(s, q.get("qid").getAsInt())));
        if (withImg) {
            row.add("question_img", q.get("question_img"));
        }
        return row;
    }

    /** Answers (type 1, not deleted) of a question. */
    private static int answerCount(ShopServer s, int qid) {
        int n = 0;
        for (JsonElement e : s.list("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("qid").getAsInt() == qid && a.get("answer_type").getAsInt() == 1 && a.get("is_delete").getAsInt() == 0) {
                n++;
            }
        }
        return n;
    }

    /** {total, list} of one page; total as text where the bean reads it so. */
    private static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize, boolean totalAsText) {
        pageNo = Math.max(1, pageNo);
        pageSize = Math.max(1, pageSize);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        if (totalAsText) {
            data.addProperty("total", String.valueOf(rows.size()));
        } else {
            data.addProperty("total", rows.size());
        }
        data.add("list", list);
        return data;
    }

    /** The user's name as the Q&A shows it: username, else the mobile. */
    static String name(ShopServer s, int userId) {
        JsonObject u = s.find("users", "user_id", userId);
        if (u == null) {
            return "";
        }
        if (u.has("username") && !u.get("username").getAsString().isEmpty()) {
            return u.get("username").getAsString();
        }
        return u.has("mobile") ? u.get("mobile").getAsString() : "";
    }

    private static void seed(ShopServer s) {
        if (s.list("questions").size() > 0) {
            return;
        }
        question(s, 1, 2, "全棉府绸适合做衬衫吗？", "想做夏天穿的衬衫，府绸会不会太硬？", s.img("question1"), "2026-11-02 10:12:00", "SUCCESS", "");
        question(s, 2, 3, "真丝面料怎么洗？", "", "", "2026-11-05 15:40:00", "SUCCESS", "");
        question(s, 3, 1, "亚麻面料缩水吗？", "买了几米亚麻做桌布。", "", "2026-11-08 09:05:00", "SUCCESS", "");
        question(s, 4, 1, "雪纺和乔其纱有什么区别？", "", "", "2026-11-20 20:30:00", "WAIT", "");
        question(s, 5, 1, "这个能做窗帘吗？", "", "", "2026-11-21 11:00:00", "FAIL", "问题描述不清楚，请写明面料名称");
        answer(s, 1, 1, 3, 1, 0, 0, "府绸手感挺括，做衬衫很合适，选 40 支以上会更柔软。", "2026-11-02 12:00:00");
        answer(s, 2, 1, 2, 2, 1, 0, "谢谢，40 支的有现货吗？", "2026-11-02 13:20:00");
        answer(s, 3, 3, 2, 1, 0, 0, "亚麻会缩水 3% 左右，裁剪前先下水预缩。", "2026-11-08 10:30:00");
    }

    private static void question(ShopServer s, int qid, int userId, String title, String content, String img, String time,
                                 String status, String reason) {
        JsonObject q = new JsonObject();
        q.addProperty("qid", qid);
        q.addProperty("user_id", userId);
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("question_img", img);
        q.addProperty("pubtime", time);
        q.addProperty("status", status);
        q.addProperty("fail_reason", reason);
        s.list("questions").add(q);
    }

    private static void answer(ShopServer s, int aid, int qid, int userId, int type, int first, int second, String content,
                               String time) {
        JsonObject a = new JsonObject();
        a.addProperty("aid", aid);
        a.addProperty("qid", qid);
        a.addProperty("user_id", userId);
        a.addProperty("answer_type", type);
        a.addProperty("replyed_aid_first", first);
        a.addProperty("replyed_aid_second", second);
        a.addProperty("content", content);
        a.addProperty("answer_img", "");
        a.addProperty("reply_time", time);
        a.addProperty("is_delete", 0);
        s.list("answers").add(a);
    }
}
