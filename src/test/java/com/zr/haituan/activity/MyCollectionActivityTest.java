package com.zr.haituan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.view.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My collections (MyCollectionActivity) against the stub server: the goods tab lists and removes
 * favourite goods, the articles tab lists and removes favourite articles and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest extends ServerTest {

    @Test
    public void bothTabsListOpenAndRemoveFavourites() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        final MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView goods = list(collection.fragments.get(0));
        awaitRows(goods, R.id.goods_title, "品牌不锈钢保温杯", "新疆阿克苏冰糖心苹果");
        CartActivityTest.tap(goods, goods.getChildAt(1));
        Intent detail = ShopTestSupport.awaitStarted(collection);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1001", detail.getStringExtra("GOODSID"));
        CartActivityTest.tap(goods, goods.getChildAt(0).findViewById(R.id.goods_delete));
        ShopTestSupport.awaitToast("取消收藏成功");
        awaitRows(goods, R.id.goods_title, "新疆阿克苏冰糖心苹果");
        assertEquals("pc1", server.store().where("productCollects", "userId", "u2").get(0).get("collectId").getAsString());
        assertEquals(1, server.store().where("productCollects", "userId", "u2").size());

        ShopTestSupport.click((View) collection.orderTab.getTitleView(1).getParent());
        final Fragment infos = collection.fragments.get(1);
        RecyclerView articles = list(infos);
        awaitRows(articles, R.id.news_title, "新手开店必读：三步做好朋友圈");
        CartActivityTest.tap(articles, articles.getChildAt(0));
        Intent opened = ShopTestSupport.awaitStarted(collection);
        assertEquals(InfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        final InfoDetailActivity article = Robolectric.buildActivity(InfoDetailActivity.class, opened).setup().get();
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return "新手开店必读：三步做好朋友圈".equals(article.infoTitle.getText().toString());
            }
        });

        CartActivityTest.tap(articles, articles.getChildAt(0).findViewById(R.id.news_delete));
        ShopTestSupport.awaitToast("取消收藏成功");
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                return !((EmptyView) infos.getView().findViewById(R.id.emptyView)).isContent();
            }
        });
        assertEquals(0, server.store().where("infoCollects", "userId", "u2").size());
    }

    /** The list inside a fragment's pull-to-refresh view. */
    static RecyclerView list(Fragment fragment) {
        ViewGroup display = (ViewGroup) fragment.getView().findViewById(R.id.display);
        for (int i = 0; i < display.getChildCount(); i++) {
            if (display.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) display.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** Waits until the list's rows show these titles, in this order. */
    static void awaitRows(final RecyclerView list, final int titleId, final String... titles) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                List<String> shown = new ArrayList<String>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView title = (TextView) list.getChildAt(i).findViewById(titleId);
                    if (title != null) {
                        shown.add(title.getText().toString());
                    }
                }
                return shown.equals(Arrays.asList(titles));
            }
        });
    }
}
