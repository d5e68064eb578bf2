/*
 * Binds a list of assignment records to RecyclerView rows, showing the title with its subject, the
 * dates, the uploader's photo and, depending on the user type, either a status and delete control
 * or a download area. Each bind attaches click listeners. One opens a detail screen with the
 * record as JSON. One deletes the record through the hosting activity. One starts a file download
 * after a storage permission check. Download progress comes back as local broadcasts that update
 * the row's progress text. The download URL is passed from the click handler to startDownload
 * through adapter fields, so the most recent click decides what is downloaded.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.common.DownloadType;
import com.dalvenix.ecare_pro.common.DownloadUtils;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows come from mDataset, indexed by adapter position; every list change here is followed by a
 * notify call so the RecyclerView stays in step.
 */
public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.ViewHolder> {

    /**
     * Broadcast action the download progress receiver listens for; a sender must use this exact
     * string for progress to reach a row.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    public Activity mcontext;
    /**
     * These three fields are written by the download click handler and read by startDownload, so
     * they are shared by all rows and hold only the last clicked item's values.
     */
    String download_file_url = "";
    String download_url = "";
    String dest_file_path = "";
    private ArrayList<Sub_Assi> mDataset;
    private String awsPath;

    /**
     * The list reference is stored as given, so add and remove here change the caller's list too.
     */
    public AssignmentAdapter(Activity mcontext, ArrayList<Sub_Assi> myDataset, String awsPath) {
        mDataset = myDataset;
        this.mcontext = mcontext;
        this.awsPath = awsPath;
    }


    // Insert a new item to the RecyclerView on a predefined position
    public void add(int position, Sub_Assi item) {
        // Throws IndexOutOfBoundsException if position is below zero or above the current size.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    // Remove a RecyclerView item containing a specified Data object
    public void remove(String data) {
        // A negative index means no match, and the method returns without changing the list or
        // notifying.
        int position = mDataset.indexOf(data);
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assignment_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception, such as a null title or subject failing on trim, is printed and skips the
        // rest of the bind, so the row may keep text from an earlier item; the background line
        // after the catch still runs.
        try {


            final Sub_Assi movie = mDataset.get(position);
            String title = movie.getTitle();
            title = title.trim();

            String updated_by = movie.getUpdateBy();

            // A null uploader name leaves whatever text the recycled row already had.
            if (updated_by != null) {
                holder.updated_by_person.setText(updated_by);
            }

            String sub = movie.getSubject();
            sub = sub.trim();

            // User type "3" sees the active or inactive status and the edit/delete bar with the
            // download area hidden; every other type sees only the download area.
            if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
                holder.llStatus.setVisibility(View.VISIBLE);
                holder.llEditDelete.setVisibility(View.VISIBLE);
                if (mDataset.get(position).isActive()) {
                    holder.tvStatus.setText("Active");
                } else {
                    holder.tvStatus.setText("Inactive");
                }
                holder.linear2.setVisibility(View.GONE);
            } else {
                holder.linear2.setVisibility(View.VISIBLE);
                holder.llEditDelete.setVisibility(View.GONE);
                holder.llStatus.setVisibility(View.GONE);
            }

            holder.assignmnet.setText(title);


            //Assignment name
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Two trailing spaces keep the title apart from the coloured subject that follows.
            SpannableString str1 = new SpannableString(title + "  ");
            builder.append(str1);

            SpannableString str2 = new SpannableString("(" + sub + ")");
            int Color = mcontext.getResources().getColor(R.color.app_color);
            // The span end is sub.length() + 2 so it covers both brackets; for sub "Math" the text
            // is "(Math)", six characters, and 4 + 2 = 6.
            str2.setSpan(new ForegroundColorSpan(Color), 0, sub.length() + 2, 0);
            builder.append(str2);

            holder.assignmnet.setText(builder, TextView.BufferType.SPANNABLE);


            String upload_date = movie.getUploadedOn();
            if (upload_date != null) {
                // The converted date is only set when non-null, so an unparsable date leaves the
                // previous text in place.
                String d = Constant.date_converter2(upload_date);
                if (d != null) {
                    holder.date.setText(d);
                }
            }

            String asg_date = movie.getAsgDate();
            if (asg_date != null) {
                String g = Constant.date_converter2(asg_date);
                if (g != null) {
                    holder.date2.setText(g);
                }
            }

            // Both cache policies are off, so the photo is fetched from the network on every bind;
            // the no-profile icon serves as placeholder and as the error image.
            Picasso.get().load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/dalvenix" + movie.getPhoto()).fit().error(Generic.getIcNoProfileBig(mcontext)).placeholder(Generic.getIcNoProfileBig(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.userimg);

            String submit_date = movie.getSubmitDate();

            if (submit_date != null) {
                String h = Constant.date_converter2(submit_date);
                if (h != null) {
                    holder.date3.setText(h);
                }
            }


            holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));

            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than the bound position,
                    // which can be stale once earlier rows are removed. The row is dropped only
                    // when the activity reports success. The cast fails if the adapter is hosted
                    // by another activity type.
                    boolean flag = ((ActivityAssignmentStudent) mcontext).deleteAssignment(mDataset.get(holder.getAdapterPosition()).getAsgID());
                    if (flag) {
                        mDataset.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });

            holder.userimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            holder.rel_all_visible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The empty-list guard avoids a get on an empty dataset.
                    if (mDataset != null && mDataset.size() > 0) {

                        if (Connection.isNetworkAvailable()) {
                            Intent intent = new Intent(mcontext, ActivityAssignmentView.class);
                            Gson gsonNew = new Gson();
                            // The whole record is serialised with Gson so the detail screen can
                            // rebuild it from the "AssignmentData" extra.
                            String assignmentData = gsonNew.toJson(mDataset.get(holder.getAdapterPosition()));
                            intent.putExtra("AssignmentData", assignmentData);
                            mcontext.startActivity(intent);
                        } else {
                            Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });


            holder.my_visible_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (Connection.isNetworkAvailable()) {
                        if (movie.getAsgFile() != null) {
                            // Keeps only the text after the last slash; "/docs/2/hw.pdf" gives
                            // "hw.pdf".
                            dest_file_path = movie.getAsgFile().substring(movie.getAsgFile().lastIndexOf("/") + 1);

                            if (TextUtils.isEmpty(awsPath)) {
                                download_file_url = "https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/dalvenix" + movie.getAsgFile();
                            } else {
                                download_file_url = awsPath + movie.getAsgFile();
                            }

                            download_url = movie.getAsgFile();

                            // Both read and write storage must already be granted. Otherwise
                            // permission is requested with code 200, and this click ends without
                            // starting a download.
                            if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // The receiver is registered before the download starts so that no
                                // early progress broadcast is missed.
                                registerReceiver();
                                startDownload();

                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    ActivityCompat.requestPermissions(mcontext,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);

                                }
                            }


                        } else {
                            Toast.makeText(mcontext, "No Assignment Available", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                    }

                }

                // Unregistering first keeps repeated clicks on the same row from registering this
                // listener's receiver twice.
                private void registerReceiver() {


                    LocalBroadcastManager bdm = LocalBroadcastManager.getInstance(mcontext);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(MESSAGE_PROGRESS);
                    bdm.unregisterReceiver(broadcastReceiver);
                    bdm.registerReceiver(broadcastReceiver, intentFilter);
                }

                // Each bound download listener owns its own receiver, which captures its holder,
                // so progress is written into the row that was clicked.
                private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {

                        if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                            Download download = intent.getParcelableExtra("download");
                            // Progress 100 is treated as completion and the receiver unregisters
                            // itself; a download that never reaches 100 leaves it registered.
                            if (download.getProgress() == 100) {

                                holder.progress_text.setText("File Download Complete");
                                LocalBroadcastManager.getInstance(mcontext).unregisterReceiver(this);

                            } else {

                                // %f prints six decimals, so 1.5 of 3 MB shows as "Downloaded
                                // (1.500000/3.000000) MB".
                                holder.progress_text.setText(String.format("Downloaded (%f/%f) MB", download.getCurrentFileSize(), download.getTotalFileSize()));

                            }
                        }
                    }
                };

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the bind failed inside the try, so the download area keeps the app
        // colour.
        holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));
    }

    @Override
    public int getItemCount() {

        // Throws NullPointerException if the adapter was built with a null list.
        return mDataset.size();

    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding needs no repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView dot;
        public TextView my, like, updated_by_person, all, assignmnet, name_subject, clock, clock2, date, date2, date3, clock3;
        public RelativeLayout my_visible_rel, rel_dot, rel_all_visible;
        private LinearLayout linear2;
        TextView progress_text;
        private LinearLayout llStatus, llEditDelete, llDelete;
        public TextView tvStatus;
        public static final int DIALOG_LOADING = 1;
        public CircleImageView userimg;

        public ViewHolder(View v) {
            super(v);
            all = (TextView) v.findViewById(R.id.all);
            my = (TextView) v.findViewById(R.id.my);
            userimg = (CircleImageView) v.findViewById(R.id.user_img);
            updated_by_person = (TextView) v.findViewById(R.id.updated_by_person);
            assignmnet = (TextView) v.findViewById(R.id.word);
            name_subject = (TextView) v.findViewById(R.id.name_subject);
            clock = (TextView) v.findViewById(R.id.clock);
            clock2 = (TextView) v.findViewById(R.id.clock2);
            clock3 = (TextView) v.findViewById(R.id.clock3);
            date = (TextView) v.findViewById(R.id.date);
            date2 = (TextView) v.findViewById(R.id.date2);
            date3 = (TextView) v.findViewById(R.id.date3);
            linear2 = (LinearLayout) v.findViewById(R.id.linear2);
            my_visible_rel = (RelativeLayout) v.findViewById(R.id.my_visible_rel);
            rel_all_visible = (RelativeLayout) v.findViewById(R.id.rel_all_visible);
            progress_text = (TextView) v.findViewById(R.id.progress_text);
            llStatus = (LinearLayout) v.findViewById(R.id.llStatus);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            llEditDelete = (LinearLayout) v.findViewById(R.id.llEditDelete);
            llDelete = (LinearLayout) v.findViewById(R.id.llDelete);
        }
    }

    /**
     * Uses download_url exactly as the click handler set it, prefixed with awsPath or the default
     * base. A row that never set it yields only the base path.
     */
    private void startDownload() {
        // Fall back to the default storage path when no AWS path was given
        String basePath = TextUtils.isEmpty(awsPath)
                ? "https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/dalvenix" : awsPath;

        // DownloadUtils receives the full URL and the ASSIGNMENT type, and is then asked to start.
        DownloadUtils downloadUtils = new DownloadUtils(mcontext, basePath + download_url, DownloadType.ASSIGNMENT);
        downloadUtils.startDownload();

    }

}
