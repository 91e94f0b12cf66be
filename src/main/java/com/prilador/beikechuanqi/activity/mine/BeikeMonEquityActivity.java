/*
 * Shows the membership benefits screen and sends each tapped tile to sharing, earnings, the circle
 * chat, payment or a join prompt. On every resume, a logged-in user's agency state is requested
 * through CustomerPresenter. Its showUserAgency callback stores the join flag in haveStore and
 * toggles mon_layout. The share tile reads that flag later, so its branch depends on the last
 * reply received. Invite sharing needs the consumer's invitation code: when it is empty,
 * InvitationCodeModel fetches it and its callback opens the share dialog.
 */
package com.prilador.beikechuanqi.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.im.ImHomeActivity;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.activity.login.presenter.CustomerPresenter;
import com.prilador.beikechuanqi.activity.login.utils.LoginIntentFactory;
import com.prilador.beikechuanqi.activity.login.view.IUserInfoView;
import com.prilador.beikechuanqi.activity.mine.model.InvitationCodeModel;
import com.prilador.beikechuanqi.activity.mine.model.bean.MyAssetsBean;
import com.prilador.beikechuanqi.activity.pay.PayMoneyActivity;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.GotoWebActivityUtil;
import com.prilador.beikechuanqi.utils.GradientDrawableUtils;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.utils.dialog.BaseDialog;
import com.prilador.beikechuanqi.utils.dialog.ConfirmDialog;
import com.prilador.beikechuanqi.utils.dialog.ShareDialog;

/**
 * 贝壳妈妈权益
 */
public class BeikeMonEquityActivity extends BaseV2Activity implements IUserInfoView {

	@BindView(R.id.bk_equity_buy)
	protected TextView txt_buy;
	@BindView(R.id.bk_equity_invite_layout)
	protected View invite_layout;
	@BindView(R.id.bk_equity_share_layout)
	protected View share_layout;
	@BindView(R.id.bk_equity_earnings_layout)
	protected View earnings_layout;
	@BindView(R.id.bk_equity_member_layout)
	protected View member_layout;
	@BindView(R.id.bk_equity_mon_layout)
	protected View mon_layout;
	@BindView(R.id.bk_equity_title)
	protected TextView txt_title;

	/**
	 * Created in initEvent with this activity as its view; onResume and the click handlers
	 * dereference it, so they rely on initEvent having run first.
	 */
	private CustomerPresenter customerPresenter;
	/**
	 * Join flag from the latest showUserAgency reply; until a reply carrying "Y" arrives, the
	 * share tile shows the join dialog instead of the store page.
	 */
	private String haveStore = "";

	private InvitationCodeModel codeModel;

	/**
	 * Read from the "mon_tag" string extra; a missing or empty value keeps the benefits title, and
	 * any other value switches to the backstage title.
	 */
	private String showTag = "";

	@Override
	protected int getContentFragmentView() {
		return R.layout.activity_beike_mon_equity;
	}

