/*
 * Keeps two lists, classes and contacts, whose checked flags mark the chosen recipients, and draws
 * the checked entries into a horizontal RecyclerView as tappable chips. The list setters and the
 * chip-size methods store the list reference they are given. Later changes to the caller's list
 * therefore show here, and changes made here show in the caller's list. setChip reads the checked
 * flags afresh on every call, so it must be called again after flags change. A chip tap unchecks
 * its item and calls setChip itself. Nothing is drawn until setC_rv_main has supplied a
 * RecyclerView.
 */
package com.dalvenix.ecare_pro.chipWorkOur;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.message.compose.Classes;
import com.dalvenix.ecare_pro.java_package.message.compose.Contacts;

import java.util.ArrayList;

/**
 * Holds the classes and contacts a message may go to (the checked ones are its recipients) and
 * draws the checked ones as chips in a RecyclerView; tapping a chip drops that recipient.
 */
public class GetLayoutWidthInterfaceImplement {
    private ArrayList<Classes> classesArrayListMain = new ArrayList<>();
    private ArrayList<Contacts> contactsArrayListMain = new ArrayList<>();
    /**
     * Chips are drawn into this view; while it is null, setChip returns without drawing, so it
     * must be set before the first setChip call.
     */
    private RecyclerView c_rv_main;

    public void setC_rv_main(RecyclerView c_rv_main) {
        this.c_rv_main = c_rv_main;
    }

    /**
     * Stores the given list itself, so checked flags set on its items are what the selected
     * getters and setChip read.
     */
    public void setClassesArrayListMain(ArrayList<Classes> list) {
        classesArrayListMain = list;
    }

    public void setContactsArrayListMain(ArrayList<Contacts> list) {
        contactsArrayListMain = list;
    }

    /**
     * Returns the held list itself, checked and unchecked items alike; changes made through it
     * change this object's state.
     */
    public ArrayList<Classes> getClassesArrayListMainSingle() {
        return classesArrayListMain;
    }

    public ArrayList<Contacts> getContactsArrayListMainSingle() {
        return contactsArrayListMain;
    }

    /**
     * Builds a fresh list of the checked classes in held order: with A checked, B unchecked and C
     * checked it returns [A, C], and an empty held list gives an empty result.
     */
    public ArrayList<Classes> getSelectedClassesArrayListMain() {
        ArrayList<Classes> out = new ArrayList<>();
        for (Classes c : classesArrayListMain) if (c.isChecked()) out.add(c);
        return out;
    }

    public ArrayList<Contacts> getSelectedContactsArrayListMain() {
        ArrayList<Contacts> out = new ArrayList<>();
        for (Contacts c : contactsArrayListMain) if (c.isChecked()) out.add(c);
        return out;
    }

    /** Takes LIST as the classes, then reports back; the chip text is styled like TV_ITEM. */
    public void setClassesChipSize(Context context, TextView tv_item, LinearLayout ll_item, ArrayList<Classes> list,
                                   ChipSizeGetArrayListInterface done) {
        // The callback runs synchronously, after the new list is in place and before this method
        // returns.
        classesArrayListMain = list;
        done.taskCompleted();
    }

    public void setContactsChipSize(Context context, TextView tv_item, LinearLayout ll_item, ArrayList<Contacts> list,
                                    ChipSizeGetArrayListInterface done) {
        contactsArrayListMain = list;
        done.taskCompleted();
    }

    /** Drops every class and contact (a new recipient kind was chosen) and clears the chips. */
    public void clearAllArrayListMain(Context context) {
        // The classes are unchecked while they are still reachable, since these objects may be
        // shared with the caller's list that is dropped on the next line.
        for (Classes c : classesArrayListMain) c.setChecked(false);
        classesArrayListMain = new ArrayList<>();
        contactsArrayListMain = new ArrayList<>();
        setChip(context);
    }

    /** Draws one chip per checked class and contact. */
    public void setChip(final Context context) {
        if (c_rv_main == null) {
            return;
        }
        // Only the first call sets a layout manager; later calls keep the one already there.
        if (c_rv_main.getLayoutManager() == null) {
            c_rv_main.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        // A snapshot taken now holds classes first, then contacts: class A checked and contact X
        // checked give chips [A, X].
        final ArrayList<Object> chips = new ArrayList<>();
        chips.addAll(getSelectedClassesArrayListMain());
        chips.addAll(getSelectedContactsArrayListMain());
        // A new adapter on each call replaces the old one, so the view shows the current snapshot
        // rather than a list that changes under it.
        c_rv_main.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView chip = new TextView(context);
                // Padding and margins are in pixels, as setPadding and setMargins take them.
                chip.setPadding(24, 8, 24, 8);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(6, 6, 6, 6);
                chip.setLayoutParams(lp);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(chip) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final Object item = chips.get(position);
                TextView chip = (TextView) holder.itemView;
                if (item instanceof Classes) {
                    // A class chip uses that class's own background colour, while contact chips
                    // share one grey resource colour; each chip's text ends with a close mark.
                    chip.setText(((Classes) item).getClassName() + "  \u2715");
                    chip.setBackgroundColor(((Classes) item).getBgColor());
                } else {
                    chip.setText(((Contacts) item).getName() + "  \u2715");
                    chip.setBackgroundColor(context.getResources().getColor(R.color.grey_light));
                }
                chip.setTextColor(Color.BLACK);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap clears the item's checked flag and redraws, so the next snapshot
                        // leaves the tapped recipient out: with chips [A, X], tapping A leaves
                        // [X].
                        if (item instanceof Classes) {
                            ((Classes) item).setChecked(false);
                        } else {
                            ((Contacts) item).setChecked(false);
                        }
                        setChip(context);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return chips.size();
            }
        });
    }
}
