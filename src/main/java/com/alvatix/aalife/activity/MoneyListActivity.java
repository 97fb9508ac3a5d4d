/*
 * Menu of three bill lists. Each entry's click passes that entry's own view id as item_id to
 * MoneyDetailListActivity. That screen maps tv_shouru, tv_zhichu and tv_tuikuan to income, expense
 * and refund, so renaming these view ids means changing that mapping too.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

public class MoneyListActivity extends BaseActivity implements View.OnClickListener{

    TextView incomeView, expendView, refundView;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MoneyDetailListActivity.class);
        intent.putExtra("item_id", v.getId());
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_money_list,"明细",0);

        incomeView = findView(R.id.tv_shouru);
        expendView = findView(R.id.tv_zhichu);
        refundView = findView(R.id.tv_tuikuan);

        incomeView.setOnClickListener(this);
        expendView.setOnClickListener(this);
        refundView.setOnClickListener(this);
    }
}
