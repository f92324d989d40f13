/*
 * Binds a list of visitor check-in entries into rows inflated from single_row_checkin. Each row
 * shows date with time, name, organisation, mobile, address with city, purpose, the person
 * requested, and status. Tapping the ID-card image opens CheckinImages with that entry's id. The
 * adapter holds the caller's list by reference, so the list it reads is whatever the caller
 * passed.
 */
package com.dramebex.visitorMgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.activity.CheckinImages;
import com.dramebex.visitorMgr.activity.CheckinList;
import com.dramebex.visitorMgr.model.CheckinModel;

import java.util.ArrayList;

public class CheckinAdapter extends RecyclerView.Adapter<CheckinAdapter.shiftViewHolder> {

    Context context;
    ArrayList<CheckinModel> data;
    RecyclerView rcv_shift;
    int count = 0;

    ItemClick listItemClick;
    String type;

    /**
     * The listItemClick argument is a CheckinList, which must implement ItemClick for this
     * assignment to compile. data must be non-null because getItemCount and binding read it
     * directly.
     */
    public CheckinAdapter(Context context, ArrayList<CheckinModel> data, CheckinList listItemClick,String type) {
        this.data = data;
        this.context = context;
        this.listItemClick = listItemClick;
        this.type = type;
    }


    @NonNull
    @Override
    public shiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_checkin, parent, false);

        return new shiftViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull shiftViewHolder holder, final int position) {

        // position is always within 0..data.size()-1, as supplied by RecyclerView from
        // getItemCount.
        final CheckinModel listModel = data.get(position);

        count++;
        // Date and time are joined with one space, for example "12-04 10:30"; a null getter result
        // prints as the text null.
        holder.date.setText(listModel.getDate() + " " + listModel.getTime());
        holder.name.setText(listModel.getName());
        holder.orgname.setText(listModel.getOrg_name());
        holder.mobile.setText(listModel.getMobile());
        // Address and city are concatenated with a single space between them.
        holder.city.setText(listModel.getAddress() + " " + listModel.getCity());
        holder.purpose.setText(listModel.getPurpose());
        holder.request.setText(listModel.getRequest_to());
        holder.status.setText(listModel.getStatus());

        // A new listener is set on every bind, so a recycled row always opens the images of the
        // entry now bound to it.
        holder.img_idcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, CheckinImages.class);
                i.putExtra("id", listModel.getId());
                context.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * listeners.
     */
    public class shiftViewHolder extends RecyclerView.ViewHolder {
        TextView date, name, orgname, mobile, city, purpose, request, status;
        CardView cardLog;
        ImageView img_idcard;


        public shiftViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.txt_date);
            name = itemView.findViewById(R.id.txt_name);
            orgname = itemView.findViewById(R.id.txt_orgname);
            mobile = itemView.findViewById(R.id.txt_mobile);
            city = itemView.findViewById(R.id.txt_city);
            purpose = itemView.findViewById(R.id.txt_purpose);
            request = itemView.findViewById(R.id.txt_requestto);
            status = itemView.findViewById(R.id.txt_status);

            cardLog = itemView.findViewById(R.id.cardLog);
            img_idcard = itemView.findViewById(R.id.img_idcard);
        }
    }
    /**
     * Callback contract for row actions; the edit argument carries the kind of action the caller
     * chose.
     */
    public interface ItemClick {
        void ItemClick(CheckinModel models, String edit);
    }
}
