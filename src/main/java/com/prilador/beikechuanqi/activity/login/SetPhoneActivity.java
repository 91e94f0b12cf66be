/*
 * Phone-number entry screen whose behaviour depends on a mode byte from the "activity_type" extra,
 * defaulting to 4 when absent: login/register (0, 4, 102), register (1), WeChat binding (2), phone
 * change (3) and password login (5). Input is reformatted live into groups of 3, 4 and 4 digits,
 * and submit is enabled only at 11 digits. Submitting strips the spaces, validates through
 * LoginPresenter and, by mode, asks SMSPresenter for a code or LoginPresenter about the account.
 * The presenters answer through the ISMSView and ILoginView callbacks, which move on to code
 * entry, password setup or registration, or back to the caller. A WeChat result arrives as
 * EventBus event 5100; the subscription made in initView is removed in onDestroy.
 */
package com.prilador.beikechuanqi.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.MainV3Activity;
import com.prilador.beikechuanqi.activity.login.bean.LoginMessage;
import com.prilador.beikechuanqi.activity.login.presenter.LoginPresenter;
import com.prilador.beikechuanqi.activity.login.presenter.SMSPresenter;
import com.prilador.beikechuanqi.activity.login.presenter.WXPresenter;
import com.prilador.beikechuanqi.activity.login.utils.LoginIntentFactory;
import com.prilador.beikechuanqi.activity.login.view.ILoginView;
import com.prilador.beikechuanqi.activity.login.view.ISMSView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.utils.GlideImageUtil;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.KeybordUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.StringUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.dialog.BaseDialog;
import com.prilador.beikechuanqi.utils.dialog.ConfirmDialog;
import com.prilador.beikechuanqi.utils.view.TextChangedWatcher;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe：输入手机号的界面
 */
public class SetPhoneActivity extends BaseV2Activity implements ISMSView, ILoginView {

    //标题
    @BindView(R.id.activity_set_phone_title)
    protected TextView txtTypeTitle;

    /**
     * Underline below the phone field; its colour follows whether the field has text.
     */
    @BindView(R.id.activity_set_phone_line1)
    protected View view1;

