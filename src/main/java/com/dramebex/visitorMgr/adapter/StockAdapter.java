/*
 * Shows one card per product with its inward, dispatched and stock quantities, each with a label
 * in front, and the product name on its own. The list passed in is kept by reference, and its size
 * is the item count. The type string and the click listener are stored, but binding does not
 * depend on them.
 */
package com.dramebex.visitorMgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.activity.StockReport;
import com.dramebex.visitorMgr.model.InwardModel;

import java.util.ArrayList;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.shiftViewHolder> {
    ArrayList<InwardModel> data;
    Context context;
    ItemClick listItemClick;
    int count = 0;
    RecyclerView rcv_shift;
    String type;

    /**
     * Only StockReport can be passed as the listener, since that is the parameter's type.
     */
    public StockAdapter(Context context, ArrayList<InwardModel> data, StockReport listItemClick, String type) {
        this.data = data;
        this.context = context;
        this.listItemClick = listItemClick;
        this.type = type;
    }

    @Override
    public shiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent so its layout params resolve, but it is not
        // attached; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_stock, parent, false);
        return new shiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(shiftViewHolder holder, int position) {
        InwardModel listModel = data.get(position);
        count++;
        // Quantities are joined to the labels as they are, so a null value shows as the text
        // "null".
        holder.inward.setText("Inward : "+listModel.getInward_prod_qty());
        holder.outward.setText("Outward : "+listModel.getDispatch_prod_qty());
        holder.stock.setText("Stock : "+listModel.getStock_qty());
        holder.product.setText(listModel.getProduct());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemClick {
        public void ItemClick(InwardModel model,String value);
    }

    /**
     * Looks up the row's views once; cardLog is found here, but no listener is set on it in this
     * adapter.
     */
    public class shiftViewHolder extends RecyclerView.ViewHolder {
        TextView inward, outward, stock, product;
        CardView cardLog;

        public shiftViewHolder(View itemView) {
            super(itemView);
            inward = itemView.findViewById(R.id.txt_inward);
            outward = itemView.findViewById(R.id.txt_outward);
            stock = itemView.findViewById(R.id.txt_stock);
            product = itemView.findViewById(R.id.txt_product);
            cardLog = itemView.findViewById(R.id.cardLog);
        }
    }

}
