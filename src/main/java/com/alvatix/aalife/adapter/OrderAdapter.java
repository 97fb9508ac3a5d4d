/*
 * Lists orders in item_myorder rows: setOrders supplies the list, getItemCount sizes it and
 * bindOrder fills each row. The state text comes from payStatus and the payment method text from
 * payType. Pending orders get pay and cancel listeners: OrderPayClickListener opens the payment
 * screen, and OrderCancelClickListener, through CancelOrderCallback, closes the order and rewrites
 * its row.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.OrderObj;
import com.alvatix.aalife.net.DateFormats;

import java.util.List;

public class OrderAdapter extends LoadMoreAdapter {

    List<OrderObj> orders;
    /**
     * Created once in the constructor from the adapter's context.
     */
    LayoutInflater inflater;

    public OrderAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public OrderViewHolder createHolder(ViewGroup parent, final int viewType) {
        return new OrderViewHolder(this, inflater.inflate(R.layout.item_myorder, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    public void bindOrder(final OrderViewHolder holder, int position) {
        // Guards against a position past the end of the list; such a row is left as it was.
        if(orders.size() > position){
            OrderObj order = orders.get(position);
            if (order != null) {
                holder.orderIdView.setText("订单编号:" + order.id);
                // SUCCESS and CLOSED hide the pay controls, and any other payStatus counts as
                // pending. For example, a null payStatus takes the else branch and shows the
                // pending text.
                if("SUCCESS".equals(order.payStatus)){
                    holder.payLayout.setVisibility(View.GONE);
                    holder.stateView.setText("支付成功");
                }else if("CLOSED".equals(order.payStatus)){
                    holder.payLayout.setVisibility(View.GONE);
                    holder.stateView.setText("已关闭");
                }else{
                    holder.payLayout.setVisibility(View.VISIBLE);
                    holder.stateView.setText("待支付");

                    // Listeners are rebuilt on each bind so that they refer to this row's order,
                    // not to one from an earlier use of the recycled holder.
                    holder.payButton.setOnClickListener(new OrderPayClickListener(this, order));
                    holder.cancelPayButton.setOnClickListener(new OrderCancelClickListener(this, holder, order));
                }
                holder.costView.setText("￥" + order.amount);

                if ("ALIPAY".equals(order.payType)) {
                    holder.payMethodView.setText("支付宝");
                } else if ("WEIXINPAY".equals(order.payType)) {
                    holder.payMethodView.setText("微信");
                } else if ("BALANCE".equals(order.payType)) {
                    holder.payMethodView.setText("余额");

                } else if ("NONE".equals(order.payType)) {
                    holder.payMethodView.setText("请选择");
                }


                holder.createTimeView.setText(DateFormats.formatDashDateTime(order.createTime));
                // A payTime of 0 hides the line; it is set visible again in the other branch
                // because holders are reused.
                if (order.payTime == 0) {
                    holder.payTimeView.setVisibility(View.GONE);
                } else {
                    holder.payTimeView.setVisibility(View.VISIBLE);
                    holder.payTimeView.setText(DateFormats.formatDashDateTime(order.payTime));
                }
            }
        }
    }


    public void setOrders(List<OrderObj> orders) {
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setOrders is called, gives an empty list.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
