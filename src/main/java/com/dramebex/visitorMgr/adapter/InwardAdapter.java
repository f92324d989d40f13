/*
 * One adapter serves both the inward and outward log lists, inflating single_row_inwardlog for
 * each entry. The type string, which must be "inward" or "outward", chooses which quantity field
 * is shown and which edit screen a tap opens. For "inward" that is inward_prod_qty and InwardLog;
 * for "outward" it is dispatch_prod_qty and OutwardLog, each started with the entry id as
 * "editid". The two constructors differ only in the activity types they accept, and each of those
 * activities must implement ItemClick.
 */
package com.dramebex.visitorMgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.activity.InwardLog;
import com.dramebex.visitorMgr.activity.InwardLogReport;
import com.dramebex.visitorMgr.activity.OutwardLog;
import com.dramebex.visitorMgr.activity.OutwardLogReport;
import com.dramebex.visitorMgr.model.InwardModel;

import java.util.ArrayList;

public class InwardAdapter extends RecyclerView.Adapter<InwardAdapter.shiftViewHolder> {

    Context context;
    ArrayList<InwardModel> data;
    RecyclerView rcv_shift;
    int count = 0;
    ItemClick listItemClick;
    String type;

    /**
     * Used by InwardLogReport; the list is stored by reference, not copied.
     */
    public InwardAdapter(Context context, ArrayList<InwardModel> data, InwardLogReport listItemClick,String type) {
        this.data = data;
        this.context = context;
        this.listItemClick = listItemClick;
        this.type = type;
    }

    /**
     * Used by OutwardLogReport, which serves as both the context and the click callback.
     */
    public InwardAdapter(OutwardLogReport context, ArrayList<InwardModel> data, OutwardLogReport listItemClick,String type) {
        this.data = data;
        this.context = context;
        this.listItemClick = listItemClick;
        this.type = type;
    }


    @NonNull
    @Override
    public shiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_inwardlog, parent, false);

        return new shiftViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull shiftViewHolder holder, final int position) {

        final InwardModel listModel = data.get(position);

        count++;
        // Every field except the date is prefixed with its label, for example "Godown : " followed
        // by the godown name.
        holder.date.setText(listModel.getDate());
        holder.godown.setText("Godown : " + listModel.getGodown_name());
        holder.gateno.setText("Gate No. : " + listModel.getGate_number());
        holder.division.setText("Division : " + listModel.getDivision());
        holder.stack_location.setText("Stack Location : " + listModel.getStack_location());

        // type.equals requires a non-null type. Any string other than the two checked here leaves
        // qty and the card listener as this holder last had them.
        if (type.equals("inward")) {
            holder.qty.setText("Quantity : " + listModel.getInward_prod_qty());
        }
        // Outward rows show the dispatched quantity instead of the inward quantity, so one layout
        // serves both logs.
        if (type.equals("outward")) {
            holder.qty.setText("Quantity : " + listModel.getDispatch_prod_qty());
        }

        holder.batchno.setText("Batch No. : " + listModel.getBatch_no());
        holder.product.setText("Product : " + listModel.getProduct());

        // The listener is reattached on each bind so that a recycled card opens the entry
        // currently bound to it.
        if (type.equals("inward")) {
            holder.cardLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, InwardLog.class);
                    // The "editid" extra is the entry id that the edit screen receives.
                    i.putExtra("editid", listModel.getId());
                    context.startActivity(i);
                }
            });
        }
        if (type.equals("outward")) {
            holder.cardLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OutwardLog.class);
                    i.putExtra("editid", listModel.getId());
                    context.startActivity(i);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the row's views once per inflated row; cardLog is the tappable container.
     */
    public class shiftViewHolder extends RecyclerView.ViewHolder {

        TextView date, godown, gateno, division, stack_location, qty, batchno, product;
        CardView cardLog;

        public shiftViewHolder(@NonNull View itemView) {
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
    /**
     * Callback contract implemented by both report activities; the edit argument carries the kind
     * of row action requested.
     */
    public interface ItemClick {
        void ItemClick(InwardModel models, String edit);
    }
}
