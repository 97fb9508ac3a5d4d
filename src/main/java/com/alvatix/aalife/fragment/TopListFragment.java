/*
 * One leaderboard tab. The "index" argument picks which board is shown and how its header looks.
 * initViews inflates a header view and finds its parts, and initData styles that header, sets up
 * the list with the header and a load-more listener, and requests page 1. Replies reach
 * TopListCallback, which appends the rows, and later pages are requested by
 * TopListLoadMoreListener.
 */
package com.alvatix.aalife.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.TopListAdapter;
import com.alvatix.aalife.model.TopObj;
import com.alvatix.aalife.net.DividerItemDecoration;

public class TopListFragment extends BaseFragment {

    /**
     * The board type is stored under the "index" key, which is what initData reads back.
     */
    public static Fragment newInstance(int type) {
        TopListFragment fg = new TopListFragment();
        Bundle b = new Bundle();
        b.putInt("index", type);
        fg.setArguments(b);
        return fg;
    }

    /**
     * Board number taken from the arguments, 0 to 3 for the four boards.
     */
    int type = 0;
    /**
     * The board id sent to the server and given to the adapter. It stays empty for an unknown
     * board number.
     */
    String topType = "";

    RecyclerView recyclerView;
    ImageView topImage;
    LinearLayout tipLayout;
    TextView orderByView;
    View headView;

    TopListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_item_top;
    }

    @Override
    protected void initViews() {
        // The header is inflated without a parent, because the adapter attaches it as the list's
        // first row rather than this fragment's layout.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_top_head, null);
        topImage = headView.findViewById(R.id.iv_top);
        tipLayout = headView.findViewById(R.id.ll_itemtip);
        orderByView = headView.findViewById(R.id.tv_orderby);

        // Only the list comes from the fragment's own layout; the other views belong to the
        // header.
        recyclerView = findView(R.id.rv);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, type keeps its default of 0.
            type = args.getInt("index");
        }
        topType = "";

        // Each board number sets the header image, the tip strip colour and the board id. For
        // example, 2 gives the VIP image and purple colour with TYPE_VIP. Any other number leaves
        // the header unstyled and topType empty.
        switch (type) {
            case 0:
                topImage.setImageResource(R.drawable.bg_top_god);
                tipLayout.setBackgroundResource(R.color.pink_god);
                orderByView.setText("");
                topType = TopObj.TYPE_GOD;
                break;
            case 1:
                topImage.setImageResource(R.drawable.bg_top_boy);
                tipLayout.setBackgroundResource(R.color.blue_boy);
                orderByView.setText("");
                topType = TopObj.TYPE_BOY;
                break;
            case 2:
                topImage.setImageResource(R.drawable.bg_top_vip);
                tipLayout.setBackgroundResource(R.color.purpul_vip);
                orderByView.setText("");
                topType = TopObj.TYPE_VIP;
                break;
            case 3:
                topImage.setImageResource(R.drawable.bg_top_tuhao);
                tipLayout.setBackgroundResource(R.color.yellow_tuhao);
                orderByView.setText("");
                topType = TopObj.TYPE_TUHAO;
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A 1-wide divider in the divider colour between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divlir)));
        adapter = new TopListAdapter(getActivity());
        // The adapter gets the board id before any rows arrive.
        adapter.type = topType;
        adapter.setHeaderView(headView);
        adapter.setLoadMoreListener(new TopListLoadMoreListener(this));
        recyclerView.setAdapter(adapter);

        // Page 1 is requested once; TopListCallback appends the rows to the empty adapter.
        ServerApi.listLeaderboard(loadCallback, topType, 1);
    }

    /**
     * Created with the fragment, so it already exists when initData and the load-more listener use
     * it.
     */
    TextInputCallback loadCallback = new TopListCallback(this);

}
