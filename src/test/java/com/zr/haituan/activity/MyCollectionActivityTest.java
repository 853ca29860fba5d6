/*
 * Walks both tabs of MyCollectionActivity as user u2, finding each tab's RecyclerView inside the
 * fragment at the same index. On the goods tab it opens one product by tapping its row, then
 * removes the other through its delete view and checks both the list and the productCollects
 * store. On the articles tab it opens the single article in InfoDetailActivity. It then deletes
 * that article and expects the empty view and no infoCollects left for the user.
 */
package com.zr.haituan.activity;

import static com.zr.haituan.ShopTestSupport.awaitTexts;
import static com.zr.haituan.ShopTestSupport.awaitText;
import static com.zr.haituan.ShopTestSupport.find;
import static com.zr.haituan.ShopTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zr.haituan.R;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.view.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * My collections (MyCollectionActivity) against the stub server: the goods tab lists and removes
 * favourite goods, the articles tab lists and removes favourite articles and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest extends ServerTest {

    @Test
    public void bothTabsListOpenAndRemoveFavourites() throws Exception {
        ShopTestSupport.signIn("tok-u2", 2);
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView goods = find(collection.fragments.get(0).getView(), RecyclerView.class);
        awaitTexts(goods, Arrays.asList("品牌不锈钢保温杯", "新疆阿克苏冰糖心苹果"), R.id.goods_title);
        // Tapping the second row opens GoodsDetailActivity with that product's GOODSID, m1001.
        tap(goods, goods.getChildAt(1));
        Intent detail = ShopTestSupport.awaitStarted(collection);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1001", detail.getStringExtra("GOODSID"));
        // Deleting row 0 leaves one product in the list and one record, pc1, in the store.
        tap(goods, goods.getChildAt(0).findViewById(R.id.goods_delete));
        ShopTestSupport.awaitToast("取消收藏成功");
        awaitTexts(goods, Arrays.asList("新疆阿克苏冰糖心苹果"), R.id.goods_title);
        assertEquals("pc1", server.store().where("productCollects", "userId", "u2").get(0).get("collectId").getAsString());
        assertEquals(1, server.store().where("productCollects", "userId", "u2").size());

        // A tab is chosen by clicking the parent of its title view.
        ShopTestSupport.click((View) collection.orderTab.getTitleView(1).getParent());
        Fragment infos = collection.fragments.get(1);
        RecyclerView articles = find(infos.getView(), RecyclerView.class);
        awaitTexts(articles, Arrays.asList("新手开店必读：三步做好朋友圈"), R.id.news_title);
        tap(articles, articles.getChildAt(0));
        Intent opened = ShopTestSupport.awaitStarted(collection);
        assertEquals(InfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The article screen is built from the started intent and must load the same title.
        InfoDetailActivity article = Robolectric.buildActivity(InfoDetailActivity.class, opened).setup().get();
        awaitText(article.infoTitle, "新手开店必读：三步做好朋友圈");

        // Back on the list, row 0 is still the only article, and its news_delete view removes it.
        tap(articles, articles.getChildAt(0).findViewById(R.id.news_delete));
        ShopTestSupport.awaitToast("取消收藏成功");
        ShopTestSupport.awaitContent((EmptyView) infos.getView().findViewById(R.id.emptyView), false);
        // No info collections remain for u2 on the server.
        assertEquals(0, server.store().where("infoCollects", "userId", "u2").size());
    }
}
