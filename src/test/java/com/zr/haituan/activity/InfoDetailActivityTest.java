/*
 * Checks the article and notice detail flows by opening a list fragment, tapping a titled row and
 * building the detail activity from the intent that row started. The open helper asserts that this
 * intent targets InfoDetailActivity with the expected ID extra, and waits for the title, so each
 * test starts from a loaded detail screen. The article test drives the collect toggle twice,
 * checking the server's infoCollects store after each tap. It then follows the
 * more-recommendations intent into RecInfoActivity. The notice tests check the hidden views, and
 * NoticeActivity built directly from ID and TITLE extras.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.fragment.InfoFragment;
import com.zr.haituan.fragment.NoticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Articles (InfoFragment) and notices (NoticeFragment): a row opens InfoDetailActivity, which
 * shows the stub server's article with its recommendations, more of them and the collect
 * button, or a notice without them; NoticeActivity shows a notice in the basic.html template.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest extends ServerTest {

    @Test
    public void articleDetailRecommendationsAndCollect() throws Exception {
        // Article i2 is opened through InfoFragment, found in the list by this title.
        InfoDetailActivity detail = open(new InfoFragment(), "如何提高复购率", "i2");
        assertEquals("文章详情", detail.titleName.getText().toString());
        assertEquals("4天前 • 159人看过", detail.infoTime.getText().toString());
        // The body is read from the HTML last loaded into the web view, so the check holds as long
        // as the paragraph reaches it unchanged.
        String html = shadowOf(detail.infoDetail).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>定期回访、节日问候、会员专享价、晒单激励、社群运营。</p>"));
        // Both recommended titles must become rows in infoRec; awaitRow waits for them because
        // they come from a later server answer.
        awaitRow(detail.infoRec, "新手开店必读：三步做好朋友圈");
        awaitRow(detail.infoRec, "节日营销文案模板");

        // The button toggles: the first tap adds one infoCollects record for i2 and relabels it,
        // and the second removes the record and restores +收藏. Each toast is awaited first, so the
        // request has completed before the label and the store are read.
        assertEquals("+收藏", detail.infoCollect.getText().toString());
        ShopTestSupport.click(detail.infoCollect);
        ShopTestSupport.awaitToast("已收藏");
        assertEquals("已收藏", detail.infoCollect.getText().toString());
        assertEquals(1, server.store().where("infoCollects", "infoId", "i2").size());
        ShopTestSupport.click(detail.infoCollect);
        ShopTestSupport.awaitToast("取消收藏成功");
        assertEquals("+收藏", detail.infoCollect.getText().toString());
        assertEquals(0, server.store().where("infoCollects", "infoId", "i2").size());

        // The more button's intent is fed to a fresh RecInfoActivity, whose list must contain the
        // second recommendation.
        ShopTestSupport.click(detail.infoRecmore);
        Intent more = shadowOf(detail).getNextStartedActivity();
        RecInfoActivity rec = Robolectric.buildActivity(RecInfoActivity.class, more).setup().get();
        assertEquals("相关推荐", rec.titleName.getText().toString());
        awaitRow(rec.display, "节日营销文案模板");
    }

    @Test
    public void noticeOpensWithoutRecommendationsOrCollect() throws Exception {
        // Notice n2 opens the same detail activity as articles, but reached through
        // NoticeFragment.
        InfoDetailActivity detail = open(new NoticeFragment(), "提现审核时间调整", "n2");
        assertEquals("通知详情", detail.titleName.getText().toString());
        String html = shadowOf(detail.infoDetail).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>提现申请将于工作日内审核处理。</p>"));
        assertEquals(View.GONE, detail.infoRec.getVisibility());
        assertEquals(View.GONE, detail.infoRecmore.getVisibility());
        assertEquals(View.GONE, detail.infoCollect.getVisibility());
    }

    @Test
    public void noticeActivityShowsTheNoticeInTheTemplate() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class).putExtra("ID", "n1").putExtra("TITLE", "春节发货");
        final NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        assertEquals("公告详情", notice.titleName.getText().toString());
        // NoticeActivity fills its web view asynchronously, so the test waits until any data has
        // been loaded before reading it.
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return shadowOf(notice.webview).getLastLoadDataWithBaseURL() != null;
            }
        });
        String html = shadowOf(notice.webview).getLastLoadDataWithBaseURL().data;
        // The TITLE extra must appear inside the template's title element, and the notice body as
        // a paragraph, in the same loaded HTML.
        assertTrue(html, html.contains("<title>春节发货</title>"));
        assertTrue(html, html.contains("<p>春节期间（除夕至初六）暂停发货，初七起恢复正常。</p>"));
    }

    /** Taps the list's row with the title, then opens the detail screen it starts. */
    private static InfoDetailActivity open(Fragment list, String title, String id) throws Exception {
        // Every caller is signed in here, so the tests using open need no sign-in of their own.
        ShopTestSupport.signIn("tok-u2", 2);
        // The fragment is placed in a host activity, and the started intent is later looked for on
        // that host.
        ShopTestSupport.Host host = ShopTestSupport.host(list);
        ShopTestSupport.tapRow(list.getView(), title, 0);
        Intent open = ShopTestSupport.awaitStarted(host);
        assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("ID"));
        // The detail activity is built from the captured intent, so it receives exactly the extras
        // the list row put in.
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        ShopTestSupport.awaitText(detail.infoTitle, title);
        return detail;
    }
}
