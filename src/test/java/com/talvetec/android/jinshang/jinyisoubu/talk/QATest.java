/*
 * Covers the question-and-answer screens against the test server: asking a question, listing and
 * opening it, answering it, and the user's own questions split by review state. Expected sizes
 * come from the server's questions table, counting approved ones for the public list and user 1's
 * own for the personal one. Answers are written in ReplyQuestionActivity, started for a result;
 * the test hands result code 200 back to the detail screen itself, after which the new answer
 * shows.
 */
package com.talvetec.android.jinshang.jinyisoubu.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.talvetec.android.jinshang.jinyisoubu.AppTestBase;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyQuestionActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.QADetailActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.QAListActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.QAMyListActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.ReplyQuestionActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.SubmitQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Questions and answers. A question is asked (title required), shows in the Q&A list and
 * takes an answer (text required) that shows under it; the user's questions are listed by state and
 * a refused one is deleted.
 */
public class QATest extends AppTestBase {

    @Test
    public void aNewQuestionShowsInTheListAndItsAnswerUnderIt() {
        login(server, 1);
        QAListActivity home = Robolectric.buildActivity(QAListActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        int approved = approvedQuestions();
        // Row 0 is a header, so with 3 approved questions the list holds 4 rows and the header
        // count reads 3.
        waitFor("the questions", () -> count(list) == approved + 1);
        assertEquals(String.valueOf(approved), text(row(list, 0), R.id.questionCount_tv));

        // ask: the title is required
        click(row(list, 0).findViewById(R.id.myquestion_ll));
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(SubmitQuestionActivity.class.getName(), ask.getComponent().getClassName());
        SubmitQuestionActivity submit = Robolectric.buildActivity(SubmitQuestionActivity.class, ask).setup().get();
        // Submitting with no title only shows a toast; the form stays open.
        click(submit.findViewById(R.id.submit_tv));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.title_et)).setText("涤纶面料起球怎么办？");
        ((EditText) submit.findViewById(R.id.content_et)).setText("做运动服用的涤纶，洗两次就起球。");
        click(submit.findViewById(R.id.submit_tv));
        waitFor("the question sent", submit::isFinishing);

