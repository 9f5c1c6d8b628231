/*
 * Lets the user select one or more expressions from a pack being reported, shown in a selectable
 * grid. The pack id, reason, author id and expression list arrive as intent extras from start(),
 * and a pack id of 0 closes the screen at once. When isHaveNext is true, the finish button passes
 * the selected image URLs to FeedbackActivity. Otherwise it builds a Complaint from the selected
 * URLs, with the CDN domains stripped and the paths comma-joined, and sends it through
 * ComplaintNet; the screen closes on success and stops loading on failure.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.more.FeedbackActivity;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.melvono.lib.ring_entity.Complaint;
import cn.melvono.lib.ring_entity.ComplaintType;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import app.profile.UserSession;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportExpressionSelectImgActivity extends BaseActivity implements View.OnClickListener {

	private TextView finishView;
	private GridView gridView;
	private TextView titleView;

	ExpressionAdapter adapter;
	List<Expression> expressions;
	/**
	 * When true, the finish button forwards to FeedbackActivity; when false, it submits the
	 * complaint itself.
	 */
	boolean isHaveNext=false;
	/**
	 * These values are copied from the intent in init and passed unchanged into the Complaint or
	 * to FeedbackActivity.
	 */
	String authorIdEcpt;
	long packId;
	String reason;
	@Override
	protected void bindEvent() {
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	private void initView() {
		finishView = (TextView) findViewById(R.id.exp_finish);
		gridView = (GridView) findViewById(R.id.expression_grid);
		titleView = (TextView) findViewById(R.id.expression_title_tv);
		findViewById(R.id.expression_back).setOnClickListener(this);
		findViewById(R.id.exp_finish).setOnClickListener(this);
		findViewById(R.id.expression_move).setOnClickListener(this);
		findViewById(R.id.expression_delete).setOnClickListener(this);
	}

	/**
	 * 提交举报
	 */
	private void submitComplaint() {
		// The loading state shown here ends either in finish on success or in dismissLoading on
		// failure, both in onComplaintResult.
		showLoading();
		Complaint complaint=new Complaint();
		complaint.targetType = ComplaintType.EXPRESSION;
		complaint.targetId = packId;
		complaint.targetUserIdEcpt = authorIdEcpt;
		complaint.reason = reason;
		complaint.authorIdEcpt = UserSession.getCurrentUserIdEcpt();
		// Each selected packUrl has three CDN domain prefixes stripped, and the paths are joined
		// with commas and no trailing comma; e.g. two URLs starting with one of those domains give
		// "path1,path2".
		StringBuilder stringBuilder=new StringBuilder();
		if(!CollectionUtils2.isEmpty(adapter.getSelectedExpressions())){
			for (int i=0;i<adapter.getSelectedExpressions().size();i++){
				if(i==adapter.getSelectedExpressions().size()-1){
					stringBuilder.append(adapter.getSelectedExpressions().get(i).packUrl.replace(CDNSwitchUtils.getQiniuImgDomainHttp(),"")
							.replace(CDNSwitchUtils.getAliImgDomainHttp(),"").replace(CDNSwitchUtils.getAliImgDomainHttps(),""));
				}else {
					stringBuilder.append(adapter.getSelectedExpressions().get(i).packUrl.replace(CDNSwitchUtils.getQiniuImgDomainHttp(),"")
							.replace(CDNSwitchUtils.getAliImgDomainHttp(),"").replace(CDNSwitchUtils.getAliImgDomainHttps(),""));
					stringBuilder.append(",");
				}
			}
		}
		complaint.imageUrl = stringBuilder.toString();
		new ComplaintNet().reportComplaint(complaint,this::onComplaintResult);
	}

	private void setupGrid() {
		// With no expression list, no adapter is created and the grid stays empty.
		if (expressions == null) {
			return;
		}
		adapter = new ExpressionAdapter(this, expressions);
		//自定义表情目前没有头部
		adapter.setHasHeader(false);
		// The grid is always selectable, because this screen exists only to pick images.
		adapter.setSelectMode(true);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * 举报结果
	 */
	private void onComplaintResult(boolean success) {
		if (success) {
			finish();
		} else {
			dismissLoading();
		}
	}

	/**
	 * Every argument travels as an intent extra and is read back in init; the expressions go as a
	 * parcelable list.
	 */
	public static void start(Context context,boolean isHaveNext,ArrayList<Expression> expressions,long packId,
		String reason,String authorIdEcpt) {
		Intent intent = new Intent(context, ReportExpressionSelectImgActivity.class);
		intent.putExtra("isHaveNext",isHaveNext);
		intent.putExtra("packId",packId);
		intent.putExtra("reason",reason);
		intent.putExtra("authorIdEcpt",authorIdEcpt);
		intent.putParcelableArrayListExtra("expressions",expressions);
		context.startActivity(intent);
	}



	@Override
	protected void init(Bundle savedInstanceState) {
		isHaveNext=getIntent().getBooleanExtra("isHaveNext",false);
		packId=getIntent().getLongExtra("packId",0);
		reason=getIntent().getStringExtra("reason");
		expressions=getIntent().getParcelableArrayListExtra("expressions");
		authorIdEcpt=getIntent().getStringExtra("authorIdEcpt");
		// A missing pack id reads as 0 and closes the screen before any layout is set.
		if(packId==0){
			finish();
			return;
		}
		setContentView(R.layout.c_st_act_mine_expression);
		initView();
		titleView.setText("选择表情");
		finishView.setText(isHaveNext?"下一步":"完成");
		setupGrid();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.expression_back) {
			finish();
		} else if (id == R.id.exp_finish) {
			// At least one selection is required before either branch runs.
			if(adapter.getSelectedExpressions().size()<=0){
				ToastUtils.showText("请至少选择1张表情");
				return;
			}
			if(isHaveNext){
				ArrayList<String> imgs = new ArrayList<>();
				// The full packUrls, not stripped, are forwarded to FeedbackActivity, and this
				// screen then closes.
				for(Expression expression:adapter.getSelectedExpressionList()){
					imgs.add(String.valueOf(expression.packUrl));
				}
				FeedbackActivity.start(imgs,true,packId,authorIdEcpt,reason);
				finish();
			}else {
				submitComplaint();
			}
		}
	}
}
