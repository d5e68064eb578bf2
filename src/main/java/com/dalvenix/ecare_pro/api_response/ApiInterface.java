/*
 * Declares the Retrofit contract through which the app talks to its school backend over HTTP:
 * logins and password recovery, attendance, lesson and weekly plans, assignments, messages, fees,
 * library, gallery, surveys and reports. Retrofit turns the interface into a proxy at runtime, and
 * each method yields an unexecuted Call that a caller must execute or enqueue once, or clone to
 * repeat. Inputs reach the server in four ways: form fields, a converter-serialized @Body, query
 * parameters, or a URL the caller builds in full and passes through @Url. The interface holds no
 * state. The SMS send methods require an AuthenticationToken header value that the caller supplies
 * on each call.
 */
package com.dalvenix.ecare_pro.api_response;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.adapter.LikeBy;
import com.dalvenix.ecare_pro.assign_to_roll_no.AssignModel;
import com.dalvenix.ecare_pro.assign_to_roll_no.RequestAssignRollNoModel;
import com.dalvenix.ecare_pro.assign_to_roll_no.StudentListModel;
import com.dalvenix.ecare_pro.classPromotion.ClassPrmotionModel;
import com.dalvenix.ecare_pro.classPromotion.PromoationStudentListModel;
import com.dalvenix.ecare_pro.classPromotion.RequestSumitClassPromationModel;
import com.dalvenix.ecare_pro.java_package.AssignHouseToStudent.Model.AssignHomeUploadRoot;
import com.dalvenix.ecare_pro.java_package.AssignHouseToStudent.Model.AssignModelRoot;
import com.dalvenix.ecare_pro.java_package.activity_calender.model.ActivityCalenderRoot;
import com.dalvenix.ecare_pro.java_package.appUserReport.AppUserReportResponse;
import com.dalvenix.ecare_pro.java_package.appVersion.AppversionRootObject;
import com.dalvenix.ecare_pro.java_package.app_setting.AppSettingResponse;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AddApprectionModel;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AppreciationModel;
import com.dalvenix.ecare_pro.java_package.appreciation.model.AprSubTypeModel;
import com.dalvenix.ecare_pro.java_package.appreciation.model.RequestAddApprication;
import com.dalvenix.ecare_pro.java_package.assignment.Assignments;
import com.dalvenix.ecare_pro.java_package.assignment.AssingnmentMainModel;
import com.dalvenix.ecare_pro.java_package.assignment.Staff_Assign_Main_Model;
import com.dalvenix.ecare_pro.java_package.assignment.SubjectAssignment;
import com.dalvenix.ecare_pro.java_package.assignment.SubmitAssignResponse;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.MarkAttModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SendAbsenteeSmsRequest;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SendSpecificMsgModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.MyRoutesModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.MyRoutesStoppesModel;
import com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance.TransMarkAttModel;
import com.dalvenix.ecare_pro.java_package.attendance.model.AttendanceModule;
import com.dalvenix.ecare_pro.java_package.attendance.pass_out.model.RootPassOut;
import com.dalvenix.ecare_pro.java_package.attendance.view_trans_attendance.TransModel;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelAttSummary;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelMainClassAtt;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelMainStudentAtt;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelStudentSearch.ModelStudentSearch;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.StaffTypeResponse;
import com.dalvenix.ecare_pro.java_package.bankStatementRpt.MonthYearSalAccountResponse;
import com.dalvenix.ecare_pro.java_package.birthday.Birthday_main_model;
import com.dalvenix.ecare_pro.java_package.board.CurrentUpdatesModel;
import com.dalvenix.ecare_pro.java_package.board.QuestionModel;
import com.dalvenix.ecare_pro.java_package.busLocation.BusLocationResponse;
import com.dalvenix.ecare_pro.java_package.circular.CircularDetails;
import com.dalvenix.ecare_pro.java_package.circular.MainCircularDetails;
import com.dalvenix.ecare_pro.java_package.class_mate_list.MainModelClassmate;
import com.dalvenix.ecare_pro.java_package.conversation.model.ModelMainConversation;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.AddInfractionModel;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.InferactionRoot;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.InfractionTypesModule;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.RequestAddInfraction;
import com.dalvenix.ecare_pro.java_package.exam_previous.ExamPrevRoot;
import com.dalvenix.ecare_pro.java_package.executiveAttendance.model.ModelMainExecutiveAttendance;
import com.dalvenix.ecare_pro.java_package.fee_report.collection.model.RootCollectionReport;
import com.dalvenix.ecare_pro.java_package.fee_report.defaulter.model.DefaultRoot;
import com.dalvenix.ecare_pro.java_package.fee_report.defaulter.model.DefaultsData;
import com.dalvenix.ecare_pro.java_package.fee_report.estimate.model.EstimateModel;
import com.dalvenix.ecare_pro.java_package.gallery.Model.GalleryMain;
import com.dalvenix.ecare_pro.java_package.gallery.album.Model.AlbumMain;
import com.dalvenix.ecare_pro.java_package.gallery.full_screen.Model.FavouritesMainModel;
import com.dalvenix.ecare_pro.java_package.gallery.full_screen.Model.LikeMainModel;
import com.dalvenix.ecare_pro.java_package.gallery.media.model.MediaRoot;
import com.dalvenix.ecare_pro.java_package.gallery.photo_video.Model.PhotoVideoMain;
import com.dalvenix.ecare_pro.java_package.gallery.search.Model.SearchGalleryMain;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveStatus.ModelMainStatus;
import com.dalvenix.ecare_pro.java_package.leave.model.postLeave.ModelPostRequestLeave;
import com.dalvenix.ecare_pro.java_package.leave.teacherLeave.ModelLeaveRequest;
import com.dalvenix.ecare_pro.java_package.leave_report.model.ModelApproveReject;
import com.dalvenix.ecare_pro.java_package.leave_report.model.ModelMainLeaveReport;
import com.dalvenix.ecare_pro.java_package.lessonPlan.LessonPlanRequestModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.GetLessionSlippageRecord;
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.PrincipalGetLessionSlippageRecord;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanActionModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.LessonPlanListResponse;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.StudentClassSubjectModel;
import com.dalvenix.ecare_pro.java_package.lessonPlan.model.StudentLessonPlanListResponse;
import com.dalvenix.ecare_pro.java_package.library.isbnScanner.Barcode;
import com.dalvenix.ecare_pro.java_package.library.model.ModelMainLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.bookDetail.ModelBookDTL;
import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelLatestBook;
import com.dalvenix.ecare_pro.java_package.main_profile.EditRoot;
import com.dalvenix.ecare_pro.java_package.main_profile.MainProfileModel;
import com.dalvenix.ecare_pro.java_package.marks.model.ClassTestRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.ClassTestStudentForMsgRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.MyClassRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.MySubjectRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.SendMessageDoneRoot;
import com.dalvenix.ecare_pro.java_package.marks.model.StudentListRoot;
import com.dalvenix.ecare_pro.java_package.medicalHistory.MedicalCardModel;
import com.dalvenix.ecare_pro.java_package.medicalHistory.MedicalHistoryResponse;
import com.dalvenix.ecare_pro.java_package.medicine_issue.model.MedicineIssueRoot;
import com.dalvenix.ecare_pro.java_package.message.ConversationModel;
import com.dalvenix.ecare_pro.java_package.message.DeleteMessageModel;
import com.dalvenix.ecare_pro.java_package.message.MessageInnerModel;
import com.dalvenix.ecare_pro.java_package.message.Message_Model;
import com.dalvenix.ecare_pro.java_package.message.SentModel;
import com.dalvenix.ecare_pro.java_package.message.compose.ComposeMessageModel;
import com.dalvenix.ecare_pro.java_package.message.compose.MyClassModel;
import com.dalvenix.ecare_pro.java_package.message.compose.PostAppSMSRequest;
import com.dalvenix.ecare_pro.java_package.message.compose.SMSTokenResponse;
import com.dalvenix.ecare_pro.java_package.message.compose.StudentParentStaffContactModel;
import com.dalvenix.ecare_pro.java_package.notice.MainNoticeDetailModel;
import com.dalvenix.ecare_pro.java_package.notice.MainNoticeModel;
import com.dalvenix.ecare_pro.java_package.payment.FeeBookResponse;
import com.dalvenix.ecare_pro.java_package.payment.FeeReceiptRequest;
import com.dalvenix.ecare_pro.java_package.payment.FeeReceiptResponse;
import com.dalvenix.ecare_pro.java_package.payment.fee_certificate.CertificateSession;
import com.dalvenix.ecare_pro.java_package.payment.fee_certificate.FeeCerRequest;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.AcademicPerformance;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.FeeSummery;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.ecare_pro.java_package.question.MainAnswerModel;
import com.dalvenix.ecare_pro.java_package.reportCard.MainReportCardModel;
import com.dalvenix.ecare_pro.java_package.reports.Model.AppUserModel;
import com.dalvenix.ecare_pro.java_package.reports.Model.Class_List_Main_model;
import com.dalvenix.ecare_pro.java_package.reports.Model.Root_Staticals;
import com.dalvenix.ecare_pro.java_package.sms.SMSModule;
import com.dalvenix.ecare_pro.java_package.sms.SMSTypeModel;
import com.dalvenix.ecare_pro.java_package.sms.sms_report.RechargeLogResponse;
import com.dalvenix.ecare_pro.java_package.sms.sms_report.SMS_Model;
import com.dalvenix.ecare_pro.java_package.sms.sms_report.SmsBalanceInfoResponse;
import com.dalvenix.ecare_pro.java_package.sms.sms_template.SmsTempRoot;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.SalarySlipModel;
import com.dalvenix.ecare_pro.java_package.staff.PaySlipModel.ViewPayslipModel;
import com.dalvenix.ecare_pro.java_package.student_id.StudentIDModel;
import com.dalvenix.ecare_pro.java_package.survey.SurveyResponseModel;
import com.dalvenix.ecare_pro.java_package.survey.surveyQuestion.SurveyQuestionResponseModel;
import com.dalvenix.ecare_pro.java_package.survey.surveyReport.SurveyReportResponse;
import com.dalvenix.ecare_pro.java_package.syllabus.SyllabusModel;
import com.dalvenix.ecare_pro.java_package.syllabus.Teacher_Syllabus_Main_Model;
import com.dalvenix.ecare_pro.java_package.teacherList.ProfileMainModel;
import com.dalvenix.ecare_pro.java_package.teacherList.TeacherMainModel;
import com.dalvenix.ecare_pro.java_package.thought.RandomThought;
import com.dalvenix.ecare_pro.java_package.thought.Root;
import com.dalvenix.ecare_pro.java_package.time_table.TimeTableMainModel;
import com.dalvenix.ecare_pro.java_package.today_activities.model.TodayActivity;
import com.dalvenix.ecare_pro.java_package.transport.TransDetailsModel;
import com.dalvenix.ecare_pro.java_package.transport.TransportDetailsResponse;
import com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard.TryMainReportCardModel;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateAssigemntWeeklyPlanRequest;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.IsExistWeeklyPlanInfo;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.UpdatePlanRequest;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.WeeklyDTLInfo;
import com.dalvenix.ecare_pro.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.ecare_pro.java_package.whats_new.Whatsnew_Main_Model;
import com.dalvenix.ecare_pro.model_class.DairyModelClassmate;
import com.dalvenix.ecare_pro.model_class.Find_school.MyPojo;
import com.dalvenix.ecare_pro.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.LoginModel.Forgot_Username_Model;
import com.dalvenix.ecare_pro.model_class.LoginModel.SettingForgotModul;
import com.dalvenix.ecare_pro.model_class.LoginModel.UserName_Model;
import com.dalvenix.ecare_pro.model_class.ResponseSubjectAttendance;
import com.dalvenix.ecare_pro.model_class.stu_face_model.StudentFaceResponse;
import com.dalvenix.ecare_pro.registerDevice.ModelPostRegisterDevice;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit gives each reflected Method its own request parser, so overloaded names such as
 * postAssignment work. Every parameter of a new method needs a Retrofit annotation, otherwise
 * Retrofit throws an IllegalArgumentException when it first parses that method. Paths with a
 * leading slash resolve from the host root; paths without one resolve under the base URL's path.
 * For example, with a base path of /x/, "/api/a" goes to /api/a and "api/a" goes to /x/api/a.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("/api/user/GetUsername")
    Call<Forgot_Username_Model> forgot_username_verify
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("UserType") String UserType,
             @Field("RcvOn") String RcvOn,
             @Field("prvd_ID") String prvd_ID,
             @Field("CountryCode") String CountryCode,
             @Field("Mobile") String Mobile,
             @Field("Email") String Email);

    /**
     * Uses the same form shape as forgot_username_verify, but carries Username instead of Mobile
     * and Email. It also returns Forgot_Username_Model, so both recovery flows parse their replies
     * the same way.
     */
    @FormUrlEncoded
    @POST("/api/user/GetPassword")
    Call<Forgot_Username_Model> forgot_password_verify
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("UserType") String UserType,
             @Field("RcvOn") String RcvOn,
             @Field("Username") String Username,
             @Field("CountryCode") String CountryCode,
             @Field("prvd_ID") String prvd_ID);


    @GET
    Call<AppUserModel> appuserReports(@Url String url);

    @GET
    Call<Class_List_Main_model> getClassListReort(@Url String url);

    @GET
    Call<Root_Staticals> staticalsReports(@Url String url);

    /**
     * getSyllabus_url and getSyllabusLst are both plain GETs into SyllabusModel. The URL passed in
     * is the only thing that separates what they fetch.
     */
    @GET
    Call<SyllabusModel> getSyllabus_url(@Url String url);
    @GET
    Call<AssignModelRoot> getHomeStudentList(@Url String url);

    @GET
    Call<StudentListModel> getTranStudentList(@Url String url);

    /**
     * Subject-wise attendance comes back as ResponseSubjectAttendance. Every filter (class,
     * subject, date) has to be encoded into the caller's URL.
     */
    @GET
    Call<ResponseSubjectAttendance> subjectAttendance(@Url String url);

    /**
     * The roll-number model is the whole request. No query string or header is added, so the
     * server receives only the model's serialized form.
     */
    @POST("/api/Teacher/AssignRollNumber")
    Call<BaseCommonResponse> updateRollno(@Body RequestAssignRollNoModel assignToRollNoSetterModelClass);

    /**
     * Like updateRollno, this posts only the converter output of its model and shares the
     * BaseCommonResponse result type.
     */
    @POST("/api/Teacher/AssignHouse")
    Call<BaseCommonResponse> updateAssignHome(@Body AssignHomeUploadRoot assignHomeUploadRoot);

    @GET
    Call<UserName_Model> getverify_username(@Url String url);

    /**
     * All four values are sent as URL query parameters. Retrofit URL-encodes each one and drops
     * any that is null. The reply uses the same BaseCommonResponse type as the roll-number and
     * house updates.
     */
    @GET("/api/School/GenerateToken")
    Call<BaseCommonResponse> getPaymentToken(@Query("schCode") String schoolCode, @Query("key") String key,
                                          @Query("username") String username, @Query("password") String password);
    @GET
    Call<SettingForgotModul> getverifyForgotSetting(@Url String url);

    /**
     * Credentials go as four form fields to /api/user/Validate. The BoardLogo result type is also
     * returned by getUserAutheticationForAddAcc, which carries its inputs in the URL instead.
     */
    @FormUrlEncoded
    @POST("/api/user/Validate")
    Call<BoardLogo> passwordVerify
            (@Field("SchoolCode") String SchoolCode,
             @Field("key") String key,
             @Field("Username") String Username,
             @Field("Password") String Password

            );


    /**
     * The same reply type as passwordVerify, but every input rides in the caller-built URL.
     */
    @GET
    Call<BoardLogo> getUserAutheticationForAddAcc(@Url String url);
    @GET
    Call<MyPojo> findSchoolDetails(@Url String url);


    /**
     * The type is fully qualified because the simple name Root is already bound by import to the
     * thought package's Root. Writing plain Root here would make the converter parse into that
     * other class.
     */
    @GET
    Call<com.dalvenix.ecare_pro.model_class.verifySchool.Root> getverifyDetails(@Url String url);

    @GET
    Call<AppversionRootObject> APPVERSION_ROOT_OBJECT_CALL(@Url String request);

    @GET
    Call<TodayActivity> getTodayActivity(@Url String string);

    /**
     * Only the parsed Whatsnew_Main_Model comes back. Which user and school the count applies to
     * depends entirely on the URL supplied.
     */
    @GET
    Call<Whatsnew_Main_Model> getWhatsNewNotificationCount(@Url  String string);

    @GET
    Call<SyllabusModel> getSyllabusLst(@Url  String string);

    /**
     * For transport attendance, getTranRoutesList, getTranRoutesStoopesList and this method each
     * read a different model from a caller-built URL. None of them takes route or stop ids as
     * separate parameters.
     */
    @GET
    Call<TransMarkAttModel> getTranStudentListToMark(@Url  String string);

    @GET
    Call<MyRoutesModel> getTranRoutesList(@Url  String string);

    @GET
    Call<MyRoutesStoppesModel> getTranRoutesStoopesList(@Url  String string);

    @GET
    Call<PromoationStudentListModel> getPromotionTranStudentList(@Url  String string);

    /**
     * Mixes the two styles: SchCode, key and UserID travel in the query string, while the
     * promotion payload is the JSON-converted body. These endpoints expect SchCode, whereas the
     * form endpoints use SchoolCode, so a key copied between methods must match the target
     * endpoint.
     */
    @POST("/api/Academic/SaveClassPromotion")
    Call<BaseCommonResponse> promotionStudent(@Query("SchCode") String SchCode, @Query("key") String key,
                                        @Query("UserID") String UserID, @Body RequestSumitClassPromationModel promationModel);

    @GET
    Call<TransModel> getTransModel(@Url  String string);
    @GET
    Call<ClassPrmotionModel> getClassPromotionStudentList(@Url  String string);

    @GET
    Call<AssignModel> getClassAssignToRollNoList(@Url  String string);

    @POST("/api/User/SaveUndertakingAckowledgement")
    Call<EditRoot> saveUndertakingAckowledgement(@Query("SchCode") String schCode, @Query("key") String key,
                                                   @Query("UserID") String UserID, @Query("UserType") int UserType, @Query("UtID") String UtID);


    /**
     * IsPrExistModel has no import, so it resolves from this interface's own package. Several
     * write calls in this contract return it: leave request, leave action, device registration,
     * slippage record.
     */
    @POST("/api/Message/SendSpecificMsg")
    Call<IsPrExistModel> postSendSpecificMsg(@Body SendSpecificMsgModel request);


    /**
     * CreateWeeklyPlanResponse is the common reply for the plan and assignment writes here,
     * including postAssignment, submitAssignment, updatePlan and deleteAssignment.
     */
    @POST("/api/Teacher/LessonPlanAction")
    Call<CreateWeeklyPlanResponse> postLessonPlanAction(@Body LessonPlanActionModel request);


    /**
     * ViewType and pg are primitive ints and always appear. A null TeacherID, ClassID or SubID is
     * left out of the URL. For example, with ViewType 2, pg 1, and TeacherID, ClassID and SubID
     * null, the query is SchCode, key, ViewType=2, UserID, pg=1, in that order.
     */
    @GET("/api/WeeklyPlan/Report")
    Call<WeeklyPlanListHomeResponse> weeklyPlanHomeList(@Query("SchCode") String SchCode, @Query("key") String key,
                                                    @Query("ViewType") int ViewType, @Query("TeacherID") String TeacherID,
                                                    @Query("ClassID") String ClassID, @Query("SubID") String SubID,
                                                    @Query("UserID") String UserID,
                                                        @Query("pg") int pg);


    /**
     * SubIDs is one String, so any set of subject ids must already be joined by the caller and
     * goes out as a single encoded query value. pg is a primitive int and cannot be omitted.
     */
    @GET("/api/WeeklyPlan/ForStudent")
    Call<WeeklyPlanListHomeResponse> weeklyPlanHomeStudentList(@Query("SchCode") String SchCode, @Query("key") String key,
                                                        @Query("UserID") String UserID,
                                                        @Query("SubIDs") String SubIDs,
                                                        @Query("PlanDate") String PlanDate,
                                                        @Query("pg") int pg
                                                        );

    /**
     * WPID is a primitive int, so a plan id is always required. The detail comes back as
     * WeeklyDTLInfo rather than the list type.
     */
    @GET("/api/WeeklyPlan/DTL")
    Call<WeeklyDTLInfo> weeklyDTL(@Query("SchCode") String SchCode, @Query("key") String key, @Query("WPID") int WPID);



    /**
     * A GET that carries the plan id, Status and acting UserID in the query. Its reply reuses the
     * list response type WeeklyPlanListHomeResponse.
     */
    @GET("/api/WeeklyPlan/TakeAction")
    Call<WeeklyPlanListHomeResponse> weeklyPlanApproval(@Query("SchCode") String SchCode, @Query("key") String key,
                                                      @Query("PlnID") String PlnID,
                                                      @Query("Status") String Status,
                                                      @Query("UserID") String UserID
                                                       );


    @GET
    Call<StudentListRoot> getMystudentByTeacher(@Url  String string);

    @GET
    Call<MyClassRoot> getMyClassByTeacher(@Url  String string);

    @GET
    Call<MedicineIssueRoot> getMeicineIssue(@Url  String string);

    @GET
    Call<InferactionRoot> getInfraction(@Url  String string);

    @GET
    Call<ClassTestRoot> getMyClassTestByTeacher(@Url  String string);

    @GET
    Call<ClassTestStudentForMsgRoot> getStudentListForMessage(@Url  String string);

    @GET
    Call<MySubjectRoot> getMyClassTestSubjectByTeacher(@Url  String string);


    /**
     * Despite the setter-like name, this is a plain GET. The effect on the server is whatever the
     * caller's URL selects, and the reply is parsed as SendMessageDoneRoot.
     */
    @GET
    Call<SendMessageDoneRoot> setMessageSentDone(@Url  String string);

    /**
     * Submitted work is returned as SubmitAssignResponse. The assignment and class it belongs to
     * must be inside the supplied URL.
     */
    @GET
    Call<SubmitAssignResponse> getSubmittedAssignmentList(@Url  String string);

    /**
     * QueImg is a plain form value, so no file bytes travel with the question. Image bytes go only
     * through the multipart UploadQuestionImg.
     */
    @FormUrlEncoded
    @POST("/api/Question/Create")
    Call<Root> postquestion(@Field("SchoolCode") String schoolCode,
                            @Field("key") String key,
                            @Field("UserType") String usertype,
                            @Field("UserID") String userid,
                            @Field("Question") String question,
                            @Field("QueType") String questionType,
                            @Field("QueImg") String questionImage,
                            @Field("CatID") String categoryId);

    /**
     * Retrofit reads the generic return type from the method signature and hands the converter the
     * full ModelMainActivity<QuestionModel>. This lets the list contents be parsed as
     * QuestionModel rather than as raw maps.
     */
    @FormUrlEncoded
    @POST("/api/Question/Report")
    Call<ModelMainActivity<QuestionModel>> reportQuestion(@Field("SchoolCode") String schoolCode,
                                                 @Field("key") String key,
                                                 @Field("UserType") String usertype,
                                                 @Field("UserID") String userid,
                                                 @Field("QID") String questionId,
                                                 @Field("RpID") String reportId,
                                                 @Field("Reason") String reason);

    /**
     * Shares RpID and Reason with reportQuestion and reportThought. Here the target is identified
     * by AnID, and the reply is the thought package's Root.
     */
    @FormUrlEncoded
    @POST("/api/Question/ReportAns")
    Call<Root> report_answer(@Field("SchoolCode") String schoolCode,
                             @Field("key") String key,
                             @Field("UserType") String usertype,
                             @Field("UserID") String userid,
                             @Field("AnID") String answerId,
                             @Field("RpID") String reportId,
                             @Field("Reason") String reason);

    @FormUrlEncoded
    @POST("/api/Question/PostAnswer")
    Call<Root> post_answer(@Field("SchoolCode") String schoolCode,
                            @Field("key") String key,
                            @Field("UserType") String usertype,
                            @Field("UserID") String userid,
                            @Field("QID") String questionId,
                            @Field("Answer") String answer);


    /**
     * The reply type matches reportQuestion and getAllQuestion, so one parsing path can handle
     * question lists from any of the three.
     */
    @FormUrlEncoded
    @POST("/api/Question/DeleteQue")
    Call<ModelMainActivity<QuestionModel>> deleteQuestion(@Field("SchoolCode") String schoolCode,
                                                @Field("key") String key,
                                                @Field("UserType") String usertype,
                                                @Field("UserID") String userid,
                                                @Field("QID") String questionId);
    @FormUrlEncoded
    @POST("/api/Question/DeleteAns")
    Call<Root> deleteAnswer(@Field("SchoolCode") String schoolCode,
                            @Field("key") String key,
                            @Field("UserType") String usertype,
                            @Field("UserID") String userid,
                            @Field("AnID") String answerId);


    /**
     * Thoughts are addressed by ThID. The school, key, user type and user id fields repeat the
     * shape used by the question endpoints.
     */
    @FormUrlEncoded
    @POST("/api/Thoughts/Delete")
    Call<Root> deleteThought(@Field("SchoolCode") String schoolCode,
                             @Field("key") String key,
                             @Field("UserType") String usertype,
                             @Field("UserID") String userid,
                             @Field("ThID") String thoughtId);

    /**
     * Creating a thought returns Forgot_Username_Model, the same type as the credential-recovery
     * calls, not the Root used by the other thought endpoints.
     */
    @FormUrlEncoded
    @POST("/api/Thoughts/Create")
    Call<Forgot_Username_Model> IsthoughtPosted(@Field("SchoolCode") String schoolCode,
                                                @Field("key") String key,
                                      @Field("UserType") String usertype,
                                      @Field("UserID") String userid,
                                      @Field("Quotation") String Quotation,
                                      @Field("Author") String Author);

    @FormUrlEncoded
    @POST("/api/Thoughts/Report")
    Call<Root> reportThought(@Field("SchoolCode") String schoolCode,
                               @Field("key") String key,
                               @Field("UserType") String usertype,
                               @Field("UserID") String userid,
                               @Field("ThID") String thoughtId,
                               @Field("RpID") String reportId,
                               @Field("Reason") String reason);

    /**
     * Logout is a plain GET whose inputs are all in the URL. The reply is parsed as
     * IsPrExistModel.
     */
    @GET
    Call<IsPrExistModel> getLogoutUserResponse(@Url String string );

    @GET
    Call<RandomThought> randomThought(@Url String string );

    /**
     * Posts to the same path as postAssignment(CreateWeeklyPlanRequest) but with a different body
     * class. Which fields reach the server depends on which of the two the caller uses.
     */
    @POST("/api/Academic/PostAssignment")
    Call<CreateWeeklyPlanResponse> postAssignmentNew(@Body CreateAssigemntWeeklyPlanRequest new_assignment_widget);

    /**
     * This name is overloaded, and Java picks the overload from the argument's static type. A
     * CreateWeeklyPlanRequest goes to /api/Academic/PostAssignment, and a LessonPlanRequestModel
     * goes to /api/Teacher/PostLessonPlan. A bare null argument would not compile because it
     * matches both.
     */
    @POST("/api/Academic/PostAssignment")
    Call<CreateWeeklyPlanResponse> postAssignment(@Body CreateWeeklyPlanRequest new_assignment_widget);

    /**
     * Despite sharing the name postAssignment, this overload posts a lesson plan to the Teacher
     * path. Only the argument's static type separates it from the weekly-plan overload.
     */
    @POST("/api/Teacher/PostLessonPlan")
    Call<CreateWeeklyPlanResponse> postAssignment(@Body LessonPlanRequestModel new_assignment_widget);

    /**
     * Takes the same body and reply types as postAssignment and creteWeeklyPlan, so one request
     * object fits all three. The path alone decides whether it is posted, submitted or created as
     * a weekly plan.
     */
    @POST("/api/Academic/SubmitAssignment")
    Call<CreateWeeklyPlanResponse> submitAssignment(@Body CreateWeeklyPlanRequest new_assignment_widget);

    /**
     * Modification uses its own UpdatePlanRequest body but the same CreateWeeklyPlanResponse reply
     * as the create paths.
     */
    @POST("/api/WeeklyPlan/Modify")
    Call<CreateWeeklyPlanResponse> updatePlan(@Body UpdatePlanRequest new_assignment_widget);


    @GET
    Call<IsExistWeeklyPlanInfo> isExistWeeklyPlan(@Url String string );

    @POST("/api/WeeklyPlan/Post")
    Call<CreateWeeklyPlanResponse> creteWeeklyPlan(@Body CreateWeeklyPlanRequest request);

    /**
     * The path has no leading slash, so it resolves under the base URL's path instead of from the
     * host root. Routing query and body match promotionStudent: SchCode, key and UserID in the
     * URL, the infraction in the body.
     */
    @POST("api/DisciplineLog/SaveInfraction")
    Call<InfractionTypesModule> saveInfraction(@Query("SchCode") String SchCode, @Query("key") String key,
                                                     @Query("UserID") String UserID, @Body RequestAddInfraction request);

    /**
     * Same resolution and query layout as saveInfraction, and it also returns
     * InfractionTypesModule. Only the body class and path segment differ.
     */
    @POST("api/DisciplineLog/SaveAppreciation")
    Call<InfractionTypesModule> saveAppreciation(@Query("SchCode") String SchCode, @Query("key") String key,
                                               @Query("UserID") String UserID, @Body RequestAddApprication request);
    @GET
    Call<MediaRoot> getMedia( @Url String string);
    @GET
    Call<MainReportCardModel> getReportCard( @Url String string);
    /**
     * getConversation2, getConversation2Search and getConversationFilter declare identical shapes
     * and parse into ModelMainConversation. Search and filter criteria exist only in the URL each
     * is given.
     */
    @GET
    Call<ModelMainConversation> getConversation2( @Url String string);
    @GET
    Call<ModelMainConversation> getConversation2Search( @Url String string);

    @GET
    Call<ModelMainConversation> getConversationFilter( @Url String string);

    /**
     * The path has no leading slash, whereas PostLeaveRequest uses "/api/Leave/Request". The two
     * reach the same endpoint only when the base URL has no path of its own. Their body and reply
     * types also differ.
     */
    @POST("api/Leave/Request")
    Call<IsPrExistModel> postAPIRequestLeave(@Body
            ModelPostRequestLeave mdl);
    @GET
    Call<EditRoot> getOtp( @Url String string);
    @GET
    Call<RootPassOut> getPassOutModel( @Url String string);
    @GET
    Call<ModelMainStudentAtt> getStudentAtt( @Url String string);
    @GET
    Call<ExamPrevRoot> getPrevExam( @Url String string);

    /**
     * Unlike the two form-based recovery calls, this variant carries its inputs in the URL, yet it
     * parses into the same Forgot_Username_Model.
     */
    @GET
    Call<Forgot_Username_Model> multiple_user_verify_forgot
            (@Url String url);

    @GET
    Call<MessageInnerModel> getInnerMessage( @Url String string);
    @GET
    Call<FavouritesMainModel> favourites( @Url String string);
    @GET
    Call<LikeMainModel> likes( @Url String string);

    @GET
    Call<BoardLogo> getUpdateOfflineSubmit( @Url String string);

    /**
     * The category list comes back as InfractionTypesModule, the same type returned by
     * saveInfraction and saveAppreciation.
     */
    @GET
    Call<InfractionTypesModule> getCategoryList( @Url String string);

    /**
     * Deleting a message is a GET. The message id and owner have to be in the URL.
     */
    @GET
    Call<DeleteMessageModel> deleteMessage( @Url String string);
    @GET
    Call<Message_Model> getMessageSetting( @Url String string);
    /**
     * getSearchBook and getBookDetail both yield ModelMainLibrary<ModelBookDTL>, while
     * getLibraryList uses ModelLatestBook as the type argument. Retrofit passes each full generic
     * type to the converter.
     */
    @GET
    Call<ModelMainLibrary<ModelBookDTL>> getSearchBook( @Url String string);
    @FormUrlEncoded
    @POST("api/user/UpdateSocialMedia")
    Call<EditRoot> changeFbUrl
            (@Field("SchoolCode") String prvd_ID,
             @Field("key") String CountryCode,
             @Field("UserID") String Mobile,
             @Field("facebook") String Email
            );

    /**
     * Same endpoint and first three fields as changeFbUrl. The fourth argument is sent under
     * LinkedIn.
     */
    @FormUrlEncoded
    @POST("api/user/UpdateSocialMedia")
    Call<EditRoot> changeLinkdnUrl
        (@Field("SchoolCode") String prvd_ID,
         @Field("key") String CountryCode,
         @Field("UserID") String Mobile,
         @Field("LinkedIn") String Email

        );
    /**
     * Same endpoint again. The fourth argument is sent under Twitter, so each call updates one
     * network's field.
     */
    @FormUrlEncoded
    @POST("api/user/UpdateSocialMedia")
    Call<EditRoot> changeTwUrl
    (
     @Field("SchoolCode") String prvd_ID,
     @Field("key") String CountryCode,
     @Field("UserID") String Mobile,
     @Field("Twitter") String Email

    );

    @GET
    Call<ModelMainLibrary<ModelBookDTL>> getBookDetail( @Url String string);



    /**
     * All five values are form fields. A null NewPassword would be dropped from the body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/user/ChangePassword")
    Call<EditRoot> changePassword
            (
                    @Field("SchoolCode") String SchoolCode,
                    @Field("key") String key,
                    @Field("UserID") String UserID,
                    @Field("UserType") String UserType,
                    @Field("NewPassword") String NewPassword

            );

    /**
     * Annotation order sets the keys: the third argument goes out as Mobile and the fourth as
     * UserID, whatever the Java parameter names say.
     */
    @FormUrlEncoded
    @POST("/api/user/ChangeStudentMobile")
    Call<EditRoot> change_mobile_number
            (
                    @Field("SchoolCode") String SchoolCode,
                    @Field("key") String key,
                    @Field("Mobile") String UserID,
                    @Field("UserID") String UserType

            );

    @GET
    Call<ModelMainLibrary<ModelLatestBook>> getLibraryList(@Url String string);

    /**
     * Barcode lookups return a Barcode model. The scanned value must already be placed in the URL
     * by the caller.
     */
    @GET
    Call<Barcode> getCheckBarcode( @Url String string);


    @GET
    Call<ModelMainLeaveApplication> getLeaveApplication( @Url String string);

    @GET
    Call<MainProfileModel> getAll_profile_info(@Url String mUrl);

    @GET
    Call<Root> getAllThought(@Url String mUrl);
    @GET
    Call<SMSTypeModel> getSMSType(@Url String mUrl);

    @GET
    Call<SMSModule> getSMS(@Url String mUrl);

    /**
     * getAppSetting and setAppSetting are both GETs parsed into AppSettingResponse. Whether
     * settings are read or changed depends only on the URL passed.
     */
    @GET
    Call<AppSettingResponse> getAppSetting(@Url String mUrl);

    /**
     * The reply is a top-level JSON array, so the converter builds a List<CertificateSession>
     * directly with no wrapping model.
     */
    @GET
    Call<List<CertificateSession>> getFeeCertificateSession(@Url String mUrl);

    @GET
    Call<AppSettingResponse> setAppSetting(@Url String mUrl);
    @GET
    Call<ProfileMainModel> getProfile_info(@Url String mUrl);

    @GET
    Call<MainModelClassmate> getAllclassmate(@Url String mUrl);
    @GET
    Call<TeacherMainModel> getAllteachers(@Url String mUrl);
    @GET
    Call<MainNoticeModel> getMainNoticeModel(@Url String mUrl);



    @GET
    Call<StudentParentStaffContactModel> getContact(@Url String mUrl);
    @GET
    Call<ConversationModel> getConversation(@Url String mUrl);
    @GET
    Call<Birthday_main_model> getBirthdayDetails(@Url String mUrl);
    @GET
    Call<CircularDetails> getAllCircular(@Url String mUrl);
    @GET
    Call<DairyModelClassmate> getDairy(@Url String mUrl);
    @GET
    Call<TimeTableMainModel> getTimeTable(@Url String mUrl);
    @GET
    Call<AssingnmentMainModel> getAssignmentDetails(@Url String mUrl);

    /**
     * attendanceData and current_year_data share a signature and AttendanceModule reply. The URL
     * is what distinguishes their data ranges.
     */
    @GET
    Call<AttendanceModule> attendanceData(@Url String mUrl);
    @GET
    Call<AttendanceModule> current_year_data(@Url String mUrl);
    @GET
    Call<ModelStudentSearch> getStudentSearch(@Url String mUrl);

    @GET
    Call<ClassSubjectModel> getSubjectList(@Url String mUrl);

    @GET
    Call<CurrentUpdatesModel> getRecentUpdate(@Url String mUrl);

    @GET
    Call<GalleryMain> getAllGallery(@Url String mUrl);

    @GET
    Call<ModelMainLeaveReport> getLeaveReport(@Url String mUrl);

    /**
     * getExecutiveAttendance, getStaffAttendanceRpt and getTeacherAttendance all parse into
     * ModelMainExecutiveAttendance, so they can share one display path.
     */
    @GET
    Call<ModelMainExecutiveAttendance> getExecutiveAttendance(@Url String mUrl);

    @GET
    Call<ModelMainExecutiveAttendance> getStaffAttendanceRpt(@Url String mUrl);

    @GET
    Call<Staff_Assign_Main_Model> getStaffAssignmentDetails(@Url String mUrl);
    @GET
    Call<SubjectAssignment> getSubjectAssignmentDetails(@Url String mUrl);

    @GET
    Call<SMS_Model> getSMS_RPT_Data(@Url String mUrl);

    @GET
    Call<SmsBalanceInfoResponse> getSmsBalanceInfo(@Url String mUrl);
    @GET
    Call<ModelMainClassAtt> getClassAtt(@Url String mUrl);

    /**
     * Relative path with no leading slash, resolved under the base URL's path. The message model
     * is the entire body.
     */
    @POST("api/Message/SendMessage")
    Call<Root> compose_message(@Body ComposeMessageModel composeMessageModel);

    @POST("/api/Leave/Request")
    Call<BaseCommonResponse> PostLeaveRequest(@Body ModelLeaveRequest request);

    /**
     * Form fields go to /api/Collection, and the reply is a top-level array parsed as
     * List<RootCollectionReport>. Date formats are whatever the caller puts in DateFrom and
     * DateTo.
     */
    @FormUrlEncoded
    @POST("/api/Collection")
    Call<List<RootCollectionReport>> collectionReport
            (
            @Field("senderid") String senderId,
            @Field("DateFrom") String DateFrom,
            @Field("DateTo") String DateTo
    );


    /**
     * Eight form fields, any of which Retrofit omits when its argument is null. A caller can
     * therefore leave out, for example, sectionid or installid and send only the remaining
     * filters.
     */
    @FormUrlEncoded
    @POST("/api/defaulter")
    Call<List<DefaultsData>> getDefaulters
        (
            @Field("senderid") String senderId,
            @Field("DateFrom") String DateFrom,
            @Field("DateTo") String DateTo,
            @Field("schoolid") String schoolid,
            @Field("feetypeid") String feetypeid,
            @Field("classid") String classid,
            @Field("sectionid") String sectionid,
            @Field("installid") String installid
        );

    /**
     * Takes the identical field set of getDefaulters. Only the path and the element type of the
     * returned list differ.
     */
    @FormUrlEncoded
    @POST("/api/estimated")
    Call<List<EstimateModel>> getEstimate
            (
            @Field("senderid") String senderId,
            @Field("DateFrom") String DateFrom,
            @Field("DateTo") String DateTo,
            @Field("schoolid") String schoolid,
            @Field("feetypeid") String feetypeid,
            @Field("classid") String classid,
            @Field("sectionid") String sectionid,
            @Field("installid") String installid
            );

    /**
     * getFeeReceipt and getFeeReceiptByteData take the same request and reply types. Any file
     * content is parsed into FeeReceiptResponse in memory, unlike the streamed downloadFile.
     */
    @POST("/api/feereceipt")
    Call<FeeReceiptResponse> getFeeReceipt(@Body FeeReceiptRequest request);

    @POST("/api/receiptdownload")
    Call<FeeReceiptResponse> getFeeReceiptByteData(@Body FeeReceiptRequest request);

    /**
     * A POST carrying only query parameters, no body. Note the lowercase schoolcode key used by
     * these fee endpoints.
     */
    @POST("/api/billbook")
    Call<FeeBookResponse> getFeeBook(@Query("ParentName") String parentName,
                                     @Query("schoolcode") String schoolcode);

    /**
     * Five query values identify the bill book to fetch. The result arrives inside
     * FeeBookResponse, not as a raw stream.
     */
    @POST("/api/billbookdownload")
    Call<FeeBookResponse> getFeeBookByteData(@Query("Billsetting") String billSetting,
                                             @Query("schoolcode") String schoolcode,
                                             @Query("installid") String installid,
                                             @Query("stid") String stid,
                                             @Query("yrid") String yrid);

    /**
     * The certificate request has its own body class but reuses FeeReceiptResponse for the reply.
     */
    @POST("/api/certificate")
    Call<FeeReceiptResponse> getFeeCertByteData(@Body  FeeCerRequest request);

    @FormUrlEncoded
    @POST("/api/user/ChangeUsername")
    Call<EditRoot> editUsername
            (
                    @Field("SchoolCode") String SchoolCode,
                    @Field("key") String key,
                    @Field("OldUsername") String OldUsername,
                    @Field("NewUsername") String NewUsername
            );

    /**
     * Relative path with no leading slash and written with uppercase "API". Retrofit sends the
     * path exactly as written, resolved under the base URL's path.
     */
    @POST("API/Leave/Action")
    Call<IsPrExistModel> postAPIApproveRejectLeave(@Body ModelApproveReject mdl);

    @GET
    Call<AppreciationModel> getAppreciation(@Url String string);
    /**
     * addApprection and addInfraction are GETs carrying every input in the URL. saveAppreciation
     * and saveInfraction, by contrast, post a body.
     */
    @GET
    Call<AddApprectionModel> addApprection(@Url String string);
    @GET
    Call<AddInfractionModel> addInfraction(@Url String string);
    @GET
    Call<MedicalHistoryResponse> getMedicalDetails(@Url String string);
    @GET
    Call<AprSubTypeModel> getAprSubTypeList(@Url String string);

    @GET
    Call<GetLessionSlippageRecord> getLessonPlanSlippageRecordList(@Url String string);

    @GET
    Call<ModelAttSummary> getAttendanceSummary(@Url String string);

    @GET
    Call<MainAnswerModel> getAllAnswer(@Url String string);

    @GET
    Call<AlbumMain> getAllAlbum(@Url String string);

    @GET
    Call<SearchGalleryMain> getAllSearch(@Url String string);
    /**
     * getAppUserReportDetails and getAppUserReportByteData share the AppUserReportResponse reply.
     * Only the supplied URL tells them apart.
     */
    @GET
    Call<AppUserReportResponse> getAppUserReportDetails(@Url String string);
    @GET
    Call<AppUserReportResponse> getAppUserReportByteData(@Url String string);


    /**
     * Relative path with no leading slash. The device registration model is the whole body, and
     * the reply is IsPrExistModel.
     */
    @POST("api/user/RegisterDevice")
    Call<IsPrExistModel> postAPIRegisterDevice(@Body ModelPostRegisterDevice mdl);

    @Multipart
    @POST
    Call<String> UploadProfilePic(
            @Url String Url,
            @Part MultipartBody.Part file
    );

    /**
     * Same multipart shape as UploadProfilePic. This is the byte upload that complements the
     * text-only QueImg field of postquestion.
     */
    @Multipart
    @POST
    Call<String> UploadQuestionImg(
            @Url String Url,
            @Part MultipartBody.Part file
    );

    @GET
    Call<PhotoVideoMain> getAllPhotoVideo(@Url String string);

    @GET
    Call<StaffTypeResponse> getStaffType(@Url String string);

    @GET
    Call<SalarySlipModel> getSalarySlipList(@Url String string);

    @GET
    Call<ViewPayslipModel> getViewPaySlip(@Url String string);
    @GET
    Call<MonthYearSalAccountResponse> getMonthYearSalAccount(@Url String string);

    /**
     * getBusLocationData and getBusLocationnumber both parse into BusLocationResponse. Whatever
     * distinguishes them is in the URL each receives.
     */
    @GET
    Call<BusLocationResponse> getBusLocationData(@Url String string);

    @GET
    Call<BusLocationResponse> getBusLocationnumber(@Url String string);

    @GET
    Call<TransportDetailsResponse> getTransportDetails(@Url String string);

    /**
     * The reply type equals the getTransportDetails reply, so the caller can refresh its view from
     * the update result with the same parsing.
     */
    @POST("/api/User/UpdateTransDetails")
    Call<TransportDetailsResponse> updateUpdateTransDetails(@Body TransDetailsModel transDetailsModel);

    /**
     * Same pattern as the transport update: the medical card goes as the body, and the reply
     * shares getMedicalDetails' MedicalHistoryResponse type.
     */
    @POST("/api/User/UpdateMedicalCard")
    Call<MedicalHistoryResponse> updateUpdateMedicalDetails(@Body MedicalCardModel medicalCardModel);

    /**
     * Relative path with no leading slash, so the face service address depends entirely on the
     * base URL of the Retrofit instance that builds this interface. apiKey goes out as key and
     * classCode as code, alongside the caller's multipart image part.
     */
    @Multipart
    @POST("matchmultifaces")
    Call<StudentFaceResponse> UploadFace(@Query("key") String apiKey,
                                         @Query("code") String classCode,
                                         @Part MultipartBody.Part file);

    @GET
    Call<StudentIDModel> getStudentIdDetails(@Url String string);

    @GET
    Call<MarkAttModel> getStudentListToMark(@Url String string);

    @GET
    Call<LessonPlanListResponse> getLessonPlanList(@Url String string);

    @GET
    Call<StudentLessonPlanListResponse> getStudentLessonPlanList(@Url String string);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * The token is added per call as the AuthenticationToken header. Retrofit omits a header whose
     * value is null.
     */
    @POST("/api/SMSService/AppSMS")
    Call<SMSTokenResponse> sendAppSMS(@Body PostAppSMSRequest request, @Header("AuthenticationToken") String token);

    /**
     * Uses the same header and reply type as sendAppSMS but a different body class and the BulkSMS
     * path.
     */
    @POST("/api/SMSService/BulkSMS")
    Call<SMSTokenResponse> sendAbsenteeSMS(@Body SendAbsenteeSmsRequest request, @Header("AuthenticationToken") String token);

    /**
     * Integer rather than int, so a null ErrorCode is omitted from the form instead of being sent.
     * The reply uses the same SMSTokenResponse type as the two send calls.
     */
    @FormUrlEncoded
    @POST("/api/Token/Generate")
    Call<SMSTokenResponse> getSMSToken(@Field("ErrorCode") Integer ErrorCode, @Field("Password") String Password, @Field("Username") String Username);

    /**
     * MainClassesModel has no import, so like IsPrExistModel it resolves from this interface's
     * package.
     */
    @GET
    Call<MainClassesModel> getClasses(@Url String string);

    @GET
    Call<MainCircularDetails> getCircularDetails(@Url String string);

    @GET
    Call<TryMainReportCardModel> getTryReportCard(@Url String string);
   /**
    * SMS templates parse into SmsTempRoot. Any SMS type selector must be in the URL.
    */
   @GET
   Call<SmsTempRoot> getSMSTypeTemplate(@Url String string);

    /**
     * The map is the whole request body, so the caller chooses every key sent. Nothing in this
     * signature adds, renames or checks a key.
     */
    @POST("/api/Teacher/SaveLessonPlanSlippageRecord")
    Call<IsPrExistModel> saveLessonPlanSlippageRecord(@Body HashMap<String,String> map);

    @GET
    Call<PrincipalGetLessionSlippageRecord> getPrincipalLessonPlanSlippageRecordList(@Url String string);

    @GET
    Call<ModelMainActivity<LikeBy>> getAllLikeBy(@Url String string);

    @GET
    Call<ModelMainActivity<QuestionModel>> getAllQuestion(@Url String string);

    /**
     * getSahiChiz declares the same request shape and ModelMainActivity<LikeBy> reply as
     * getAllLikeBy.
     */
    @GET
    Call<ModelMainActivity<LikeBy>> getSahiChiz(@Url String string);

    @GET
    Call<SurveyResponseModel> GetAllSurveyList(@Url String string);

    @GET
    Call<SurveyQuestionResponseModel> GetSurveyAllQuestionList(@Url String string);

    /**
     * The body and reply share the type returned by GetSurveyAllQuestionList. A question list
     * received from that call therefore already has the type this post expects.
     */
    @POST("/api/Survey/PostAnswer")
    Call<SurveyQuestionResponseModel> PostSurvey(@Body  SurveyQuestionResponseModel requestModal);

    @GET
    Call<SurveyReportResponse> getSurveyReport(@Url String string);

    /**
     * Deletion is a POST whose body is an Assignments object. The reply reuses
     * CreateWeeklyPlanResponse.
     */
    @POST("/api/Academic/DelAssignment")
    Call<CreateWeeklyPlanResponse> deleteAssignment(@Body Assignments request);

    /**
     * The reply is declared as a bare String, so the converter in use must be able to turn the
     * response into a String.
     */
    @GET
    Call<String> getUnderStandingKnowledge(@Url String string);

    @GET
    Call<ActivityCalenderRoot> activity_calender_details(@Url String string);

    @GET
    Call<MyClassModel> getClassList(@Url String string);

    /**
     * Daily consumption parses into SMS_Model, the same type as getSMS_RPT_Data.
     */
    @GET
    Call<SMS_Model> getDailyConsumptionSms(@Url String string);

    @GET
    Call<DefaultRoot> getDefaultFilter(@Url String string);

    /**
     * The inbox shares Message_Model with getMessageSetting. getSent and getSentInner both use
     * SentModel.
     */
    @GET
    Call<Message_Model> getInbox(@Url String string);

    /**
     * Deleting a leave application is a GET whose ids live in the URL. The reply is
     * IsPrExistModel.
     */
    @GET
    Call<IsPrExistModel> getLeaveApplicationDelete(@Url String string);

    @GET
    Call<ModelMainStatus> getLeaveApplicationStatus(@Url String string);

    @GET
    Call<ModelMainLeaveApplication> getLeaveSetting(@Url String string);

    @GET
    Call<MainNoticeDetailModel> getMainNoticeDetails(@Url String string);

    @GET
    Call<SentModel> getSent(@Url String string);

    @GET
    Call<SentModel> getSentInner(@Url String string);

    @GET
    Call<RechargeLogResponse> getSmsRechargeLog(@Url String string);

    /**
     * getStaffPortfolio, getStuPortfolioAttendanceYrID and getStudentPortfolio share
     * PortfolioApiResponse. The academic-performance and fee-summary calls return their own
     * models.
     */
    @GET
    Call<PortfolioApiResponse> getStaffPortfolio(@Url String string);

    @GET
    Call<AcademicPerformance> getStuPortfolioAcademicPerformanceYrID(@Url String string);

    @GET
    Call<PortfolioApiResponse> getStuPortfolioAttendanceYrID(@Url String string);

    @GET
    Call<FeeSummery> getStuPortfolioFeeSummaryYrID(@Url String string);

    @GET
    Call<PortfolioApiResponse> getStudentPortfolio(@Url String string);

    @GET
    Call<StudentClassSubjectModel> getStudentSubjectList(@Url String string);

    @GET
    Call<ModelMainExecutiveAttendance> getTeacherAttendance(@Url String string);

    @GET
    Call<Teacher_Syllabus_Main_Model> getTeacherSyllabus(@Url String string);

    /**
     * Form-encoded reply. CountryCode, MsgID, MsgType, Device, ReceiverID and ReceiverType are
     * primitive ints, so each is always sent, as its decimal text. The String fields, such as
     * Attachment, are dropped when null.
     */
    @FormUrlEncoded
    @POST("api/Message/ReplyMessage")
    Call<Root> post_message_reply
            (
                    @Field("SchoolCode") String SchoolCode,
                    @Field("key") String key,
                    @Field("CountryCode") int CountryCode,
                    @Field("MsgID") int MsgID,
                    @Field("MsgType") int MsgType,
                    @Field("UserID") String UserID,
                    @Field("UserType") String UserType,
                    @Field("Body") String Body,
                    @Field("Device") int Device,
                    @Field("IPAddress") String IPAddress,
                    @Field("Attachment") String Attachment,
                    @Field("ReceiverID") int ReceiverID,
                    @Field("ReceiverType") int ReceiverType
            );
}