        // the list shows it first; it opens with no answers yet
        QAListActivity again = Robolectric.buildActivity(QAListActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        // One row more than before, with the new question right after the header.
        waitFor("the new question", () -> count(list2) == approved + 2);
        assertEquals("涤纶面料起球怎么办？", text(row(list2, 1), R.id.title_tv));
        // total_tv counts the question's answers, none yet.
        assertEquals("0", text(row(list2, 1), R.id.total_tv));
        click(row(list2, 1).findViewById(R.id.parent_ll));
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView answers = detail.findViewById(R.id.recyclerView);
        // Row 0 of the detail list is the question itself; answers follow it.
        waitFor("the question", () -> count(answers) == 1);
        assertEquals("涤纶面料起球怎么办？", text(row(answers, 0), R.id.question_title_tv));
        assertEquals("做运动服用的涤纶，洗两次就起球。", text(row(answers, 0), R.id.content_tv));

        // answer it: the text is required
        click(detail.findViewById(R.id.replyQuestion_ll));
        Intent replyIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ReplyQuestionActivity reply = Robolectric.buildActivity(ReplyQuestionActivity.class, replyIntent).setup().get();
        click(reply.findViewById(R.id.submit_tv));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.content_et)).setText("选短纤改长丝的面料，再做一道抗起球整理。");
        click(reply.findViewById(R.id.submit_tv));
        waitFor("the answer sent", reply::isFinishing);
        // 200 is the result code the reply screen sets on success, and the one fed to the detail
        // screen.
        assertEquals(200, shadowOf(reply).getResultCode());
        // Robolectric does not pass results back by itself, so the reply's result is delivered to
        // the detail screen here.
        shadowOf(detail).receiveResult(replyIntent, 200, null);
        waitFor("the answer under the question", () -> count(answers) == 2);
        View answer = row(answers, 1);
        assertEquals("选短纤改长丝的面料，再做一道抗起球整理。", text(answer, R.id.content_tv));
        // The answer carries user 1's nickname.
        assertEquals("张明", text(answer, R.id.nickName));
    }

    @Test
    public void myQuestionsAreListedByStateAndARefusedOneIsDeleted() {
        login(server, 1);
        QAMyListActivity mine = Robolectric.buildActivity(QAMyListActivity.class).setup().get();
        click(mine.findViewById(R.id.myquestion_rl));
        MyQuestionActivity q = Robolectric.buildActivity(MyQuestionActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Tabs 0, 1 and 2 hold all, waiting and refused questions.
        RecyclerView all = listOf(q, 0);
        RecyclerView waiting = listOf(q, 1);
        RecyclerView refused = listOf(q, 2);
        int own = ownQuestions();
        // All three lists are waited for together; user 1 has one question waiting and one
        // refused.
        waitFor("the three lists", () -> count(all) == own && count(waiting) == 1 && count(refused) == 1);

        click(q.findViewById(R.id.audit_tv));
        assertEquals("雪纺和乔其纱有什么区别？", text(row(waiting, 0), R.id.title_tv));
        assertEquals("待审核", text(row(waiting, 0), R.id.status_tv));
        click(q.findViewById(R.id.fail_tv));
        View row = row(refused, 0);
        assertEquals("已驳回", text(row, R.id.status_tv));
        // The refused row shows its menu, which holds the delete button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.menu_ll).getVisibility());

        click(row.findViewById(R.id.del_tv));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's negative button is the one that confirms the deletion here.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the question deleted", () -> count(refused) == 0);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // qid 5 is gone from the server and qid 4 is still there, so only the chosen question was
        // deleted.
        assertNull(server.find("questions", "qid", 5));
        assertTrue(server.find("questions", "qid", 4) != null);
    }

    @Test
    public void theQuestionHeaderCountsTheNewAnswer() {
        login(server, 1);
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class,
                new Intent().putExtra("qid", "2")).setup().get();
        RecyclerView answers = detail.findViewById(R.id.recyclerView);
        waitFor("the question", () -> count(answers) == 1);
        assertEquals("全部回答 0", text(row(answers, 0), R.id.question_cout_tv));

        click(detail.findViewById(R.id.replyQuestion_ll));
        Intent replyIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ReplyQuestionActivity reply = Robolectric.buildActivity(ReplyQuestionActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.content_et)).setText("用中性洗涤剂冷水手洗。");
        click(reply.findViewById(R.id.submit_tv));
        waitFor("the answer sent", reply::isFinishing);
        // Delivering the result makes the detail reload, and the header count goes from 0 to 1.
        shadowOf(detail).receiveResult(replyIntent, 200, null);
        waitFor("the answer", () -> count(answers) == 2);
        assertEquals("全部回答 1", text(row(answers, 0), R.id.question_cout_tv));
    }

    /**
     * Gets the fragment for a tab through the pager adapter and returns its list; the fragment's
     * view must already exist, or getView returns null.
     */
    private static RecyclerView listOf(MyQuestionActivity a, int tab) {
        Fragment f = (Fragment) ((android.support.v4.view.ViewPager) a.findViewById(R.id.noScrollViewPager))
                .getAdapter().instantiateItem((android.view.ViewGroup) a.findViewById(R.id.noScrollViewPager), tab);
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Counts questions with status SUCCESS, the ones the public list shows.
     */
    private static int approvedQuestions() {
        int n = 0;
        for (JsonElement e : server.list("questions")) {
            if ("SUCCESS".equals(e.getAsJsonObject().get("status").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Counts user 1's questions, whatever their state.
     */
    private static int ownQuestions() {
        int n = 0;
        for (JsonElement e : server.list("questions")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }
}
