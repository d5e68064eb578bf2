package com.dalvenix.ecare_pro.java_package.conversation.model;

/**
 * One receiver of a message sent with /api/Message/SendSpecificMsg, with its own body.
 */
public class ModelRecipient {
    private int ReceiverID;
    private int ReceiverType;
    private String Body;

    public void setReceiverID(int receiverID) {
        ReceiverID = receiverID;
    }

    public void setReceiverType(int receiverType) {
        ReceiverType = receiverType;
    }

    public void setBody(String body) {
        Body = body;
    }
}
