/*
 * Shows a customer's past orders in a RecyclerView, one row per OrderHistoryModel with item names,
 * order date, total and status. Rows are inflated in onCreateViewHolder, whose CartViewHolder gets
 * its views through ButterKnife and wires the reorder button once; onBindViewHolder fills the row
 * and stores the order id on that button. A tap on the reorder button hands the id to the
 * OnItemClickListener set through SetOnItemClickListener, while a tap on the row opens
 * OrderDetailActivity for that order.
 */
package com.obvedex.clavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.obvedex.clavo.OrderDetailActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.model.OrderHistoryLineItemsModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.CartViewHolder> {
    int viewType;
    private ArrayList<OrderHistoryModel> mData;
    private final Activity mContext;
    OnItemClickListener mItemClickListener;

    public OrderHistoryAdapter(Activity context, List<OrderHistoryModel> mData) {
        mContext = context;
        // The list is cast to ArrayList, so callers must pass an ArrayList or this throws
        // ClassCastException.
        this.mData = (ArrayList<OrderHistoryModel>) mData;
    }


    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_history, parent, false);

        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, final int position) {
        viewType = getItemViewType(position);
        if (position != mData.size()) {
            double price, totalPrice = 0;

            final OrderHistoryModel item = mData.get(position);
            if (item.getLineItems() != null) {
                String itemNameString;
                // Only orders with at least one line item are filled and given a row click
                // listener. Names are joined with the first always kept and later ones skipped
                // when named exactly "Delivery Fee": [Burger, Fries, Delivery Fee] gives "Burger,
                // Fries".
                if (item.getLineItems().getElements().size() > 0) {
                    itemNameString = item.getLineItems().getElements().get(0).getName();
                    for (int icount = 1; icount < item.getLineItems().getElements().size(); icount++) {
                        String itemName = item.getLineItems().getElements().get(icount).getName();
                        if (!itemName.equals("Delivery Fee"))
                            itemNameString += ", " + itemName;
                        // Each later line item's price string goes through Double.parseDouble, so
                        // a non-numeric price throws NumberFormatException.
                        price = Double.parseDouble(item.getLineItems().getElements().get(icount).getPrice());
                        totalPrice += price;

                    }
                    holder.order_item_name.setText(itemNameString);
                    // createdTime is a numeric string parsed as a long and formatted as "MMM dd
                    // yyyy"; a non-numeric value throws NumberFormatException.
                    final String createdTime = Utils.getDate(Long.parseLong(item.getCreatedTime()), "MMM dd yyyy");
                    holder.order_history_row_date.setText(createdTime);


                    // The price starts as $0.00 and is replaced below only when VzCustomData is
                    // present.
                    holder.order_item_price.setText("$0.00");

                    holder.order_item_price.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
                    holder.buttonRe_Order.setEnabled(true);
                    // Only state "locked" counts as completed and shows the reorder button; any
                    // other state shows in-process with the button hidden.
                    if (item.getState().equals("locked")) {
                        holder.labelOrderStatus.setText(mContext.getString(R.string.completed));
                        holder.buttonRe_Order.setVisibility(View.VISIBLE);

                        holder.labelOrderStatus.setTextColor(ThemeModel.getInstance().getOpenLabelColor().getHexColor());
                    } else {

                        holder.labelOrderStatus.setText(mContext.getString(R.string.in_process));
                        holder.labelOrderStatus.setTextColor(ThemeModel.getInstance().getCloseLabelColor().getHexColor());
                        holder.buttonRe_Order.setVisibility(View.GONE);
                    }
                    if (mData.get(position).getVzCustomData() != null) {
                        // The total amount is a string in cents: "1250" parses to 1250.0 and
                        // becomes 12.5 before formatting.
                        holder.order_item_price.setText(Utils.formatDecimal(Double.parseDouble(mData.get(position).getVzCustomData().getTotalAmount()) / 100));
                    }

                    // The order id stored here is what the holder's reorder click listener reads
                    // back, so rebinding a recycled holder retargets that button.
                    holder.buttonRe_Order.setTag(item.getId());

                    // Opens the detail screen with extras Id, orderdate (the formatted date) and
                    // address, which is null without VzCustomData; the slide animation override
                    // has to follow startActivity to apply to this transition.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent in = new Intent(mContext, OrderDetailActivity.class);
                            in.putExtra("Id", item.getId());
                            in.putExtra("orderdate", createdTime);
                            in.putExtra("address", mData.get(position).getVzCustomData() != null ? mData.get(position).getVzCustomData().getDelAddress() : null);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                            mContext.overridePendingTransition(R.anim.slide_in_from_right,
                                    R.anim.slide_out_to_left);
                        }
                    });

                }


            }


        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mData.size()) {
            return 0;
        }
        return 1;

    }

    /**
     * Fields are filled by ButterKnife through the matching _ViewBinding class; container keeps
     * the whole row view for the row click listener.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.order_history_row_name)
        TextView order_item_name;
        @Nullable
        @BindView(R.id.order_history_row_price)
        TextView order_item_price;
        @Nullable
        @BindView(R.id.order_history_row_date)
        TextView order_history_row_date;

        @Nullable
        @BindView(R.id.labelOrderStatus)
        TextView labelOrderStatus;

        @Nullable
        @BindView(R.id.buttonRe_Order)
        RippleView buttonRe_Order;
        @Nullable
        @BindView(R.id.buttonRe_Order1)
        Button buttonRe_Order1;


        public View container;

        public CartViewHolder(View view) {

            super(view);
            this.container = view;
            // bind must run before the button and text views are used below, since they are null
            // until then.
            ButterKnife.bind(this, view);
            buttonRe_Order.setRippleDuration(50);
            buttonRe_Order.setCentered(false);
            buttonRe_Order.setRippleType(RippleView.RippleType.RECTANGLE);

            buttonRe_Order.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      // Reads the tag set in onBindViewHolder; nothing
                                                      // happens until a listener is registered.
                                                      if (mItemClickListener != null) {
                                                          mItemClickListener.onItemClick(v.getTag().toString());
                                                      }
                                                  }
                                              }
            );
            order_item_name.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            order_history_row_date.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
            buttonRe_Order1.setBackgroundColor(ThemeModel.getInstance().getButtonsBGColor().getHexColor());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String orderHistoryId);
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows already exist.
     */
    public void SetOnItemClickListener(final OrderHistoryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
