/*
 * Holds one board question as fifteen private fields, each with a plain getter and setter and no
 * logic between them, so every value goes out exactly as it was set.
 */
package com.dalvenix.ecare_pro.java_package.board;

/** One question of the Q&A board. IsVerified: 0 pending, 1 verified, 2 rejected. */
public class QuestionModel {
    /**
     * These int fields read 0 until set. For IsVerified, 0 is the pending code of the class
     * comment. The setters do no range check, so any int is stored as given.
     */
    private int QID, QType, IsILike, Likes, TotalAnswer, IsAnswered, IsVerified, IsReported;
    /**
     * These string fields read null until set. UserID is held as a String here, while Classmate
     * holds its UserID as an int.
     */
    private String Que, QueImg, Photo, UpdatedBy, UpdatedOn, UserType, UserID;

    public int getQID() { return QID; }
    public void setQID(int QID) { this.QID = QID; }
    public int getQType() { return QType; }
    public void setQType(int QType) { this.QType = QType; }
    public String getQue() { return Que; }
    public void setQue(String que) { Que = que; }
    public String getQueImg() { return QueImg; }
    public void setQueImg(String queImg) { QueImg = queImg; }
    public String getPhoto() { return Photo; }
    public void setPhoto(String photo) { Photo = photo; }
    public int getIsILike() { return IsILike; }
    public void setIsILike(int isILike) { IsILike = isILike; }
    public int getLikes() { return Likes; }
    public void setLikes(int likes) { Likes = likes; }
    public String getUpdatedBy() { return UpdatedBy; }
    public void setUpdatedBy(String updatedBy) { UpdatedBy = updatedBy; }
    public String getUpdatedOn() { return UpdatedOn; }
    public void setUpdatedOn(String updatedOn) { UpdatedOn = updatedOn; }
    public String getUserType() { return UserType; }
    public void setUserType(String userType) { UserType = userType; }
    public String getUserID() { return UserID; }
    public void setUserID(String userID) { UserID = userID; }
    public int getTotalAnswer() { return TotalAnswer; }
    public void setTotalAnswer(int totalAnswer) { TotalAnswer = totalAnswer; }
    public int getIsAnswered() { return IsAnswered; }
    public void setIsAnswered(int isAnswered) { IsAnswered = isAnswered; }
    /**
     * Returns whatever was last set, with no check that it is one of the three codes named in the
     * class comment.
     */
    public int getIsVerified() { return IsVerified; }
    public void setIsVerified(int isVerified) { IsVerified = isVerified; }
    public int getIsReported() { return IsReported; }
    public void setIsReported(int isReported) { IsReported = isReported; }
}
