/*
 * Opens the detail screen for the tapped date entry. Only the item is used, not its position.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.activity.DateDetailActivity;
import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.res.CommonDateDto;

class DateItemClickListener implements OnItemDataClickListener<CommonDateDto> {
    final DateFragment fragment;

    DateItemClickListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, CommonDateDto item) {
        DateDetailActivity.startWithDate(fragment.getActivity(), item);
    }
}
