/*
 * A plain data holder for one answer: five int fields and four String fields, each with a getter
 * and setter and no other logic.
 */
package com.dalvenix.ecare_pro.java_package.question;

/** One answer to a question. */
public class Answer {
    /**
     * IsReported and IsVerified are ints, not booleans, so callers compare them as numbers.
     */
    private int AnID, UserType, UserID, IsReported, IsVerified;
    /**
     * The field named Answer shares the class name; getAnswer returns this text, not an Answer
     * object.
     */
    private String AnsweredBy, AnsweredOn, Photo, Answer;

    public int getAnID() { return AnID; }
    public void setAnID(int anID) { AnID = anID; }
    public int getUserType() { return UserType; }
    public void setUserType(int userType) { UserType = userType; }
    public String getAnsweredBy() { return AnsweredBy; }
    public void setAnsweredBy(String answeredBy) { AnsweredBy = answeredBy; }
    public String getAnsweredOn() { return AnsweredOn; }
    public void setAnsweredOn(String answeredOn) { AnsweredOn = answeredOn; }
    public String getPhoto() { return Photo; }
    public void setPhoto(String photo) { Photo = photo; }
    public int getIsReported() { return IsReported; }
    public void setIsReported(int isReported) { IsReported = isReported; }
    public int getIsVerified() { return IsVerified; }
    public void setIsVerified(int isVerified) { IsVerified = isVerified; }
    public int getUserID() { return UserID; }
    public void setUserID(int userID) { UserID = userID; }
    public String getAnswer() { return Answer; }
    public void setAnswer(String answer) { Answer = answer; }
}
