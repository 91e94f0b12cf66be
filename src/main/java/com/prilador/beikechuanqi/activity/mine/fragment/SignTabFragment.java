/*
 * Shows the daily check-in task tab. On load it asks SignTaskPresenter for the check-in state and
 * CustomerPresenter for the wallet balance. Both presenters call back into this fragment through
 * SignTaskView and IUserInfoView, which fills in the balance, the streak text and the state of the
 * check-in button. Taps on the task rows all go through onClickEvent, which opens a dialog, the
 * wallet page, the invitation code page, the home page or the tribe page, or sends a check-in
 * request. A successful check-in runs requestData again, and the invitation code fetch reports
 * back through the inner InvitationCodeCallback.
 */
package com.prilador.beikechuanqi.activity.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseFragment;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.login.presenter.CustomerPresenter;
import com.prilador.beikechuanqi.activity.login.view.IUserInfoView;
import com.prilador.beikechuanqi.activity.mine.BekeeCodeActivity;
import com.prilador.beikechuanqi.activity.mine.model.InvitationCodeModel;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;
import com.prilador.beikechuanqi.activity.mine.model.bean.SignInfo;
import com.prilador.beikechuanqi.activity.mine.presenter.SignTaskPresenter;
import com.prilador.beikechuanqi.activity.mine.view.SignTaskView;
import com.prilador.beikechuanqi.activity.tribe.BkTribeActivity;
import com.prilador.beikechuanqi.activity.vip.BeiKeInfoActivity;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.dialog.SignExplainDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务Tab
 */
