/*
 * Lets the user enter the return-shipment company, tracking number and an optional note for a
 * refund, while a countdown shows the time left. The intent supplies the refund id, the countdown
 * length in milliseconds, and whether the order is a crowdfunding one; that flag picks which
 * presenter sends the data. A successful submit and the countdown running out both close the
 * screen and post the same bus message. The timer starts in initEvent and is cancelled in
 * onDestroy.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;

/**
 * Describe: 填写物流
 */
public class InputLogisticsActivity extends BaseActivity<OrderPresenter> implements OrderContract.View, CrowdfundingContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_logistics_company)
    EditText etLogisticsCompany;
    @BindView(R.id.et_logistics_number)
    EditText etLogisticsNumber;
    @BindView(R.id.et_refund_explain)
    EditText etRefundExplain;
    @BindView(R.id.tv_explain_num)
    TextView tvExplainNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    //剩余时间
    @BindView(R.id.tv_leave_time)
    TextView tvLeaveTime;

    private static final String ID = "id";
    private static final String OVER_TIME = "overTime";
    private static final String IS_CROWD_ORDER = "isCrowdOrder";
    private String mId;
    /**
     * The countdown length in milliseconds. It is 0 if the intent lacks the extra, in which case
     * the timer finishes at once and closes the screen.
     */
    private long mOverTime;
    private CrowdfundingPresenter mCrowdfundingPresenter;
    /**
     * True sends the logistics through the crowdfunding presenter; false sends it through the
     * order presenter.
     */
    private boolean isCrowdOrder = false;

    public static void startAct(Context context, String id, long overTime, boolean isCrowdOrder) {
        Intent intent = new Intent(context, InputLogisticsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(OVER_TIME, overTime);
        intent.putExtra(IS_CROWD_ORDER, isCrowdOrder);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new OrderPresenter(this);
        // Both presenters report back through getSuccess, because this class implements both view
        // contracts.
        mCrowdfundingPresenter = new CrowdfundingPresenter(this);
        mId = getIntent().getStringExtra(ID);
        mOverTime = getIntent().getLongExtra(OVER_TIME, 0);
        isCrowdOrder = getIntent().getBooleanExtra(IS_CROWD_ORDER, false);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "申请退款");
    }

    @Override
    public void initEvent() {
        // Ticks once per second until mOverTime runs out; onDestroy cancels it so no tick or
        // finish reaches a destroyed screen.
        mLeaveTimeCount = new LeaveTimeCount(mOverTime, 1000);
        mLeaveTimeCount.start();
        click(btnSubmit).subscribe(view -> {
            String logisticsCompany = etLogisticsCompany.getText().toString();
            String logisticsNumber = etLogisticsNumber.getText().toString();
            String refundExplain = etRefundExplain.getText().toString();
            // The company and the tracking number are both required; an empty field shows a
            // failure dialog and nothing is sent. The refund note may be empty.
            if (TextUtils.isEmpty(logisticsCompany)) {
                TipDialogUtil.showFailDialog(mContext, "物流公司不能为空!");
                return;
            }
            if (TextUtils.isEmpty(logisticsNumber)) {
                TipDialogUtil.showFailDialog(mContext, "物流单号不能为空!");
                return;
            }
            // Both calls take the same four values; only the endpoint differs.
            if (isCrowdOrder) {
                mCrowdfundingPresenter.add_crowd_refund_logistics_info(mId, logisticsCompany, logisticsNumber, refundExplain);
            } else {
                mPresenter.add_refund_logistics_info(mId, logisticsCompany, logisticsNumber, refundExplain);
            }
        });

        etRefundExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200. For example, 15 characters displays
                // "15/200"; this only shows the count and does not cut the text.
                tvExplainNum.setText(s.length() + "/200");
            }
        });

    }

    /**
     * Assigned in initEvent and set back to null in onDestroy after being cancelled.
     */
    private LeaveTimeCount mLeaveTimeCount;

    @Override
    public void getSuccess(int type, ResultBean resultBean) {
        switch (type) {
            // Both endpoints succeed in the same way: a toast, closing the screen, and posting
            // message code 1016 on the app bus.
            case C.NET_ADD_REFUND_LOGISTICS_INFO:
            case C.NET_ADD_CROWD_REFUND_LOGISTICS_INFO:
                ToastUtil.show("提交成功!");
                finish();
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1016));
                break;
        }
    }

    //倒计时
    public class LeaveTimeCount extends CountDownTimer {
        public LeaveTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Running out of time closes the screen and posts the same code 1016 that a successful
            // submit posts.
            finish();
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1016));
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // For example, 90061000 ms gives 90061 s, so 25 hours and 1501 minutes. That becomes
            // day 1 and hour 1, and 1501 % 1440 = 61, then 61 % 60 = 1 minute, shown as 1 day 1
            // hour 1 minute.
            long seconds = millisUntilFinished / 1000;
            int hours = (int) (seconds / 3600);
            int minutes = (int) (seconds / 60);
            long secondsSub = seconds % 60;

            int day = hours / 24;
            int hour = hours % 24;
            int minute = minutes % 1440 % 60;
            // Shows days, hours and minutes only, so the text changes only when a whole minute
            // passes, even though it is set on every one-second tick.
            tvLeaveTime.setText("还剩下" + "\t\t" + day + "天" + hour + "小时" + minute + "分钟" + "\t\t发货");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the crowdfunding presenter's pending work, then cancels the countdown.
        mCrowdfundingPresenter.unsubscribe();
        if (mLeaveTimeCount != null) {
            mLeaveTimeCount.cancel();
            mLeaveTimeCount = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_logistics;
    }
}
