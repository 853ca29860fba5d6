/*
 * Opens MyTeamActivity as a member of type 3 and waits for three things: the three tab titles with
 * their counts, the direct list, and the two empty tabs. It then taps a direct member, which opens
 * that member's team with TYPE and USERID extras. The child activity is built from that intent and
 * checked the same way. Last, an activity is built and destroyed while the test holds the stub
 * store's monitor.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitTexts;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的团队 (MyTeamActivity): the counts per member type, each tab's members, and a member's own
 * team opened from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest extends ServerTest {

    @Test
    public void showsTheTeamByTypeAndOpensAMembersTeam() throws Exception {
        ShopTestSupport.signIn("tok-u1", 3);
        final MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // Each title carries a count in parentheses, and awaitTitles polls until all three match.
        awaitTitles(team, "代理(0)", "直属(2)", "联创(0)");
        // Each direct row is compared as its member_name text with its member_phone text, in this
        // order.
        awaitTexts(list(team, 1), Arrays.asList("直属陈晨 138****0005", "直属李明 138****0002"), R.id.member_name, R.id.member_phone);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return text(team.fragments.get(0).getView(), "暂没有团队成员～") != null
                        && text(team.fragments.get(2).getView(), "暂没有团队成员～") != null;
            }
        });

        RecyclerView direct = list(team, 1);
        team.teamPager.setCurrentItem(1);
        // The second direct row's intent must carry TYPE 1 and USERID u2, which the child screen
        // then loads.
        ShopTestSupport.tap(direct, direct.getChildAt(1));
        Intent intent = shadowOf(team).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("TYPE", 0));
        assertEquals("u2", intent.getStringExtra("USERID"));

        MyTeamActivity member = Robolectric.buildActivity(MyTeamActivity.class, intent).setup().get();
        assertEquals("直属李明的团队", member.titleName.getText().toString());
        // The member's team has two members on tab 0 and none on the other two tabs, so tab 0's
        // list is read next.
        awaitTitles(member, "代理(2)", "直属(0)", "联创(0)");
        awaitTexts(list(member, 0), Arrays.asList("代理小赵 138****0004", "代理小张 138****0003"), R.id.member_name, R.id.member_phone);

        // Leaving before the lists answer (the server held meanwhile) drops their answers.
        synchronized (server.store()) {
            Robolectric.buildActivity(MyTeamActivity.class).setup().pause().stop().destroy();
        }
        ShopTestSupport.answersArrive();
    }

    private static void awaitTitles(final MyTeamActivity team, String... titles) throws InterruptedException {
        final List<String> want = Arrays.asList(titles);
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                List<String> shown = new ArrayList<String>();
                // Exactly three titles are read, one per tab.
                for (int i = 0; i < 3; i++) {
                    shown.add(team.teamTab.getTitleView(i).getText().toString());
                }
                // The list comparison needs the same titles in the same order.
                return want.equals(shown);
            }
        });
    }

    /** The list of a tab. */
    private static RecyclerView list(MyTeamActivity team, int tab) {
        // The RecyclerView is searched for inside the tab fragment's display view.
        return find(team.fragments.get(tab).getView().findViewById(R.id.display), RecyclerView.class);
    }
}
