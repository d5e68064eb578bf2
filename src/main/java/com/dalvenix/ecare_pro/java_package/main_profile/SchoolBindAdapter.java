/*
 * Shows a list of StudiedIn entries in a RecyclerView, one school_profile_list_item row per entry,
 * filling in name, city and year range and leaving each missing value blank. The constructor reads
 * the stored school details JSON once and parses it with Gson. Only the first row uses that
 * result, to load a logo with Picasso. add and remove change the shared list and notify the
 * adapter of the exact position, so the RecyclerView can animate the change.
 */
package com.dalvenix.ecare_pro.java_package.main_profile;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SchoolBindAdapter extends RecyclerView
        .Adapter<SchoolBindAdapter
        .ViewHolder> {

    public Context mcontext;
    /**
     * Held by reference, so changes made to the same list elsewhere are not shown by the
     * RecyclerView until a notify call.
     */
    private ArrayList<StudiedIn> mDataset;
    private Root schoolInfo;

    public SchoolBindAdapter(Context context, ArrayList<StudiedIn> myDataset) {
        mDataset = myDataset;
        mcontext = context;
        // Parsing happens once here, so if the stored school details change later, this adapter
        // keeps the old logo path.
        String json = PreferenceUtils.getString("schoolDetails",context);

        Gson gson = new Gson();
        schoolInfo = gson.fromJson(json,Root.class);

    }

    public void add(int position, StudiedIn item) {
        // position must be between 0 and the current size, or ArrayList throws.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(String item) {
        int position = mDataset.indexOf(item);
        // A negative index means no match, so the list and the adapter stay untouched.
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.school_profile_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Medium.ttf");
        StudiedIn model = mDataset.get(position);
        if (model.getSchoolName() != null){
            holder.school_name.setText(model.getSchoolName());
            holder.school_name.setTypeface(Constant.medium);
        } else {
            holder.school_name.setText("");
        }

        // Only the first entry shows the current school's logo
        if (position==0){
            String url = "https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080"+"/dalvenix"+schoolInfo.getLogo();
            Picasso.get().load(url)
                    .into(holder.school_logo);
        } else {
            // Rows are recycled, so a holder that showed row 0 could still carry the logo or a
            // pending load. Cancelling the request and clearing the image stops the logo from
            // appearing on other rows.
            Picasso.get().cancelRequest(holder.school_logo);
            holder.school_logo.setImageDrawable(null);
        }

        if (model.getCity() != null){
            holder.address_school.setText(model.getCity());
            holder.address_school.setTypeface(Constant.medium_italic);
        } else {
            holder.address_school.setText("");
        }

        if (model.getFromYear()!=null){

            // With years 2015 and 2019 the row reads "2015 - 2019". Only the start year decides
            // whether the range is shown.
            holder.present_year.setText(model.getFromYear()+" - "+model.getTillYear());
            holder.present_year.setTypeface(Constant.medium);
        } else {
            holder.present_year.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView school_name,present_year,address_school;
        public CircleImageView userimg;
        public ImageView school_logo;

        public ViewHolder(View v) {
            super(v);
            // Finds the row's views once per holder, so onBindViewHolder only has to set their
            // content.
            present_year = (TextView) v.findViewById(R.id.present_year);
            address_school = (TextView) v.findViewById(R.id.address_school);
            school_logo = (ImageView)v.findViewById(R.id.logo_school);
            school_name = (TextView)v.findViewById(R.id.school_name);
        }
    }
}
