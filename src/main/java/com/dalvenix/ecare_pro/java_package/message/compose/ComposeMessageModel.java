package com.dalvenix.ecare_pro.java_package.message.compose;

import java.util.ArrayList;

/**
 * Body of api/Message/SendMessage: the sender, the text, the recipients (whole classes, read as
 * their students or parents by ofUserType, and single people) and any attachments in Base64.
 */
public class ComposeMessageModel {
    public String SchoolCode;
    public String key;
    public int UserID;
    public int UserType;
    public int MsgType;
    public String Subject;
    public String Body;
    public int Device = 1;
    public String IPAddress;
    public String GeoCoordinate;
    public String CountryCode;
    public ArrayList<ClassTo> Classes = new ArrayList<>();
    public ArrayList<ReceiverTo> Recipients = new ArrayList<>();
    public ArrayList<Attachment> Attachments = new ArrayList<>();

    public static class ClassTo {
        public int ClassID;
        public int ofUserType;
    }

    public static class ReceiverTo {
        public int ReceiverID;
        public int ReceiverType;
    }

    public static class Attachment {
        public String FileExt;
        public String Attachment;
    }
}
