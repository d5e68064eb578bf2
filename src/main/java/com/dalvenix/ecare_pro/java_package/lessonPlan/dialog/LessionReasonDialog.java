/*
 * Dialog that shows the slippage reasons already recorded for one lesson plan and lets the user
 * add another. onCreate inflates the data-bound layout, wires the close and submit callbacks into
 * it, then calls load. save posts the typed reason and, on success, clears the field and calls
 * load again, so the list always comes from the server and is never patched locally. The records
 * list and its adapter are created with the dialog and shared by load and the adapter's bind
 * calls.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.databinding.LessionReasonDialogBinding;
import com.dalvenix.ecare_pro.databinding.LessionReasonDialogItemBinding;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanModel;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Slippage reason of a lesson plan whose target date (TillDate) was missed: lists the reasons given so
 * far and saves a new one.
 */
public class LessionReasonDialog extends Dialog {

    /** Clicks the layout binds: the close icon and the submit button. */
    public interface ClickEvents {
        void onClose();

        void onSubmit();
    }

    /**
     * The plan's id keys both requests, and its subject, topic and target date fill the heading.
     */
    private final LessonPlanModel plan;
    private LessionReasonDialogBinding binding;
    /**
     * The one backing list for RecordAdapter; load clears and refills it in place, so the adapter
     * never has to be replaced.
     */
    private final ArrayList<GetLessionSlippageRecord.SlippageRecords> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();

    public LessionReasonDialog(@NonNull Context context, LessonPlanModel plan) {
        super(context);
        this.plan = plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LessionReasonDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Makes the window as wide as its parent, while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.tvHeading.setText(plan.getSubject() + " : " + plan.getTopic());
        binding.tvTargetDate.setText(Constant.date_converter2(plan.getTillDate()));
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        // The layout calls these methods from its close icon and submit button, so the binding
        // must hold this object before the user can tap either.
        binding.setClickEvent(new ClickEvents() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onSubmit() {
                save();
            }
        });
        // Applies the pending bindings at once, before load starts, instead of waiting for the
        // next frame.
        binding.executePendingBindings();
        // The fetch starts only after the views exist, because its callbacks write into binding.
        load();
    }

    private void load() {
        binding.progress.setVisibility(View.VISIBLE);
        String url = "https://api.school-portal.example/api/Teacher/LessonPlanSlippageRecord?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&LPlnID=" + plan.getLPlnID();
        RetrofitAdapter.createService(ApiInterface.class).getLessonPlanSlippageRecordList(url).enqueue(new Callback<GetLessionSlippageRecord>() {
            @Override
            public void onResponse(Call<GetLessionSlippageRecord> call, Response<GetLessionSlippageRecord> response) {
                binding.progress.setVisibility(View.GONE);
                // Clearing before refilling means a reload after save replaces the list instead of
                // appending duplicate records.
                records.clear();
                // A null body or a null record list leaves the list empty, which hides the list
                // section below.
                if (response.body() != null && response.body().getSlippageRecords() != null) {
                    records.addAll(response.body().getSlippageRecords());
                }
                // The whole list block is hidden when there are no records, as with a plan that
                // has no reasons yet.
                binding.llList.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetLessionSlippageRecord> call, Throwable t) {
                // On failure, any records already shown stay on screen and no message appears.
                binding.progress.setVisibility(View.GONE);
            }
        });
    }

    private void save() {
        // Null text counts as empty, and trimming means a reason made only of spaces also counts
        // as empty.
        String reason = binding.evReason.getText() == null ? "" : binding.evReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(getContext(), "Please enter reason", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every value in the form map is a string, so the plan id goes in as its decimal text.
        HashMap<String, String> map = new HashMap<>();
        map.put("SchCode", ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        map.put("key", Constant.key);
        map.put("LPlnID", String.valueOf(plan.getLPlnID()));
        map.put("UserID", ConstantsResUserVar.USER_ID_APP_USER);
        map.put("Reason", reason);
        binding.progress.setVisibility(View.VISIBLE);
        RetrofitAdapter.createService(ApiInterface.class).saveLessonPlanSlippageRecord(map).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                binding.progress.setVisibility(View.GONE);
                if (response.body() != null) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The server's message is shown whatever the error code. Only ErrorCode 0
                    // clears the field and reloads, so after a rejected save the typed reason
                    // stays in place for editing.
                    if (response.body().getErrorCode() == 0) {
                        binding.evReason.setText("");
                        load();
                    }
                } else {
                    // A null body, which Retrofit gives for a non-success reply, gets the generic
                    // server error.
                    Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                binding.progress.setVisibility(View.GONE);
                Toast.makeText(getContext(), Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LessionReasonDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Rows are numbered from 1, so the first record shows 1.
            holder.binding.setPoss(String.valueOf(position + 1));
            holder.binding.setItem(records.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final LessionReasonDialogItemBinding binding;

            Holder(LessionReasonDialogItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