	@Override
	protected void initView() {
		ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_equity_iv));
		GradientDrawableUtils.setBackgroundColor(invite_layout, Color.WHITE, 5);
		GradientDrawableUtils.setBackgroundColor(share_layout, Color.WHITE, 5);
		GradientDrawableUtils.setBackgroundColor(earnings_layout, Color.WHITE, 5);
		GradientDrawableUtils.setBackgroundColor(member_layout, Color.WHITE, 5);
		GradientDrawableUtils.setBackgroundColors(txt_buy, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFE6C2A2, 0xFFB08768}, 20);
	}

	@Override
	protected void initEvent() {
		codeModel = new InvitationCodeModel(this, new InvitationCodeCallback());
		customerPresenter = new CustomerPresenter(this, this);

		// getExtras returns null when the activity was started without extras, so showTag keeps
		// its default and the benefits title is used.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			showTag = bundle.getString("mon_tag");
		}

		if (TextUtils.isEmpty(showTag)) {
			txt_title.setText("贝壳妈妈权益");
		} else {
			txt_title.setText("贝壳妈妈后台");
		}
	}

	@Override
	protected void initData() {
		ImmersionBars.getInstance().initTop(this, false);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeated on every resume, so a login or purchase completed on another screen is picked
		// up when this one returns; logged-out users keep the previous haveStore and visibility.
		if (BApplication.getInstance().isLogin()) {
			LoginToken loginToken = BApplication.getInstance().getLoginToken();
			customerPresenter.requestUserAgency(loginToken.getMobile());
		}
	}

	@Override
	@OnClick({R.id.bk_equity_back, R.id.bk_equity_invite_layout, R.id.bk_equity_share_layout, R.id.bk_equity_earnings_layout, R.id.bk_equity_member_layout, R.id.bk_equity_buy})
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.bk_equity_invite_layout://邀请妈妈拿奖励
				if (!BApplication.getInstance().isLogin()) {
					LoginIntentFactory.getInstance().gotoSetPhoneActivity(BeikeMonEquityActivity.this, (byte) 4);
					return;
				}

				// A missing invitation code is fetched first under a progress indicator, and
				// InvitationCodeCallback either opens the share dialog or shows the error.
				if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
					LoadingProcessUtil.getInstance().showProcess(BeikeMonEquityActivity.this);
					codeModel.getInvitationCode();
					return;
				}

				showShareEquity();
				break;
			case R.id.bk_equity_share_layout://分享获收益
				if (!BApplication.getInstance().isLogin()) {
					LoginIntentFactory.getInstance().gotoSetPhoneActivity(BeikeMonEquityActivity.this, (byte) 4);
					return;
				}

				// Only an exact "Y" opens the store page for the presenter's member id; any other
				// value, including one not yet returned, offers the join dialog.
				if (TextUtils.equals(haveStore, "Y")) {
					Bundle b = new Bundle();
					b.putString("store_id", customerPresenter.getMember_id());
					IntentUtil.gotoActivity(BeikeMonEquityActivity.this, BeikeMonShowActivity.class, b);
				} else {
					showJoin();
				}
				break;

			case R.id.bk_equity_earnings_layout://妈妈收益
				Bundle b1 = new Bundle();
				b1.putString("store_id", customerPresenter.getMember_id());
				IntentUtil.gotoActivity(BeikeMonEquityActivity.this, BkMyEarningsActivity.class, b1);
				break;

			case R.id.bk_equity_member_layout://查看妈妈圈子
				IntentUtil.gotoActivity(BeikeMonEquityActivity.this, ImHomeActivity.class);
				break;

			case R.id.bk_equity_buy://购买会员
				if (!BApplication.getInstance().isLogin()) {
					LoginIntentFactory.getInstance().gotoSetPhoneActivity(BeikeMonEquityActivity.this, (byte) 4);
				} else {
					Bundle b = new Bundle();
					// PayMoneyActivity receives mon_tag as an int of 1, unlike the string extra
					// this screen reads for its own title.
					b.putInt("mon_tag", 1);
					IntentUtil.gotoActivity(BeikeMonEquityActivity.this, PayMoneyActivity.class, b);
				}

				break;

			case R.id.bk_equity_back:
				this.onBackPressed();
				break;
		}
	}

	/**
	 * Receives InvitationCodeModel results. Both reported outcomes close the progress indicator
	 * shown before getInvitationCode, and success reuses showShareEquity, which reads the code
	 * from the consumer object.
	 */
	private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

		@Override
		public void showInvitationCode() {
			LoadingProcessUtil.getInstance().closeProcess();
			showShareEquity();
		}

		@Override
		public void showImgTag(String imgTag) {

		}

		@Override
		public void invitationCodeError(String errMsg) {
			LoadingProcessUtil.getInstance().closeProcess();
			ToastUtil.showToastShort(errMsg);
		}
	}

	@Override
	public void showTribeNum(String publish, String sell, String buy) {
	}

	/**
	 * Besides reporting a failure, this path opens the store page whenever the presenter already
	 * holds a member id, and shows the store-error toast only when that id is empty.
	 */
	@Override
	public void onError() {

		if (TextUtils.isEmpty(customerPresenter.getMember_id())) {
			ToastUtil.showToastShort("店铺异常，请联系客服人员！");
		} else {
			Bundle b1 = new Bundle();
			b1.putString("store_id", customerPresenter.getMember_id());
			IntentUtil.gotoActivity(BeikeMonEquityActivity.this, BeikeMonShowActivity.class, b1);
		}
	}

	@Override
	public void onGetCustomerSuccess() {

	}

	/**
	 * Only a status of exactly "official" reveals mon_layout; joinStore is kept for the share tile
	 * and isAgency is not used.
	 */
	@Override
	public void showUserAgency(String isAgency, String joinStore, String status) {
		haveStore = joinStore;

		if (TextUtils.equals("official", status)) {
			mon_layout.setVisibility(View.VISIBLE);
		} else {
			mon_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {

	}

	/**
	 * The right button asks the presenter to join a store with the logged-in mobile; the left
	 * button's handler is empty, and neither outcome is handled inside the dialog.
	 */
	public void showJoin() {

		new ConfirmDialog(BeikeMonEquityActivity.this, "温馨提示", "成为贝壳妈妈享更多福利，购物省钱，分享赚钱", "福利也不要", "立即参与", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
			@Override
			public void btnLeft(Bundle bundle) {

			}

			@Override
			public void btnRight(Bundle bundle) {
				customerPresenter.getJoinStore(BApplication.getInstance().getLoginToken().getMobile());
			}
		}, null).show();
	}

	@Override
	protected boolean isLoadDefaultTitle() {
		return false;
	}

	@Override
	protected boolean isLoadDefaultBaseBar() {
		return false;
	}

	@Override
	protected boolean isClearStatusBar() {
		return true;
	}

	/**
	 * 投贝壳妈妈拿奖励分享
	 */
	private void showShareEquity() {
		// String.valueOf turns a null invitation code into the text "null" instead of throwing.
		String code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
		String name = BApplication.getInstance().getConsumer().getNick_name();
		String phone = BApplication.getInstance().getLoginToken().getMobile();

		// The share link combines the login token's member id, a fixed type byte and the
		// invitation code.
		String url = GotoWebActivityUtil.getInstance().getShareUrl(BApplication.getInstance().getLoginToken().getMember_id(),
				"", (byte) 11, code);
		Bundle b1 = new Bundle();
		b1.putString("url", url);
		// The share title falls back to the login mobile when the nickname is null or empty.
		if (!TextUtils.isEmpty(name)) {
			b1.putString("title", name);
		} else {
			b1.putString("title", phone);
		}

		b1.putString("describe", "邀请您一起做匠心产品代理商贝壳妈妈@精致生活代言人~");
		b1.putString("pic", "");
		new ShareDialog(BeikeMonEquityActivity.this, null, b1).show();
	}

}