    //输入编辑框
    @BindView(R.id.activity_set_phone_et_phone)
    protected EditText editPhone;
    //手机号前的图标
    @BindView(R.id.activity_set_phone_ico_phone)
    protected ImageView imgIcoPhone;
    //删除按钮
    @BindView(R.id.activity_set_phone_clear)
    protected ImageView btnClear;
    //下一步按钮
    @BindView(R.id.activity_set_phone_submit)
    protected Button btnSubmit;
    //用户协议
    @BindView(R.id.activity_set_phone_agreement)
    protected TextView txtAgreement;
    //微信登录按钮
    @BindView(R.id.activity_login_btn_wx)
    protected ImageView imgBtnWX;
    //微信绑定界面
    @BindView(R.id.activity_set_phone_wx_rl)
    protected RelativeLayout rlWX;
    //微信昵称
    @BindView(R.id.activity_set_phone_wx_name)
    protected TextView txtWxName;
    //微信头像
    @BindView(R.id.activity_set_phone_wx_head)
    protected ImageView wxHead;
    /**
     * Link back to the previous screen, made visible only in mode 5.
     */
    @BindView(R.id.activity_set_phone_sms_login)
    protected TextView smsLogin;
    //短信验证码服务类
    private SMSPresenter smsPresenter;
    //微信服务类
    private WXPresenter mWXPresenter;
    //登录服务类
    private LoginPresenter mLoginPresenter;
    //初始化传递进来的参数
    private byte nbActivityType;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_set_phone;
    }
    //初始化界面
    @Override
    protected void initView() {
        // An intent with no extras, or without "activity_type", behaves like mode 4.
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("activity_type")) {
            nbActivityType = b.getByte("activity_type");
        } else {
            nbActivityType = 4;
        }

        isImgBtnBac = false;
        smsLogin.setVisibility(View.GONE);
        //判断传递进来的参数
        switch (nbActivityType) {
            // txtTitle belongs to the base activity and is blanked in modes 0, 1, 2, 4 and 102;
            // mode 3 sets its own header instead and mode 5 only reveals the SMS-login link.
            case 0:
            case 1:
                txtTitle.setText("");
                break;
            case 2:
                txtTitle.setText("");
                break;
            case 3://修改手机号
                txtTypeTitle.setText("修改手机号");
                break;
            case 4:
                txtTitle.setText("");
                break;
            case 5:
                smsLogin.setVisibility(View.VISIBLE);
                break;
            case 102:
                txtTitle.setText("");
                break;

        }

        //设置顶部标题栏的颜色
        viewTitleBarItem.setBackgroundColor(Color.WHITE);
        //订阅EventBus
        EventBus.getDefault().register(this);
        // Each presenter is passed this activity in both arguments, and its results come back
        // through the view callbacks below.
        smsPresenter = new SMSPresenter(this, this);
        mWXPresenter = new WXPresenter(this, this);
        mLoginPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        // Submit, agreement and WeChat buttons get clickListenerMonitor here, while @OnClick on
        // onClickEvent binds only the clear button and the SMS-login link.
        btnSubmit.setOnClickListener(clickListenerMonitor);
        txtAgreement.setOnClickListener(clickListenerMonitor);
        imgBtnWX.setOnClickListener(clickListenerMonitor);
        //输入手机号的格式
        editPhone.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(
                    CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Formatting runs on every change; setPhoneNumberStyle also decides where the
                // cursor lands.
                setPhoneNumberStyle(s, start, before);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are removed before counting, so "138 1234 5678" counts 11 and enables
                // submit; any other digit count disables it.
                int length = editable.toString().replaceAll(" ", "").length();
                btnSubmit.setEnabled(length == 11);

                // Non-empty input shows the clear button and darkens the icon and underline; empty
                // input hides the button and restores the lighter colours.
                if (length > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    imgIcoPhone.setColorFilter(getResources().getColor(R.color.black_333));
                    view1.setBackgroundColor(getResources().getColor(R.color.black_333));
                } else {
                    btnClear.setVisibility(View.INVISIBLE);
                    imgIcoPhone.setColorFilter(getResources().getColor(R.color.black_999));
                    view1.setBackgroundColor(getResources().getColor(R.color.line_bg));
                }
            }
        });
    }

    @Override
    protected void initData() {
        setViewVisible();
        switch (nbActivityType) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 102:

                // The number is prefilled only when a login token exists and its mobile is
                // non-empty.
                if (BApplication.getInstance().getLoginToken() == null || TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getMobile()))
                    break;

                editPhone.setText(BApplication.getInstance().getLoginToken().getMobile());
                // 13 is the length of an 11-digit number after the watcher inserts its two spaces,
                // so the cursor ends up after the last digit.
                editPhone.setSelection(13);
                break;
            case 2: //绑定微信
                // In binding mode the avatar and nickname come from the serializable "wx_info"
                // extra; a null value ends initData with the card left unfilled.
                if (getIntent().getExtras().containsKey("wx_info")) {
                    WXUserInfoBean mWXUserInfoBean = (WXUserInfoBean) getIntent().getExtras().getSerializable("wx_info");
                    if (mWXUserInfoBean == null)
                        return;

                    GlideImageUtil.loadHeadImg(wxHead, mWXUserInfoBean.getHeadimgurl(), getResources().getColor(R.color.czz_bg_yes));
                    txtWxName.setText(mWXUserInfoBean.getNickname());
                }
                break;
        }
    }

    @Override
    @OnClick({//与布局上button中的android:id,一一对应
            R.id.activity_set_phone_clear,
            R.id.activity_set_phone_sms_login
    })
    public void onClickEvent(View view) {
        // Ids from the title bar and the listener-wired buttons are handled here too; back
        // delegates to onBackPressed so that method's per-mode rules apply.
        switch (view.getId()) {
            case R.id.actionbar_title_btnback://返回
                onBackPressed();
                break;
            case R.id.actionbar_title_btn_right://密码登录
                // The right title-bar button, labelled for password login in modes 0, 4 and 102,
                // reopens this screen in mode 5; from mode 5 it opens mode 6, and in mode 1 it
                // does nothing.
                switch (nbActivityType) {
                    case 0:
                    case 4:
                    case 102:
                        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 5);
                        break;
                    case 5:
                        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 6);
                        break;
                    case 1:
                        break;
                }
                break;
            case R.id.activity_login_btn_wx:
                mWXPresenter.openWxApp();
                break;
            case R.id.activity_set_phone_agreement://用户协议
                IntentUtil.gotoActivity(this, UserAgreementActivity.class);
                break;
            case R.id.activity_set_phone_clear://清除按钮
                // setText("") also runs afterTextChanged, which resets the icon and underline
                // colours.
                editPhone.setText("");
                btnClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.activity_set_phone_submit://提交
                // Spaces added by the formatter are stripped before validation; an invalid number
                // returns before the loading indicator is shown.
                String strPhone = editPhone.getText().toString().replaceAll(" ", "");
                if (!mLoginPresenter.isMobileRight(strPhone))
                    return;
                LoadingProcessUtil.getInstance().showProcess(this);
                // Mode 3 requests an edit-binding SMS, modes 4 and 102 ask whether the number
                // belongs to a user, and every other mode asks whether a password is set, passing
                // an empty first argument.
                switch (nbActivityType) {
                    case 3:
                        smsPresenter.requestSMS(SMSPresenter.SMSType.EDIT_BINDING, strPhone);
                        break;
                    case 4:
                    case 102:
                        mLoginPresenter.requestIsUser(strPhone);
                        break;
                    default:
                        mLoginPresenter.requestUserHasSetPwd("", strPhone);
                        break;
                }
                break;
            case R.id.activity_set_phone_sms_login:
                IntentUtil.backPreviousActivity(this);
                break;
        }
    }

    /**
     * Shows or hides the logo, hints, third-party login row, WeChat button, agreement and binding
     * card per mode; the agreement text is set in every branch, even where that view is hidden.
     */
    private void setViewVisible() {
        rlWX.setVisibility(View.GONE);
        ImageView viewLogo = findViewById(R.id.activity_set_phone_logo);
        View logoHint = findViewById(R.id.activity_set_phone_logo_hint);
        View subTitle = findViewById(R.id.activity_set_phone_sub_title);
        View thirdLogin = findViewById(R.id.activity_set_phone_third_login);

        // The default label sits mid-switch but catches only modes with no case, such as 6; case 1
        // sets its title and then falls through into the block for 3 and 5.
        switch (nbActivityType) {
            case 2:
                txtTypeTitle.setVisibility(View.GONE);
                viewLogo.setVisibility(View.GONE);
                logoHint.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
                thirdLogin.setVisibility(View.GONE);
                imgBtnWX.setVisibility(View.GONE);
                txtAgreement.setVisibility(View.GONE);
                rlWX.setVisibility(View.VISIBLE);
                txtAgreement.setText(StringUtil.setHtmlTxt("登录即表示同意贝壳传奇", "#333333", "《用户服务协议》", "#E81B7F"));
                break;
            default:
                txtAgreement.setText(StringUtil.setHtmlTxt("登录即表示同意贝壳传奇", "#333333", "《用户服务协议》", "#E81B7F"));
                break;
            case 0:
            case 4:
            case 102:
                txtTypeTitle.setText("登录/注册");
                GlideImageUtil.loadFilletImg(viewLogo, R.drawable.ic_launcher, 10);
                viewLogo.setVisibility(View.VISIBLE);
                logoHint.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.VISIBLE);
                thirdLogin.setVisibility(View.VISIBLE);
                txtAgreement.setVisibility(View.VISIBLE);
                imgBtnWX.setVisibility(View.VISIBLE);
                txtBtnRight.setText("密码登录");
                txtBtnRight.setTextColor(getResources().getColor(R.color.colorAppTheme));
                txtBtnRight.setVisibility(View.VISIBLE);
                txtAgreement.setText(StringUtil.setHtmlTxt("登录即表示同意贝壳传奇", "#333333", "《用户服务协议》", "#E81B7F"));
                break;
            case 1:
                txtTypeTitle.setText("注册");
                // fall through
            case 3:
            case 5:
                // The shared block changes the header only for mode 5; mode 3 keeps the title set
                // in initView and mode 1 keeps the one set just above.
                if (nbActivityType == 5) {
                    txtTypeTitle.setText("账号密码登录");
                }
                viewLogo.setVisibility(View.GONE);
                logoHint.setVisibility(View.GONE);
                subTitle.setVisibility(View.INVISIBLE);
                thirdLogin.setVisibility(View.GONE);
                imgBtnWX.setVisibility(View.GONE);
                txtAgreement.setVisibility(View.GONE);
                txtAgreement.setText(StringUtil.setHtmlTxt("登录即表示同意贝壳传奇", "#333333", "《用户服务协议》", "#E81B7F"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mode 102 asks for confirmation, and only the left button's callback leaves for the main
        // screen; mode 0 goes to the main screen directly, mode 5 returns to the previous screen,
        // and every other mode returns with result 2100.
        if (nbActivityType == 102) {
            new ConfirmDialog(this,
                    "您的登录已失效，您将返回商城首页",
                    "确定返回",
                    "去登录",
                    BaseDialog.ConfirmType.RIGHT_CONFIRM,
                    new BaseDialog.Callback() {
                        @Override
                        public void btnLeft(Bundle b) {
                            EventBus.getDefault().post(new LoginMessage(false, "首页"));
                            IntentUtil.gotoActivity(SetPhoneActivity.this, MainV3Activity.class);
                            IntentUtil.exitAnim(SetPhoneActivity.this);
                        }

                        @Override
                        public void btnRight(Bundle b) {

                        }
                    }
            ).show();
        } else if (nbActivityType == 0) {
            EventBus.getDefault().post(new LoginMessage(false, "首页"));
            IntentUtil.gotoActivity(this, MainV3Activity.class);
            IntentUtil.exitAnim(this);
        }else if (nbActivityType == 5) {
            IntentUtil.backPreviousActivity(this);
        } else {
            IntentUtil.backActivityForResult(this, 2100);
        }
    }


    /**
     * Reuses the launching intent's extras so the mode travels on to InputCodeActivity, adding the
     * stripped mobile and user_status, which is true only for code 311. Without extras, only the
     * loading indicator is closed.
     */
    @Override
    public void requestSMSSuccess(int code) {
        LoadingProcessUtil.getInstance().closeProcess();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            b.putString("mobile", editPhone.getText().toString().replaceAll(" ", ""));
            b.putBoolean("user_status", code == 311);
            ToastUtil.showToastShort("发送成功");
            IntentUtil.gotoActivityForResult(this, InputCodeActivity.class, b, 1200);
        }
    }

    /**
     * Hands the WeChat profile to LoginIntentFactory so a phone number can be entered for it.
     */
    @Override
    public void onBindingMobile(WXUserInfoBean mWXUserInfoBean) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("请绑定手机号");
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, mWXUserInfoBean);
    }

    @Override
    public void onLoginSuccess() {
        LoadingProcessUtil.getInstance().closeProcess();
        // Modes 0 and 102 land on the main screen; other modes post the "home_tab_type" extra, if
        // present, with a true flag and return result 2000 to the caller.
        if (nbActivityType == 0 || nbActivityType == 102) {
            EventBus.getDefault().post(new LoginMessage(false, "首页"));
            IntentUtil.gotoActivity(this, MainV3Activity.class);
            IntentUtil.exitAnim(this);
        } else {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("home_tab_type")) {
                EventBus.getDefault().post(new LoginMessage(true, getIntent().getExtras().getString("home_tab_type")));
            }
            IntentUtil.backActivityForResult(this, 2000);
        }
    }

    /**
     * The remaining view callbacks have empty bodies in this screen.
     */
    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void restartLogin() {

    }

    @Override
    public void requestSMSInputSuccess() {

    }

    @Override
    public void onSMSTick(int secondsUntilFinished) {

    }

    @Override
    public void onSMSFinish() {

    }

    @Override
    public void onError(String code, String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
        // In binding mode, codes 1301 and 1302 go straight to the binding SMS instead of a dialog;
        // codes not listed below only close the loading indicator.
        if (nbActivityType == 2 && (TextUtils.equals("1301", code) || TextUtils.equals("1302", code))) {
            bindWx();
        } else {
            switch (code) {
                case "1301":
                case "1303":
                    String content;
                    String strRight;
                    // 1301 offers password setup; 1303 offers registration, with wording that
                    // depends on whether this is binding mode.
                    if (TextUtils.equals("1301", code)) {
                        content = "您还没有设置密码，请先设置密码";
                        strRight = "设置密码";
                    } else {
                        if (nbActivityType == 2) {
                            content = "该手机还没注册，暂不能绑定微信，是否立即注册？";
                        } else {
                            content = "该账户不存在，是否立即注册？";
                        }

                        strRight = "立即注册";
                    }
                    new ConfirmDialog(this,
                            content,
                            "取消",
                            strRight,
                            BaseDialog.ConfirmType.RIGHT_CONFIRM,
                            new BaseDialog.Callback() {
                                @Override
                                public void btnLeft(Bundle b) {

                                }

                                @Override
                                public void btnRight(Bundle b) {
                                    // Starts from the launching intent's extras, or an empty
                                    // bundle when there are none, and overrides mobile and
                                    // activity_type.
                                    Bundle bundle = SetPhoneActivity.this.getIntent().getExtras();
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    bundle.putString("mobile", editPhone.getText().toString().replaceAll(" ", ""));
                                    // For 1301, InputCodeActivity opens as mode 0 with user_status
                                    // and is_send_sms set to true and request code 1200; for 1303,
                                    // InputInvitCodeActivity opens as mode 1 with request code
                                    // 1300.
                                    if (TextUtils.equals("1301", code)) {
                                        bundle.putByte("activity_type", (byte) 0);
                                        bundle.putBoolean("user_status", true);
                                        bundle.putBoolean("is_send_sms", true);
                                        IntentUtil.gotoActivityForResult(SetPhoneActivity.this, InputCodeActivity.class, bundle, 1200);
                                    } else {
                                        bundle.putByte("activity_type", (byte) 1);
                                        IntentUtil.gotoActivityForResult(SetPhoneActivity.this, InputInvitCodeActivity.class, bundle, 1300);
                                    }
                                }
                            }
                    ).show();

                    break;
                case "1302":
                    // A fresh bundle carries only mode 4 and the mobile, so none of the launching
                    // intent's extras reach SetPWDActivity; request code 2500.
                    Bundle bundle = new Bundle();
                    bundle.putByte("activity_type", (byte) 4);
                    bundle.putString("mobile", editPhone.getText().toString().replaceAll(" ", ""));
                    IntentUtil.gotoActivityForResult(this, SetPWDActivity.class, bundle, 2500);
                    break;
            }
        }
    }

    /**
     * Requests a binding SMS for the stripped number; nothing is requested when the activity has
     * no extras, and a success then reaches requestSMSSuccess.
     */
    private void bindWx() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String strPhone = editPhone.getText().toString().replaceAll(" ", "");
            smsPresenter.requestSMS(SMSPresenter.SMSType.BINDING, strPhone);
        }
    }

    @Subscribe
    public void onEventBus(EventBusBean eventBean) {
        // Event 5100's bundle string "code" goes to requestWXInfo while a loading indicator is
        // shown; this handler is called only between register in initView and unregister in
        // onDestroy.
        switch (eventBean.getWhat()) {
            case 5100:
                LoadingProcessUtil.getInstance().showProcess(SetPhoneActivity.this, "正在获取信息...");
                mWXPresenter.requestWXInfo(eventBean.getBundle().getString("code"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mode 102 goes to the main screen after any result; other modes forward positive codes
        // such as 2000 to their own caller, while 0 and negative codes, which include
        // RESULT_CANCELED and RESULT_OK, leave this screen open.
        if (nbActivityType == 102) {
            IntentUtil.gotoActivity(this, MainV3Activity.class);
            IntentUtil.exitAnim(this);
        } else if (resultCode > 0) {
            IntentUtil.backActivityForResult(this, resultCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeybordUtil.hidKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the text as 3-4-4 digits and places the cursor. Its own setText calls the watcher
     * again, but the text is then already formatted, so sb equals s and the recursion stops.
     */
    private void setPhoneNumberStyle(CharSequence s, int start, int before) {
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Source indexes 3 and 8 are separator slots and keep whatever character they hold,
            // while spaces elsewhere are dropped. After each append, a 4- or 9-char sb not ending
            // in a space gets a space before its last char: typing "1381" gives "138 1".
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                //在空格位置插入数字和在删除空格后的一位自动输入空格
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ')
                    sb.insert(sb.length() - 1, ' ');
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // Cursor goes after the changed char, stepping past a separator. Typing the 4th digit:
            // start 3, sb[3] is a space and before is 0, so index is 5, after "138 1". Deleting
            // the space in "138 1234" gives s "1381234", start 3, before 1; sb becomes "138 1234"
            // again and index 3, before the restored space.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // A deleted digit that is not beside a separator leaves the cursor at start.
                if (before == 1) {
                    index--;
                }
            }
            editPhone.setText(sb.toString());
            editPhone.setSelection(index);
        }
    }
}
