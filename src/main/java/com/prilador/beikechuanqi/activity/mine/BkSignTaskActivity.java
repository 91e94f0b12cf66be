/*
 * Runs a daily check-in screen: it loads the sign-in status and the user's balance, lets the user
 * sign in, and sends taps on other items to other screens. initView creates the two presenters
 * before initData calls requestData, and each presenter reports back through this activity's
 * SignTaskView and IUserInfoView callbacks. A single shared loading indicator is shown before each
 * request and closed by the success and error callbacks. After a successful sign-in, requestData
 * runs again so the button state, streak count and balance match the new state.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.login.presenter.CustomerPresenter;
import com.prilador.beikechuanqi.activity.login.view.IUserInfoView;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;
import com.prilador.beikechuanqi.activity.mine.model.bean.SignInfo;
import com.prilador.beikechuanqi.activity.mine.presenter.SignTaskPresenter;
import com.prilador.beikechuanqi.activity.mine.view.SignTaskView;
import com.prilador.beikechuanqi.activity.vip.BeiKeInfoActivity;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.dialog.SignExplainDialog;

import org.greenrobot.eventbus.EventBus;

public class BkSignTaskActivity extends BaseV2Activity implements SignTaskView, IUserInfoView {

    public static final String BEI_KE_NUMBER = "BEI_KE_NUMBER";

    @BindView(R.id.bk_sign_account)
    protected TextView account;
    @BindView(R.id.bk_sign_number)
    protected TextView number;
    @BindView(R.id.item_sign_submit)
    protected TextView submit;

    private SignTaskPresenter taskPresenter;
    private CustomerPresenter customerPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_sign_task;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Each presenter gets this activity as its callback target, which is how results reach
        // onSignInfoSuccess, onSignSuccess, onGetUserBalance, onFailed and onError.
        taskPresenter = new SignTaskPresenter(this, this);
        customerPresenter = new CustomerPresenter(this, this);
    }

    @Override
    protected void initEvent() {}

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
        requestData();
    }

    /**
     * Shows the indicator once and then fires two independent requests, so whichever callback
     * arrives first closes it.
     */
    private void requestData() {
        LoadingProcessUtil.getInstance().showProcess(this);
        taskPresenter.getSignInfo();
        customerPresenter.requestUserBalance();
    }

    /**
     * These six ids must match the switch cases below; the binding class attaches each of these
     * views to this method.
     */
    @OnClick({R.id.bk_sign_back_img, R.id.bk_sign_explain, R.id.item_sign_submit, R.id.item_share_submit,
            R.id.bk_sign_account_item,
            R.id.item_buyer_submit})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bk_sign_back_img: {
                onBackPressed();
                break;
            }
            case R.id.bk_sign_explain: {
                new SignExplainDialog(this).show();
                break;
            }
            case R.id.item_sign_submit: {
                // The indicator opened here is closed by onSignSuccess or onFailed.
                LoadingProcessUtil.getInstance().showProcess(this);
                taskPresenter.gotoSign();
                break;
            }
            case R.id.item_share_submit: {
                IntentUtil.gotoActivity(this, BekeeCodeActivity.class);
                break;
            }
            case R.id.bk_sign_account_item: {

                Bundle bundle = new Bundle();
                // Passes 0 under the key BeiKeInfoActivity_Type for the opened screen to read.
                bundle.putInt("BeiKeInfoActivity_Type", 0);
                IntentUtil.gotoActivity(this, BeiKeInfoActivity.class, bundle);

                break;
            }
            case R.id.item_buyer_submit: {
                // The event is posted before MainV3Activity is opened, so it reaches subscribers
                // that are registered at that moment.
                EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-VIP"));
                IntentUtil.gotoActivity(this, MainV3Activity.class);
                IntentUtil.exitAnim(this);
                break;
            }
            default:
        }
    }

    @Override
    public void onSignSuccess(SignInfo signInfo) {
        LoadingProcessUtil.getInstance().closeProcess();
        // The indicator is closed before the null check, so a null result still dismisses it, but
        // the screen is not refreshed.
        if (signInfo == null) {
            return;
        }
        // Shows the server's title as a toast, then reloads status and balance so the button flips
        // to its finished state.
        ToastUtil.showToastShort(signInfo.getTitle());
        requestData();
    }

    @Override
    public void onSignInfoSuccess(SignInfo signInfo) {
        LoadingProcessUtil.getInstance().closeProcess();
        if (signInfo == null) {
            return;
        }
        // A value of 0 shows "立即签到" with a clickable button. Any other value shows "已签到" with the
        // finished background and disables clicks, so gotoSign cannot be started again from the
        // button.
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
        // For example, a count of 5 shows "已连续签到5天".
        number.setText("已连续签到" + signInfo.getSignInCount() + "天");
    }

    @Override
    public void onFailed(String message) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * These three IUserInfoView callbacks are left empty because this screen shows none of their
     * values.
     */
    @Override
    public void showTribeNum(String publish, String sell, String buy) {
    }

    @Override
    public void onGetCustomerSuccess() {
    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String status) {
    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {
        LoadingProcessUtil.getInstance().closeProcess();
        // Concatenating with "" makes setText receive text. An int passed to it directly would be
        // read as a string resource id.
        account.setText(myInFoBean.getBeekeBalance() + "");
    }

    @Override
    public void onError() {
        // Only dismisses the indicator; unlike onFailed, it shows no message.
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
