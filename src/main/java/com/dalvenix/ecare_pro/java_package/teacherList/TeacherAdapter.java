/*
 * List adapter for staff rows, each showing a name, a photo and a bracketed subject or
 * designation. It keeps two lists: the caller's list, which is displayed and changed in place, and
 * a copy taken at construction from which filter rebuilds the displayed list. filter matches on a
 * case-insensitive name substring and reports an empty result through DataListener. Tapping a row
 * opens a details or portfolio screen, chosen by the constructor flags, and only when search is
 * enabled and the network is available.
 */
package com.dalvenix.ecare_pro.java_package.teacherList;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.TeacherDetailsActivity;
import com.dalvenix.ecare_pro.java_package.class_mate_list.Classmate;
import com.dalvenix.ecare_pro.java_package.portfolio.staffPortfolio.StaffPortfolioActivity;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class TeacherAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * classMateArrayList is the same list object the caller passed in, so filter's clear and add
     * calls change the caller's list; list1 is a separate copy of the starting contents.
     */
    private ArrayList<Classmate> classMateArrayList, list1;
    private boolean isSearchEnable;
    private boolean isRpt = false;
    private boolean isProfile = false;
    private boolean isForClassTeacher = false;
    private DataListener dataListener;


    String charText1;
    /**
     * filter calls hasEmpty only for a non-empty query, with true when no name matched.
     */
    public interface DataListener {
        public void hasEmpty(boolean result);
    }

    public TeacherAdapter(Context c, ArrayList<Classmate> classMateArrayList, DataListener dataListener, boolean isSearchEnable, boolean isRpt, boolean isProfile, boolean isForClassTeacher) {
        this.mContext = c;
        this.classMateArrayList = classMateArrayList;
        this.list1 = new ArrayList<Classmate>();
        this.list1.addAll(classMateArrayList);
        this.dataListener = dataListener;
        this.isSearchEnable = isSearchEnable;
        this.isRpt = isRpt;
        this.isProfile = isProfile;
        this.isForClassTeacher = isForClassTeacher;
    }

    /**
     * This constructor leaves isSearchEnable and isForClassTeacher false and dataListener null, so
     * its rows open nothing when tapped.
     */
    public TeacherAdapter(Context c, ArrayList<Classmate> classMateArrayList, boolean isRpt) {
        this.mContext = c;
        this.classMateArrayList = classMateArrayList;
        this.list1 = new ArrayList<Classmate>();
        this.list1.addAll(classMateArrayList);
        this.isRpt = isRpt;
        this.isProfile = false;
    }

    /**
     * Replaces the displayed list but not list1, so a later filter call rebuilds from the
     * constructor's original contents.
     */
    public void setClassMateArrayList(ArrayList<Classmate> classMateArrayList) {
        this.classMateArrayList = classMateArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classMateArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused and rebound in full below.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.teacher_list_item, parent, false);
        } else {
            grid = (View) convertView;
        }

        // Any exception thrown while binding is caught and ignored, and the row is returned as far
        // as it was bound.
        try {
            TextView name = (TextView) grid.findViewById(R.id.name);
            name.setText(classMateArrayList.get(position).getName());

            CircleImageView imageView = (CircleImageView) grid.findViewById(R.id.image);
            // The photo URL is the image host prefix plus the item's photo path; the default
            // profile drawable shows while loading and on error.
            Picasso.get().load("https://images.ecare.example:8080/files" + classMateArrayList.get(position).getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(mContext))
                    .error(Generic.getIcNoProfileBig(mContext))
                    .into(imageView);

            TextView subject = (TextView) grid.findViewById(R.id.subject);
            // With isRpt set, class-teacher lists always show the subject and other lists show the
            // designation or nothing. Otherwise, the subject wins when non-empty and the
            // designation is the fallback; for example, subject "" and designation "Principal"
            // give "( Principal)".
            if (isRpt) {
                if (isForClassTeacher) {
                    subject.setText("( " + classMateArrayList.get(position).getSubject() + ")");
                } else {
                    if (!TextUtils.isEmpty(classMateArrayList.get(position).getDesignation())) {
                        subject.setText("( " + classMateArrayList.get(position).getDesignation() + ")");
                    } else {
                        subject.setText("");
                    }
                }
            } else {
                if (classMateArrayList.get(position).getSubject() != null && !classMateArrayList.get(position).getSubject().equalsIgnoreCase("")) {
                    subject.setText("( " + classMateArrayList.get(position).getSubject() + ")");
                } else {
                    if (!TextUtils.isEmpty(classMateArrayList.get(position).getDesignation())) {
                        subject.setText("( " + classMateArrayList.get(position).getDesignation() + ")");
                    } else {
                        subject.setText("");
                    }
                }
            }
            subject.setVisibility(View.VISIBLE);

            grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network, a snackbar on the tapped row replaces navigation.
                    if (Connection.isNetworkAvailable()) {
                        int userID = classMateArrayList.get(position).getUserID();
                        int userType = classMateArrayList.get(position).getUserType();

                        if (isSearchEnable) {
                            // isProfile picks the portfolio screen, which also gets the whole item
                            // as a Parcelable extra; that cast relies on Classmate being
                            // Parcelable.
                            if (!isProfile) {
                                Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                                intent.putExtra("user_id", userID);
                                intent.putExtra("user_type", userType);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, StaffPortfolioActivity.class);
                                intent.putExtra("user_id", userID);
                                intent.putExtra("user_type", userType);
                                intent.putExtra("staffInfo", (Parcelable) classMateArrayList.get(position));
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        Snackbar.make(v, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                }
            });
        } catch (Exception e) {
        }
        return grid;
    }

    /**
     * Lowercases the query with the default locale and rebuilds the displayed list from list1. For
     * names Jan, Dan and Tom, the query "AN" becomes "an" and keeps Jan and Dan. An empty query
     * restores every item without calling the listener.
     */
    public void filter(String charText) {
        charText1 = charText;
        charText = charText.toLowerCase(Locale.getDefault());
        classMateArrayList.clear();
        if (charText.length() == 0) {
            classMateArrayList.addAll(list1);
        } else {
            for (Classmate classmate : list1) {
                if (classmate.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    classMateArrayList.add(classmate);
                    Log.d("", "" + classMateArrayList);
                }
            }
            // true only when no name matched the query.
            Boolean isEmpty = (classMateArrayList.size() == 0) ? true : false;
            dataListener.hasEmpty(isEmpty);
        }
        // Runs after both branches, so the list view redraws from the rebuilt list.
        notifyDataSetChanged();
    }
}
