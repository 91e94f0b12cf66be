/*
 * Renders the "mine" tab: the user's profile, balances, tribe counts, a message badge and a grid
 * of feature tiles, and routes each tap to another screen. On every onResume, loadData refreshes
 * the red dots from the login token and, when logged in, fires requests through three presenters;
 * the answers come back through the ITicketView, IUserInfoView and IMessageListView callbacks,
 * which fill the views. The tile grid is built only once the agency lookup answers
 * (showUserAgency) or an error with code "150" arrives, because whether the agency tile appears
 * depends on isAgency. The fields myInFoBean, isAgency, roleStatus and codeType carry state from
 * those callbacks to later clicks, and the invitation-code callback reads codeType to decide where
 * to go.
 */
package com.prilador.beikechuanqi.activity.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilador.beikechuanqi.BuildConfig;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseFragment;
import com.prilador.beikechuanqi.activity.address.SelectAddressActivity;
import com.prilador.beikechuanqi.activity.collect.BkAttentionStoreActivity;
import com.prilador.beikechuanqi.activity.collect.BkCollectGoodsActivity;
import com.prilador.beikechuanqi.activity.h5.PayWebActivity;
import com.prilador.beikechuanqi.activity.h5.WebViewActivity;
import com.prilador.beikechuanqi.activity.im.ImHomeActivity;
import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.activity.login.presenter.CustomerPresenter;
import com.prilador.beikechuanqi.activity.login.view.IUserInfoView;
import com.prilador.beikechuanqi.activity.mall.utils.MallFactory;
import com.prilador.beikechuanqi.activity.message.MessageActivity2;
import com.prilador.beikechuanqi.activity.message.presenter.MessagePresenter;
import com.prilador.beikechuanqi.activity.message.view.IMessageListView;
import com.prilador.beikechuanqi.activity.mine.BeikeMonEquityActivity;
import com.prilador.beikechuanqi.activity.mine.BeikeMonShowActivity;
import com.prilador.beikechuanqi.activity.mine.BekeeCodeActivity;
import com.prilador.beikechuanqi.activity.mine.BkMyOrderActivity;
import com.prilador.beikechuanqi.activity.mine.BkSignTaskActivity;
import com.prilador.beikechuanqi.activity.mine.InstallActivity;
import com.prilador.beikechuanqi.activity.mine.adapter.MineListAdapter;
import com.prilador.beikechuanqi.activity.mine.model.InvitationCodeModel;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyMineBean;
import com.prilador.beikechuanqi.activity.order.MobileChargesOrderActivity;
import com.prilador.beikechuanqi.activity.tablayout.MyGridView;
import com.prilador.beikechuanqi.activity.ticket.TicketActivity2;
import com.prilador.beikechuanqi.activity.ticket.model.bean.TicketAttrBean;
import com.prilador.beikechuanqi.activity.ticket.presenter.TicketPresenter2;
import com.prilador.beikechuanqi.activity.ticket.view.ITicketView;
import com.prilador.beikechuanqi.activity.tribe.BkBuyerOrderActivity;
import com.prilador.beikechuanqi.activity.tribe.BkPublishOrderActivity;
import com.prilador.beikechuanqi.activity.tribe.BkSellOrderActivity;
import com.prilador.beikechuanqi.activity.tribe.PersonHomeActivity;
import com.prilador.beikechuanqi.activity.vip.BeeKeActivity;
import com.prilador.beikechuanqi.activity.vip.BkVipActivity;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.GlideImageUtil;
import com.prilador.beikechuanqi.utils.GradientDrawableUtils;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.MineJumpUtil;
import com.prilador.beikechuanqi.utils.StringUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

import vip.beeke.imlib.uikit.PojoApplication;

