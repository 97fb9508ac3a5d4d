/*
 * Shows a bill detail layout whose title follows the same item_id mapping as the bill list.
 * tv_zhichu gives 支出明细, tv_tuikuan gives 退款明细, and any other or missing id gives 收入明细.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alvatix.aalife.R;

public class MoneyDetailLookActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = "收入明细";
        Intent intent = getIntent();
        int itemId = R.id.tv_shouru;
        if(intent!=null){
            itemId = intent.getIntExtra("item_id", R.id.tv_shouru);
        }
        if(itemId == R.id.tv_shouru){
            title = "收入明细";
        }else if(itemId == R.id.tv_zhichu){
            title = "支出明细";
        }else if(itemId == R.id.tv_tuikuan){
            title = "退款明细";
        }

        setupToolbar(R.layout.ac_money_detail_look,title,0);
    }
}
