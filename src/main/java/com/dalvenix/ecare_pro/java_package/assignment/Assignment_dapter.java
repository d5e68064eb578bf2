/*
 * Backs a RecyclerView list of assignments. Each row shows a title with its subject in color,
 * posting, due and submit dates, the uploader's name and photo, and a status or action strip
 * chosen by the global user type. Row taps either open ActivityAssignmentView, ask to delete
 * through the hosting Activity_Staff_Assignment, or start a file download. Download progress
 * arrives as local broadcasts on MESSAGE_PROGRESS and is written into the tapped row. The
 * adapter-wide fields isOpen, activeReceiver and download_url hold state shared by all rows.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.common.DownloadType;
import com.dalvenix.ecare_pro.common.DownloadUtils;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class Assignment_dapter extends RecyclerView.Adapter<Assignment_dapter.ViewHolder> {
  public Context mcontext;
  /**
   * Holds the caller's own list reference, so removals after a delete also change the caller's
   * list; a null entry is drawn as the empty-state row.
   */
  private ArrayList<Sub_Assi> tryReportCardsArrayList = new ArrayList<>();
  private String awsPath;

  /**
   * Action that the progress receivers filter on and check in onReceive; the download side must
   * broadcast with this same action for progress to show.
   */
  public static final String MESSAGE_PROGRESS = "message_progress";
  private String download_file_url;
  private String dest_file_path;

  private String download_file_url_back;
  private String dest_file_path_back;
  /**
   * Set while a delete confirmation is on screen so further taps on any row's delete button do not
   * stack more dialogs; reset by either button or by dismissal.
   */
  private boolean isOpen = false;
  private Activity activity;
  /**
   * Relative file path from the latest file-row tap; startDownload prefixes it with the storage
   * base URL.
   */
  private String download_url = "";
  /**
   * The one progress receiver currently registered, across all rows, so a new download can
   * unregister the previous row's receiver first.
   */
  private BroadcastReceiver activeReceiver;

  /**
   * mainPosition is accepted but not stored; awsPath is only forwarded by the llView tap.
   */
  Assignment_dapter(Context context, ArrayList<Sub_Assi> countryModelArrayList,
      int mainPosition, Activity activity, String awsPath) {
    tryReportCardsArrayList = countryModelArrayList;
    mcontext = context;
    this.activity = activity;
    this.awsPath = awsPath;
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.assignment_item, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Binds one row. Any exception is printed and the row keeps whatever was set before the failure.
   */
  @Override public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
    try {
      Sub_Assi movie = tryReportCardsArrayList.get(position);
      if (movie != null) {
        holder.ctv_no_asignment.setVisibility(View.GONE);
        holder.ll_.setVisibility(View.VISIBLE);

        // A null title or subject is bound as empty text.
        String asgTittle = movie.getTitle() != null ? movie.getTitle().trim() : "";
        String updateBy = movie.getUpdateBy();
        // Cleared to empty rather than skipped so a recycled row does not keep the previous row's
        // name.
        if (updateBy != null) {
          holder.updated_by_person.setText(updateBy);
        } else {
          holder.updated_by_person.setText("");
        }
        // A user type of "3" shows the status and edit/delete strips and hides linear2. Any other
        // type shows linear2 and hides both strips.
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
          holder.llStatus.setVisibility(View.VISIBLE);
          holder.llEditDelete.setVisibility(View.VISIBLE);
          if (tryReportCardsArrayList.get(position).isActive()) {
            holder.tvStatus.setText("Active");
            holder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.disabled));
          } else {
            holder.tvStatus.setText("Inactive");
            holder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.red_s_no_record));
          }
          holder.linear2.setVisibility(View.GONE);
        } else {
          holder.linear2.setVisibility(View.VISIBLE);
          holder.llEditDelete.setVisibility(View.GONE);
          holder.llStatus.setVisibility(View.GONE);
        }
        String asgSubject = movie.getSubject() != null ? movie.getSubject().trim() : "";

        if (asgTittle != null) {
          holder.assignmnet.setText(asgTittle);
        }
        // Without a subject the plain title set just above stays.
        if (!TextUtils.isEmpty(asgSubject)) {
          SpannableStringBuilder builder = new SpannableStringBuilder();

          SpannableString str1 = new SpannableString(asgTittle + "  ");
          builder.append(str1);
          SpannableString str2 = new SpannableString("(" + asgSubject + ")");
          // The span length is the subject length plus 2, so it covers both parentheses. For
          // "Math" it colors indices 0 to 6 of "(Math)".
          str2.setSpan(new ForegroundColorSpan(mcontext.getResources().getColor(R.color.app_color)),
              0, asgSubject.length() + 2, 0);
          builder.append(str2);

          holder.assignmnet.setText(builder, TextView.BufferType.SPANNABLE);
        }
        // Each date view is cleared before setting so recycled rows never show a stale date. A
        // null from date_converter2 leaves it blank.
        holder.date.setText("");
        String postedOn = movie.getUploadedOn();
        if (postedOn != null) {
          String date = Constant.date_converter2(postedOn);
          if (date != null) {
            holder.date.setText(date);
          }
        }
        holder.date2.setText("");
        String dueDate = movie.getAsgDate();
        if (dueDate != null) {
          String date2 = Constant.date_converter2(dueDate);
          if (date2 != null) {
            holder.date2.setText(date2);
          }
        }
        // Both NO_CACHE policies make Picasso fetch the photo again on every bind. The same
        // no-profile image is shown while loading and on error.
        Picasso.get()
            .load(
                "https://storage.example:8080/assets" + movie.getPhoto())
            .error(Generic.getIcNoProfileBig(mcontext))
            .placeholder(Generic.getIcNoProfileBig(mcontext))
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(holder.userimg);

        holder.date3.setText("");
        String submitDate = movie.getSubmitDate();
        if (submitDate != null) {
          String submitted = Constant.date_converter2(submitDate);
          if (submitted != null) {
            holder.date3.setText(submitted);
          }
        }
        // One listener serves both dialog buttons and tells them apart by the which code.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            switch (which) {
              case DialogInterface.BUTTON_POSITIVE:
                isOpen = false;
                // Reads the position at click time rather than the bound position, because earlier
                // deletions may have shifted rows since binding.
                final Sub_Assi deleted = tryReportCardsArrayList.get(holder.getAdapterPosition());
                ((Activity_Staff_Assignment) mcontext).deleteAssignment(
                    deleted.getAsgID(),
                    new InfoCallBack<CreateWeeklyPlanResponse>() {
                      @Override public void Success(CreateWeeklyPlanResponse response) {
                        // Removes by object identity, not index, so the right item goes even if
                        // positions changed while the request ran.
                        tryReportCardsArrayList.remove(deleted);
                        notifyDataSetChanged();
                      }

                      // A failed delete leaves the list and rows untouched.
                      @Override public void Failed(String errorMessage) {

                      }
                    });
                break;

              case DialogInterface.BUTTON_NEGATIVE:
                isOpen = false;
                //No button clicked
                break;
            }
          }
        };
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The dialog only appears when a connection exists; otherwise a toast explains why.
            if (Connection.isNetworkAvailable()) {
              if (!isOpen) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                    mcontext);
                builder.setMessage("Are you sure you want to remove this Assignment?")
                    .setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                      @Override public void onDismiss(DialogInterface dialogInterface) {
                        isOpen = false;
                      }
                    })
                    .show();
                // Set after show() so the guard covers the time the dialog is visible.
                isOpen = true;
              }
            } else {
              Toast.makeText(mcontext, Constant.INTERNET_CONNECTION,
                  Toast.LENGTH_SHORT).show();
            }
          }
        });

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ((Activity) mcontext).startActivityForResult(
                new Intent(mcontext, ActivityAssignmentView.class)
                    .putExtra("AssignmentData", new Gson().toJson(
                        tryReportCardsArrayList.get(holder.getAdapterPosition())))
                    .putExtra("isEdit", true),
                1);
          }
        });

        holder.llView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = new Intent(mcontext, ActivityAssignmentView.class);
            intent.putExtra("AssignmentData", new Gson().toJson(
                tryReportCardsArrayList.get(holder.getAdapterPosition())));
            // Only this entry point passes awsPath; the rel_all_visible tap opens the same screen
            // without it and only when online.
            intent.putExtra("awsPath", awsPath);
            mcontext.startActivity(intent);
          }
        });

        holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));

        holder.rel_all_visible.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (Connection.isNetworkAvailable()) {
              Intent intent = new Intent(mcontext, ActivityAssignmentView.class);
              intent.putExtra("AssignmentData", new Gson().toJson(
                  tryReportCardsArrayList.get(holder.getAdapterPosition())));
              mcontext.startActivity(intent);
            } else {
              Toast.makeText(mcontext, Constant.INTERNET_CONNECTION,
                  Toast.LENGTH_LONG).show();
            }
          }
        });
        holder.my_visible_rel.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (Connection.isNetworkAvailable()) {

              // With no file path the user gets a toast and nothing is registered.
              if (movie.getAsgFile() != null) {
                // Keeps the text after the last slash. For "/uploads/hw/file.pdf", lastIndexOf
                // gives 11 and the name is "file.pdf".
                dest_file_path =
                    movie.getAsgFile().substring(movie.getAsgFile().lastIndexOf("/") + 1);
                download_file_url = "https://storage.example:8080/assets" + movie.getAsgFile();
                download_url = movie.getAsgFile();
                // Both storage permissions are needed. The receiver is registered before the
                // download starts so early progress broadcasts reach this row.
                if (ActivityCompat.checkSelfPermission(mcontext,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mcontext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                  registerReceiver();
                  startDownload();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  // Request code 200. This tap does not start a download; the user must tap again
                  // once permission is granted.
                  ActivityCompat.requestPermissions((Activity) mcontext,
                      new String[] {
                          Manifest.permission.READ_EXTERNAL_STORAGE,
                          Manifest.permission.WRITE_EXTERNAL_STORAGE
                      }, 200);
                }
              } else {
                Toast.makeText(mcontext, "No Assignment Available", Toast.LENGTH_LONG)
                    .show();
              }
            } else {
              Toast.makeText(mcontext, Constant.INTERNET_CONNECTION,
                  Toast.LENGTH_LONG).show();
            }
          }

          // A field of this row's click listener, so each bound row gets its own receiver writing
          // into that row's progress_text.
          private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
              if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                // At 100 the receiver unregisters itself and clears activeReceiver only if it is
                // still the current one, so a newer row's receiver is kept.
                if (download.getProgress() == 100) {
                  holder.progress_text.setText(
                      activity.getResources().getString(R.string.file_download_complete));
                  LocalBroadcastManager.getInstance(mcontext).unregisterReceiver(this);
                  if (activeReceiver == this) {
                    activeReceiver = null;
                  }
                } else {
                  // %f prints six decimals, so 1.5 of 3 MB reads "Downloaded (1.500000/3.000000)
                  // MB".
                  holder.progress_text.setText(String.format(Locale.getDefault(),
                      "Downloaded (%f/%f) MB", download.getCurrentFileSize(),
                      download.getTotalFileSize()));
                }
              }
            }
          };

          // Unregisters the previous row's receiver before registering this one, so at most one
          // row listens for progress at a time.
          private void registerReceiver() {
            LocalBroadcastManager bManager =
                LocalBroadcastManager.getInstance(mcontext);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MESSAGE_PROGRESS);
            if (activeReceiver != null) {
              bManager.unregisterReceiver(activeReceiver);
            }
            activeReceiver = broadcastReceiver;
            bManager.registerReceiver(broadcastReceiver, intentFilter);
          }
        });
        holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));
      } else {
        // A null entry hides the row content and edit/delete strip and shows the no-assignment
        // text instead.
        holder.ctv_no_asignment.setVisibility(View.VISIBLE);
        holder.ll_.setVisibility(View.GONE);
        holder.llEditDelete.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Null entries are counted, since each renders as an empty-state row.
   */
  @Override public int getItemCount() {
    return tryReportCardsArrayList.size();
  }

  /**
   * Uses download_url from the latest file-row tap and tags the download as ASSIGNMENT. It must
   * run after that field is set.
   */
  private void startDownload() {
    DownloadUtils downloadUtils = new DownloadUtils(mcontext,
        "https://storage.example:8080/assets" + download_url,
        DownloadType.ASSIGNMENT);
    downloadUtils.startDownload();
  }

  /**
   * Looks up the row's views once per inflated layout so binding only sets values and listeners.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView assignmnet, name_subject, clock, clock2, clock3, date, date2, date_rel4, date3, my,
        all;
    TextView like;
    public RelativeLayout rel_all_visible, my_visible_rel;
    public CircleImageView userimg;
    private LinearLayout linear2, ll_;
    CustomTextView ctv_no_asignment;
    TextView updated_by_person;
    public static final int DIALOG_LOADING = 1;
    TextView progress_text;
    private LinearLayout llStatus;
    TextView tvStatus;
    private LinearLayout llEditDelete;
    private LinearLayout llDelete;
    private LinearLayout llEdit;
    private LinearLayout llView;
    public ViewHolder(View convertView) {
      super(convertView);
      all = convertView.findViewById(R.id.all);
      my = convertView.findViewById(R.id.my);
      userimg = (CircleImageView) convertView.findViewById(R.id.user_img);
      updated_by_person = convertView.findViewById(R.id.updated_by_person);

      assignmnet = (TextView) convertView.findViewById(R.id.word);
      name_subject = (TextView) convertView.findViewById(R.id.name_subject);
      clock = (TextView) convertView.findViewById(R.id.clock);
      clock2 = (TextView) convertView.findViewById(R.id.clock2);
      clock3 = (TextView) convertView.findViewById(R.id.clock3);
      date = (TextView) convertView.findViewById(R.id.date);
      date2 = (TextView) convertView.findViewById(R.id.date2);
      date3 = convertView.findViewById(R.id.date3);

      linear2 = (LinearLayout) convertView.findViewById(R.id.linear2);
      my_visible_rel = (RelativeLayout) convertView.findViewById(R.id.my_visible_rel);
      rel_all_visible = (RelativeLayout) convertView.findViewById(R.id.rel_all_visible);
      progress_text = convertView.findViewById(R.id.progress_text);
      ll_ = convertView.findViewById(R.id.ll_);
      ctv_no_asignment = convertView.findViewById(R.id.ctv_no_asignment);
      llStatus = convertView.findViewById(R.id.llStatus);
      tvStatus = convertView.findViewById(R.id.tvStatus);
      llEditDelete = convertView.findViewById(R.id.llEditDelete);
      llDelete = convertView.findViewById(R.id.llDelete);
      llEdit = convertView.findViewById(R.id.llEdit);
      llView = convertView.findViewById(R.id.llView);
    }
  }
}