public class SignTabFragment extends BaseFragment implements SignTaskView,
        IUserInfoView {

    /**
     * Assigned, like number and submit, by the ButterKnife binding class, and filled from the
     * balance reply in onGetUserBalance.
     */
    @BindView(R.id.bk_sign_account)
    protected TextView account;         //bk钱包的钱
    /**
     * Set in onSignInfoSuccess to the consecutive-days text.
     */
    @BindView(R.id.bk_sign_number)
    protected TextView number;        //  签到的天数
    /**
     * Its clickable flag doubles as the signed-today state: onSignInfoSuccess sets it, and the
     * sign row's click case reads it before allowing a check-in.
     */
    @BindView(R.id.item_sign_submit)
    protected TextView submit;

    /**
     * All three are created in init, and requestData and the click handlers dereference them, so
     * init has to run first.
     */
    private CustomerPresenter customerPresenter; //  更新 用户bk钱包
    private SignTaskPresenter taskPresenter;   // 签到状态
    private InvitationCodeModel codeModel;  //  获取邀请码

    /**
     * Stores fragmentType under "fragment_type" in the arguments bundle, which Android keeps when
     * the fragment is recreated.
     */
    public static SignTabFragment newInstance(int fragmentType) {
        SignTabFragment mainFragment = new SignTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_sign_tab;
    }

    @Override
    protected void findViews(View rootView) {

    }

    @Override
    protected void init() {
        // The presenters get this fragment as their view, so their replies arrive in the callback
        // methods below; the code model gets the inner callback instead.
        taskPresenter = new SignTaskPresenter(getActivity(), this);
        customerPresenter = new CustomerPresenter(getActivity(), this);
        codeModel = new InvitationCodeModel(getActivity(), new InvitationCodeCallback());

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        requestData();
    }

    private void requestData() {
        // One loading indicator covers both requests, and each reply and failure callback below
        // calls closeProcess on it.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        taskPresenter.getSignInfo();
        customerPresenter.requestUserBalance();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }

    @OnClick({R.id.bk_sign_explain, R.id.bk_sign_account_item,
            R.id.item_sign_layout, R.id.item_sign_submit,
            R.id.item_share_layout, R.id.item_share_submit,
            R.id.item_buyer_layout, R.id.item_buyer_submit,
            R.id.item_tribe_submit, R.id.item_tribe_layout,
            R.id.bk_sign_back_img})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bk_sign_explain://  bk说明
                new SignExplainDialog(getActivity()).show();
                break;

            case R.id.bk_sign_account_item: {//  bk钱包详情
                Bundle bundle = new Bundle();
                bundle.putInt("BeiKeInfoActivity_Type", 0);
                IntentUtil.gotoActivity(getActivity(), BeiKeInfoActivity.class, bundle);
            }
            break;
            // The row and its button trigger the same action, so a tap anywhere on the row counts
            // while the button takes taps (not yet signed today).
            case R.id.item_sign_layout:
                if (!submit.isClickable()) {
                    break;
                }
            case R.id.item_sign_submit://  立即签到
                // The indicator opened here is closed in onSignSuccess.
                LoadingProcessUtil.getInstance().showProcess(getActivity());
                taskPresenter.gotoSign();// 签到
                break;
            case R.id.item_share_layout:
            case R.id.item_share_submit://  分享"按钮
                // With no logged-in consumer the tap does nothing and no indicator is shown.
                if (BApplication.getInstance().getConsumer() == null) {
                    return;
                }

                // A null or empty code is fetched first; InvitationCodeCallback then opens
                // BekeeCodeActivity on success or shows the error text.
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) { //先获取邀请码
                    LoadingProcessUtil.getInstance().showProcess(getActivity());
                    codeModel.getInvitationCode();
                } else {
                    IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
                }
                break;
            case R.id.item_buyer_layout:
            case R.id.item_buyer_submit: //  回到首页VIP页
                // The event carrying the "HOME-FRAGMENT-TYPE-VIP" tag is posted before
                // MainV3Activity is started.
                EventBus.getDefault().post(new LoginMessage(true,
                        "HOME-FRAGMENT-TYPE-VIP"));
                IntentUtil.gotoActivity(getActivity(), MainV3Activity.class);
                IntentUtil.exitAnim(getActivity());
                break;
            case R.id.item_tribe_layout:
            case R.id.item_tribe_submit://  bk部落"按钮
                IntentUtil.gotoActivity(getContext(), BkTribeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignSuccess(SignInfo signInfo) { //  点击 立即签到
        LoadingProcessUtil.getInstance().closeProcess();
        // On a null reply the indicator is still closed, but no toast is shown and nothing is
        // refreshed.
        if (signInfo == null) {
            return;
        }
        ToastUtil.showToastShort(signInfo.getTitle()); // 成功
        // requestData reopens the indicator and fetches both the check-in state and the balance
        // again, so the button, streak and balance show the server's state after signing.
        requestData(); // 调用获取签到信息,更新UI
    }

    @Override
    public void onSignInfoSuccess(SignInfo signInfo) {
        LoadingProcessUtil.getInstance().closeProcess();
        if (signInfo == null) {
            return;
        }
        // Only 0 counts as not yet signed; any other value, for example 1, shows 已签到 and stops the
        // button and its row from starting a check-in.
        if (signInfo.getIsSignIn() == 0) {
            submit.setText("立即签到");
            submit.setBackgroundResource(R.drawable.bk_sign_btn_bg);
            submit.setTextColor(getResources().getColor(R.color.cpb_white));
            submit.setClickable(true);
        } else {
            submit.setText("已签到");
            submit.setBackgroundResource(R.drawable.bk_sign_finish_bg);
            submit.setTextColor(getResources().getColor(R.color.cpb_white));
            submit.setClickable(false);
        }
        // A count of 5 gives 已连续签到5天.
        number.setText("已连续签到" + signInfo.getSignInCount() + "天");  // 签到的天数
    }

    @Override
    public void onFailed(String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {
        LoadingProcessUtil.getInstance().closeProcess();
        // Appending "" turns the balance into a string; an int passed straight to setText would be
        // read as a string resource id.
        account.setText(myInFoBean.getBeekeBalance() + ""); //  bk币
    }

    @Override
    public void onError() {
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String status) {

    }

    /**
     * An inner (non-static) class, so it can reach the fragment's getActivity to start the next
     * screen.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

        @Override //    请求数据成功,进入这里
        public void showInvitationCode() { //显示邀请码页
            LoadingProcessUtil.getInstance().closeProcess();
            IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
        }

        @Override
        public void showImgTag(String imgTag) {

        }

        @Override
        public void invitationCodeError(String msg) {
            // Closes the indicator opened by the share tap before showing the message.
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(msg);
        }
    }
}
