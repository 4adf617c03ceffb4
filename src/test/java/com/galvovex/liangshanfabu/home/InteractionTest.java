/*
 * Tests the Q&A column and the interaction tab, using the tab and row helpers in SubscriptionTest
 * and HomeScreenTest. It covers opening a question's answers, liking an answer once and seeing the
 * like kept after a relaunch, and opening an answer's comments. It also covers the interaction
 * tab's question and campaign cards, and ask-gov items that can be edited or evaluated. Edits and
 * evaluations are checked against what InteractionRoutes recorded on the fake server. Likes are
 * checked through the server's count of event requests.
 */
package com.galvovex.liangshanfabu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.askgov.ui.AskGovSubmitActivity;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.ui.ActivityDetailActivity;
import com.galvovex.liangshanfabu.comment.ui.CommentActivity;
import com.galvovex.liangshanfabu.memberCenter.Members;
import com.galvovex.liangshanfabu.newsdetail.Articles;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.question.ui.QuestionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import newsserver.InteractionRoutes;

/** The Q&A column and a question's answers; the interaction tab's modules: questions, ask-gov items, campaigns. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
    /**
     * The answer text that picks out the row to like and comment on in the first test.
     */
    private static final String ANSWER = "供电所已安排检修线路，本周内完成。";

    @Test
    public void aRecommendedQuestionOpensItsAnswersAnAnswerIsLikedOnceAndItsCommentsOpen() throws Exception {
        Activity home = SubscriptionTest.openTab("问答");
        ListView list = (ListView) SubscriptionTest.showTab(home, "问答").findViewById(R.id.question_list);
        Intent intent = HomeScreenTest.tapRow(list, "夏季用电高峰如何保障？");
        assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity question = Host.follow(intent);
        View answers = question.findViewById(R.id.question_answers);
        // an asker who left no name still shows their picture
        ImageView asker = (ImageView) SubscriptionTest.inRow(answers, "可以，在网上营业厅即可缴纳。", R.id.q_user_photo);
        // A value of -1 means the drawable was not made from a resource id, so a loaded picture
        // has replaced any resource image.
        Host.waitFor(() -> shadowOf(asker.getDrawable()).getCreatedFromResId() == -1, 5000);
        TextView count = (TextView) SubscriptionTest.inRow(answers, ANSWER, R.id.a_prise_count);
        // The like count starts at 5 and must read 6 after one like.
        assertEquals("5", count.getText().toString());
        SubscriptionTest.inRow(answers, ANSWER, R.id.a_prise_btn).performClick();
        Host.waitFor(() -> "6".equals(count.getText().toString()), 5000);
        // After liking, the like button is gone, so the same answer cannot be liked again from
        // this row.
        assertEquals(View.GONE, SubscriptionTest.inRow(answers, ANSWER, R.id.a_prise_btn).getVisibility());

        // Relaunching with the same intent must show the answer as liked, with count 6 and the
        // cancel button shown in place of the like button.
        Activity again = Host.launch(QuestionDetailActivity.class, intent);
        View shown = again.findViewById(R.id.question_answers);
        Host.waitFor(() -> "6".equals(((TextView) SubscriptionTest.inRow(shown, ANSWER, R.id.a_prise_count)).getText().toString()), 5000);
        assertEquals(View.VISIBLE, SubscriptionTest.inRow(shown, ANSWER, R.id.a_prise_cancle_btn).getVisibility());
        assertEquals(View.GONE, SubscriptionTest.inRow(shown, ANSWER, R.id.a_prise_btn).getVisibility());
        // Only one event request was made across both screens, so the like was sent exactly once.
        assertEquals(1, Host.server.count("GET /app_if/event?"));

        SubscriptionTest.inRow(shown, ANSWER, R.id.q_comment_btn).performClick();
        Intent comments = Host.nextActivity(3000);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen receives the answer's id 24011 as an int and sourceType "4" as a
        // string.
        assertEquals(24011, comments.getIntExtra("newsid", 0));
        assertEquals("4", comments.getStringExtra("sourceType"));
        Host.waitForText(Host.follow(comments).findViewById(R.id.comment_title), "我们村晚上经常跳闸怎么办？");
    }

    @Test
    public void theInteractionTabsCardsOpenTheQuestionAndTheCampaign() throws Exception {
        Activity home = SubscriptionTest.openTab("互动");
        View page = SubscriptionTest.showTab(home, "互动");
        Host.waitForText(page, "新生入学报名有哪些材料？").performClick();
        Intent question = Host.nextActivity(3000);
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        // The card passes a serialized QuestionListBean with qid 2402.
        assertEquals(2402, ((QuestionListBean) question.getSerializableExtra("question")).qid);
        HomeScreenTest.showRow((ListView) page.findViewById(R.id.newslist_fragment), "文明交通劝导活动报名").performClick();
        Intent campaign = Host.nextActivity(3000);
        assertEquals(ActivityDetailActivity.class.getName(), campaign.getComponent().getClassName());
        // The campaign row passes a serialized ActivityBean under "data" with fileId 2323.
        assertEquals(2323, ((ActivityBean) campaign.getSerializableExtra("data")).fileId);
    }

    @Test
    public void askGovItemsShowTheirStateAndTheArticleEditsOrEvaluatesThem() throws Exception {
        Activity home = SubscriptionTest.openTab("互动");
        View page = SubscriptionTest.showTab(home, "互动");
        String asked = "老城区雨污管网改造何时完工？", answered = "农村客运班线能否增加班次？";
        Host.waitForText(page, asked);
        // The unanswered item's tag is INVISIBLE rather than GONE, so it keeps its space in the
        // row; the answered item's tag shows its text.
        assertEquals(View.INVISIBLE, SubscriptionTest.inRow(page, asked, R.id.is_answered_tag).getVisibility());
        assertEquals("已回答", Host.texts(SubscriptionTest.inRow(page, answered, R.id.is_answered_tag)).get(0));

        Intent intent = SubscriptionTest.tapRow(page, asked);
        assertEquals(2213, ((AskGovBean) intent.getSerializableExtra("askGovBean")).getFileId());
        Activity article = Host.follow(intent);
        TextView button = (TextView) article.findViewById(R.id.qa_btn);
        // For the item still waiting for an answer, the article's button reads "修改". It opens the
        // submit form filled with the item's original content.
        assertEquals("修改", button.getText().toString());
        Articles.click(button);
        Intent edit = Host.nextActivity(3000);
        assertEquals(AskGovSubmitActivity.class.getName(), edit.getComponent().getClassName());
        Activity form = Host.follow(edit);
        EditText content = (EditText) form.findViewById(R.id.askgov_content);
        assertEquals("我家在老城区，路面挖开两个月了，请问什么时候完工？", content.getText().toString());
        // An empty submit is refused with a toast. A changed text then submits, finishes the form,
        // and reaches the server under fileId "2213".
        content.setText("");
        form.findViewById(R.id.askgov_submit).performClick();
        Host.waitFor(() -> "请输入问政内容".equals(ShadowToast.getTextOfLatestToast()), 5000);
        content.setText("路面挖开两个月了，施工何时结束？");
        form.findViewById(R.id.askgov_submit).performClick();
        Host.waitFor(form::isFinishing, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("路面挖开两个月了，施工何时结束？", InteractionRoutes.askGovEdits.get("2213").get("content").getAsString());

        // A fresh member is registered and logged in before the answered item is opened, since its
        // button offers evaluation.
        String phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
        NewsDetailService.NewsDetailActivity reply = (NewsDetailService.NewsDetailActivity) Host.follow(SubscriptionTest.tapRow(page, answered));
        TextView evaluate = (TextView) reply.findViewById(R.id.qa_btn);
        assertEquals("评价", evaluate.getText().toString());
        Articles.click(evaluate);
        // Confirms the evaluation dialog with its positive button. Afterwards the button hides and
        // the server records evaluation 1 for "2212".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> evaluate.getVisibility() == View.GONE, 5000);
        assertEquals(1, InteractionRoutes.askGovEdits.get("2212").get("evaluation").getAsInt());
        // Exactly one evaluateAnswer request whose query starts with userid= was made.
        assertTrue(Host.server.count("GET /app_if/evaluateAnswer?userid=") == 1);
    }
}
