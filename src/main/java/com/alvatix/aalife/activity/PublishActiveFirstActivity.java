/*
 * First step of publishing an activity. It edits the shared static
 * ActiveBaseFragment.activityForm, and the screen finishes if that form is null. The user sets the
 * type, start and end times, drink, head count and per-person cost; next writes them into the form
 * and opens PublishActiveSecondActivity. A row of seat images mirrors the head count, with the
 * first seat showing the publisher's avatar. Dialog choices and time picks come back through
 * listener classes built with this activity, such as PublishTypeDialogListener and
 * PublishDateSetListener.
 */
package com.alvatix.aalife.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.dialog.DateTimeCallback;
import com.elsato.yb.dialog.DateTimeDialog;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.net.DateFormats;
import com.alvatix.aalife.net.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishActiveFirstActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * A static format shared by all instances. It prints hours and minutes on one line, with month
	 * and day on the next.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm\nMM月dd号");

	ImageView site1View;//发起人的头像
	View genderSplitView, changeSpaceLayout;
	TextView startTimeText, endTimeText, drinkText;
	private TextView activeTypeText, addressText, lessMoneyText;
	private EditText personCountEdit, costEdit;
	DateTimeDialog startPicker, endPicker;
	String activeType;

	List<ImageView> sites = new ArrayList<>();
	/**
	 * Defaults are 3 and 8 hours after the activity object is created, that is now plus 10,800,000
	 * and 28,800,000 ms. Both products fit in an int.
	 */
	long startTime = System.currentTimeMillis() + 1000 * 60 * 60 * 3, endTime = System.currentTimeMillis() + 1000 * 60 * 60 * 8;

	View.OnClickListener siteClickListener = new PublishVipClickListener(this);
	TextWatcher personCountWatcher = new PublishPersonCountWatcher(this);
	DateTimeCallback datePickListener = new PublishDateSetListener(this);

	/**
	 * Hides the progress that loadDrinks showed. A null list falls back to five fixed choices, and
	 * the click listener gets the same array the dialog shows.
	 */
	void showDrinkDialog(List<String> tagNames) {
		hideProgress();
		AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog);
		builder.setTitle("选择饮食");
		String[] choiceItems = new String[]{"餐饮", "红酒", "鸡尾酒", "啤酒", "随便"};
		if (tagNames != null) {
			choiceItems = tagNames.toArray(new String[tagNames.size()]);
		}
		builder.setItems(choiceItems, new PublishDrinkDialogListener(this, choiceItems));
		AlertDialog dialog = builder.show();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	private void setPersonCount(int count) {
		personCountEdit.setText(count + "");
		highlightSites(count);
	}

	/**
	 * Seat 0 is the avatar and is never changed. The count is capped at 10; seats 1 to count get
	 * the active background and the rest up to 10 get the normal one. Example: count 3 lights
	 * seats 1–3 and resets 4–10; count 0 resets 1–10.
	 */
	final void highlightSites(int count) {
		if (count > 10) {
			count = 10;
		}
		for (int index = 1; index < count + 1; index++) {
			sites.get(index).setBackgroundResource(R.drawable.ic_add_active);
		}
		for (int index = count + 1; index < 11; index++) {
			sites.get(index).setBackgroundResource(R.drawable.ic_site_normal);
		}
	}

	private void initViews() {
		// Looks up rl_site1 to rl_site11 by name and skips names that resolve to 0, so a seat's
		// list position can differ from the number in its name.
		for (int index = 1; index < 12; index++) {
			int resId = getResources().getIdentifier("rl_site" + index, "id", getPackageName());
			if (resId != 0) {
				sites.add(findView(resId));
			}
		}
		site1View = findViewById(R.id.rl_site1);
		addressText = findView(R.id.tv_table_address);
		lessMoneyText = findView(R.id.tv_less_money);
		personCountEdit = findView(R.id.et_person_count);
		costEdit = findView(R.id.et_every_cost);
		drinkText = findView(R.id.tv_active_drink);
		activeTypeText = findView(R.id.tv_active_type);
		startTimeText = findView(R.id.tv_time_start);
		endTimeText = findView(R.id.tv_time_end);
		changeSpaceLayout = findView(R.id.ll_change_space);
		genderSplitView = findView(R.id.v_person_ab);

		activeTypeText.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		drinkText.setOnClickListener(this);
		personCountEdit.addTextChangedListener(personCountWatcher);
	}

	/**
	 * Clears any click listener on the count field and hides the gender split view, then sets the
	 * label for the four known types. Only VIPAB shows the split and attaches the VIP dialog
	 * listener. An unknown type keeps the current label.
	 */
	final void setupByType() {
		personCountEdit.setOnClickListener(null);
		genderSplitView.setVisibility(View.GONE);
		if ("FRIAA".equals(activeType)) {
			activeTypeText.setText("朋友圈AA");
		} else if ("FRIMY".equals(activeType)) {
			activeTypeText.setText("我请客");
		} else if ("VIPAA".equals(activeType)) {
			activeTypeText.setText("AA");
		} else if ("VIPAB".equals(activeType)) {
			activeTypeText.setText("男A女免");
			genderSplitView.setVisibility(View.VISIBLE);
			genderSplitView.setOnClickListener(new PublishVipDialogClickListener(this));
		}
	}

	private void loadDrinks() {
		showProgress();
		ServerApi.getDrinks(new PublishTagCallback(this));
	}

	private void showTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog);
		builder.setTitle("选择活动方式");
		builder.setItems(new String[]{"我请客", "朋友圈AA", "AA（仅VIP可发布）", "男A女免（仅VIP可发布）"}, new PublishTypeDialogListener(this));
		AlertDialog dialog = builder.show();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * For the "vipab" action, the form's total sets both the count field and the seat highlights.
	 */
	@Override
	public void onResult(String action, boolean success) {
		super.onResult(action, success);
		if ("vipab".equals(action)) {
			if (ActiveBaseFragment.activityForm != null) {
				setPersonCount(ActiveBaseFragment.activityForm.total);
			}
		}
	}

	/**
	 * Both fields must be non-empty. Values go into the form before the VIPAB check, so they stay
	 * there even when that check fails.
	 */
	public void next(View view) {
		String count = personCountEdit.getText().toString();
		String fee = costEdit.getText().toString();
		if (TextUtils.isEmpty(count)) {
			ToastUtil.show(this, "请输入参与人数");
		} else if (TextUtils.isEmpty(fee)) {
			ToastUtil.show(this, "请输入费用");
		} else {
			if (ActiveBaseFragment.activityForm != null) {
				ActiveBaseFragment.activityForm.total = Integer.valueOf(count);
				ActiveBaseFragment.activityForm.startTime = DateFormats.formatSlashDateTime(startTime);
				ActiveBaseFragment.activityForm.endTime = DateFormats.formatSlashDateTime(endTime);
				ActiveBaseFragment.activityForm.drinks = drinkText.getText().toString();
				ActiveBaseFragment.activityForm.fee = Float.valueOf(fee);
			}

			//活动为男A女免时候判断用户输入的人数
			if ("VIPAB".equals(activeType) && (ActiveBaseFragment.activityForm.boys + ActiveBaseFragment.activityForm.girls) != ActiveBaseFragment.activityForm.total) {
				ToastUtil.show(this, "请设置正确的男女人数！");
			} else {
				startActivity(new Intent(this, PublishActiveSecondActivity.class));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == drinkText) {
			loadDrinks();
		} else if (v == activeTypeText) {
			showTypeDialog();
		} else if (v == startTimeText) {
			// Each tap creates a fresh dialog seeded with the current value. Both pickers share
			// datePickListener, and startPicker and endPicker hold the latest dialogs.
			startPicker = new DateTimeDialog(this, startTime);
			startPicker.setOnTimeSetListener(datePickListener);
			startPicker.show();
		} else if (v == endTimeText) {
			endPicker = new DateTimeDialog(this, endTime);
			endPicker.setOnTimeSetListener(datePickListener);
			endPicker.show();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the shared form the screen closes before any layout is set.
		if (ActiveBaseFragment.activityForm == null) {
			finish();
		} else {
			activeType = ActiveBaseFragment.activityForm.type;
			setupToolbar(R.layout.ac_publish_active_2, "活动详情", 0);
			initViews();
			if (getIntent() != null) {
				String addName = getIntent().getStringExtra("addName");
				// A missing "lessMoney" extra shows as "￥0".
				int lessMoney = getIntent().getIntExtra("lessMoney", 0);
				addressText.setText(addName);
				lessMoneyText.setText("￥" + lessMoney);
			}
			startTimeText.setText(dateFormat.format(new Date(startTime)));
			endTimeText.setText(dateFormat.format(new Date(endTime)));
			setupByType();
			changeSpaceLayout.setOnClickListener(new PublishAddressClickListener(this));
			if (AccountManager.getInstance().getCurrentUser() != null) {
				ImageUtils.showAvatar(this, AccountManager.getInstance().getCurrentUser().getHeadUrl(), site1View);
			}
			// Gives every seat except the first, the avatar, its list position as view id, and
			// attaches the seat click listener.
			int index = 0;
			for (ImageView iv : sites) {
				if (index != 0 && index != 11) {
					iv.setId(index);
					iv.setOnClickListener(siteClickListener);
				}
				index++;
			}
		}
	}

}
