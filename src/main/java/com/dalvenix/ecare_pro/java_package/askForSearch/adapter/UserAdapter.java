/*
 * Adapts a list of user search results into RecyclerView rows with a circular photo, a name line
 * and a designation. setmData swaps in a new list and clearData resets it to empty; both trigger a
 * full refresh. Tapping a row opens the student or teacher details screen and passes "user_id" and
 * "user_type" extras, which TeacherDetailsActivity.initView reads.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.SearchActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.StudentDetailsActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.TeacherDetailsActivity;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.UserSearchResponse;
import com.dalvenix.ecare_pro.java_package.askForSearch.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    /**
     * Held by reference, not copied, and may be null, which getItemCount treats as zero rows.
     */
    private ArrayList<UserSearchResponse.ResultBean> mData;
    private Context mContext;

    public UserAdapter(Context mContext, ArrayList<UserSearchResponse.ResultBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setmData(ArrayList<UserSearchResponse.ResultBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new UserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // The row's data is looked up by the holder's current adapter position, not the position
        // argument.
        UserSearchResponse.ResultBean resultBean = mData.get(holder.getAdapterPosition());
        // The photo path is appended to the media base URL and cropped by CircleTransform, with a
        // transparent shape while loading or on error.
        Picasso.get().load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/media" + resultBean.getPhoto())
                .transform(new CircleTransform())
                .placeholder(R.drawable.shape_rect_trans)
                .error(R.drawable.shape_rect_trans)
                .into(holder.ivImage);
        String name;
        // For user type 1 the class name is appended after a comma, e.g. "Name, 5A". The
        // designation text is shown only for other types.
        if (resultBean.getUserType() == 1) {
            name = resultBean.getName() + ", " + resultBean.getClassName();
            // Clearing the text is needed because holders are recycled and may still show a
            // designation from an earlier row.
            holder.tv_user_designation.setText("");
        } else{
            name = resultBean.getName();
            holder.tv_user_designation.setText(resultBean.getDesignation());
        }

        holder.tvNameSection.setText(name);

        // The listener is set again on every bind, so it captures this row's resultBean and not
        // the one from a recycled binding.
        holder.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen depends on the static SearchActivity.USER_TYPE, not on the
                // row's own user type, although the row's type is still sent as an extra.
                mContext.startActivity(new Intent(mContext, SearchActivity.USER_TYPE == 1 ? StudentDetailsActivity.class : TeacherDetailsActivity.class).putExtra("user_id", resultBean.getUserID()).putExtra("user_type", resultBean.getUserType()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Clear Data
     */
    public void clearData() {
        // Assigns a new empty list instead of clearing the current one, so a list the caller
        // passed in earlier is left unchanged.
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * Each holder looks up its row's views once when the row is inflated, so binding does not
     * repeat findViewById.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvNameSection,tv_user_designation;
        private LinearLayout llUser;

        UserViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvNameSection = itemView.findViewById(R.id.tv_name_section);
            llUser = itemView.findViewById(R.id.ll_user);
            tv_user_designation = itemView.findViewById(R.id.tv_user_designation);
        }
    }
}
