/*
 * Builds the personal home screen: profile header, role badge, invite code, balances, order and
 * cart shortcuts, and links to other account screens. The profile is fetched on every onResume and
 * written into the views by data2View. The cart badge is read from MessageManager at setup and
 * refreshed whenever a CartChangeEvent arrives over EventBus. One click handler routes each bound
 * tile to its screen, and the copy tile uses the last loaded profile. onDestroyView cancels
 * requests tagged with this fragment, unbinds the views and unregisters from EventBus.
 */
package com.zr.haituan.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.ToastUtils;
import com.agility.widget.tab.widget.MsgView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.haituan.R;
import com.zr.haituan.activity.CartActivity;
import com.zr.haituan.activity.IncomeActivity;
import com.zr.haituan.activity.InviteOpenStoreActivity;
import com.zr.haituan.activity.MsgActivity;
import com.zr.haituan.activity.MyCollectionActivity;
import com.zr.haituan.activity.MyShowActivity;
import com.zr.haituan.activity.MyTeamActivity;
import com.zr.haituan.activity.ProgressActivity;
import com.zr.haituan.activity.OrderListActivity;
import com.zr.haituan.activity.SelectAddressActivity;
import com.zr.haituan.activity.SettingActivity;
import com.zr.haituan.activity.UserInfoActivity;
import com.zr.haituan.bean.MemberInfo;
import com.zr.haituan.event.CartChangeEvent;
import com.zr.haituan.http.HttpResponse;
import com.zr.haituan.http.JsonCallback;
import com.zr.haituan.utils.AppDataUtils;
import com.zr.haituan.utils.ImageUtils;
import com.zr.haituan.utils.MessageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment{
    @BindView(R.id.mine_ordersalenum)
    MsgView mineOrdersalenum;
    @BindView(R.id.mine_ordersale)
    FrameLayout mineOrdersale;
    @BindView(R.id.mine_cartcount)
    MsgView mineCartCount;
    @BindView(R.id.mine_cart)
    FrameLayout mineCart;
    @BindView(R.id.mine_msg)
    ImageView mineMsg;
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_role)
    ImageView mineRole;
    @BindView(R.id.mine_reccode)
    TextView mineReccode;
    @BindView(R.id.mine_copy)
    TextView mineCopy;
    @BindView(R.id.mine_center)
    TextView mineCenter;
    @BindView(R.id.mine_orderall)
    FrameLayout mineOrderall;
    @BindView(R.id.mine_orderpostnum)
    MsgView mineOrderpostnum;
    @BindView(R.id.mine_orderpost)
    FrameLayout mineOrderpost;
    @BindView(R.id.mine_ordersendnum)
    MsgView mineOrdersendnum;
    @BindView(R.id.mine_ordersend)
    FrameLayout mineOrdersend;
    @BindView(R.id.mine_orderreceivenum)
    MsgView mineOrderreceivenum;
    @BindView(R.id.mine_orderreceive)
    FrameLayout mineOrderreceive;
    @BindView(R.id.mine_profit)
    TextView mineProfit;
    @BindView(R.id.mine_allincome)
    TextView mineAllincome;
    @BindView(R.id.mine_unfreeze)
    TextView mineUnfreeze;
    @BindView(R.id.mine_incomedetail)
    TextView mineIncomedetail;
    @BindView(R.id.mine_address)
    TextView mineAddress;
    @BindView(R.id.mine_team)
    TextView mineTeam;
    @BindView(R.id.mine_collect)
    TextView mineCollect;
    @BindView(R.id.mine_dynamic)
    TextView mineDynamic;
    @BindView(R.id.mine_setting)
    TextView mineSetting;
    @BindView(R.id.mine_invite)
    LinearLayout mineInvite;
    Unbinder unbinder;

    /**
     * Last profile loaded with a code of 1; it is null until the first such response and replaced
     * by each later one.
     */
    private MemberInfo mInfo;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The badge is filled before registering, so it shows the current count even if no event
        // ever arrives.
        initCartCount();
        // This call is paired with the unregister in onDestroyView; registering the same object
        // twice without unregistering in between makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes balances and role after the user returns from other
        // screens, at the cost of one request per resume.
        getUserInfo();
    }

    private void initCartCount() {
        // A count of 3 shows the badge with the text 3; a count of 0 or below hides it with GONE,
        // so it takes no layout space.
        int count = MessageManager.getCartCount();
        if (count > 0) {
            mineCartCount.setText(String.valueOf(count));
            mineCartCount.setVisibility(View.VISIBLE);
        } else {
            mineCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the badge can be updated directly
     * even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartCountChange(CartChangeEvent event) {
        initCartCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void getUserInfo() {
        // The request is tagged with this fragment so that cancelTag in onDestroyView can drop it;
        // JsonCallback parses the body into HttpResponse<MemberInfo>.
        OkGo.<HttpResponse<MemberInfo>>post("https://api.shop.example/mmt/apiApp/v2/account/home").tag(this).execute(new JsonCallback<HttpResponse<MemberInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                // Only a body code of 1 is applied; any other code leaves mInfo and the views
                // unchanged and shows no message.
                if (response.body().code == 1) {
                    mInfo = response.body().data;
                    data2View();
                }
            }
        });
    }

    private void data2View() {
        ImageUtils.loadHeadImage(mineHead,mInfo.getHeader());
        mineName.setText(mInfo.getNickName());
        // The member type is also stored in AppDataUtils, where other code can read it without
        // another request.
        AppDataUtils.getInstance().setCurrentMemberType(mInfo.getMemberType());
        // Types 1, 2 and 3 map to ic_vip03, ic_vip02 and ic_vip01; any other type keeps the image
        // set by the layout or an earlier load.
        switch (mInfo.getMemberType()){
            case 1:
                mineRole.setImageResource(R.drawable.ic_vip03);
                break;
            case 2:
                mineRole.setImageResource(R.drawable.ic_vip02);
                break;
            case 3:
                mineRole.setImageResource(R.drawable.ic_vip01);
                break;
        }
        // The official flag is checked after the switch so that it overrides the type badge; for
        // example, type 2 with isOfficial 1 ends on ic_vip04.
        if(mInfo.getIsOfficial()==1) mineRole.setImageResource(R.drawable.ic_vip04);
        // The label shows the code after a fixed prefix, but the copy tile puts only the raw code
        // on the clipboard.
        mineReccode.setText(String.format("店主推荐码：%s",mInfo.getInviteCode()));
        // Balance, total earnings and frozen balance go through String.valueOf, so they show in
        // the number's default text form with no currency formatting.
        mineProfit.setText(String.valueOf(mInfo.getBalance()));
        mineAllincome.setText(String.valueOf(mInfo.getEarn()));
        mineUnfreeze.setText(String.valueOf(mInfo.getFreezeBalance()));
    }

    /**
     * Each id listed here has a case below; an id added here without a case would be bound but
     * ignored.
     */
    @OnClick({R.id.mine_incomedetail, R.id.mine_setting,R.id.mine_address, R.id.mine_collect, R.id.mine_team, R.id.mine_dynamic, R.id.mine_invite, R.id.mine_msg, R.id.mine_cart, R.id.mine_center, R.id.mine_copy, R.id.mine_orderall, R.id.mine_orderpost, R.id.mine_ordersend, R.id.mine_orderreceive, R.id.mine_ordersale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_invite:
                startActivity(InviteOpenStoreActivity.class,false);
                break;
            case R.id.mine_msg:
                startActivity(MsgActivity.class, false);
                break;
            case R.id.mine_cart:
                startActivity(CartActivity.class, false);
                break;
            case R.id.mine_center:
                startActivity(UserInfoActivity.class, false);
                break;
            case R.id.mine_address:
                startActivity(SelectAddressActivity.class, false);
                break;
            case R.id.mine_collect:
                startActivity(MyCollectionActivity.class, false);
                break;
            case R.id.mine_setting:
                startActivity(SettingActivity.class, false);
                break;
            case R.id.mine_incomedetail:
                startActivity(IncomeActivity.class, false);
                break;
            case R.id.mine_team:
                startActivity(MyTeamActivity.class, false);
                break;
            case R.id.mine_copy:
                // user info may not have loaded yet
                if (mInfo == null) {
                    break;
                }
                ClipboardManager cmb = (ClipboardManager)  getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mInfo.getInviteCode());
                ToastUtils.showLongToast("成功复制到剪贴板");
                break;
            // The all-orders tile opens the list with no STATUS extra, while the next three tiles
            // pass STATUS 10, 20 and 30 as strings; OrderListActivity decides how those values are
            // used.
            case R.id.mine_orderall:
                startActivity(new Intent(getContext(), OrderListActivity.class));
                break;
            case R.id.mine_dynamic:
                startActivity(MyShowActivity.class, false);
                break;
            case R.id.mine_orderpost:
                Intent postIntent = new Intent(getContext(), OrderListActivity.class);
                postIntent.putExtra("STATUS", "10");
                startActivity(postIntent);
                break;
            case R.id.mine_ordersend:
                Intent sendIntent = new Intent(getContext(), OrderListActivity.class);
                sendIntent.putExtra("STATUS", "20");
                startActivity(sendIntent);
                break;
            case R.id.mine_orderreceive:
                Intent receiveIntent = new Intent(getContext(), OrderListActivity.class);
                receiveIntent.putExtra("STATUS", "30");
                startActivity(receiveIntent);
                break;
            case R.id.mine_ordersale:
                startActivity(ProgressActivity.class, false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending profile requests are cancelled here, before the views that data2View writes to
        // are cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        // Matches the register call in initView, so the next initView can register again without
        // an exception.
        EventBus.getDefault().unregister(this);
    }
}
