/*
 * Paged list of one kind of bill: income, expense or refund, chosen by the view id passed as
 * item_id. onCreate maps that id to a title, an amount sign for the adapter, and the type sent to
 * the server. It then requests page 1 of /scure/bill/list. Replies go to MoneyDetailListCallback,
 * and further pages are driven by the adapter's load-more listener.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsato.yb.callback.ApiRequest;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.MoneyDetailAdapter;
import com.alvatix.aalife.net.FormParams;

public class MoneyDetailListActivity extends BaseActivity {
    RecyclerView recyclerView;
    MoneyDetailAdapter moneyAdapter;

    int itemId;
    /**
     * The bill type sent as type with the request. It stays income unless onCreate picks another.
     */
    String billType = "income";
    /**
     * Built once with the activity and used as the receiver for list replies.
     */
    TextInputCallback listCallback = new MoneyDetailListCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLoggedOut()){
            finish();
            return;
        }

        String title = "收入明细";
        String prefix = "+";
        Intent intent = getIntent();
        itemId = R.id.tv_shouru;
        if(intent!=null){
            // A missing extra yields tv_shouru, which gives title 收入明细, prefix + and type income.
            itemId = intent.getIntExtra("item_id", R.id.tv_shouru);
        }

        // Any id other than the three known ones keeps the income defaults. Expenses get a minus
        // sign, while income and refunds get a plus.
        if(itemId == R.id.tv_shouru){
            title = "收入明细";
            prefix = "+";
            billType = "income";
        }else if(itemId == R.id.tv_zhichu){
            title = "支出明细";
            prefix = "-";
            billType = "expend";
        }else if(itemId == R.id.tv_tuikuan){
            title = "退款明细";
            prefix = "+";
            billType = "refund";
        }

        setupToolbar(R.layout.ac_title_recyclerview,title,0);

        recyclerView = findView(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        moneyAdapter = new MoneyDetailAdapter(this, prefix);
        moneyAdapter.setItemClickListener(new MoneyDetailItemClickListener(this));
        moneyAdapter.setLoadMoreListener(new MoneyDetailLoadMoreListener(this));
        recyclerView.setAdapter(moneyAdapter);

        showProgressMessage("查询中...");
        // The request carries the user params, page 1, plus type=billType, for example type=expend.
        okhttp3.FormBody values = FormParams.addUserPageParams(null, this, 1).add("type", billType).build();
        new ApiRequest<>(listCallback).path("/scure/bill/list").execute(values);
    }
}
