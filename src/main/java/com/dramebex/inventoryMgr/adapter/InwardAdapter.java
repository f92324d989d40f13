/*
 * Binds a list of InwardModel log entries to card rows for either the inward or the outward log
 * report. The type string given at construction decides, for each row, which quantity is shown
 * (inward or dispatch) and which edit screen a tap opens. The tapped entry's id is passed to that
 * screen as "editid". The two constructors differ only in their parameter types, so each report
 * screen can pass itself as both context and listener.
 */
package com.dramebex.inventoryMgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.inventoryMgr.R;
import com.dramebex.inventoryMgr.activity.InwardLog;
import com.dramebex.inventoryMgr.activity.InwardLogReport;
import com.dramebex.inventoryMgr.activity.OutwardLog;
import com.dramebex.inventoryMgr.activity.OutwardLogReport;
import com.dramebex.inventoryMgr.model.InwardModel;

import java.util.ArrayList;

public class InwardAdapter extends RecyclerView.Adapter<InwardAdapter.shiftViewHolder> {
    ArrayList<InwardModel> data;
    Context context;
    ItemClick listItemClick;
    int count = 0;
    RecyclerView rcv_shift;
    String type;

    /**
     * Used by InwardLogReport; the list is stored by reference, so the list held by the caller is
     * the one that is displayed.
     */
    public InwardAdapter(Context context, ArrayList<InwardModel> data, InwardLogReport listItemClick, String type) {
        this.data = data;
        this.context = context;
        this.listItemClick = listItemClick;
        this.type = type;
    }

    /**
     * Used by OutwardLogReport, which passes "outward" as the type.
     */
    public InwardAdapter(OutwardLogReport context, ArrayList<InwardModel> data, OutwardLogReport listItemClick, String type) {
        this.data = data;
        this.context = context;
        this.listItemClick = listItemClick;
        this.type = type;
    }

    @Override
    public shiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_inwardlog, parent, false);
        return new shiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(shiftViewHolder holder, int position) {
        InwardModel listModel = data.get(position);
        count++;
        holder.date.setText(listModel.getDate());
        holder.godown.setText("Godown : "+listModel.getGodown_name());
        holder.gateno.setText("Gate No. : "+listModel.getGate_number());
        holder.division.setText("Division : "+listModel.getDivision());
        holder.stack_location.setText("Stack Location : "+listModel.getStack_location());
        // type must be non-null, because equals is called on it. The two checks are separate ifs,
        // so a type other than "inward" or "outward" sets no quantity text on this bind.
        if(type.equals("inward")){
            holder.qty.setText("Quantity : "+listModel.getInward_prod_qty());
        }if(type.equals("outward")){
            holder.qty.setText("Quantity : "+listModel.getDispatch_prod_qty());
        }
        holder.batchno.setText("Batch No. : "+listModel.getBatch_no());
        holder.product.setText("Product : "+listModel.getProduct());

        if(type.equals("inward"))
        {
            // Each bind replaces the card's listener, so a recycled row opens the entry it shows
            // now; the lambda captures this position's model and sends its id as "editid".
            holder.cardLog.setOnClickListener(v1 -> {
                Intent i = new Intent(context, InwardLog.class);
                i.putExtra("editid",listModel.getId());
                context.startActivity(i);
            });

        }

        if(type.equals("outward"))
        {
            holder.cardLog.setOnClickListener(v1 -> {
                Intent i = new Intent(context, OutwardLog.class);
                i.putExtra("editid",listModel.getId());
                context.startActivity(i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callback contract for row events; both report activities implement it and pass themselves in
     * as listItemClick.
     */
    public interface ItemClick {
        public void ItemClick(InwardModel model,String value);
    }

    /**
     * Finds the row's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class shiftViewHolder extends RecyclerView.ViewHolder {
        TextView date, godown, gateno, division, stack_location, qty, batchno, product;
        CardView cardLog;

        public shiftViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txt_date);
            godown = itemView.findViewById(R.id.txt_godown);
            gateno = itemView.findViewById(R.id.txt_gateno);
            division = itemView.findViewById(R.id.txt_division);
            stack_location = itemView.findViewById(R.id.txt_stack_location);
            qty = itemView.findViewById(R.id.txt_qty);
            batchno = itemView.findViewById(R.id.txt_batchno);
            product = itemView.findViewById(R.id.txt_product);
            cardLog = itemView.findViewById(R.id.cardLog);
        }
    }

}
