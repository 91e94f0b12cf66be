/*
 * Shows a fixed user agreement as nine justified text blocks with no user interaction. The base
 * activity receives the layout id from getContentFragmentView and calls the initView, initEvent
 * and initData hooks. ButterKnife fills the nine text-view fields from that layout, initView sets
 * the header title, and initData builds nine hard-coded strings and places each in its matching
 * view. Back navigation goes through IntentUtil instead of the default back handling.
 */
package com.prilador.beikechuanqi.activity.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.v2.resouselib.view.JustifyTextView;
import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.utils.IntentUtil;

public class UserAgreementActivity extends BaseV2Activity {

    /**
     * The nine fields are filled by ButterKnife from the matching layout ids and stay null until
     * ButterKnife.bind runs. Each one holds one section of the agreement.
     */
    @BindView(R.id.activity_user_agreement_txt1)
    protected JustifyTextView txtAgreement1;
    @BindView(R.id.activity_user_agreement_txt2)
    protected JustifyTextView txtAgreement2;
    @BindView(R.id.activity_user_agreement_txt3)
    protected JustifyTextView txtAgreement3;
    @BindView(R.id.activity_user_agreement_txt4)
    protected JustifyTextView txtAgreement4;
    @BindView(R.id.activity_user_agreement_txt5)
    protected JustifyTextView txtAgreement5;
    @BindView(R.id.activity_user_agreement_txt6)
    protected JustifyTextView txtAgreement6;
    @BindView(R.id.activity_user_agreement_txt7)
    protected JustifyTextView txtAgreement7;
    @BindView(R.id.activity_user_agreement_txt8)
    protected JustifyTextView txtAgreement8;
    @BindView(R.id.activity_user_agreement_txt9)
    protected JustifyTextView txtAgreement9;

