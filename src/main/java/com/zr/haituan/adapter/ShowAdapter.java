/*
 * Binds post rows: head image, author, formatted create time and text. The delete control is shown
 * by the mine flag and the action row by showActions. Each row hosts two nested lists, images and
 * comments. Their adapters are created the first time a row view is bound and refilled with
 * replaceAll afterwards, and an empty or null list hides its view. Clicks on delete, save and
 * send-to-moments are reported as child clicks for the adapter's owner to handle.
 */
package com.zr.haituan.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.haituan.R;
import com.zr.haituan.bean.Circle;
import com.zr.haituan.bean.CircleCommet;
import com.zr.haituan.bean.CircleImage;
import com.zr.haituan.utils.DateTimeUtils;
import com.zr.haituan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Post rows: author head, name and time, the text, the post's images (DynamicImgAdapter) and its
 * comments (DynamicEvaAdapter). The delete control (own posts) and the save / send-to-moments
 * actions are child clicks: show_delete, show_save and show_sendcircle.
 */
public class ShowAdapter extends BaseRefreshQuickAdapter<Circle, BaseViewHolder> {

    /** The posts are the user's own, so each row offers delete. */
    private final boolean mMine;
    /** Each row offers the save and send-to-moments actions. */
    private final boolean mShowActions;

    /**
     * Rows built this way have no save and send-to-moments actions.
     */
    public ShowAdapter(boolean mine) {
        this(mine, false);
    }

    public ShowAdapter(boolean mine, boolean showActions) {
        super(R.layout.item_show, new ArrayList<Circle>());
        mMine = mine;
        mShowActions = showActions;
    }

    @Override
    protected void convert(BaseViewHolder helper, Circle item) {
        ImageUtils.loadHeadImage(helper.getView(R.id.show_head), item.getHeader());
        helper.setText(R.id.show_name, item.getUserName())
                .setText(R.id.show_time, DateTimeUtils.timestampMillsToNormaltime(item.getCreateTime()))
                .setText(R.id.show_content, item.getCircleContent())
                .setVisible(R.id.show_delete, mMine)
                .setVisible(R.id.show_actions, mShowActions);
        // Child click ids are registered on every bind. The child click listener set on the
        // adapter tells them apart by view id.
        helper.addOnClickListener(R.id.show_delete)
                .addOnClickListener(R.id.show_save)
                .addOnClickListener(R.id.show_sendcircle);

        RecyclerView imgs = helper.getView(R.id.show_imgs);
        // A recycled row keeps its nested adapter, so the cast finds the DynamicImgAdapter set on
        // an earlier bind. Only the first bind of a row view builds one.
        DynamicImgAdapter imgAdapter = (DynamicImgAdapter) imgs.getAdapter();
        if (imgAdapter == null) {
            imgAdapter = new DynamicImgAdapter();
            imgs.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is off so the inner list hands scrolling to the outer one.
            imgs.setNestedScrollingEnabled(false);
            imgs.setAdapter(imgAdapter);
        }
        List<CircleImage> images = item.getCircleImgs();
        // The list is replaced on every bind, not only when the adapter is new, because a recycled
        // row still holds the previous post's images.
        imgAdapter.replaceAll(images);
        helper.setVisible(R.id.show_imgs, images != null && !images.isEmpty());

        RecyclerView comments = helper.getView(R.id.show_comments);
        DynamicEvaAdapter evaAdapter = (DynamicEvaAdapter) comments.getAdapter();
        // Same reuse as the image list: a comment adapter is built only for a row view that has
        // none yet.
        if (evaAdapter == null) {
            evaAdapter = new DynamicEvaAdapter();
            comments.setLayoutManager(new LinearLayoutManager(mContext));
            comments.setNestedScrollingEnabled(false);
            comments.setAdapter(evaAdapter);
        }
        List<CircleCommet> dynamics = item.getCircleDynamics();
        // Refilled on every bind, so a recycled row shows this post's comments rather than the
        // earlier post's.
        evaAdapter.replaceAll(dynamics);
        helper.setVisible(R.id.show_comments, dynamics != null && !dynamics.isEmpty());
    }
}
