/*
 * Holds one lesson plan's fields, with getters only, for display and for passing between screens.
 * Parcelling does not write the fields one by one. writeToParcel turns the whole object into a
 * single JSON string with Gson, and CREATOR parses that string back. As a result every field, the
 * nested attachment included, survives the trip without any per-field parcel code.
 */
package com.dalvenix.ecare_pro.java_package.lessonPlan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * One lesson plan, as the lists and LessonPlanDTL send it. Status: 0 pending, 1 approved, 2 rejected.
 * It travels between screens as a Parcelable holding its own JSON.
 */
public class LessonPlanModel implements Parcelable {
    /**
     * The id sent as LPlnID in the reason dialog's list and save requests.
     */
    private int LPlnID;
    private int TeacherID;
    private String TeacherName;
    private String Subject;
    private String FromDate;
    private String TillDate;
    private String Topic;
    private String Objective;
    private String Resources;
    private String AuditoryTxt;
    private String YoutubeLinks;
    private String KinestheticActivity;
    private String OtherResources;
    private String AnticipatorySet;
    private String Introduction;
    private String DirectInstruction;
    private String GuidedPractice;
    private String IndependentPractice;
    private String Assessment;
    private String ExamDate;
    private String ExtensionTopic;
    private String Closure;
    private String LearningOutcomes;
    /**
     * May be null when the reply has no attachment object, since Gson leaves missing fields null,
     * so reading its URL needs a null check first.
     */
    private Attachment Attachment;
    /**
     * LessonPlanListAdapter uses this as an index into its labels, and any value outside 0 to 2
     * shows blank there.
     */
    private int Status;
    private String ActionTakenBy;
    private String RejectionComments;
    /**
     * False when the reply leaves it out, because Gson leaves an absent primitive at its default
     * value.
     */
    private boolean ShowToStudent;

    public int getLPlnID() {
        return LPlnID;
    }

    public int getTeacherID() {
        return TeacherID;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getSubject() {
        return Subject;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public String getTopic() {
        return Topic;
    }

    public String getObjective() {
        return Objective;
    }

    public String getResources() {
        return Resources;
    }

    public String getAuditoryTxt() {
        return AuditoryTxt;
    }

    public String getYoutubeLinks() {
        return YoutubeLinks;
    }

    public String getKinestheticActivity() {
        return KinestheticActivity;
    }

    public String getOtherResources() {
        return OtherResources;
    }

    public String getAnticipatorySet() {
        return AnticipatorySet;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getDirectInstruction() {
        return DirectInstruction;
    }

    public String getGuidedPractice() {
        return GuidedPractice;
    }

    public String getIndependentPractice() {
        return IndependentPractice;
    }

    public String getAssessment() {
        return Assessment;
    }

    public String getExamDate() {
        return ExamDate;
    }

    public String getExtensionTopic() {
        return ExtensionTopic;
    }

    public String getClosure() {
        return Closure;
    }

    public String getLearningOutcomes() {
        return LearningOutcomes;
    }

    public Attachment getAttachment() {
        return Attachment;
    }

    public int getStatus() {
        return Status;
    }

    public String getActionTakenBy() {
        return ActionTakenBy;
    }

    public String getRejectionComments() {
        return RejectionComments;
    }

    public boolean isShowToStudent() {
        return ShowToStudent;
    }

    /** The plan's attached file (path under the AWS path or the file host). */
    public static class Attachment {
        private String FileUrl;

        public String getFileUrl() {
            return FileUrl;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, nested attachment included, as one string, so adding a field
        // needs no change here; a new default Gson is used here and in CREATOR.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LessonPlanModel> CREATOR = new Creator<LessonPlanModel>() {
        @Override
        public LessonPlanModel createFromParcel(Parcel in) {
            // Reads back the single string written above; Gson returns null if that string is
            // null.
            return new Gson().fromJson(in.readString(), LessonPlanModel.class);
        }

        @Override
        public LessonPlanModel[] newArray(int size) {
            return new LessonPlanModel[size];
        }
    };
}