    /**
     * The base class uses this layout resource id as the screen's content, and that layout must
     * contain all nine ids bound above.
     */
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_user_agressment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because ButterKnife looks up the annotated ids in the
        // activity's current view hierarchy. Without this call every txtAgreement field stays
        // null, and the setText calls in initData would throw a NullPointerException.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // txtTitle is inherited from the base class. This sets the header to a fixed Chinese title
        // meaning "User Agreement".
        txtTitle.setText("用户协议");
    }

    /**
     * The screen only displays text, so no listeners are registered.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        // The section texts are built in code, not string resources. Each paragraph starts with
        // four spaces as an indent. Numbered clauses are separated by a blank line ("\n\n") and
        // lettered sub-items such as "（1）" by a single "\n". Sections one to eight end in a
        // newline so the next view starts on a clean line.
        String agreementText1 = "    再次特别提醒您（用户）注册成为贝壳传奇用户之前，请认真阅读《贝壳传奇用户服务协议》（简称：用户服务协议），为确保您充分理解本协议中的条款，请您仔细阅读并选择接受或不接受本协议，您点击确认本协议条款且完成注册程序后，才能成为贝壳传奇app的正式用户，并享受贝壳传奇app的各类服务，您的注册、登录、使用等行为将视为对本协议的接受，并同意本协议各项条款的约束。若您不同意本协议，或对本协议中的条款存在任何疑义，请您立即停止贝壳传奇app用户注册程序，并可以选择不使用本程序服务。\n" +
                "    本协议约定贝壳传奇app与用户之间的权利和义务，“用户”是指注册、登录、使用本服务的个人、单位。本协议可由新功能随时更新，更新后的协议条款一旦公布立即代替原来的协议条款，恕不在另行通知，用户可在app中查阅最新条款，若不接受修改后的条款，请立即停止使用贝壳传奇app提供的服务，用户继续使用将被视为接受修改后的协议。\n";

        String agreementText2 = "    1. 用户在使用本服务前需要注册一个手机账号，请用户使用尚未与“贝壳传奇app”账号绑定的手机号码。\n\n" +

                "    2. 如果注册申请者有被其他封禁的先例或涉嫌虚假注册及滥用他人名义注册，及其他不能得到许可的理由，贝壳传奇app将拒绝其注册申请。\n\n" +

                "    3. 鉴于“贝壳传奇app”账号的绑定方式，您需同意在“贝壳传奇app”在注册时，将允许您的手机号码及手机设备识别码等信息用于注册。\n\n" +

                "    4. 用户在注册及使用本服务时，贝壳传奇app需要手机能识别用户个人信息以便贝壳传奇app可以在必要时联系用户，或为用户提供更好的体验。贝壳传奇app识别的信息包括但不限于用户的姓名、地址。贝壳传奇app同意对这些信息的使用将受限于第三方用户个人隐私信息保护的约束。\n";

        String agreementText3 = "    1. 用户不得以任何形式擅自转让或授权他人使用自己的贝壳传奇app用户名。\n\n" +

                "    2. 如果用户泄露了验证码，有可能导致不利的法律后果，因此不管任何原因导致用户的账户安全受到威胁，应该立即和贝壳传奇app客户人员取得联系，否则后果自负。\n";

        String agreementText4 = "    1. 用户承诺其为具有完全民事行为能力的民事主体，且具有达成交易履行其义务的能力。\n\n" +

                "    2. 用户有义务提供注册账号的真实资料，并保证如手机号、姓名、所在地区等有效性及安全性，保证贝壳传奇app工作人员可以通过上述联系方式与用户去得联系，同时，用户也有义务在相关资料实际更变时及时更新有关注册资料。\n\n" +

                "    3. 用户通过使用贝壳传奇app过程中所制作，上载，复制，发布，传播任何内容，包括但不限于头像，名称，用户 说明等注册信息及认证资料，或文章，语言，图片，视频，图文等发送、回复和相关链接页面，以及其他使用账号，或本服务所产生的内容，不得违反国家相关法律制度，包含但不限于如下原则：\n" +
                "（1）违反宪法所确定的基本原则；\n" +
                "（2）危害国家安全，泄露国家机密，颠覆国家政权，破坏国家统一的；\n" +
                "（3）损害国家荣誉和利益的；\n" +
                "（4）煽动名族仇恨、名族歧视、破坏名族团结的；\n" +
                "（5）破坏国家宗教政策，宣扬邪教和封建迷信的；\n" +
                "（6）散布谣言，扰乱社会秩序，破坏社会稳定的；\n" +
                "（7）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n" +
                "（8）侮辱或者诽谤他人，侵害他人合法权益的；\n" +
                "（9）含有法律、行政法规禁止的其他内容的。\n\n" +

                "    4. 用户不得利用“贝壳传奇app”账号或本服务制作、上载、复制、发布、传播干扰“贝壳传奇app”正常运营，以及侵犯其他用户或第三方合法权益的内容：\n" +
                "（1）含有任何性或性暗示的；\n" +
                "（2）好友辱骂、恐吓、威胁内容的；\n" +
                "（3）含有骚扰、垃圾广告、恶意信息、诱骗信息；\n" +
                "（4）涉及他人隐私、个人信息或资料的；\n" +
                "（5）危害他人名誉权、肖像权、知识产权、商业秘密等合法利益等；\n" +
                "（6）含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权利内容的信息。\n";

        String agreementText5 = "    1. 贝壳传奇app是示例科技股份公司提供的在线购物平台。\n\n" +

                "    2. 用户理解贝壳传奇app仅提供明确承诺的网络服务, 除此之外与相关网络服务有关的设备(如个人电脑、手机、及其他与接入互联网或移动网有关的装置)及所需的费用(如为接入互联网而支付的电话费及上网费、为使用移动网络而支付的手机费)均应由用户自行负担。\n";

        String agreementText6 = "    1. 保护用户隐私是贝壳传奇的一项基本政策, 贝壳传奇保证不对外公开或向第三方提供用户的注册资料及用户在使用网络服务时存储在贝壳传奇内的非公开内容, 但下列情况除外：\n" +
                "（1）事先获得用户的书面明确授权；\n" +
                "（2）根据有关的法律法规要求；\n" +
                "（3）按照相关政府主管部门的要求；\n" +
                "（4）为维护社会公众的利益；\n" +
                "（5）为维护贝壳传奇的合法权益。\n\n" +

                "    2. 为了更好地为用户提供全面服务，用户同意贝壳传奇可将用户注册资料及使用信息提供贝壳传奇关联公司使用。贝壳传奇保证前述关联公司同等级地严格遵循本协议第六条第1款之隐私保护责任。\n\n" +

                "    3. 用户同意：贝壳传奇或贝壳传奇运营商的关联公司在必要时有权根据用户注册时或接受服务时所提供的联系信息（包括但不限于电子邮件地址、联系电话、联系地址、即时聊天工具账号等），通过电子邮件、电话、短信、邮寄、即时聊天、弹出页面等方式向用户发送如下信息：\n" +
                "（1）各类重要通知信息，可能包括但不限于订单、交易单、修改密码提示等重要信息。此类信息可能对用户的权利义务产生重大的有利或不利影响，用户务必及时关注。\n" +
                "（2）商品和服务广告、促销优惠等商业性信息。若用户不愿意接收此类信息，则可通过告知（口头或书面）的方式通知贝壳传奇或贝壳传奇运营商的关联公司取消发送，亦可通过贝壳传奇或贝壳传奇运营商关联公司所提供的相应退订功能（若有）进行退订。\n";

        String agreementText7 = "    贝壳传奇app提供的网络服务中包含的任何文本、图片、图形、音频或视频资料均受版权、商标或其它财产所有权法律的保护, 未经相关权利人同意, 上述资料均不得在任何媒体直接或间接发布、播放、出于播放或发布目的而改写或再发行, 或者被用于其他任何商业目的。所有以上资料或资料的任何部分仅可作为私人和非商业用途保存。贝壳传奇不就由上述资料产生或在传送或递交全部或部分上述资料过程中产生的延误、不准确、错误和遗漏或从中产生或由此产生的任何损害赔偿, 以任何形式, 向用户或任何第三方负责。\n";

        String agreementText8 = "    1. 本协议之服务条款用以规范用户使用贝壳传奇提供的服务。\n\n" +

                "    2. 鉴于国家法律法规不时变化及贝壳传奇运营之需要，贝壳传奇有权对本协议条款不时地进行修改，修改后的协议一旦被公布于贝壳传奇上即告生效，并替代原来的协议。 用户有义务不时关注并阅读最新版的协议及网站公告。如用户不同意更新后的协议，则应立即停止接受贝壳传奇依据本协议提供的服务；若用户继续使用贝壳传奇提供的服务的，即视为同意更新后的协议。 如果本协议中任何一条被视为废止、无效或因任何理由不可执行，该条应视为可分的且并不影响任何其余条款的有效性和可执行性。\n";

        // This closing section has neither the four-space indent nor a trailing newline, so it
        // renders as one plain line below the rest.
        String agreementText9 = "本协议最终解释权归贝壳传奇app所有，并且保留一切解释和修改的权利。";

        // Text and view are paired strictly by number, agreementText1 to txtAgreement1 and so on.
        // Adding, removing or reordering a section means changing the layout id, the field and the
        // string together.
        txtAgreement1.setText(agreementText1);
        txtAgreement2.setText(agreementText2);
        txtAgreement3.setText(agreementText3);
        txtAgreement4.setText(agreementText4);
        txtAgreement5.setText(agreementText5);
        txtAgreement6.setText(agreementText6);
        txtAgreement7.setText(agreementText7);
        txtAgreement8.setText(agreementText8);
        txtAgreement9.setText(agreementText9);
    }

    /**
     * Clicks are passed to this hook but ignored, since no view here reacts to input.
     */
    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * super.onBackPressed is not called, so the default finish does not happen here. Closing the
     * screen depends entirely on IntentUtil.backPreviousActivity.
     */
    @Override
    public void onBackPressed() {
        IntentUtil.backPreviousActivity(this);
    }

}