public class MineTabFragment extends BaseFragment
        implements ITicketView, IUserInfoView, IMessageListView {

    @BindView(R.id.my_pic)//头像
    protected ImageView myPic;
    @BindView(R.id.my_name)//昵称
    protected TextView myName;
    @BindView(R.id.my_phone)//手机号
    protected TextView myPhone;
    @BindView(R.id.my_vip)//vip
    protected TextView myVip;
    @BindView(R.id.my_vip_iv)//vip
    protected ImageView myVipIv;
    @BindView(R.id.my_beike_num)//贝壳余额
    protected TextView myBeikeNum;
    @BindView(R.id.my_lingqian_num)//零钱
    protected TextView myLingqianNum;
    @BindView(R.id.my_attention_num)//关注
    protected TextView attention_num;
    @BindView(R.id.my_collect_num)//收藏
    protected TextView collect_num;

    @BindView(R.id.fm_my_publish_num)//发布
    protected TextView publish_num;
    @BindView(R.id.fm_my_sell_num)//求售
    protected TextView sell_num;
    @BindView(R.id.fm_my_buy_num)//求购
    protected TextView buy_num;

    /**
     * spot1 follows the token's isShowAccount flag and is cleared by tapping my_beike; spot2
     * follows isShowPacket and is cleared by tapping my_lingqian.
     */
    @BindView(R.id.bk_mine_spot1)//红点
    protected ImageView spot1;
    @BindView(R.id.bk_mine_spot2)//红点
    protected ImageView spot2;

    @BindView(R.id.fm_my_item_grid)//魔方
    protected MyGridView gridView;
    /**
     * Its tag holds the IM unread count as an Integer: reset to 0 in loadData, set in
     * initBadgeView, and cast back to int when the icon is tapped.
     */
    @BindView(R.id.fm_my_msg)//未读消息
    protected ImageView imgMsgEmail;

    @BindView(R.id.fm_title_bg)//背景
    protected ImageView fm_bg;

    /**
     * Replaced by a new QBadgeView bound to imgMsgEmail on each initBadgeView call.
     */
    private QBadgeView mBadgeView;

    /**
     * Tiles in display order. A grid position is mapped to a tile through this list, and the
     * tile's tag then picks the destination. addModules replaces the whole list.
     */
    private List<MyMineBean> mList;

    private TicketPresenter2 ticketPresenter;
    private CustomerPresenter customerPresenter;
    private MessagePresenter messagePresenter;
    /**
     * Last non-null balance response. It stays null until the first one arrives, and the balance
     * click handlers fall back to defaults in that case.
     */
    private MyAssetsBean.DataBean myInFoBean;
    private MineListAdapter listAdapter;
    private InvitationCodeModel codeModel;
    /**
     * Set just before getInvitationCode. When the code arrives, 0 opens BekeeCodeActivity, while 1
     * only closes the loading dialog.
     */
    private int codeType = 0;//0进邀请码 1获取邀请码
    /**
     * Only "Y" adds the agency tile. It stays empty until showUserAgency stores the lookup result.
     */
    private String isAgency = "";
    /**
     * "official" makes tile 15 open BeikeMonShowActivity instead of BeikeMonEquityActivity.
     */
    private String roleStatus = "";

    /**
     * Packs fragmentType into the arguments Bundle under "fragment_type" before returning the
     * instance.
     */
    public static MineTabFragment newInstance(int fragmentType) {
        MineTabFragment fragment = new MineTabFragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type", fragmentType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fm_my;
    }

    @Override
    protected void findViews(View view) {
        // Gives the vip row and the two white panels their backgrounds through
        // GradientDrawableUtils. The vip row uses a different last argument (50) from the panels
        // (10).
        GradientDrawableUtils.setBackgroundColor(view.findViewById(R.id.fm_my_vip_type_item), 0xe81f7b, 50);//特权
        GradientDrawableUtils.setBackgroundColor(view.findViewById(R.id.fm_my_items_llayout), Color.WHITE, 10);
        GradientDrawableUtils.setBackgroundColor(view.findViewById(R.id.fm_my_order_item), Color.WHITE, 10);
    }

    @Override
    protected void initEvent() {
        // Each presenter takes this fragment as its view, so results come back to the callbacks
        // below. loadData, the click handlers and the callbacks all dereference these objects.
        ticketPresenter = new TicketPresenter2(this);
        customerPresenter = new CustomerPresenter(getContext(), this);
        messagePresenter = new MessagePresenter(this);
        // The code model reports to InvitationCodeCallback, which reads codeType when the code
        // arrives.
        codeModel = new InvitationCodeModel(getActivity(), new InvitationCodeCallback());
    }

    @Override
    protected void init() {

    }

    //添加model
    private void addModules() {

        // A fresh list is built on every call, so repeated agency answers never add duplicate
        // tiles.
        mList = new ArrayList<>();

        MyMineBean bean1 = new MyMineBean();
        bean1.setTag(1);
        bean1.setName("熟么");
        bean1.setIcon(R.mipmap.bk_mine_mon);

        MyMineBean bean2 = new MyMineBean();
        bean2.setTag(2);
        bean2.setName("代理商管理");
        bean2.setIcon(R.mipmap.bk_mine_agency_manage);

        MyMineBean bean3 = new MyMineBean();
        bean3.setTag(3);
        bean3.setName("贝壳号");
        bean3.setIcon(R.mipmap.bk_mine_beeke);

        MyMineBean bean4 = new MyMineBean();
        bean4.setTag(4);
        bean4.setName("优惠劵");
        bean4.setIcon(R.mipmap.bk_mine_coupon);

        MyMineBean bean8 = new MyMineBean();
        bean8.setTag(8);
        bean8.setName("在线客服");
        bean8.setIcon(R.mipmap.bk_mine_call_center);

        MyMineBean bean9 = new MyMineBean();
        bean9.setTag(9);
        bean9.setName("我的订单");
        bean9.setIcon(R.mipmap.bk_mine_order);

        MyMineBean bean10 = new MyMineBean();
        bean10.setTag(10);
        bean10.setName("商户管理");
        bean10.setIcon(R.mipmap.bk_store_manage);

        MyMineBean bean11 = new MyMineBean();
        bean11.setTag(11);
        bean11.setName("我的部落");
        bean11.setIcon(R.mipmap.bk_mine_tribe);

        MyMineBean bean12 = new MyMineBean();
        bean12.setTag(12);
        bean12.setName("商务合作");
        bean12.setIcon(R.mipmap.bk_mine_business);

        MyMineBean bean13 = new MyMineBean();
        bean13.setTag(13);
        bean13.setName("老用户签到");
        bean13.setIcon(R.mipmap.bk_mine_old);

        MyMineBean bean14 = new MyMineBean();
        bean14.setTag(14);
        bean14.setName("礼包专区");
        bean14.setIcon(R.mipmap.bk_mine_libao);

        MyMineBean bean15 = new MyMineBean();
        bean15.setTag(15);
        bean15.setName("贝壳妈妈");
        bean15.setIcon(R.mipmap.bk_mine_shopkeeper);


        // Fixed order: tags 11, 1, 3, 9, 4, 8, 10, then the conditional agency tile, then 12, 13,
        // 14, 15.
        mList.add(bean11);
        mList.add(bean1);
        mList.add(bean3);
        mList.add(bean9);
        mList.add(bean4);
        mList.add(bean8);
        mList.add(bean10);

//      非代理商不显示
        if (TextUtils.equals("Y", isAgency)) {
            // With isAgency "Y" the grid has 12 tiles and agency management sits at position 7.
            // Otherwise it has 11 tiles and business cooperation takes position 7.
            mList.add(bean2);
        }

        mList.add(bean12);
        mList.add(bean13);
        mList.add(bean14);
        mList.add(bean15);
    }

    //显示adapter
    public void showAdapter() {
        // The adapter is created and attached on the first call only. Later calls still need
        // setMineList, because addModules replaced mList with a new object and the adapter would
        // otherwise keep showing the old list.
        if (listAdapter == null) {
            listAdapter = new MineListAdapter(getContext(), mList);
            gridView.setAdapter(listAdapter);
        }
        listAdapter.setMineList(mList);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Runs from onResume each time the fragment resumes, so every return to this tab re-requests
     * all the data.
     */
    @Override
    protected void loadData() {
        // Resets the tag so that tapping the message icon before initBadgeView runs still finds an
        // Integer to cast, instead of null.
        imgMsgEmail.setTag(0);
        // Runs even when logged out, so the dots are hidden when there is no token.
        showSpot();

        // Logged out, nothing is requested and the grid click listener isn't attached on this
        // pass.
        if (!BApplication.getInstance().isLogin()) {
            return;
        }

        // The loading dialog opened here is closed in onGetUserBalance. After it, the coupon list
        // is requested for status "NO-USE", and showData receives the result.
        LoadingProcessUtil.getInstance().showProcess(getContext());

        //获取优惠券数量
        ticketPresenter.requestTicketList("NO-USE", "全部");

        //获取个人信息
        if (BApplication.getInstance().isLogin()) {
            // Starts a chain: onGetCustomerSuccess shows the profile and asks for the agency
            // status, and showUserAgency then builds the tile grid. The balance, tribe and
            // unread-count requests below answer in onGetUserBalance, showTribeNum and whatBundle.
            customerPresenter.requestCustomerInfo();
        } else {
            showUserInfo(BApplication.getInstance().getConsumer());
        }

        //获取我的余额、贝壳号
        customerPresenter.requestUserBalance();

        //获取我的部落
        customerPresenter.requestUserTribe();

        //未读消息数量
        messagePresenter.requestUnreadCount();

        //点击事件
        gridView.setOnItemClickListener(new MyItemClickListener());

    }

    //更新个人信息
    private void showUserInfo(ConsumerBean bean) {
        // The bean must be non-null. The store and goods totals fill the attention and collect
        // counters.
        attention_num.setText(String.valueOf(bean.getTotalStore()));
        collect_num.setText(String.valueOf(bean.getTotalGood()));
        // With a head picture path, that image fills both the avatar and the header background.
        // Without one, the avatar gets an empty path and the header falls back to the local my_bg
        // drawable.
        if (!TextUtils.isEmpty(bean.getHead_pic_path())) {
            GlideImageUtil.loadHeadImg(myPic, bean.getHead_pic_path());
            GlideImageUtil.loadImage(fm_bg, bean.getHead_pic_path());
        } else {
            GlideImageUtil.loadHeadImg(myPic, "");
            GlideImageUtil.loadImage(fm_bg, "", R.drawable.my_bg, R.drawable.my_bg);
        }

        if (TextUtils.isEmpty(bean.getNick_name())) {
            myName.setText("您还没有昵称");
        } else {
            myName.setText(bean.getNick_name());
        }

        // A switch on a String throws NullPointerException when getType returns null. Types 0, 1,
        // 5 and any unlisted value show a tinted icon in my_vip color; 2, 6 and 7 keep that text
        // color but hide the icon; 3 hides the icon and uses black_666 text; 4 greys both with
        // black_999.
        switch (bean.getType()) {
            case "0":
            case "1":
            case "5":
                myVipIv.setColorFilter(getResources().getColor(R.color.my_vip));
                myVip.setTextColor(getResources().getColor(R.color.my_vip));
                myVipIv.setVisibility(View.VISIBLE);
                break;
            case "2":
            case "6":
            case "7":
                myVip.setTextColor(getResources().getColor(R.color.my_vip));
                myVipIv.setVisibility(View.GONE);
                break;
            case "3":
                myVip.setTextColor(getResources().getColor(R.color.black_666));
                myVipIv.setVisibility(View.GONE);
                break;
            case "4":
                myVipIv.setColorFilter(getResources().getColor(R.color.black_999));
                myVip.setTextColor(getResources().getColor(R.color.black_999));
                myVipIv.setVisibility(View.VISIBLE);
                break;
            default:
                myVipIv.setColorFilter(getResources().getColor(R.color.my_vip));
                myVip.setTextColor(getResources().getColor(R.color.my_vip));
                myVipIv.setVisibility(View.VISIBLE);
                break;
        }
        // The label text comes from the server whatever color the type picked.
        myVip.setText(bean.getVipTypeName());
        myVip.setVisibility(View.VISIBLE);

        // The phone number is read from the login token, not from the consumer bean, so a non-null
        // token is assumed here.
        myPhone.setText(BApplication.getInstance().getLoginToken().getMobile());

    }


    @Override
    public void onResume() {
        // Reloading here means a return from the balance screens re-evaluates the dot flags those
        // taps cleared.
        super.onResume();
        loadData();
    }

    private void showSpot() {
        // Both dots follow flags on the login token, not the server answers, and no token hides
        // both.
        LoginToken token = BApplication.getInstance().getLoginToken();
        if (token == null) {
            spot1.setVisibility(View.GONE);
            spot2.setVisibility(View.GONE);
            return;
        }

        if (token.isShowAccount()) {
            spot1.setVisibility(View.VISIBLE);
        } else {
            spot1.setVisibility(View.GONE);
        }

        if (token.isShowPacket()) {
            spot2.setVisibility(View.VISIBLE);
        } else {
            spot2.setVisibility(View.GONE);
        }

    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }


    @OnClick({R.id.my_info, R.id.my_collect, R.id.my_beike, R.id.my_lingqian,
            R.id.fm_my_vip_item, R.id.my_attention, R.id.fm_my_sell_layout,
            R.id.fm_my_sign_layout, R.id.fm_my_publish_layout, R.id.fm_my_buy_layout, R.id.fm_my_msg, R.id.my_shezhi})
    public void onViewClicked(View view) {
        // Offline, no destination opens and only a toast is shown.
        if (!Util.checkNetworkEnable(getContext())) {
            ToastUtil.showToastShort("请检查网络再试");
            return;
        }

        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.my_pic:
            case R.id.my_info://头像、个人信息
                MineJumpUtil.jumpToAccountActivity(0, getActivity());
                break;
            case R.id.my_collect://收藏
                IntentUtil.gotoActivity(getActivity(), BkCollectGoodsActivity.class);
                break;
            case R.id.my_attention://关注
                IntentUtil.gotoActivity(getActivity(), BkAttentionStoreActivity.class);
                break;
            case R.id.my_shezhi://设置
                IntentUtil.gotoActivity(getActivity(), InstallActivity.class);
                break;
            case R.id.fm_my_msg:
                // The Integer in the tag is unboxed to int, which relies on loadData having set
                // it. The IM unread count goes to the message screen as "tim_msg", with request
                // code 3000.
                Bundle bMsg = new Bundle();
                bMsg.putInt("tim_msg", (int) view.getTag());
                IntentUtil.gotoActivityForResult(getActivity(), MessageActivity2.class, bMsg, 3000);
                break;
            case R.id.fm_my_vip_item://会员
                IntentUtil.gotoActivity(getActivity(), BkVipActivity.class);
                break;
            case R.id.fm_my_sell_layout://求售
                IntentUtil.gotoActivity(getActivity(), BkSellOrderActivity.class);
                break;
            case R.id.fm_my_buy_layout://求购
                IntentUtil.gotoActivity(getActivity(), BkBuyerOrderActivity.class);
                break;
            case R.id.fm_my_publish_layout://发布
                IntentUtil.gotoActivity(getActivity(), BkPublishOrderActivity.class);
                break;
            case R.id.fm_my_sign_layout://签到任务
                // Without a consumer, the tap does nothing.
                if (BApplication.getInstance().getConsumer() == null) {
                    return;
                }
                // A missing invitation code is fetched with codeType 1, so the callback only
                // closes the loading dialog. The sign task screen opens at once, without waiting
                // for the fetch.
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    codeType = 1;
                    codeModel.getInvitationCode();
                    LoadingProcessUtil.getInstance().showProcess(getContext());
                }

                IntentUtil.gotoActivity(getActivity(), BkSignTaskActivity.class);
                break;
            case R.id.my_beike:
                bundle = new Bundle();
                // Both branches pass type 0. Before the first balance response the bean is passed
                // as null.
                if (myInFoBean == null) {
                    bundle.putInt("BeiKeActivity_Type", 0);
                    bundle.putSerializable("BeiKeActivity_bean", null);
                } else {
                    bundle.putInt("BeiKeActivity_Type", 0);
                    bundle.putSerializable("BeiKeActivity_bean", myInFoBean);
                }
                // Clears the flag behind spot1 before leaving, so the dot is gone on the next
                // showSpot. Logged out there is no token and no flag.
                if (BApplication.getInstance().getLoginToken() != null) {
                    BApplication.getInstance().getLoginToken().setShowAccount(false);
                }
                IntentUtil.gotoActivity(getActivity(), BeeKeActivity.class, bundle);
                break;
            case R.id.my_lingqian:
                bundle = new Bundle();
                // Type 1 always goes with a "BeiKeActivity_num" string. It is "0" when there is no
                // balance data or the red balance is 0, and otherwise StringUtil.getFormatPrice of
                // the red balance.
                if (myInFoBean == null) {
                    bundle.putInt("BeiKeActivity_Type", 1);
                    bundle.putString("BeiKeActivity_num", "0");
                } else {
                    bundle.putInt("BeiKeActivity_Type", 1);
                    if (myInFoBean.getRedBalance() == 0) {
                        bundle.putString("BeiKeActivity_num", "0");
                    } else {
                        bundle.putString("BeiKeActivity_num", StringUtil.getFormatPrice(myInFoBean.getRedBalance()));
                    }
                }
                // Clears the flag behind spot2, the same way the my_beike branch clears spot1.
                if (BApplication.getInstance().getLoginToken() != null) {
                    BApplication.getInstance().getLoginToken().setShowPacket(false);
                }
                IntentUtil.gotoActivity(getActivity(), BeeKeActivity.class, bundle);
                break;
        }

    }

    private void onClickType(int tag) {
        // Dispatches on the tile's tag, not its position, so reordering addModules doesn't change
        // where a tile leads.
        switch (tag) {
            case 1://1熟么(微聊页面)
                IntentUtil.gotoActivity(getActivity(), ImHomeActivity.class);
                break;
            case 2://2代理商管理
                String url = "";
                // Only an alpha (test) build uses the test portal; every other build the live one.
                if (BuildConfig.BUILD_TYPE.equals("alpha")) {
                    // The consumer id comes from the login token's member id, so a non-null token
                    // is assumed.
                    url = "https://test-portal.example/index.html?consumer_id=" + BApplication.getInstance().getLoginToken().getMember_id();
                } else {
                    url = "https://portal.example/index.html?consumer_id=" + BApplication.getInstance().getLoginToken().getMember_id();
                }

                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle);
                break;
            case 3://3贝壳号（已有邀请码时进入邀请码页面，否则先获取邀请码）
                // Null and empty codes are both treated as missing. codeType 0 makes the callback
                // open BekeeCodeActivity once the fetch succeeds, which spares a second tap. The
                // consumer is dereferenced without a null check.
                if (BApplication.getInstance().getConsumer().getInvitationCode() == null || "".equals(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    codeType = 0;
                    codeModel.getInvitationCode();
                    LoadingProcessUtil.getInstance().showProcess(getContext());
                } else {
                    IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
                }
                break;
            case 4://4优惠劵
                IntentUtil.gotoActivity(getContext(), TicketActivity2.class);
                break;
            case 5://5地址管理
                IntentUtil.gotoActivity(getActivity(), SelectAddressActivity.class);
                break;
            case 6://6话费充值
                IntentUtil.gotoActivity(getContext(), MobileChargesOrderActivity.class);
                break;
            case 7://7常见问题
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "常见问题");
                // Passes a fixed title plus url, while the other WebViewActivity branches pass
                // only the url.
                bundle1.putString("url", "https://app.example/openapi/h5/c/questions");
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle1);
                break;
            case 8://8在线客服
                Bundle b = new Bundle();
                b.putString("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
                IntentUtil.gotoActivity(getContext(), PayWebActivity.class, b);
                break;
            case 9://9我的订单
                IntentUtil.gotoActivity(getContext(), BkMyOrderActivity.class);
                break;
            case 10://10商户管理
                Bundle bundle2 = new Bundle();
                // As in the agency branch, only an alpha build uses the test address.
                if (BuildConfig.BUILD_TYPE.equals("alpha")) {
                    bundle2.putString("url", "http://test-front.example/sht-dist/#/login?source=app");
                } else {
                    bundle2.putString("url", "https://front.example/sht-dist/#/login?source=app");
                }
                IntentUtil.gotoActivity(getContext(), PayWebActivity.class, bundle2);
                break;
            case 11://11我的部落
                gotoPersonHome();
                break;
            case 12://12商务合作
                Bundle bundle3 = new Bundle();
                // Here too only an alpha build uses the test address.
                if (BuildConfig.BUILD_TYPE.equals("alpha")) {
                    bundle3.putString("url", "http://test-front.example/business.html");
                } else {
                    bundle3.putString("url", "https://front.example/business.html");
                }
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle3);
                break;
            case 13://13老用户签到
                IntentUtil.gotoActivity(getActivity(), BkVipActivity.class);
                break;
            case 14://14礼包专区
                MallFactory.getInstance().gotoMallGoodsListActivity(getContext(), 3, 0);
                break;
            case 15://15贝壳妈妈
                // Uses the roleStatus saved by showUserAgency. The show page receives the
                // presenter's member id as "store_id".
                if (TextUtils.equals("official", roleStatus)) {
                    Bundle b1 = new Bundle();
                    b1.putString("store_id", customerPresenter.getMember_id());
                    IntentUtil.gotoActivity(getActivity(), BeikeMonShowActivity.class, b1);
                } else {
                    IntentUtil.gotoActivity(getActivity(), BeikeMonEquityActivity.class);
                }
                break;
        }
    }

    private void gotoPersonHome() {
        // person_tag 1 plus the member id, head picture, name and type identify the user to
        // PersonHomeActivity.
        Bundle bundle2 = new Bundle();
        bundle2.putInt("person_tag", 1);
        bundle2.putString("person_id", BApplication.getInstance().getLoginToken().getMember_id());
        bundle2.putString("person_url", BApplication.getInstance().getConsumer().getHead_pic_path());
        // The name is copied from the displayed text, so a user with no nickname sends the
        // placeholder set in showUserInfo.
        bundle2.putString("person_name", myName.getText().toString());
        bundle2.putString("person_type", BApplication.getInstance().getConsumer().getType());
        IntentUtil.gotoActivity(getContext(), PersonHomeActivity.class, bundle2);
    }

    @Override
    public void showData() {
        // Nothing is drawn here. The fetched coupon list is posted over EventBus with what 5404
        // for other subscribers to use.
        Bundle b = new Bundle();
        b.putParcelableArrayList("ticket_list", ticketPresenter.getArrTicketListBean());

        EventBus.getDefault().post(new EventBusBean(5404, b));
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void whatBundle(int what, Bundle b) {
        // Only what 4400 is handled. Its "sum" defaults to 0 when absent and feeds the badge
        // total.
        if (what == 4400) {
            initBadgeView(b.getInt("sum", 0));
        }
    }

    @Override
    public void showTicketAttr(ArrayList<TicketAttrBean> arrayList) {

    }

    public class MyItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This guard covers a tap arriving before addModules has built the list.
            if (mList == null || mList.size() == 0) {
                return;
            }
            if (!Util.checkNetworkEnable(getContext())) {
                ToastUtil.showToastShort("请检查网络再试");
                return;
            }
            // The position indexes mList, the same list the adapter shows, and the tile's tag
            // picks the destination.
            onClickType(mList.get(position).getTag());
        }
    }

    @Override
    public TicketAttrBean getSearchTicketAttr() {
        return null;
    }

    @Override
    public void updateTicketList(int what) {

    }

    @Override
    public void onError(int what) {

    }

    @Override
    public void onGetCustomerSuccess() {
        // Shows the profile from the application's cached consumer, not from a parameter.
        showUserInfo(BApplication.getInstance().getConsumer());

        LoginToken loginToken = BApplication.getInstance().getLoginToken();
        // The agency lookup runs only with a non-empty mobile. Without one, this path never builds
        // the grid.
        if (!TextUtils.isEmpty(loginToken.getMobile())) {
            customerPresenter.requestUserAgency(loginToken.getMobile());
        }
    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {
        // A null result keeps the previous numbers but still closes the loading dialog that
        // loadData opened.
        if (myInFoBean != null) {
            this.myInFoBean = myInFoBean;

            // Both balances are shown raw through String.valueOf, while the small-change tap
            // passes the formatted value.
            myBeikeNum.setText(String.valueOf(myInFoBean.getBeekeBalance()));
            myLingqianNum.setText(String.valueOf(myInFoBean.getRedBalance()));
        }

        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError() {
        // On error code "150" the grid is still built, using whatever isAgency holds. The agency
        // tile therefore appears only if an earlier answer stored "Y".
        if (TextUtils.equals("150", customerPresenter.getErrorWhat())) {
            addModules();
            showAdapter();
        }
    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {
        // The three tribe counts are shown exactly as the presenter delivers them.
        publish_num.setText(publish);
        sell_num.setText(sell);
        buy_num.setText(buy);
    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String status) {
        // The status is stored before the rebuild, so addModules and later tile-15 taps see the
        // new values.
        this.isAgency = isAgency;
        roleStatus = status;

        addModules();
        showAdapter();
    }

    private void initBadgeView(int count) {
        // A detached fragment has no context, so no badge is built.
        if (getContext() == null) {
            return;
        }

        int num = PojoApplication.getUnreadMessageNumber();
        // Only the IM part of the total is kept in the tag, because that is what the message
        // screen receives.
        imgMsgEmail.setTag(num);

        // Example: count 95 plus num 10 gives 105, shown as "99+". Count 3 plus num 0 shows "3". A
        // total of 0 hides the badge.
        int sum = count + num;
        mBadgeView = new QBadgeView(getContext());
        mBadgeView.setBadgeBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_badge))
                .setBadgeText(sum > 99 ? "99+" : String.valueOf(sum))
                .bindTarget(imgMsgEmail)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgePadding(2, true)
                .setBadgeTextSize(getResources().getDimension(R.dimen.space_size_8), false)
                .setGravityOffset(0, 0, true);
        if (sum > 0) {
            mBadgeView.setVisibility(View.VISIBLE);
        } else {
            mBadgeView.hide(true);
        }
    }

    @Subscribe
    public void onMsgEvent(EventBusBean eventBusBean) {
        // Event 5300 re-requests the unread count, which returns through whatBundle to redraw the
        // badge. Event 6000 re-requests the balances.
        if (eventBusBean.getWhat() == 5300) {
            messagePresenter.requestUnreadCount();
        } else if (eventBusBean.getWhat() == 6000) {
            customerPresenter.requestUserBalance();
        }
    }

    /**
     * Both result paths close the loading dialog opened by the tap that started the fetch.
     * codeType decides whether success also navigates.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

        @Override
        public void showInvitationCode() {
            LoadingProcessUtil.getInstance().closeProcess();

            if (codeType == 0) {
                IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
            }
        }

        @Override
        public void showImgTag(String imgTag) {
        }

        @Override
        public void invitationCodeError(String errMsg) {
            // On failure the user sees the model's message and stays on this tab whatever codeType
            // is.
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(errMsg);
        }
    }

}
