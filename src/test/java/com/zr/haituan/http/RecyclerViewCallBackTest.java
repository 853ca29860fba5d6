/*
 * Runs RecyclerViewCallBack against the stub server's index/findProducts for the four startType 0
 * products, in pages of three. An interceptor added in recordPages records each request's page
 * form field, and the callback's loadResult override records each result mode. The test loads the
 * first page, asks for more twice and refreshes. It checks the adapter rows, the pages asked and
 * the modes after each step. awaitResults and ids are small helpers for waiting and for reading
 * the rows.
 */
package com.zr.haituan.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zr.haituan.ServerTest;
import com.zr.haituan.ShopTestSupport;
import com.zr.haituan.adapter.GoodsListAdapter;
import com.zr.haituan.bean.Goods;
import com.zr.haituan.utils.AppDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * RecyclerViewCallBack's paging on index/findProducts (four products of startType 0, pages of
 * three): a full page asks for the next, a short page ends the paging, a refresh starts again at
 * page 1 and replaces the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewCallBackTest extends ServerTest {

    /**
     * The endpoint the callback is built with; the stub server answers it with product lists.
     */
    private static final String URL = "https://api.shop.example/mmt/apiApp/v2/index/findProducts";

    /** The page param of each request sent. */
    private final List<String> pagesAsked = new CopyOnWriteArrayList<String>();

    /** The modes handed to loadResult, one an answer. */
    private final List<Integer> results = new CopyOnWriteArrayList<Integer>();

    @Before
    public void recordPages() {
        // Requests go out with u3's token as the current key.
        AppDataUtils.getInstance().setCurrentKey("tok-u3");
        // OkGo's client is rebuilt with one more interceptor, so every later request passes
        // through it.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Only form bodies carry the page field, so other bodies are skipped.
                        if (request.body() instanceof FormBody) {
                            FormBody form = (FormBody) request.body();
                            for (int i = 0; i < form.size(); i++) {
                                if (form.name(i).equals("page")) {
                                    pagesAsked.add(form.value(i));
                                }
                            }
                        }
                        // The request is sent on unchanged; the interceptor only records.
                        return chain.proceed(request);
                    }
                }).build());
    }

    @Test
    public void fullPageAsksForTheNextShortPageEndsRefreshStartsAgain() throws Exception {
        // The store's order of the startType 0 products is the order the pages are expected to
        // follow.
        List<String> all = new ArrayList<String>();
        for (JsonObject p : server.store().where("products", "startType", "0")) {
            all.add(p.get("productMainId").getAsString());
        }
        assertEquals(4, all.size());

        Context context = RuntimeEnvironment.getApplication();
        GoodsListAdapter adapter = new GoodsListAdapter(0);
        RecyclerViewCallBack<HttpResponse<List<Goods>>> callBack =
                new RecyclerViewCallBack<HttpResponse<List<Goods>>>(context, 1, 3, URL, adapter, new RecyclerView(context)) {
                    @Override
                    public void loadResult(int mode, Exception e) {
                        results.add(mode);
                    }
                };
        HttpParams params = new HttpParams();
        params.put("startType", 0);
        callBack.setParams(params);

        // The first load asks for page 1 and shows products 1 to 3.
        callBack.firstLoading();
        awaitResults(1);
        assertEquals(all.subList(0, 3), ids(adapter));

        // The adapter's footer asks for more when the full first page has been shown.
        callBack.onLoadMoreRequested();
        // Page 2 adds the fourth product: 3 + 1 = 4 rows.
        awaitResults(2);
        assertEquals(all, ids(adapter));

        // The second page was short: nothing more is asked for.
        callBack.onLoadMoreRequested();
        // The refresh asks for page 1 again, and its three rows replace the four.
        callBack.onRefresh();
        awaitResults(3);
        // The pause gives any request the short page should have stopped time to show up in
        // pagesAsked before it is checked.
        Thread.sleep(200);
        // Exactly three requests: pages 1 and 2, then page 1 for the refresh; the second load-more
        // sent none.
        assertEquals(Arrays.asList("1", "2", "1"), pagesAsked);
        assertEquals(all.subList(0, 3), ids(adapter));
        // Each of the three answers reported MODE_SUCCESS.
        assertEquals(Arrays.asList(RecyclerViewCallBack.MODE_SUCCESS, RecyclerViewCallBack.MODE_SUCCESS,
                RecyclerViewCallBack.MODE_SUCCESS), results);
    }

    private void awaitResults(final int count) throws InterruptedException {
        ShopTestSupport.waitFor(new ShopTestSupport.Condition() {
            @Override
            public boolean met() {
                // At least count results, since a later answer may already have arrived.
                return results.size() >= count;
            }
        });
    }

    private static List<String> ids(GoodsListAdapter adapter) {
        // The rows' productMainIds in adapter order, for comparing with the store's order.
        List<String> ids = new ArrayList<String>();
        for (Goods goods : adapter.getData()) {
            ids.add(goods.getProductMainId());
        }
        return ids;
    }
}
