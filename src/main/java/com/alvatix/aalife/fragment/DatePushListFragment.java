/*
 * Shows one of the two appointment apply lists in a pull-to-refresh RecyclerView. initData reads
 * the index argument, picks the list type, builds a DatePushAdapter and requests page 1. Later
 * pages come from the adapter's load-more listener and page 1 again from a swipe, all through the
 * one dateCallback, which hides the spinner and hands rows to setDates. The fragment also listens
 * on EventBus for NameCount events that mark an evaluated row as finished. initData uses the views
 * initViews finds, so initViews must run first.
 */
package com.alvatix.aalife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.DatePushAdapter;
import com.alvatix.aalife.callback2.IntCallback;
import com.alvatix.aalife.bean.NameCount;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.CommonDateRequestDto;
import com.alvatix.aalife.model.res.DatePushListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

import de.greenrobot.event.EventBus;

/**
 * A list of appointment applies; index 0 shows "me_apply", index 1 shows "apply_me".
 */
public class DatePushListFragment extends BaseFragment {

	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private DatePushAdapter adapter;
	/**
	 * 0 picks my applications, and only that list reacts to NameCount events.
	 */
	int index = 0;
	/**
	 * Sent with every list request and given to the adapter, which chooses each row's buttons from
	 * it.
	 */
	String listType;
	
	/**
	 * The index goes in the argument Bundle so it survives fragment recreation. Without arguments
	 * it stays 0.
	 */
	public static Fragment newInstance(int index){
		DatePushListFragment f = new DatePushListFragment();
		Bundle b = new Bundle();
		b.putInt("index", index);
		f.setArguments(b);
		return f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fr_recycleview;
	}

	@Override
	protected void initViews() {
		// The layout's root view must itself be the SwipeRefreshLayout, and it must contain
		// R.id.rv.
		refreshLayout = (SwipeRefreshLayout) getView();
		recyclerView = getView().findViewById(R.id.rv);
	}

	@Override
	protected void initData() {
		if (getArguments() != null) {
			// A missing "index" key gives getInt's default of 0.
			index = getArguments().getInt("index");
		}
		// Any index other than 0 or 1 leaves listType null.
		if (index == 0) {
			listType = "me_apply";
		} else if (index == 1) {
			listType = "apply_me";
		}

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		// LinearLayoutManager defaults to a vertical list.
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new DatePushAdapter(getActivity(), listType);
		recyclerView.setAdapter(adapter);
		// The listener turns the count it receives into the next page number, or asks for nothing.
		adapter.setLoadMoreListener(new PageLoadListener());

		// The first page is 1. The same callback serves this load, pull-to-refresh and paging.
		ServerApi.listAppointmentApplies(getActivity(), 1, listType, dateCallback);
		// The spinner is shown by hand for this first load, since SwipeRefreshLayout shows it on
		// its own only after a swipe; dateCallback hides it.
		refreshLayout.setRefreshing(true);

		refreshLayout.setOnRefreshListener(new RefreshListener());
	}

	/**
	 * Set at construction, so it already exists when initData runs.
	 */
	JsonResponseHandler dateCallback = new DatePushCallback();


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and released in onDestroy, so events reach the fragment even
		// while its view is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	//待评价的约会标记为已完成
	public void onEvent(NameCount wrapper) {
		// Only the index 0 list reacts. wrapper.count is used as the adapter position, and only an
		// "appraisal" item becomes "finish".
		if (index != 0) return;
		// getItem gives null for a position outside the list, so a count of 3 with three rows
		// changes nothing.
		CommonDateRequestDto dto = adapter.getItem(wrapper.count);
		if (dto != null && "appraisal".equals(dto.status)) {
			// Only the local row changes and the list is not reloaded; the row then shows 已完成 with
			// no buttons.
			dto.status = "finish";
			adapter.notifyDataSetChanged();
		}
	}

	private class PageLoadListener implements IntCallback {
		@Override
		public void onResult(int pageIndex) {
			// Loads the next page only when pageIndex is a positive exact multiple of PAGE_SIZE.
			// If PAGE_SIZE were 10, 20 requests page 3, while 25 or 0 requests nothing.
			if (pageIndex % AppConfig.PAGE_SIZE == 0 && pageIndex / AppConfig.PAGE_SIZE > 0) {
				// The page goes through dateCallback, and setDates appends it when the adapter's
				// loading flag is set.
				ServerApi.listAppointmentApplies(getActivity(), pageIndex/AppConfig.PAGE_SIZE+1, listType, dateCallback);
			}
		}
	}

	private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			// A swipe asks for page 1 again; setDates replaces the rows unless a load-more is
			// still pending.
			ServerApi.listAppointmentApplies(getActivity(), 1, listType, dateCallback);
		}
	}

	private class DatePushCallback extends JsonResponseHandler<DatePushListResponse> {


		@Override
		protected void onData(DatePushListResponse response) {
			// Both callbacks stop the spinner. Rows reach the adapter only on a successful
			// response.
			refreshLayout.setRefreshing(false);
			if (response != null && response.isSuccess()) {
				// setDates replaces or appends by the adapter's loading flag and then clears the
				// flag.
				adapter.setDates(response.data.rows);

			}
		}

		@Override
		protected void onResponse(BaseResponse response) {
			// No message is shown and the list keeps its rows.
			refreshLayout.setRefreshing(false);

		}
	}


}
